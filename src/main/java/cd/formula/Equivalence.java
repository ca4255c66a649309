/*
 * Represents an equivalence node, evaluated as equality of truth values and rewritten during step
 * 1 into a disjunction of two conjunctions. Position 1 of step 1 is this node's own rewrite, the
 * left operand's positions follow shifted up by one, then the right operand's; step1Rule uses the
 * same numbering.
 */
package cd.formula;

import cd.error.UndefinedVariableException;
import cd.util.Constants;

import java.util.HashMap;

public class Equivalence extends Step1OnlyFunction {

    private Formula subFormula1;
    private Formula subFormula2;

    public Equivalence(Formula subFormula1, Formula subFormula2) {
        super(subFormula1, subFormula2);
    }

    @Override
    /**
     * Return a clone of the Equivalence
     */
    public Object clone() {
        return new Equivalence((Formula) subFormula1.clone(), (Formula) subFormula2.clone());
    }

    @Override
    protected Formula getSubFormula1() {
        return this.subFormula1;
    }

    @Override
    protected Formula getSubFormula2() {
        return this.subFormula2;
    }

    @Override
    protected void setSubFormula1(Formula subFormula1) {
        this.subFormula1 = subFormula1;
    }

    @Override
    protected void setSubFormula2(Formula subFormula2) {
        this.subFormula2 = subFormula2;
    }

    @Override
    public char getSymbol() {
        return '≡';
    }

    @Override
    public boolean evaluate(HashMap<Variable, Constant> interpretation) throws UndefinedVariableException {
        // Both sides are evaluated, so an undefined variable on either side throws; the result is
        // true when the two agree, e.g. false ≡ false is true.
        boolean left = subFormula1.evaluate(interpretation);
        boolean right = subFormula2.evaluate(interpretation);
        return left == right;
    }

    @Override
    public Formula step1(int position) {
        if (position == 1) {
            // (a ≡ b) becomes (a ∧ b) ∨ (¬a ∧ ¬b)
            Formula negatedLeft = new Negation((Formula) subFormula1.clone());
            // Each operand is cloned twice because it appears in both conjunctions; every new node
            // is marked changed so the whole replacement is highlighted.
            negatedLeft.setChanged(true);
            Formula negatedRight = new Negation((Formula) subFormula2.clone());
            negatedRight.setChanged(true);
            Formula left = new Conjunction((Formula) subFormula1.clone(), (Formula) subFormula2.clone());
            left.setChanged(true);
            Formula right = new Conjunction(negatedLeft, negatedRight);
            right.setChanged(true);
            Formula result = new Disjunction(left, right);
            result.setChanged(true);
            return result;
        }

        // E.g. with left = 2, positions 2 and 3 reach the left operand as 1 and 2, and position 4
        // reaches the right operand as 1.
        int left = subFormula1.step1Conversions();
        if (position <= left + 1) {
            // The next possible step is in the left subformula
            return new Equivalence(subFormula1.step1(position - 1), (Formula) subFormula2.clone());
        } else {
            // The next possible step is in the right subformula
            return new Equivalence((Formula) subFormula1.clone(), subFormula2.step1(position - left - 1));
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Operands are compared pairwise in order, so swapped operands do not match unless they
        // are themselves equal.
        if (!(obj instanceof Equivalence)) return false;
        return subFormula1.equals(((Equivalence) obj).getSubFormula1()) && subFormula2.equals(((Equivalence) obj).getSubFormula2());
    }

    @Override
    public int step1Rule(int position) {
        // Same numbering as step1, with this node's rewrite reporting RULE_NEXOR.
        if (position == 1) return Constants.RULE_NEXOR;
        int left = subFormula1.step1Conversions();
        if (position <= left + 1) {
            return subFormula1.step1Rule(position - 1);
        } else {
            return subFormula2.step1Rule(position - left - 1);
        }
    }

}
