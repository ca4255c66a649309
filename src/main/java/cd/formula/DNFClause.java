/*
 * Holds one term of a disjunctive normal form: a list of literals read as their conjunction.
 * Elements are checked with isLiteral on entry. The list keeps order and duplicates until
 * removeDuplicates is called. Besides conversion back to a formula tree, it offers contradiction
 * detection, subclause tests and a name-based ordering used by DNFClauseSet.
 */
package cd.formula;

import cd.error.InvalidFormulaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DNFClause implements Comparable<DNFClause> {
	private ArrayList<Formula> elements;

	/**
	 * Each argument must be a literal, or the constructor throws; accepted literals are stored as
	 * clones.
	 */
	public DNFClause(Formula... formulas) throws InvalidFormulaException {
		this();

		for (Formula element : formulas) {
			if (!element.isLiteral())
				throw new InvalidFormulaException(element.toString());
			this.elements.add((Formula) element.clone());
		}
	}

	public DNFClause() {
		this.elements = new ArrayList<Formula>();
	}

	public void addAll(DNFClause clause) {
		for (Formula element : clause.elements)
			this.elements.add((Formula) element.clone());
	}

	/**
	 * Checks the argument but stores the given object itself, not a clone.
	 */
	public void add(Formula formula) throws InvalidFormulaException {
		if (!formula.isLiteral())
			throw new InvalidFormulaException(formula.toString());
		this.elements.add(formula);
	}

	public String toString() {
		String output = "{";
		for (Formula formula : this.elements) {
			if (!output.equals("{"))
				output += ", ";
			output += formula.toString();
		}
		return output + "}";
	}

	/**
	 * An empty term stands for True. Otherwise the literals are nested to the right, so [p, q, r]
	 * becomes p ∧ (q ∧ r), built from the stored elements without cloning them.
	 */
	public Formula toFormula() {
		if (this.elements.size() == 0)
			return new True();
		else
			return getFormula(0, this.elements.size() - 1);
	}

	private Formula getFormula(int start, int end) {
		if (start == end)
			return this.elements.get(start);
		else
			return new Conjunction(this.elements.get(start), getFormula(
					start + 1, end));
	}

	/**
	 * Keeps the first occurrence of each literal, as judged by equals.
	 */
	public DNFClause removeDuplicates() {
		DNFClause newClause = new DNFClause();
		for (Formula element : this.elements)
			if (!newClause.elements.contains(element))
				newClause.elements.add((Formula) element.clone());
		return newClause;
	}

	/**
	 * For example, {p, ¬p} is a contradiction. A non-variable element is cast to Negation, so
	 * every element must be a variable or a negation.
	 */
	public boolean isContradiction() {
		for (Formula element : this.elements) {
			if (element instanceof Variable) {
				if (this.elements.contains(new Negation(element)))
					return true;
			} else if (this.elements.contains(((Negation) element)
					.getSubFormula())) {
				return true;
			}
		}
		return false;
	}
		

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof DNFClause))
			return false;

		DNFClause that = (DNFClause) obj;
		// The comparison works like set equality, ignoring order and repetition: {p, p, q} equals
		// {q, p}.
		return that.elements.containsAll(this.elements) && this.elements.containsAll(that.elements);
	}

	public Object clone() {
		DNFClause newClause = new DNFClause();
		for (Formula formula : this.elements)
			newClause.elements.add((Formula) formula.clone());
		return newClause;
	}

	/**
	 * True when this term contains every literal of the given term.
	 */
	public boolean isSubclause(DNFClause clause) {
		return this.elements.containsAll(clause.elements);
	}

	public DNFClause sort() {
		DNFClause newClause = (DNFClause) this.clone();
		Collections.sort(newClause.elements, new FormulaComparator());
		return newClause;
	}

	/**
	 * Orders literals by variable name, with p placed before ¬p for the same name.
	 */
	private class FormulaComparator implements Comparator<Formula> {
		public int compare(Formula formula1, Formula formula2) {
			String variableName1;
			if (formula1 instanceof Variable)
				variableName1 = ((Variable) formula1).getName();
			else
				variableName1 = ((Variable) ((Negation) formula1).getSubFormula()).getName();
			
			String variableName2;
			if (formula2 instanceof Variable)
				variableName2 = ((Variable) formula2).getName();
			else
				variableName2 = ((Variable) ((Negation) formula2).getSubFormula()).getName();

			int nameCompare = variableName1.compareTo(variableName2);
			if (nameCompare != 0)
				return nameCompare;
			else if (formula1 instanceof Variable
					&& formula2 instanceof Variable)
				return 0;
			else if (formula1 instanceof Negation
					&& formula2 instanceof Negation)
				return 0;
			else if (formula1 instanceof Variable
					&& formula2 instanceof Negation)
				return -1;
			else
				return 1;
		}
	}

	/**
	 * An empty term sorts first. Otherwise terms are compared literal by literal, and when one is
	 * a prefix of the other, the shorter term comes first.
	 */
	public int compareTo(DNFClause clause) {
		if (this.elements.size() == 0)
			return clause.elements.size() == 0 ? 0 : -1;
		if (clause.elements.size() == 0)
			return 1;
		
		for (int i = 0; i < Math.min(this.elements.size(), clause.elements.size()); i++) {
			int result = (new FormulaComparator()).compare(this.elements.get(i), clause.elements.get(i)); 
			if (result != 0) return result;
		}
		return (int)Math.signum(this.elements.size() - clause.elements.size());
	}
}
