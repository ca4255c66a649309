/*
 * Holds a disjunction of DNF terms as an ordered list. Every insertion stores a clone, so a set
 * never shares terms with its caller. The simplification methods each return a new set and leave
 * this one unchanged, so they can be chained.
 */
package cd.formula;

import java.util.ArrayList;
import java.util.Collections;

public class DNFClauseSet {
	private ArrayList<DNFClause> clauses;
	
	public DNFClauseSet(DNFClause... clauses) {
		this();
		for (DNFClause clause: clauses)
			this.clauses.add((DNFClause) clause.clone());
	}

	public DNFClauseSet() {
		this.clauses = new ArrayList<DNFClause>();
	}
	
	public void addAll(DNFClauseSet clauses) {
		for (DNFClause clause: clauses.clauses)
			this.clauses.add((DNFClause) clause.clone());
	}	
	
	public void add(DNFClause clause) {
		this.clauses.add((DNFClause) clause.clone());
	}	
	
	public String toString() {
		String output = "{";
		for (DNFClause clause: this.clauses) {
			if (!output.equals("{"))
				output += ", ";
			output += clause.toString();
		}
		return output + "}";
	}

	/**
	 * An empty set stands for False. Otherwise the terms' formulas are joined by right-nested
	 * disjunctions.
	 */
	public Formula toFormula() {
		if (this.clauses.size() == 0)
			return new False();
		else 
			return getFormula(0, this.clauses.size() - 1);
	}
	
	private Formula getFormula(int start, int end) {
		if (start == end) 
			return this.clauses.get(start).toFormula();
		else 
			return new Disjunction(this.clauses.get(start).toFormula(), getFormula(start + 1, end));
	}
	
	/**
	 * A term is skipped if an equal one was already kept; the kept copy also has its repeated
	 * literals removed.
	 */
	public DNFClauseSet removeDuplicates() {
		DNFClauseSet newSet = new DNFClauseSet();
		for (DNFClause clause: this.clauses) 
			if (!newSet.clauses.contains(clause))
				newSet.add(clause.removeDuplicates());
		return newSet;
	}
	
	public DNFClauseSet contradictionElimination() {
		DNFClauseSet newSet = new DNFClauseSet();
		for (DNFClause clause: this.clauses) 
			if (!clause.isContradiction())
				newSet.add((DNFClause) clause.clone());
		return newSet;
	}

	/**
	 * Drops any term that contains every literal of some other, unequal term. For example, {p, q}
	 * is dropped when {p} is present. Terms that are equal to each other are all kept.
	 */
	public DNFClauseSet subsumtion() {
		DNFClauseSet newSet = new DNFClauseSet();
		for (DNFClause clause1: this.clauses) {
			boolean subClause = false;
			for (DNFClause clause2: this.clauses) {
				if (!clause1.equals(clause2) && clause1.isSubclause(clause2)) {
					subClause = true;
					break;
				}
			}
			if (!subClause)
				newSet.add(clause1);
		}
		return newSet;
	}
	
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof DNFClauseSet))
			return false;

		DNFClauseSet that = (DNFClauseSet) obj;
		return that.clauses.containsAll(this.clauses) && this.clauses.containsAll(that.clauses);
	}
	
	public Object clone() {
		DNFClauseSet newSet = new DNFClauseSet();
		for (DNFClause clause: clauses)
			newSet.add((DNFClause) clause.clone());
		return newSet;
	}

	/**
	 * Sorts each term's literals first, then orders the terms with DNFClause.compareTo.
	 */
	public DNFClauseSet sort() {
		DNFClauseSet newSet = new DNFClauseSet();
		for (DNFClause clause: clauses)
			newSet.add(clause.sort());
		Collections.sort(newSet.clauses);
		return newSet;
	}
}
