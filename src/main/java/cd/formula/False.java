/*
 * The constant false: it evaluates to false under any interpretation, offers nothing to rewrite,
 * and converts to the clause forms of an unsatisfiable formula.
 */
package cd.formula;

import java.util.HashMap;

public class False extends Constant {

    /**
     * The way a False formula should be represented.
     */
    private final static char SYMBOL = 'f';

    @Override
    public String toString() {
        return Character.toString(SYMBOL);
    }

    @Override
    public boolean evaluate(HashMap<Variable, Constant> interpretation) {
        return false;
    }

    public char getSymbol() {
        return SYMBOL;
    }

    @Override
    public Object clone() {
        return new False();
    }

    @Override
    public Formula step1(int position) {
        // Every step returns a new False whatever the position, because a constant has no parts to
        // rewrite.
        return new False();
    }

    @Override
    public Formula step2(int position) {
        return new False();
    }

    @Override
    public Formula step3(int position) {
        return new False();
    }

    @Override
    public Formula step4KNF(int position) {
        return new False();
    }

    @Override
    public Formula step4DNF(int position) {
        return new False();
    }

    @Override
    public boolean equals(Object obj) {
        // Any False equals any other False.
        return (obj instanceof False);
    }

    /**
     * A clause set containing only the empty clause
     */
    public ClauseSet toClauseSet() {
        // An empty clause can never be satisfied, so a set holding only it stands for false.
        return new ClauseSet(new Clause());
    }

    public DNFClauseSet toDNFClauseSet() {
        // An empty DNF clause set has no disjunct that could be true, so it also stands for false.
        return new DNFClauseSet();
    }
}
