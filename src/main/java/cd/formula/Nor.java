/*
 * Models the NOR connective, which is true only when both operands are false; step 1 rewrites it
 * as a conjunction of the operands' negations. In step1 and step1Rule, position 1 is this node.
 * The following positions are split between the operands by the left operand's step1Conversions(),
 * and both methods must use the same split.
 */
package cd.formula;

import cd.error.UndefinedVariableException;
import cd.util.Constants;

import java.util.HashMap;

public class Nor extends Step1OnlyFunction {

    /**
     * Left operand; only the setter in this class assigns it.
     */
    private Formula subFormula1;

    private Formula subFormula2;

    public Nor(Formula subFormula1, Formula subFormula2) {
        super(subFormula1, subFormula2);
    }

    @Override
    public Object clone() {
        return new Nor((Formula) subFormula1.clone(),
                (Formula) subFormula2.clone());
    }

    @Override
    protected Formula getSubFormula1() {
        return subFormula1;
    }

    @Override
    protected Formula getSubFormula2() {
        return subFormula2;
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
        return '\u2193';
    }

    @Override
    public boolean evaluate(HashMap<Variable, Constant> interpretation)
            throws UndefinedVariableException {
        // Both sides are evaluated before combining, so an undefined variable on either side
        // raises UndefinedVariableException.
        boolean left = subFormula1.evaluate(interpretation);
        boolean right = subFormula2.evaluate(interpretation);
        return !left && !right;
    }

    @Override
    public Formula step1(int position) {
        if (position == 1) {
            // Fresh clones keep the result independent of this tree, and all three new nodes carry
            // the changed flag used by the step displays.
            Formula formula1 = new Negation((Formula) subFormula1.clone());
            formula1.setChanged(true);
            Formula formula2 = new Negation((Formula) subFormula2.clone());
            formula2.setChanged(true);
            Formula formula = new Conjunction(formula1, formula2);
            formula.setChanged(true);
            return formula;
        } else {
            int left = subFormula1.step1Conversions();
            // Example: a left operand with 3 conversions covers positions 2 to 4, and position 5
            // reaches the right operand as its position 1.
            if (position <= left + 1) {
                return new Nor(subFormula1.step1(position - 1),
                        (Formula) subFormula2.clone());
            } else {
                return new Nor((Formula) subFormula1.clone(), 
                        subFormula2.step1(position - left - 1));
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Nor)) {
            return false;
        }
        return subFormula1.equals(((Nor) obj).getSubFormula1()) &&
                subFormula2.equals(((Nor) obj).getSubFormula2());
    }

    @Override
    public int step1Rule(int position) {
        if (position == 1) {
            return Constants.RULE_NOR;
        } else {
            int left = subFormula1.step1Conversions();
            if (position <= left + 1) {
                return subFormula1.step1Rule(position - 1);
            } else {
                return subFormula2.step1Rule(position - left - 1);
            }
        }
    }

}
