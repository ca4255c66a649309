/*
 * Checks that the parser builds fully parenthesised trees for valid input and throws
 * UnparseableFormulaException for input outside its language.
 */
package cd.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cd.error.UnparseableFormulaException;

import org.junit.Test;

public class ParserTest {

    @Test
    public void parsesIntoTrees() throws Exception {
        // A chain of ∧ groups from the left.
        assertEquals("((a ∧ b) ∧ c)", new Parser().parse("a ∧ b ∧ c").toString());
        assertEquals("(¬(a ⊃ b) ∨ t)", new Parser().parse("¬(a ⊃ b) ∨ t").toString());
        assertEquals("((x1 ≡ y) ≢ f)", new Parser().parse("(x1 ≡ y) ≢ f").toString());
        assertEquals("((a ↑ b) ⊅ ((c ↓ d) ⊂ (e ⊄ g)))",
                new Parser().parse("(a ↑ b) ⊅ ((c ↓ d) ⊂ (e ⊄ g))").toString());
    }

    @Test
    public void rejectsWhatTheLanguageDoesNotHold() {
        // Mixing ∧ and ∨ without parentheses or chaining ⊃ is rejected, as are an empty string, a
        // lone operator and two juxtaposed variables.
        String[] invalid = { "a ∧ b ∨ c", "a ⊃ b ⊃ c", "a ∧", "(a", "a % b", "", "a b", "¬" };
        for (String text : invalid) {
            try {
                new Parser().parse(text);
                fail(text);
            } catch (UnparseableFormulaException e) {
                // expected
            }
        }
    }
}
