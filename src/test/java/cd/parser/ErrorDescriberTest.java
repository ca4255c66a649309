/*
 * Checks the texts ErrorDescriber builds for input that does not parse: the faulty part, invalid
 * characters, operators mixed or chained on one level, and unbalanced or empty parentheses. A
 * formula that parses gets an empty description.
 */
package cd.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ErrorDescriberTest {

    private static String describe(String text) {
        // Only tags are stripped, so HTML entities such as &uuml; remain in the compared text.
        return new ErrorDescriber().describeError(text).replaceAll("<[^>]*>", "");
    }

    @Test
    public void namesTheFaultyPart() {
        assertEquals("Ung&uuml;ltige Formel: b ∨", describe("a ∧ (b ∨)"));
        assertEquals("Ung&uuml;ltige Formel: a % b", describe("a % b"));
        // Two operands with no operator between them are reported as the faulty part.
        assertEquals("Ung&uuml;ltige Formel: a b", describe("t ∧ (a b)"));
        assertEquals("Ung&uuml;ltige Formel: ¬", describe("a ∧ ¬"));
        // Characters outside the formula language are reported alone, not the expression around
        // them.
        assertEquals("Ung&uuml;ltige Zeichen: %%", describe("¬¬t ∧ %%"));
        assertEquals("", describe("¬(a ∧ f)"));
    }

    @Test
    public void operatorsOfOneLevel() {
        // ∧ and ∨ on one level without parentheses are reported with that expression.
        assertTrue(describe("(a ∧ b ∨ c) ∧ d").endsWith("im Ausdruck a ∧ b ∨ c nicht der Fall."));
        // Six operands chained by ⊃ are reported as a six-place use of the operator.
        assertTrue(describe("a ⊃ b ⊃ c ⊃ d ⊃ e ⊃ f").endsWith(
                "im Ausdruck a ⊃ b ⊃ c ⊃ d ⊃ e ⊃ f als sechsstellige Funktion verwendet."));
        assertTrue(describe("a ↑ b ↑ c").endsWith("als dreistellige Funktion verwendet."));
    }

    @Test
    public void parentheses() {
        // Counts are written as words, and Klammer takes singular or plural after the closing
        // count.
        assertEquals("In dem Ausdruck befinden sich zwei &ouml;ffnende und eine schlie&szlig;ende Klammer: ((a ∧ b)",
                describe("((a ∧ b)"));
        assertEquals("In dem Ausdruck befinden sich drei &ouml;ffnende und zwei schlie&szlig;ende Klammern: ((a) ∧ (b)",
                describe("((a) ∧ (b)"));
        assertEquals("Schlie&szlig;ende Klammer ohne korrespondierende &ouml;ffnende Klammer: a ∧ b) ∨ c",
                describe("a ∧ b) ∨ c"));
        assertEquals("Die Eingabe enth&auml;lt eine leere Klammer: a ∧ ()", describe("a ∧ ()"));
    }
}
