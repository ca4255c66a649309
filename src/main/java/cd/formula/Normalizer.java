/*
 * Drives a formula through the normalization stages, repeating each single-step rewrite until the
 * result equals its input. Every intermediate formula is kept in one shared list. generateKNF and
 * generateDNF run steps 1 to 3 in that order before the matching step 4. simplifyKNF and
 * simplifyDNF turn a normalized formula into a clause set, reduce it and rebuild a formula.
 */
package cd.formula;

import cd.error.InvalidFormulaException;

import java.util.ArrayList;

public class Normalizer {

    /**
     * History of formulas recorded since construction or the last clear(); getFormulas returns
     * this list itself.
     */
    private ArrayList<Formula> formulas;

    public Normalizer() {
        clear();
    }

    public void clear() {
        formulas = new ArrayList<Formula>();
    }

    public ArrayList<Formula> getFormulas() {
        return formulas;
    }

    public Formula step1(Formula formula) {
        Formula oldFormula;
        // Each pass records the current formula and then rewrites it once. The loop ends at the
        // first rewrite equal to its input, which is returned without being recorded again.
        // Because the next step records its input first, the formula handed between steps appears
        // twice in the list.
        do {
            oldFormula = formula;
            formulas.add(formula);
            formula = oldFormula.step1();
        } while (!oldFormula.equals(formula));
        return formula;
    }

    public Formula step2(Formula formula) {
        Formula oldFormula;
        do {
            oldFormula = formula;
            formulas.add(formula);
            formula = oldFormula.step2();
        } while (!oldFormula.equals(formula));
        return formula;
    }

    public Formula step3(Formula formula) {
        Formula oldFormula;
        do {
            oldFormula = formula;
            formulas.add(formula);
            formula = oldFormula.step3();
        } while (!oldFormula.equals(formula));
        return formula;
    }

    public Formula step4KNF(Formula formula) {
        Formula oldFormula;
        do {
            oldFormula = formula;
            formulas.add(formula);
            formula = oldFormula.step4KNF();
        } while (!oldFormula.equals(formula));
        return formula;
    }

    public Formula step4DNF(Formula formula) {
        Formula oldFormula;
        do {
            oldFormula = formula;
            formulas.add(formula);
            formula = oldFormula.step4DNF();
        } while (!oldFormula.equals(formula));
        return formula;
    }

    public Formula generateKNF(Formula formula) {
        Formula newFormula = step1(formula);
        newFormula = step2(newFormula);
        newFormula = step3(newFormula);
        return step4KNF(newFormula);
    }

    public Formula generateDNF(Formula formula) {
        Formula newFormula = step1(formula);
        newFormula = step2(newFormula);
        newFormula = step3(newFormula);
        return step4DNF(newFormula);
    }

    /**
     * First creates a DNFClauseSet object
     * and then simplifies it. Finally it returns
     * the simplified formula.
     */
    public Formula simplifyDNF(Formula formula) throws InvalidFormulaException {
        // The cast throws ClassCastException when the formula does not implement
        // DNFClauseConvertible.
        DNFClauseSet dnfClauseSet = 
                ((DNFClauseConvertible) formula).toDNFClauseSet();
        dnfClauseSet = simplify(dnfClauseSet);
        return dnfClauseSet.toFormula();
    }

    public DNFClauseSet simplify(DNFClauseSet dnfClauseSet) {
        // Duplicates are removed first, then contradictory clauses, then subsumed ones; sorting
        // comes last.
        DNFClauseSet returnDnfClauseSet = dnfClauseSet.removeDuplicates();
        returnDnfClauseSet = returnDnfClauseSet.contradictionElimination();
        returnDnfClauseSet = returnDnfClauseSet.subsumtion();
        return returnDnfClauseSet.sort();
    }

    /**
     * First creates a ClauseSet object
     * and then simplifies it. Finally it returns
     * the simplified formula.
     */
    public Formula simplifyKNF(Formula formula) throws InvalidFormulaException {
        ClauseSet clauseSet = ((ClauseConvertible) formula).toClauseSet();
        clauseSet = simplify(clauseSet);
        return clauseSet.toFormula();
    }

    public ClauseSet simplify(ClauseSet clauseSet) {
        // KNF counterpart of the DNF reduction: tautological clauses are removed instead of
        // contradictory ones.
        ClauseSet returnClauseSet = clauseSet.removeDuplicates();
        returnClauseSet = returnClauseSet.tautologyElimination();
        returnClauseSet = returnClauseSet.subsumtion();
        return returnClauseSet.sort();
    }

}
