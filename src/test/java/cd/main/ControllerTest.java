/*
 * Drives the static Controller against a fresh MainFrame per test, reading the result view's
 * editor panes as the user sees them. Each test passes a parsed formula with one of three modes:
 * result only, all steps, or single step. In single-step mode the test follows links by URL
 * through Controller.step, first checking that each link is present in the conversion pane, so a
 * step that is not yet offered fails the test. init has to come before showInput and showResult.
 */
package cd.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cd.gui.Components;
import cd.gui.MainPanel;
import cd.gui.ResultPanel;
import cd.parser.Parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ControllerTest {

	private MainFrame frame;

	@Before
	public void start() {
		frame = new MainFrame();
		Controller.init(frame);
		// showResult is called only after the input mask is shown, as in a normal start.
		Controller.showInput();
	}

	@After
	public void close() {
		// Disposing the frame keeps windows from one test out of the next.
		frame.dispose();
	}

	/** The three editor panes of the result view: conversion, explanation, info. */
	private JEditorPane pane(int tab) {
		// The index relies on the order of the editor panes in the component tree: 0 conversion, 1
		// explanation, 2 info.
		return Components.all(frame.getContentPane(), JEditorPane.class).get(tab);
	}

	private String shown(int tab) throws Exception {
		return Components.shownText(pane(tab));
	}

	private List<String> lines() throws Exception {
		List<String> lines = new ArrayList<String>();
		// Lines are trimmed so that spacing left around line breaks does not affect comparisons.
		for (String line : shown(0).split("\n"))
			lines.add(line.trim());
		return lines;
	}

	@Test
	public void resultOnlyShowsTheSimplifiedForms() throws Exception {
		// (a ∧ t) drops to a and ∨ f drops away, leaving a in every simplified form.
		Controller.showResult(new Parser().parse("(a ∧ t) ∨ f"), Controller.MODE_RESULTONLY);

		assertTrue(lines().contains("Vereinfachte Form: a"));
		assertTrue(lines().contains("Sortierte Klauselform: {{a}}"));
		assertTrue(lines().contains("Vereinfachte Formel in KNF: a"));
		// Without intermediate steps the explanation tab holds a request to show them, not rules.
		assertTrue(shown(1).contains("Bitte blenden Sie die Anzeige der Zwischenschritte ein"));
	}

	@Test
	public void allStepsMarkTheChangesAndNameEachRule() throws Exception {
		Controller.showResult(new Parser().parse("¬(a ⊃ (b ∧ t))"), Controller.MODE_ALLSTEPS);

		// ¬(a ⊃ (b ∧ t)) becomes ¬(¬a ∨ (b ∧ t)), then ¬¬a ∧ ¬(b ∧ t), then a ∧ (¬b ∨ ¬t) with ¬t
		// as f, and finally a ∧ ¬b.
		assertTrue(lines().containsAll(Arrays.asList("(¬¬a ∧ ¬(b ∧ t))", "(a ∧ (¬b ∨ f))", "(a ∧ ¬b)")));
		assertTrue(lines().contains("Vereinfachte Formel in KNF: a ∧ ¬b"));
		// The raw markup is checked here, since the shown text loses the span that marks changes.
		assertTrue(pane(0).getText().contains("<span class=\"highlight\">"));
		String explanation = shown(1);
		for (String rule : new String[] { "A ⊃ B = ¬A ∨ B", "¬(A ∨ B) = ¬A ∧ ¬B", "¬¬A = A",
				"¬(A ∧ B) = ¬A ∨ ¬B", "¬t = f", "A ∨ f = A" })
			assertTrue(rule, explanation.contains(rule));

		// both distributive laws with the conjunction, or the disjunction, on the left
		Controller.showResult(new Parser().parse("((a ∨ b) ∧ c) ∨ d"), Controller.MODE_ALLSTEPS);
		explanation = shown(1);
		for (String rule : new String[] { "(A ∨ B) ∧ C = (A ∧ C) ∨ (B ∧ C)",
				"(A ∧ B) ∨ C = (A ∨ C) ∧ (B ∨ C)" })
			assertTrue(rule, explanation.contains(rule));
	}

	/** Clicks a link, as a user does: only one that is shown. */
	private void click(String... links) {
		for (String link : links) {
			// The link must appear as a quoted URL in the pane's markup before it is followed.
			assertTrue(link, pane(0).getText().contains("\"http://" + link + "\""));
			Controller.step("http://" + link);
		}
	}

	@Test
	public void singleStepFollowsTheLinksToTheSimplifiedForms() throws Exception {
		// a formula converted before leaves none of its results behind
		Controller.showResult(new Parser().parse("b ∨ c"), Controller.MODE_RESULTONLY);
		Controller.showResult(new Parser().parse("(a ∧ t) ∨ f"), Controller.MODE_SINGLESTEP);
		// Starts steps 1 to 3, each by its own link.
		click("startstep1", "startstep2", "startstep3");
		// step 3: the ∧ inside is link 1, the ∨ after it link 2
		click("link3_2");
		// link3_2 removed ∨ f, leaving (a ∧ t).
		assertTrue(lines().contains("(a ∧ t)"));
		click("link4_1");
		// After link4_1 removes the remaining ∧ t, no conversion is left in step 3.
		assertTrue(lines().contains("Schritt 3 ist abgeschlossen."));
		assertTrue(shown(1).contains("A ∨ f = A"));
		// Step 4, then the DNF simplification and all six KNF simplification links, each shown in
		// turn.
		click("startstep4", "simplifyDNF", "simplifyKNF1", "simplifyKNF2", "simplifyKNF3", "simplifyKNF4",
				"simplifyKNF5", "simplifyKNF6");

		assertTrue(lines().contains("Vereinfachte Form: a"));
		assertTrue(lines().contains("Vereinfachte Formel in KNF: a"));
	}

	@Test
	public void clickingAnEarlierLineDropsTheLinesAfterIt() throws Exception {
		Controller.showResult(new Parser().parse("(a ∧ t) ∨ f"), Controller.MODE_SINGLESTEP);
		click("startstep1", "startstep2", "startstep3", "link3_2", "link4_1", "startstep4", "simplifyDNF",
				"simplifyKNF1");

		// Choosing the other conversion on the earlier line gives (a ∨ f) and removes every line
		// after it, including (a ∧ t) and a.
		click("link3_1");
		assertTrue(lines().contains("(a ∨ f)"));
		assertFalse(lines().contains("(a ∧ t)"));
		assertFalse(lines().contains("a"));
		// step 4 anew offers the simplifications anew
		click("link4_1", "startstep4", "simplifyDNF", "simplifyKNF1");
	}

	@Test
	public void viewOptionsAndAnotherFormula() throws Exception {
		Controller.showResult(new Parser().parse("a ∨ b"), Controller.MODE_ALLSTEPS);
		// The result panel is the content pane's first component once a result is shown.
		ResultPanel panel = (ResultPanel) frame.getContentPane().getComponent(0);
		JCheckBox steps = Components.button(panel, JCheckBox.class, "Zwischenschritte anzeigen");
		JCheckBox changes = Components.button(panel, JCheckBox.class, "Änderungen kennzeichnen");
		assertTrue(shown(0).contains("rot markiert"));
		assertTrue(shown(2).contains("CNF-DNF-Konverter"));

		// Unticking the change marking removes the note about red marking.
		changes.doClick();
		assertFalse(shown(0).contains("rot markiert"));
		// Hiding the steps switches the introduction to the per-step results; showing them again
		// restores the full listing.
		steps.doClick();
		assertTrue(shown(0).startsWith("Hier sind die Ergebnisse der einzelnen Schritte"));
		steps.doClick();
		assertTrue(shown(0).startsWith("Hier ist jeder einzelne Schritt"));
		assertTrue(lines().contains("Vereinfachte Formel in KNF: a ∨ b"));

		Components.button(panel, JButton.class, "Andere Formel").doClick();
		MainPanel input = (MainPanel) frame.getContentPane().getComponent(0);
		// Returning to input brings back the last formula in its printed, parenthesised form, with
		// the mode kept.
		assertEquals("(a ∨ b)", Components.all(input, JTextField.class).get(0).getText());
		assertTrue(Components.button(input, JRadioButton.class, "Alle Zwischenschritte").isSelected());
	}
}
