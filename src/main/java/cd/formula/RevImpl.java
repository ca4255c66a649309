/*
 * Models the reverse implication, which is false only when the left operand is false and the right
 * is true; step 1 rewrites it as left ∨ ¬right. In step1 and step1Rule, position 1 is this node.
 * Later positions are split between the operands using the left operand's step1Conversions(), and
 * both methods must compute that split the same way.
 */
package cd.formula;

import cd.error.UndefinedVariableException;
import cd.util.Constants;

import java.util.HashMap;

public class RevImpl extends Step1OnlyFunction {

    /**
     * Left operand; only the setter in this class assigns it.
     */
    private Formula subFormula1;

    private Formula subFormula2;

    public RevImpl(Formula subFormula1, Formula subFormula2) {
        super(subFormula1, subFormula2);
    }

    @Override
    public Object clone() {
        return new RevImpl((Formula) subFormula1.clone(), 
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
        return '\u2282';
    }

    @Override
    public boolean evaluate(HashMap<Variable, Constant> interpretation)
            throws UndefinedVariableException {
        // Both operands are evaluated first, so an UndefinedVariableException from the right side
        // propagates even when the left is true.
        boolean left = subFormula1.evaluate(interpretation);
        boolean right = subFormula2.evaluate(interpretation);
        return left || !right;
    }

    @Override
    public Formula step1(int position) {
        if (position == 1) {
            // The negated right operand and the new disjunction are flagged changed, while the
            // left operand is cloned unflagged.
            Formula formula = new Negation((Formula) subFormula2.clone());
            formula.setChanged(true);
            formula = new Disjunction((Formula) subFormula1.clone(),
                    formula);
            formula.setChanged(true);
            return formula;
        } else {
            int left = subFormula1.step1Conversions();
            // Example: with left = 0, position 2 skips the left operand and reaches the right
            // operand as its position 1.
            if (position <= left + 1) {
                return new RevImpl(subFormula1.step1(position - 1),
                        (Formula) subFormula2.clone());
            } else {
                return new RevImpl((Formula) subFormula1.clone(), 
                        subFormula2.step1(position - left - 1));
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RevImpl)) {
            return false;
        }
        return subFormula1.equals(((RevImpl) obj).getSubFormula1()) &&
                subFormula2.equals(((RevImpl) obj).getSubFormula2());
    }

    @Override
    public int step1Rule(int position) {
        if (position == 1) {
            return Constants.RULE_REVIMPL;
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
