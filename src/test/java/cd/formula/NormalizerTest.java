/*
 * Checks the conversion into conjunctive and disjunctive normal form and the clause-set
 * simplifications. Equivalence is tested by brute force: equivalent evaluates both formulas under
 * all 16 assignments of a, b, c and d, so any formula checked this way may hold only those
 * variables besides the constants t and f. The clause-set tests trace each simplification step by
 * its printed set.
 */
package cd.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cd.parser.Parser;
import cd.util.Constants;

import java.util.HashMap;

import org.junit.Test;

public class NormalizerTest {

	private static final String[] VARIABLES = { "a", "b", "c", "d" };

	/** Whether both formulas have the same value under every interpretation of a, b, c and d. */
	private static boolean equivalent(Formula formula1, Formula formula2) throws Exception {
		// Bit i of values gives VARIABLES[i]; for example values 5 (binary 0101) makes a and c
		// true and b and d false.
		for (int values = 0; values < 1 << VARIABLES.length; values++) {
			HashMap<Variable, Constant> interpretation = new HashMap<Variable, Constant>();
			for (int i = 0; i < VARIABLES.length; i++)
				interpretation.put(new Variable(VARIABLES[i]), (values >> i & 1) == 1 ? new True() : new False());
			// Stops at the first assignment where the results differ; an exception from evaluate,
			// such as a variable outside the four, is passed on.
			if (formula1.evaluate(interpretation) != formula2.evaluate(interpretation))
				return false;
		}
		return true;
	}

	@Test
	public void normalFormsOfEveryOperatorAreEquivalent() throws Exception {
		// Holds each of the ten binary operator symbols together with ¬, t and f, so conversions
		// of all of them are checked against the original.
		Formula formula = new Parser().parse(
				"((a ⊃ b) ≡ (c ⊅ ¬d)) ∧ (((a ⊂ t) ↑ (b ⊄ d)) ∨ ((a ↓ c) ≢ (f ∨ d)))");
		Normalizer normalizer = new Normalizer();

		Formula knf = normalizer.generateKNF(formula);
		Formula dnf = normalizer.generateDNF(formula);
		assertTrue(knf.isKNF());
		assertTrue(dnf.isDNF());
		assertTrue(equivalent(formula, knf));
		assertTrue(equivalent(formula, dnf));
		// Simplifying must keep the value too, not just the form.
		assertTrue(equivalent(formula, normalizer.simplifyKNF(knf)));
		assertTrue(equivalent(formula, normalizer.simplifyDNF(dnf)));
	}

	@Test
	public void constantsGoWhereverTheyStand() throws Exception {
		Formula formula = new Parser().parse("(a ∧ t) ∨ f");
		// the left operand's conversion first, then the operator with the constant on its right
		assertEquals(Constants.RULE_AND_T, formula.step3Rule(1));
		assertEquals(Constants.RULE_OR_F, formula.step3Rule(2));
		// Each step3(i) applies only its own conversion to the unchanged formula: conversion 1
		// turns (a ∧ t) into a, leaving (a ∨ f); conversion 2 drops ∨ f, leaving (a ∧ t).
		assertEquals("(a ∨ f)", formula.step3(1).toString());
		assertEquals("(a ∧ t)", formula.step3(2).toString());

		Normalizer normalizer = new Normalizer();
		assertEquals("a", normalizer.generateKNF(formula).toString());
		// t ∧ ¬f reduces to t and f ∨ a to a, so t ∧ a leaves a.
		assertEquals("a", normalizer.generateDNF(new Parser().parse("(t ∧ ¬f) ∧ (f ∨ a)")).toString());
	}

	@Test
	public void clauseSetSimplification() throws Exception {
		// The cast gives access to the clause set, with one clause per conjunct of the parsed
		// formula.
		ClauseSet clauses = ((ClauseConvertible) new Parser()
				.parse("(¬b ∨ a ∨ ¬b) ∧ (a ∨ ¬b) ∧ (c ∨ ¬c ∨ d) ∧ (d ∨ ¬b ∨ a) ∧ a")).toClauseSet();

		// {¬b, a, ¬b} loses its repeated ¬b and then equals {a, ¬b} as a set, so only the first of
		// the two is kept, in its own literal order.
		ClauseSet noDuplicates = clauses.removeDuplicates();
		assertEquals("{{¬b, a}, {c, ¬c, d}, {d, ¬b, a}, {a}}", noDuplicates.toString());
		// {c, ¬c, d} holds a literal with its negation and is therefore always true.
		ClauseSet noTautologies = noDuplicates.tautologyElimination();
		assertEquals("{{¬b, a}, {d, ¬b, a}, {a}}", noTautologies.toString());
		// {a} is contained in both remaining clauses, so both are subsumed.
		ClauseSet subsumed = noTautologies.subsumtion();
		assertEquals("{{a}}", subsumed.toString());
		// Literals are ordered by variable name, then clauses literal by literal, a clause that is
		// a prefix of another coming first: {a} before {a, ¬b} before {a, ¬b, d} before {b, ¬c}.
		assertEquals("{{a}, {a, ¬b}, {a, ¬b, d}, {b, ¬c}}",
				new ClauseSet(new Clause(new Negation(new Variable("b")), new Variable("a"), new Variable("d")),
						new Clause(new Negation(new Variable("c")), new Variable("b")),
						new Clause(new Negation(new Variable("b")), new Variable("a")),
						new Clause(new Variable("a"))).sort().toString());
	}

	@Test
	public void dnfClauseSetSimplification() throws Exception {
		Formula dnf = new Parser().parse("(a ∧ ¬a) ∨ (c ∧ b ∧ c) ∨ (b ∧ c) ∨ (b ∧ c ∧ ¬d) ∨ (¬e ∧ a)");

		DNFClauseSet clauses = ((DNFClauseConvertible) dnf).toDNFClauseSet().removeDuplicates();
		// (c ∧ b ∧ c) loses its repeated c and then equals (b ∧ c) as a set, which is dropped.
		assertEquals("{{a, ¬a}, {c, b}, {b, c, ¬d}, {¬e, a}}", clauses.toString());
		// {a, ¬a} can never be true, so it is removed.
		clauses = clauses.contradictionElimination();
		assertEquals("{{c, b}, {b, c, ¬d}, {¬e, a}}", clauses.toString());
		// {b, c} is contained in {b, c, ¬d}, so the longer conjunction goes; sorting then puts {a,
		// ¬e} first.
		assertEquals("{{a, ¬e}, {b, c}}", clauses.subsumtion().sort().toString());
		assertEquals("(a ∧ ¬e) ∨ (b ∧ c)", new Normalizer().simplifyDNF(dnf).toStringWithoutParentheses());
	}
}
