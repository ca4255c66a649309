/*
 * Represents an OR node of a formula tree for a stepwise conversion to normal forms, in which each
 * rewrite opportunity has a 1-based position. stepN rebuilds a copy of the tree with the rewrite
 * at one position applied, stepNConversions counts a subtree's positions, stepNRule names the rule
 * applied there and showStepNConversions renders HTML with links, so all four must number
 * positions alike. This node owns positions only in step 3 (a constant operand) and in the KNF
 * step 4 (distribution over a conjunction operand); every other position is handed to the left or
 * right operand. The node can also be flattened into a clause or a DNF clause set.
 */
package cd.formula;

import cd.error.InvalidFormulaException;
import cd.error.UndefinedVariableException;
import cd.util.Constants;
import cd.util.Util;

import java.util.HashMap;

public class Disjunction extends BinaryFunction implements DNFClauseConvertible, ClauseConvertible {

    /**
     * Operand fields read directly by every method here; the step methods never assign them but
     * build new Disjunction nodes around clones or rewritten operands instead.
     */
    private Formula subFormula1;
    private Formula subFormula2;

    public Disjunction(Formula subFormula1, Formula subFormula2) {
        super(subFormula1, subFormula2);
    }

    /**
     * Short-circuits: when the left operand is true the right one is not evaluated, so an
     * undefined variable that appears only on the right throws only when the left side is false.
     */
    public boolean evaluate(HashMap<Variable, Constant> interpretation) throws UndefinedVariableException {
        return subFormula1.evaluate(interpretation) || subFormula2.evaluate(interpretation);
    }

    public char getSymbol() {
        return '∨';
    }

    protected Formula getSubFormula1() {
        return this.subFormula1;
    }

    protected Formula getSubFormula2() {
        return this.subFormula2;
    }

    protected void setSubFormula1(Formula subFormula1) {
        this.subFormula1 = subFormula1;
    }

    protected void setSubFormula2(Formula subFormula2) {
        this.subFormula2 = subFormula2;
    }

    @Override
    /**
     * Return a clone of the Disjunction
     */
    public Object clone() {
        // Builds a brand-new node from clones of both operands instead of copying this object's
        // fields.
        return new Disjunction((Formula) subFormula1.clone(), (Formula) subFormula2.clone());
    }

    @Override
    public Formula step1(int position) {
        // A disjunction has no step 1 rewrite of its own, so positions 1..left address the left
        // operand and later ones the right, shifted down by left; e.g. with left = 2, position 3
        // becomes position 1 of the right operand. The untouched side is cloned so the result is a
        // separate tree.
        int left = subFormula1.step1Conversions();
        if (position <= left) {
            // The next possible step is in the left subformula
            return new Disjunction(subFormula1.step1(position), (Formula) subFormula2.clone());
        } else {
            // The next possible step is in the right subformula
            return new Disjunction((Formula) subFormula1.clone(), subFormula2.step1(position - left));
        }
    }

    @Override
    public Formula step2(int position) {
        // Same split as step1 but using the step 2 counts of the left operand.
        int left = subFormula1.step2Conversions();
        if (position <= left) {
            // The next possible step is in the left subformula
            return new Disjunction(subFormula1.step2(position), (Formula) subFormula2.clone());
        } else {
            // The next possible step is in the right subformula
            return new Disjunction((Formula) subFormula1.clone(), subFormula2.step2(position - left));
        }
    }

    @Override
    public Formula step3(int position) {
        // In step 3 each constant operand adds one position owned by this node: a left constant
        // takes position 1 and a right constant the position right after all left positions.
        // Example (f ∨ y) where f contributes no positions of its own: position 1 returns a clone
        // of y, while position 2 is checked against the right operand and, y not being a constant,
        // falls through as position 2 - 0 - 1 = 1 of y.
        int left = subFormula1.step3Conversions();
        if (position == 1) {
            // f ∨ x simplifies to x, and true ∨ x to a new true that is marked changed so the
            // display highlights it.
            if (subFormula1 instanceof False) return (Formula) subFormula2.clone();
            if (subFormula1 instanceof True) {
                True result = new True();
                result.setChanged(true);
                return result;
            }
        }
        // The right constant's position follows the left subtree's positions and, when the left
        // operand is a constant, its extra position too; e.g. x ∨ true with left = 3 is rewritten
        // at position 4.
        if (position == left + 1 + (subFormula1 instanceof Constant ? 1 : 0)) {
            if (subFormula2 instanceof False) return (Formula) subFormula1.clone();
            if (subFormula2 instanceof True) {
                True result = new True();
                result.setChanged(true);
                return result;
            }
        }
        // Any other position belongs to a subtree; for the right one the left count and any
        // left-constant position are subtracted, e.g. position 5 with left = 3 and a non-constant
        // left operand becomes position 2 on the right.
        if (position <= left) {
            // The next possible step is in the left subformula
            return new Disjunction(subFormula1.step3(position),
                    (Formula) subFormula2.clone());
        } else {
            // The next possible step is in the right subformula
            return new Disjunction((Formula) subFormula1.clone(),
                    subFormula2.step3(position - left - (subFormula1 instanceof Constant ? 1 : 0)));
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Operands are compared left with left and right with right, so swapped operands are not
        // treated as equal unless they are themselves equal.
        if (!(obj instanceof Disjunction)) return false;
        return subFormula1.equals(((Disjunction) obj).getSubFormula1()) && subFormula2.equals(((Disjunction) obj).getSubFormula2());
    }

    @Override
    public Formula step4KNF(int position) {
        // When either operand is a conjunction this node owns position 1 for distribution and
        // every subtree position shifts up by one; e.g. with left = 2, positions 2 and 3 reach the
        // left operand as 1 and 2, and position 4 reaches the right operand as 1.
        int left = subFormula1.step4KNFConversions();
        if (position == 1) {
            // (a ∧ b) ∨ c becomes (a ∨ c) ∧ (b ∨ c), with all three new nodes marked changed. The
            // left operand is tested first, so when both operands are conjunctions only the left
            // one is distributed in one step.
            if (subFormula1 instanceof Conjunction) {
			    /*
			     * An or with a conjunction as subformula must be converted to a conjunction with
			     * an or for each subformula of the former conjunction
			     */
                Formula left0 = new Disjunction(
                        (Formula) ((Conjunction) subFormula1).getSubFormula1().clone(), (Formula) subFormula2.clone());
                left0.setChanged(true);
                Formula right0 = new Disjunction(
                        (Formula) ((Conjunction) subFormula1).getSubFormula2().clone(), (Formula) subFormula2.clone());
                right0.setChanged(true);
                Formula result = new Conjunction(left0, right0);
                result.setChanged(true);
                return result;
            }
            // a ∨ (b ∧ c) becomes (a ∨ b) ∧ (a ∨ c).
            if (subFormula2 instanceof Conjunction) {
                // Syntactically the same case as above, just for the second subformula
                Formula left0 = new Disjunction(
                        (Formula) subFormula1.clone(), (Formula) ((Conjunction) subFormula2).getSubFormula1().clone());
                left0.setChanged(true);
                Formula right0 = new Disjunction(
                        (Formula) subFormula1.clone(), (Formula) ((Conjunction) subFormula2).getSubFormula2().clone());
                right0.setChanged(true);
                Formula result = new Conjunction(left0, right0);
                result.setChanged(true);
                return result;
            }
        }
        // This one-position offset must equal the extra position that step4KNFConversions counts,
        // or positions would be sent to the wrong subtree.
        if (position <= left + (((subFormula1 instanceof Conjunction) || (subFormula2 instanceof Conjunction)) ? 1 : 0)) {
            // The next possible step is in the left subformula
            return new Disjunction(subFormula1.step4KNF(position - (((subFormula1 instanceof Conjunction)
                    || (subFormula2 instanceof Conjunction)) ? 1 : 0)), (Formula) subFormula2
                    .clone());
        } else {
            // The next possible step is in the right subformula
            return new Disjunction((Formula) subFormula1.clone(), subFormula2.step4KNF(position - left
                    - (((subFormula1 instanceof Conjunction) || (subFormula2 instanceof Conjunction)) ? 1 : 0)));
        }
    }

    @Override
    public Formula step4DNF(int position) {
        // No DNF rewrite happens at a disjunction itself, so positions are split between the
        // operands exactly as in step1.
        int left = subFormula1.step4DNFConversions();
        if (position <= left) {
            // The next possible step is in the left subformula
            return new Disjunction(subFormula1.step4DNF(position), (Formula) subFormula2.clone());
        } else {
            // The next possible step is in the right subformula
            return new Disjunction((Formula) subFormula1.clone(), subFormula2.step4DNF(position - left));
        }
    }

    @Override
    public boolean isDNF() {
        // An OR of two DNF formulas is itself DNF, so only the operands are checked.
        return subFormula1.isDNF() && subFormula2.isDNF();
    }

    @Override
    public boolean isKNF() {
        // Each operand must be a literal or a disjunction that is itself KNF, so the whole node is
        // a single clause; a conjunction below any OR makes this false.
        return ((subFormula1 instanceof Disjunction && subFormula1.isKNF()) || subFormula1.isLiteral())
                && ((subFormula2 instanceof Disjunction && subFormula2.isKNF()) || subFormula2.isLiteral());
    }

    /**
     * Convert the disjunction and all its subformulas to a clause
     */
    public Clause toClause() throws InvalidFormulaException {
        // Only literals and nested disjunctions can be flattened into one clause; any other
        // operand aborts with this formula's text in the exception.
        if (!(subFormula1.isLiteral()) && !(subFormula1 instanceof Disjunction)) {
            throw new InvalidFormulaException(this.toString());
        }
        if (!(subFormula2.isLiteral()) && !(subFormula2 instanceof Disjunction)) {
            throw new InvalidFormulaException(this.toString());
        }

        // The clause is filled with the left operand's literals first, then the right's, in
        // formula order.
        Clause newClause = new Clause();

        // Recursively add children
        if (subFormula1 instanceof Disjunction) {
            // Nested disjunctions are flattened recursively, so a ∨ (b ∨ ¬c) yields one clause
            // holding a, b and ¬c; literals are added as clones.
            Clause left = ((Disjunction) subFormula1).toClause();
            newClause.addAll(left);
        } else {
            newClause.add((Formula) subFormula1.clone());
        }

        if (subFormula2 instanceof Disjunction) {
            Clause right = ((Disjunction) subFormula2).toClause();
            newClause.addAll(right);
        } else {
            newClause.add((Formula) subFormula2.clone());
        }

        return newClause;
    }

    @Override
    /**
     * Convert the disjunction to a clause set containing its single clause.
     */
    public ClauseSet toClauseSet() throws InvalidFormulaException {
        return new ClauseSet(toClause());
    }

    /**
     * Convert a disjunction to a DNF clause set.
     */
    public DNFClauseSet toDNFClauseSet() throws InvalidFormulaException {
        // Operands may be literals, conjunctions or disjunctions; each conjunction becomes one DNF
        // clause and each literal a one-element clause.
        if (!(subFormula1.isLiteral()) && !(subFormula1 instanceof Conjunction) && !(subFormula1 instanceof Disjunction)) {
            throw new InvalidFormulaException(this.toString());
        }
        if (!(subFormula2.isLiteral()) && !(subFormula2 instanceof Conjunction) && !(subFormula2 instanceof Disjunction)) {
            throw new InvalidFormulaException(this.toString());
        }

        DNFClauseSet newClauseSet = new DNFClauseSet();

        // Recursively add children
        if (subFormula1 instanceof Disjunction) {
            // Example: (a ∧ b) ∨ c gives two DNF clauses, the one Conjunction.toDNFClause builds
            // for a ∧ b and one holding only c; a nested disjunction contributes all of its
            // clauses.
            DNFClauseSet left = ((Disjunction) subFormula1).toDNFClauseSet();
            newClauseSet.addAll(left);
        } else if (subFormula1 instanceof Conjunction) {
            newClauseSet.add(((Conjunction) subFormula1).toDNFClause());
        } else {
            DNFClause newClause = new DNFClause();
            // The operand object itself is added here, without cloning.
            newClause.add(subFormula1);
            newClauseSet.add(newClause);
        }

        if (subFormula2 instanceof Disjunction) {
            DNFClauseSet right = ((Disjunction) subFormula2).toDNFClauseSet();
            newClauseSet.addAll(right);
        } else if (subFormula2 instanceof Conjunction) {
            newClauseSet.add(((Conjunction) subFormula2).toDNFClause());
        } else {
            DNFClause newClause = new DNFClause();
            newClause.add(subFormula2);
            newClauseSet.add(newClause);
        }
        return newClauseSet;
    }

    @Override
    public int step1Conversions() {
        // A disjunction adds no step 1 positions of its own; the count is the operands' sum.
        return subFormula1.step1Conversions() + subFormula2.step1Conversions();
    }

    @Override
    public int step2Conversions() {
        return subFormula1.step2Conversions() + subFormula2.step2Conversions();
    }

    @Override
    public int step3Conversions() {
        // One extra position per constant operand, matching the checks in step3 and step3Rule;
        // e.g. f ∨ true counts two besides whatever the constants report themselves.
        return subFormula1.step3Conversions() + subFormula2.step3Conversions() + (subFormula1 instanceof Constant ? 1 : 0) +
                (subFormula2 instanceof Constant ? 1 : 0);
    }

    @Override
    public int step4DNFConversions() {
        return subFormula1.step4DNFConversions() + subFormula2.step4DNFConversions();
    }

    @Override
    public int step4KNFConversions() {
        // Adds a single position when at least one operand is a conjunction, even if both are,
        // because step4KNF distributes only one of them per step.
        return subFormula1.step4KNFConversions() + subFormula2.step4KNFConversions() + (((subFormula1 instanceof Conjunction) ||
                (subFormula2 instanceof Conjunction)) ? 1 : 0);
    }

    @Override
    public String showStep1Conversions(int line, int index, int changed) {
        // The right operand's starting index is advanced by the left operand's step 1 count so
        // links number positions as step1 does; a node marked changed gets its symbol wrapped in a
        // highlight span.
        if (!isChanged()) {
            return "(" + getSubFormula1().showStep1Conversions(line, index, changed) +
                    " " +  Character.toString(getSymbol())+ " " +
                    getSubFormula2().showStep1Conversions(line, index + getSubFormula1().step1Conversions(), changed) +
                    ")";
        } else {
            return "(" + getSubFormula1().showStep1Conversions(line, index, changed) +
                    " " + "<span class=\"highlight\">"+Character.toString(getSymbol())+"</span>" + " " +
                    getSubFormula2().showStep1Conversions(line, index + getSubFormula1().step1Conversions(), changed) +
                    ")";
        }
    }


    @Override
    public String showStep2Conversions(int line, int index, int changed) {
        // Same layout as showStep1Conversions, counting with step 2.
        if (!isChanged()) {
            return "(" + getSubFormula1().showStep2Conversions(line, index, changed) +
                    " " +  Character.toString(getSymbol())+ " " +
                    getSubFormula2().showStep2Conversions(line, index + getSubFormula1().step2Conversions(), changed) +
                    ")";
        } else {
            return "(" + getSubFormula1().showStep2Conversions(line, index, changed) +
                    " " + "<span class=\"highlight\">"+Character.toString(getSymbol())+"</span>" + " " +
                    getSubFormula2().showStep2Conversions(line, index + getSubFormula1().step2Conversions(), changed) +
                    ")";
        }
    }


    @Override
    public String showStep3Conversions(int line, int index, int changed) {
        // With a constant operand the symbol becomes a link for this node's step 3 rewrite at
        // index plus the left count, wrapped in changed markers when that index equals changed;
        // the right operand then starts one index later. This branch takes precedence over the
        // highlight branches.
        if (subFormula1 instanceof Constant || subFormula2 instanceof Constant) {
            int operator = index + getSubFormula1().step3Conversions();
            String output = "(" + getSubFormula1().showStep3Conversions(line, index, changed) + " ";
            if (operator == changed)
                output += Util.startChanged();
            // The link carries the line and this operator's index so a click can request that
            // exact step.
            output += Util.startConversionLink(line, operator);
            output += Character.toString(getSymbol());
            output += Util.endLink();
            if (operator == changed)
                output += Util.endChanged();
            return  output + " " +
                getSubFormula2().showStep3Conversions(line, index + getSubFormula1().step3Conversions() + 1, changed) +
                ")";
        } else if (!isChanged()) {
            return "(" + getSubFormula1().showStep3Conversions(line, index, changed) +
                " " + Character.toString(getSymbol())+ " " +
                getSubFormula2().showStep3Conversions(line, index + getSubFormula1().step3Conversions(), changed) +
                ")";
        } else {
            return "(" + getSubFormula1().showStep3Conversions(line, index, changed) +
                " " + "<span class=\"highlight\">"+Character.toString(getSymbol())+"</span>" + " " +
                getSubFormula2().showStep3Conversions(line, index + getSubFormula1().step3Conversions(), changed) +
                ")";
        }
    }


    @Override
    public String showStep4DNFConversions(int line, int index, int changed) {
        // Same layout as showStep1Conversions, counting with DNF step 4.
        if (!isChanged()) {
            return "(" + getSubFormula1().showStep4DNFConversions(line, index, changed) +
                " " +  Character.toString(getSymbol()) + " " +
                getSubFormula2().showStep4DNFConversions(line, index + getSubFormula1().step4DNFConversions(),
                    changed) +
                ")";
        } else {
            return "(" + getSubFormula1().showStep4DNFConversions(line, index, changed) +
                " " + "<span class=\"highlight\">"+Character.toString(getSymbol())+"</span>" + " " +
                getSubFormula2().showStep4DNFConversions(line, index + getSubFormula1().step4DNFConversions(),
                    changed) +
                ")";
        }
    }

    @Override
    public String showStep4KNFConversions(int line, int index, int changed) {
        // When an operand is a conjunction the symbol links to this node's distribution at index
        // itself, since that position comes first; the left operand starts at index + 1 and the
        // right at index plus the left count plus 1, matching step4KNF.
        if ((subFormula1 instanceof Conjunction) || (subFormula2 instanceof Conjunction)) {
            String output = "(" + getSubFormula1().showStep4KNFConversions(line, index + 1, changed) + " ";
            if (index == changed)
                output += Util.startChanged();
            output += Util.startConversionLink(line, index);
            output += Character.toString(getSymbol());
            output += Util.endLink();
            if (index == changed)
                output += Util.endChanged();
            return output + " " +
                getSubFormula2().showStep4KNFConversions(line, index + getSubFormula1().step4KNFConversions() + 1,
                    changed) +
                ")";
        } else if (!isChanged()) {
            return "(" + getSubFormula1().showStep4KNFConversions(line, index, changed) +
                " " +  Character.toString(getSymbol())+ " " +
                getSubFormula2().showStep4KNFConversions(line, index + getSubFormula1().step4KNFConversions(),
                    changed) +
                ")";
        } else {
            return "(" + getSubFormula1().showStep4KNFConversions(line, index, changed) +
                " " + "<span class=\"highlight\">"+Character.toString(getSymbol())+"</span>" + " " +
                getSubFormula2().showStep4KNFConversions(line, index + getSubFormula1().step4KNFConversions(),
                    changed) +
                ")";
        }
    }

    @Override
    public int step1Rule(int position) {
        // Finds the rule for a position with the same split as step1, delegating to whichever
        // operand owns it.
        int left = subFormula1.step1Conversions();
        if (position <= left) {
            return subFormula1.step1Rule(position);
        } else {
            return subFormula2.step1Rule(position - left);
        }
    }

    @Override
    public int step2Rule(int position) {
        // Same split as step2, delegating to the owning operand.
        int left = subFormula1.step2Conversions();
        if (position <= left) {
            return subFormula1.step2Rule(position);
        } else {
            return subFormula2.step2Rule(position - left);
        }
    }

    @Override
    public int step3Rule(int position) {
        // Mirrors step3: the left-constant position reports RULE_F_OR or RULE_T_OR, the
        // right-constant position RULE_OR_F or RULE_OR_T, and other positions use the same offsets
        // into the operands.
        int left = subFormula1.step3Conversions();
        if (position == 1) {
            if (subFormula1 instanceof False) return Constants.RULE_F_OR;
            if (subFormula1 instanceof True) return Constants.RULE_T_OR;
        }
        if (position == left + 1 + (subFormula1 instanceof Constant? 1 : 0)) {
            if (subFormula2 instanceof False) return Constants.RULE_OR_F;
            if (subFormula2 instanceof True) return Constants.RULE_OR_T;
        }
        if (position <= left) {
            return subFormula1.step3Rule(position);
        } else {
            return subFormula2.step3Rule(position - left - (subFormula1 instanceof Constant? 1 : 0));
        }
    }

    @Override
    public int step4KNFRule(int position) {
        int left = subFormula1.step4KNFConversions();
        if (position == 1) {
            // The left conjunction is tested first, as in step4KNF, so the reported rule matches
            // the rewrite actually done.
            if (subFormula1 instanceof Conjunction) return Constants.RULE_DIST_KNF_RIGHT;
            if (subFormula2 instanceof Conjunction) return Constants.RULE_DIST_KNF_LEFT;
        }
        // Same one-position offset as in step4KNF.
        if (position <= left + (((subFormula1 instanceof Conjunction) || (subFormula2 instanceof Conjunction)) ? 1 : 0)) {
            return subFormula1.step4KNFRule(position - (((subFormula1 instanceof Conjunction)
                || (subFormula2 instanceof Conjunction)) ? 1 : 0));
        } else {
            return subFormula2.step4KNFRule(position - left
                - (((subFormula1 instanceof Conjunction) || (subFormula2 instanceof Conjunction)) ? 1 : 0));
        }
    }

    @Override
    public int step4DNFRule(int position) {
        // Same split as step4DNF, delegating to the owning operand.
        int left = subFormula1.step4DNFConversions();
        if (position <= left) {
            return subFormula1.step4DNFRule(position);
        } else {
            return subFormula2.step4DNFRule(position - left);
        }
    }

}
