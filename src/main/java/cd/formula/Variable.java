/*
 * A variable is a named leaf formula that evaluates by looking itself up in the interpretation
 * map, and it has nothing to rewrite, so each conversion step returns a fresh copy. It can also be
 * wrapped as a one-literal clause set.
 */
package cd.formula;

import cd.error.InvalidFormulaException;
import cd.error.UndefinedVariableException;

import java.util.HashMap;

public class Variable extends VariableConstants {

	private final String name;

	public Variable(String name) {
		this.name = name;
	}

	/**
	 * Whether the scanner reads the given text as one variable: a letter followed by letters or
	 * digits, but not the constants t and f.
	 */
	public static boolean isVariable(String s) {
		// For example "x1" and "ab" pass, "1x" fails the pattern, and "t" is rejected as a
		// constant.
		return s.matches("[a-zA-Z][a-zA-Z0-9]*") && !s.equals("t") && !s.equals("f");
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean evaluate(HashMap<Variable, Constant> interpretation) throws UndefinedVariableException {
		// The lookup finds values stored under any Variable of the same name, because equals and
		// hashCode use only the name.
		Constant value = interpretation.get(this);
		if (value == null)
			throw new UndefinedVariableException(name);
		return value.evaluate(interpretation);
	}

	@Override
	public Object clone() {
		return new Variable(name);
	}

	/**
	 * Returns a new Variable rather than this, so the result shares no object with the input
	 * formula.
	 */
	@Override
	public Formula step1(int position) {
		return new Variable(name);
	}

	@Override
	public Formula step2(int position) {
		return new Variable(name);
	}

	@Override
	public Formula step3(int position) {
		return new Variable(name);
	}

	@Override
	public Formula step4KNF(int position) {
		return new Variable(name);
	}

	@Override
	public Formula step4DNF(int position) {
		return new Variable(name);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Variable && ((Variable) obj).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	/**
	 * Wraps this variable as the only literal of one clause, inside a set holding just that
	 * clause.
	 */
	public ClauseSet toClauseSet() throws InvalidFormulaException {
		return new ClauseSet(new Clause(this));
	}

	public DNFClauseSet toDNFClauseSet() throws InvalidFormulaException {
		return new DNFClauseSet(new DNFClause(this));
	}

}
