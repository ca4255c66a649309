/*
 * Represents the negation of one subformula and supplies its part in each normalization stage.
 * Step 1 and step 4 only pass positions through, step 2 applies De Morgan and double-negation
 * removal, and step 3 folds ¬T and ¬F. Each stepN, stepNConversions, stepNRule and
 * showStepNConversions method must count positions alike. The negation takes a position of its own
 * only at a stage where it can itself be rewritten. A negated literal can also become a
 * one-literal clause for the KNF and DNF clause sets.
 */
package cd.formula;

import cd.error.InvalidFormulaException;
import cd.error.UndefinedVariableException;
import cd.util.Constants;
import cd.util.Util;

import java.util.HashMap;

public class Negation extends UnaryFunction
    implements DNFClauseConvertible, ClauseConvertible {

    /**
     * The negated formula, assigned only by the constructor.
     */
    private Formula subFormula;

    public Negation(Formula subFormula) {
        this.subFormula = subFormula;
    }

    @Override
    public String toString() {
        return "\u00AC" + subFormula.toString();
    }

    @Override
    public boolean evaluate(HashMap<Variable, Constant> interpretation)
            throws UndefinedVariableException {
        return !subFormula.evaluate(interpretation);
    }

    @Override
    public char getSymbol() {
        return '\u00AC';
    }

    @Override
    protected Formula getSubFormula() {
        return subFormula;
    }

    @Override
    public Object clone() {
        return new Negation((Formula) subFormula.clone());
    }

    @Override
    public Formula step1(int position) {
        // Step 1 has nothing to rewrite at a negation, so the position goes unchanged to the
        // subformula.
        return new Negation(subFormula.step1(position));
    }

    @Override
    public Formula step2(int position) {
        // Position 1 makes this negation the rewrite target: ¬(a∧b) becomes ¬a∨¬b, and ¬(a∨b)
        // becomes ¬a∧¬b, with every new node flagged changed.
        if (position == 1) {
            if (subFormula instanceof Conjunction) {
                Conjunction conjunction = (Conjunction) subFormula;
                Formula formula1 =
                        new Negation((Formula) conjunction.getSubFormula1()
                                .clone());
                formula1.setChanged(true);
                Formula formula2 =
                        new Negation((Formula) conjunction.getSubFormula2()
                                .clone());
                formula2.setChanged(true);
                Formula formula = new Disjunction(formula1, formula2);
                formula.setChanged(true);
                return formula;
            } else if (subFormula instanceof Disjunction) {
                Disjunction disjunction = (Disjunction) subFormula;
                Formula formula1 =
                        new Negation((Formula) disjunction.getSubFormula1()
                                .clone());
                formula1.setChanged(true);
                Formula formula2 =
                        new Negation((Formula) disjunction.getSubFormula2()
                                .clone());
                formula2.setChanged(true);
                Formula formula = new Conjunction(formula1, formula2);
                formula.setChanged(true);
                return formula;
            } else if (subFormula instanceof Negation) {
                Negation negation = (Negation) subFormula;
                // Double negation is removed by returning a clone of the inner subformula; the
                // changed flag is set only when that result is a literal.
                Formula formula =
                        (Formula) negation.getSubFormula().clone();
                if (formula.isLiteral()) {
                    formula.setChanged(true);
                }
                return formula;
            }
        } 
        // A conjunction, disjunction or negation child uses up position 1 at this node, so the
        // child gets position minus one; any other child keeps the position as given. Example:
        // ¬¬(a∧b) at position 2 sends position 1 to ¬(a∧b), giving ¬(¬a∨¬b).
        if (subFormula instanceof Conjunction) {
            return new Negation(subFormula.step2(position - 1));
        } else if (subFormula instanceof Disjunction) {
            return new Negation(subFormula.step2(position - 1));
        } else if (subFormula instanceof Negation) {
            return new Negation(subFormula.step2(position - 1));
        } else {
            return new Negation(subFormula.step2(position));
        }
    }

    @Override
    public Formula step3(int position) {
        // At position 1, a negated constant is folded: ¬T becomes F and ¬F becomes T.
        if (position == 1) {
            if (subFormula instanceof True) {
                Formula formula = new False();
                formula.setChanged(true);
                return formula;
            }
            if (subFormula instanceof False) {
                Formula formula = new True();
                formula.setChanged(true);
                return formula;
            }
        }
        // A constant child costs one position here, matching step3Conversions; other children
        // receive the position unchanged.
        return new Negation(subFormula.step3(position
                - (subFormula instanceof Constant ? 1 : 0)));
    }

    @Override
    public Formula step4KNF(int position) {
        // Negations are not rewritten in step 4, so the position goes straight to the subformula.
        return new Negation(subFormula.step4KNF(position));
    }

    @Override
    public Formula step4DNF(int position) {
        return new Negation(subFormula.step4DNF(position));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Negation)) {
            return false;
        }
        return ((Negation) obj).getSubFormula().equals(subFormula);
    }

    @Override
    public boolean isDNF() {
        return subFormula instanceof Variable;
    }

    @Override
    public boolean isKNF() {
        return subFormula instanceof Variable;
    }

    @Override
    public boolean isLiteral() {
        return subFormula instanceof VariableConstants;
    }

    @Override
    public int step1Conversions() {
        return subFormula.step1Conversions();
    }

    @Override
    public int step2Conversions() {
        // Counts one conversion for this node when De Morgan or double negation applies, plus
        // those inside. Example: ¬¬(a∧b) counts 1 here, 1 for the inner ¬(a∧b), and whatever a∧b
        // contributes.
        return ((subFormula instanceof Conjunction 
                || subFormula instanceof Disjunction
                || subFormula instanceof Negation) ? 1 : 0)
                + subFormula.step2Conversions();
    }

    @Override
    public int step3Conversions() {
        // A negated constant adds one step-3 conversion; ¬T counts 1 plus T's own count.
        return subFormula.step3Conversions() +
                (subFormula instanceof Constant ? 1 : 0);
    }

    @Override
    public int step4DNFConversions() {
        return subFormula.step4DNFConversions();
    }

    @Override
    public int step4KNFConversions() {
        return subFormula.step4KNFConversions();
    }

    @Override
    public ClauseSet toClauseSet() throws InvalidFormulaException {
        // Only a negated literal becomes a clause; anything else raises InvalidFormulaException
        // carrying the formula text. The clause holds a clone, so it shares no node with this one.
        if (!isLiteral()) {
            throw new InvalidFormulaException(toString());
        }
        return new ClauseSet(new Clause((Negation) clone()));
    }

    @Override
    public DNFClauseSet toDNFClauseSet() throws InvalidFormulaException {
        if (!isLiteral()) {
            throw new InvalidFormulaException(toString());
        }
        return new DNFClauseSet(new DNFClause((Negation) clone()));
    }

    @Override
    public String toStringWithoutParentheses() {
        // A non-literal subformula is wrapped in parentheses, so the negation visibly covers all
        // of it.
        if (!subFormula.isLiteral()) {
            return "\u00AC(" + subFormula.toStringWithoutParentheses() + ")";
        }
        return "\u00AC" + subFormula.toStringWithoutParentheses();
    }

    @Override
    public String showStep1Conversions(int line, int index, int changed) {
        // In the step-1 display, the ¬ gets the highlight span only when this node was produced by
        // a rewrite.
        if (!isChanged()) {
            return "\u00AC" + 
                subFormula.showStep1Conversions(line, index, changed);
        }
        return "<span class=\"highlight\">\u00AC</span>" + 
                subFormula.showStep1Conversions(line, index, changed);
    }

    @Override
    public String showStep2Conversions(int line, int index, int changed) {
        String output = "";
        // When this negation is convertible in step 2, its ¬ becomes a conversion link for index,
        // wrapped in the changed markers when index equals changed; otherwise only the highlight
        // flag decides how it is shown.
        if (subFormula instanceof Disjunction 
                || subFormula instanceof Conjunction
                || subFormula instanceof Negation) {
            if (index == changed) {
                output = Util.startChanged();
            }
            output += Util.startConversionLink(line, index) +
                    "\u00AC" + Util.endLink();            
            if (index == changed) {
                output += Util.endChanged();
            }
        } else {
            if (!isChanged()) {
                output = "\u00AC";
            } else {
                output = "<span class=\"highlight\">\u00AC</span>";
            }
        }
        // The child is always rendered at index + 1.
        output += subFormula.showStep2Conversions(line, index + 1, changed);
        return output;
    }

    @Override
    public String showStep3Conversions(int line, int index, int changed) {
        // A negated constant is rendered as a step-3 conversion link at this index.
        if (subFormula instanceof Constant) {
            return Util.startConversionLink(line, index) +
                "\u00AC" + Util.endLink() + 
                subFormula.showStep3Conversions(line, index + 1, changed);
        }
        if (!isChanged()) {
            return "\u00AC" + 
                subFormula.showStep3Conversions(line, index + 1, changed);
        }
        return "<span class=\"highlight\">\u00AC</span>" + 
                subFormula.showStep3Conversions(line, index + 1, changed);
    }

    @Override
    public String showStep4DNFConversions(int line, int index, int changed) {
        if (!isChanged()) {
            return "\u00AC" + 
                    subFormula.showStep1Conversions(line, index, changed);
        }
        return "<span class=\"highlight\">\u00AC</span>" + 
                subFormula.showStep1Conversions(line, index, changed);
    }

    @Override
    public String showStep4KNFConversions(int line, int index, int changed) {
        if (!isChanged()) {
            return "\u00AC" + subFormula.showStep1Conversions(line, index, 
                    changed);
        }
        return "<span class=\"highlight\">\u00AC</span>" + 
                subFormula.showStep1Conversions(line, index, changed);
    }

    @Override
    public int step1Rule(int position) {
        return subFormula.step1Rule(position);
    }

    @Override
    public int step2Rule(int position) {
        // Mirrors step2: at position 1 it reports De Morgan for a conjunction or disjunction and
        // double negation for a negation, and it shifts the position by the same amount when
        // descending.
        if (position == 1) {
            if (subFormula instanceof Conjunction) {
                return Constants.RULE_DEMORGAN_AND;
            }
            if (subFormula instanceof Disjunction) {
                return Constants.RULE_DEMORGAN_OR;
            }
            if (subFormula instanceof Negation) {
                return Constants.RULE_DOUBLE_NEG;
            }
        }
        if (subFormula instanceof Conjunction) {
            return subFormula.step2Rule(position - 1);
        }
        if (subFormula instanceof Disjunction) {
            return subFormula.step2Rule(position - 1);
        }
        if (subFormula instanceof Negation) {
            return subFormula.step2Rule(position - 1);
        } else {
            return subFormula.step2Rule(position);
        }
    }

    @Override
    public int step3Rule(int position) {
        // Mirrors step3's numbering: ¬T and ¬F at position 1 give their rules, and a constant
        // child shifts the position by one.
        if (position == 1) {
            if (subFormula instanceof True) {
                return Constants.RULE_NOT_T;
            }
            if (subFormula instanceof False) {
                return Constants.RULE_NOT_F;
            }
        }
        if (subFormula instanceof Constant) {
            return subFormula.step3Rule(position - 1);
        } else {
            return subFormula.step3Rule(position);
        }
    }

    @Override
    public int step4KNFRule(int position) {
        return subFormula.step4KNFRule(position);
    }

    @Override
    public int step4DNFRule(int position) {
        return subFormula.step4DNFRule(position);
    }

}
