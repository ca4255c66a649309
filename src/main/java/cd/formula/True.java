/*
 * Constant true, printed as 't' and true under any interpretation. clone and every step return a
 * new True, and any True equals any other.
 */
package cd.formula;

import java.util.HashMap;

public class True extends Constant {

	private final static char SYMBOL = 't';

	@Override
	public String toString() {
		return Character.toString(SYMBOL);
	}

	@Override
	public boolean evaluate(HashMap<Variable, Constant> interpretation) {
		return true;
	}

	@Override
	public char getSymbol() {
		return SYMBOL;
	}

	@Override
	public Object clone() {
		return new True();
	}

	@Override
	public Formula step1(int position) {
		return new True();
	}

	@Override
	public Formula step2(int position) {
		return new True();
	}

	@Override
	public Formula step3(int position) {
		return new True();
	}

	@Override
	public Formula step4KNF(int position) {
		return new True();
	}

	@Override
	public Formula step4DNF(int position) {
		return new True();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof True;
	}

	/**
	 * An empty clause set stands for true, as a conjunction of no clauses.
	 */
	public ClauseSet toClauseSet() {
		return new ClauseSet();
	}

	/**
	 * A single empty conjunctive clause is true, so the disjunction it forms is true.
	 */
	public DNFClauseSet toDNFClauseSet() {
		return new DNFClauseSet(new DNFClause());
	}

}
