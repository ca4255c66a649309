/*
 * Exercises the input panel directly through its text field and buttons: symbol buttons insert at
 * the caret, the field's background shows whether the text parses, an opening parenthesis gets its
 * partner and a matching pair is highlighted, and the default button reports text that does not
 * parse in the error label.
 */
package cd.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.Highlighter.Highlight;

import org.junit.Test;

public class MainPanelTest {

	private final MainPanel panel = new MainPanel();
	/**
	 * The formula field is the first text field in the panel's component tree.
	 */
	private final JTextField field = Components.all(panel, JTextField.class).get(0);

	@Test
	public void buttonsInsertSymbolsAndTheFieldShowsWhetherTheTextParses() throws Exception {
		field.setText("a");
		field.setCaretPosition(1);
		Components.button(panel, JButton.class, "∧").doClick();
		assertEquals("a ∧ ", field.getText());
		// the caret stands behind the symbol, so the next one follows it
		Components.button(panel, JButton.class, "¬").doClick();
		assertEquals("a ∧ ¬ ", field.getText());
		// "a ∧ ¬ " does not parse, so the field turns this pink.
		assertEquals(new Color(255, 200, 200), field.getBackground());

		field.setText("a ∧ b");
		assertEquals(Color.WHITE, field.getBackground());
	}

	@Test
	public void anOpeningParenthesisGetsItsPartnerAndTheyAreHighlighted() throws Exception {
		field.setText("a ∧ ");
		field.getDocument().insertString(4, "(", null);
		// Waiting for an empty task lets every event queued before it run, so the closing
		// parenthesis is in the text when it is checked.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals("a ∧ ()", field.getText());

		field.setText("(a ∧ b)");
		field.setCaretPosition(1);
		// With the caret just behind the opening parenthesis at 0, it and its partner at 6 are
		// highlighted.
		Highlight[] highlights = field.getHighlighter().getHighlights();
		assertEquals(2, highlights.length);
		assertEquals(0, highlights[0].getStartOffset());
		assertEquals(6, highlights[1].getStartOffset());
	}

	@Test
	public void convertingTextThatDoesNotParseDescribesTheError() {
		JLabel error = Components.all(panel, JLabel.class).get(0);
		panel.getDefaultButton().doClick();
		// An empty field yields a request to enter a formula rather than a parse error.
		assertEquals("<html>Bitte geben Sie eine Formel ein.</html>", error.getText());

		field.setText("a ∧ (b ∨)");
		panel.getDefaultButton().doClick();
		assertEquals("<html>Ung&uuml;ltige Formel: b ∨</html>", error.getText());
	}
}
