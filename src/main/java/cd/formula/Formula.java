package cd.formula;

import cd.error.UndefinedVariableException;

import java.util.HashMap;

/**
 * A node of a propositional formula tree. Step methods return a new tree, and nodes built by a
 * step carry the changed flag for highlighting.
 */
public abstract class Formula implements Cloneable {

    // Whether or not this formula has been changed in a step
    private boolean changed;

    /**
     * Returns the input Formula as a String, with any missing parentheses.
     */
    public abstract String toString();

    /**
     * returns the input Formula as a String, with no parentheses.
     */
    public abstract String toStringWithoutParentheses();

    /**
     * Returns the truth of the given Formula given an interpretation of all of the Variables within that Formula.
     * @param interpretation A HashMap<Variable,Constant> containing an interpretation of all of the Variables within
     * the Formula.
     * @return The truth of the input Formula.
     * @throws UndefinedVariableException if a Variable has no interpretation
     */
    public abstract boolean evaluate(HashMap<Variable, Constant> interpretation) throws UndefinedVariableException;

    /**
     * Returns a deep clone of the input Formula.
     */
    public abstract Object clone();

    /**
     * Applies the first possible conversion; positions are numbered from 1.
     */
    public final Formula step1() {
        return step1(1);
    }

    /**
     * Returns a copy of the given Formula with the occurrence of ⊃ or ≡ at the given position replaced by its
     * normal form.
     */
    public abstract Formula step1(int position);

    public final Formula step2() {
        return step2(1);
    }

    /**
     * Returns a copy of the given Formula with the step 2 conversion at the given position applied.
     */
    public abstract Formula step2(int position);

    public final Formula step3() {
        return step3(1);
    }

    /**
     * Returns a copy of the given Formula with the Constant at the given position merged with the rest of the Formula.
     */
    public abstract Formula step3(int position);

    public final Formula step4KNF() {
        return step4KNF(1);
    }

    /**
     * Returns a copy of the given Formula with the conjunctive normal form conversion at the given position applied.
     * Notes: This method should be called on the input after steps 1-3 have been performed.
     */
    public abstract Formula step4KNF(int position);

    public final Formula step4DNF() {
        return step4DNF(1);
    }

    /**
     * Returns a copy of the given Formula with the disjunctive normal form conversion at the given position applied.
     * Notes: This method should be called on the input after steps 1-3 have been performed.
     */
    public abstract Formula step4DNF(int position);

    /**
     * Returns whether or not this formula is in conjunctive normal form.
     */
    public abstract boolean isKNF();
    /**
     * Returns whether or not this formula is in disjunctive normal form.
     */
    public abstract boolean isDNF();
    /**
     * Returns whether or not this formula is one literal (variable, or negation of variable).
     */
    public abstract boolean isLiteral();

    /**
     * Number of places each step can currently apply. Valid positions for stepN and stepNRule run
     * from 1 to this count.
     */
    public abstract int step1Conversions();
    public abstract int step2Conversions();
    public abstract int step3Conversions();
    public abstract int step4KNFConversions();
    public abstract int step4DNFConversions();

    /**
     * Renders the formula with conversions linked by number. index is the number of this subtree's
     * first conversion, and the one equal to changed is highlighted.
     */
    public abstract String showStep1Conversions(int line, int index, int changed);
    public abstract String showStep2Conversions(int line, int index, int changed);
    public abstract String showStep3Conversions(int line, int index, int changed);
    public abstract String showStep4KNFConversions(int line, int index, int changed);
    public abstract String showStep4DNFConversions(int line, int index, int changed);

    /**
     * Returns the Constants rule id for the conversion at position, numbered as in the matching
     * step method.
     */
    public abstract int step1Rule(int position);
    public abstract int step2Rule(int position);
    public abstract int step3Rule(int position);
    public abstract int step4KNFRule(int position);
    public abstract int step4DNFRule(int position);

    public boolean isChanged() {
        return changed;
    }

    /**
     * Set on nodes built by a step so the show methods can highlight them.
     */
    public void setChanged(boolean changed) {
        this.changed = changed;
    }

}
