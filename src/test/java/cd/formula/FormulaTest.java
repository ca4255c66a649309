/*
 * Checks that a parsed formula is evaluated against a map from variables to constants, and that
 * evaluating it while a variable has no entry in the map throws UndefinedVariableException
 * carrying that variable's name.
 */
package cd.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cd.error.UndefinedVariableException;
import cd.parser.Parser;

import java.util.HashMap;

import org.junit.Test;

public class FormulaTest {

	@Test
	public void evaluatesOnAnInterpretation() throws Exception {
		Formula formula = new Parser().parse("(a ⊃ b) ∧ ¬c");
		HashMap<Variable, Constant> interpretation = new HashMap<Variable, Constant>();
		interpretation.put(new Variable("a"), new True());
		interpretation.put(new Variable("b"), new False());
		interpretation.put(new Variable("c"), new False());
		// With a true and b false, a ⊃ b is false, so the whole conjunction is false whatever ¬c
		// gives.
		assertFalse(formula.evaluate(interpretation));

		// With a false, a ⊃ b holds and ¬c is true because c is false, so the conjunction becomes
		// true.
		interpretation.put(new Variable("a"), new False());
		assertTrue(formula.evaluate(interpretation));
	}

	@Test
	public void variableWithoutValueIsNamed() throws Exception {
		HashMap<Variable, Constant> interpretation = new HashMap<Variable, Constant>();
		interpretation.put(new Variable("a"), new False());
		try {
			new Parser().parse("a ∨ x1").evaluate(interpretation);
			fail();
		} catch (UndefinedVariableException e) {
			// Only x1 lacks a value here, and the message is exactly its name, with no other text.
			assertEquals("x1", e.getMessage());
		}
	}
}
