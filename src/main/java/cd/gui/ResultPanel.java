/*
 * Builds the result view: a tabbed pane with a conversion tab (an HTML result pane and two
 * checkboxes), an explanation tab and an info tab, with a button below it. User actions go out
 * through static Controller calls. Each checkbox click sends the box's new state, the button calls
 * Controller.showInput, and activated links in the result pane send their URL string to
 * Controller.step. In the other direction, the public setters let callers load HTML into the
 * result and description panes and set each checkbox's state and enabled flag. initGUI has to run
 * first, because it creates every component the other methods use.
 */
package cd.gui;

import cd.main.Controller;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

public class ResultPanel extends javax.swing.JPanel {
	private static final long serialVersionUID = -7590208070015258861L;

	private JPanel convertPanel;
	private JCheckBox farbenCheckbox;
	private JCheckBox schritteCheckbox;
	private JScrollPane infoScrollPane;
	private JEditorPane infoEditorPane;
	private JPanel infoPanel;
	private JEditorPane descriptionEditorPane;
	private JScrollPane descriptionScrollPane;
	private JEditorPane resultEditorPane;
	private JScrollPane resultScrollPane;
	private JPanel descriptionPanel;
	private JTabbedPane tabbedPane;
	private JButton changeButton;

	public ResultPanel() {
		initGUI();
		// The info text is set only after initGUI, since initGUI is what creates infoEditorPane;
		// this static HTML is what the Info tab shows.
		String text = "<html><style> body { font-family: sans-serif }</style><b></b>" +
				"<h1>CNF-DNF-Konverter</h1>" +
				"Entwickelt von Max Mustermann im Rahmen der Lehrveranstaltung &#132;Projektpraktikum&#147;." +
				"<br><br>Verwendet<ul>" +
				"<li>JFlex (http://jflex.de/) - The Fast Scanner Generator</li>" +
				"<li>CUP (http://www2.cs.tum.edu/projects/cup/) - LALR Parser Generator in Java<br>Copyright 1996-1999 by Alex Beispiel, Chris Muster, D. Sam Probe</li>" +
				"</ul>Kontakt via E-Mail: kontakt@mail.example" +
				"<br><br>(Diese Kontaktm&ouml;glichkeit ist in erster Linie f&uuml;r Anregungen, W&uuml;nsche, Beschwerden sowie Beschimpfungen gedacht. Bitte zuerst die Dokumentation lesen, dann erst Kontakt aufnehmen.)</html>";
		// The HTML kit is installed before setText, so the string is parsed as markup rather than
		// shown as plain text.
		infoEditorPane.setEditorKit(new HTMLEditorKit());
		infoEditorPane.setText(text);
		infoEditorPane.setEditable(false);
	}

	private void initGUI() {
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(588, 273));
			{
				tabbedPane = new JTabbedPane();
				// AnchorConstraint takes the top, right, bottom and left distances, then their
				// anchor types. With all four set to ANCHOR_ABS, the tabs keep fixed pixel margins
				// and stretch with the panel. The 42-pixel bottom margin leaves room for the
				// 28-pixel-high button, which sits 7 pixels above the bottom edge (7 + 28 = 35).
				this.add(tabbedPane, new AnchorConstraint(7, 8, 42, 6, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS));
				tabbedPane.setPreferredSize(new java.awt.Dimension(574, 210));
				{
					convertPanel = new JPanel();
					AnchorLayout convertPanelLayout = new AnchorLayout();
					convertPanel.setLayout(convertPanelLayout);
					// Tabs are added in order, so the conversion tab is index 0, the explanation
					// tab is 1 and the info tab is 2.
					tabbedPane.addTab("Konvertierung", null, convertPanel, "Umformung der eingegebenen Formel");
					convertPanel.setPreferredSize(new Dimension(567, 189));
					{
						resultScrollPane = new JScrollPane();
						// A bottom margin of 37 keeps a strip free for the 21-pixel-high
						// checkboxes, which sit 9 pixels from the bottom (9 + 21 = 30).
						convertPanel.add(resultScrollPane, new AnchorConstraint(7, 9, 37, 7, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS));
						resultScrollPane.setPreferredSize(new Dimension(553, 140));
					}
					{
						farbenCheckbox = new JCheckBox();
						// Only the right and bottom edges are absolute, and the left edge is
						// relative (505, about half the width). This box therefore stays at the
						// lower right, while schritteCheckbox holds the lower left.
						convertPanel.add(farbenCheckbox, new AnchorConstraint(805, 9, 9, 505, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL));
						farbenCheckbox.setText("\u00c4nderungen kennzeichnen");
						farbenCheckbox.setPreferredSize(new Dimension(273, 21));
						// An ActionListener fires on user clicks and mnemonic presses but not on
						// setSelected, so the setters below never loop back into Controller.
						farbenCheckbox.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								farbenCheckboxActionPerformed(evt);
							}
						});
						// Alt+N toggles this box from the keyboard.
						farbenCheckbox.setMnemonic(KeyEvent.VK_N);
						farbenCheckbox.setToolTipText("\u00c4nderungen von einem Schritt zum nächsten farblich hervorheben");
					}
					{
						schritteCheckbox = new JCheckBox();
						convertPanel.add(schritteCheckbox, new AnchorConstraint(805, 500, 9, 7, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS));
						schritteCheckbox.setText("Zwischenschritte anzeigen");
						schritteCheckbox.setPreferredSize(new Dimension(224, 21));
						schritteCheckbox.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								schritteCheckboxActionPerformed(evt);
							}
						});
						// Alt+Z does the same for this box.
						schritteCheckbox.setMnemonic(KeyEvent.VK_Z);
						schritteCheckbox.setToolTipText("Alle Umformungsschritte anzeigen");
					}
				}
				{
					descriptionPanel = new JPanel();
					AnchorLayout descriptionPanelLayout = new AnchorLayout();
					descriptionPanel.setLayout(descriptionPanelLayout);
					tabbedPane.addTab("Erkl\u00e4rung", null, descriptionPanel, "Detaillierte Beschreibung der Umformung");
					{
						descriptionScrollPane = new JScrollPane();
						descriptionPanel.add(descriptionScrollPane, new AnchorConstraint(7, 9, 9, 7, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS));
						descriptionScrollPane.setPreferredSize(new Dimension(553, 168));
						{
							descriptionEditorPane = new JEditorPane();
							descriptionScrollPane.setViewportView(descriptionEditorPane);
							// The BracketMatcher is notified on every caret move in the
							// explanation pane.
							descriptionEditorPane.addCaretListener(new BracketMatcher(descriptionEditorPane));
						}
					}
				}
				{
					infoPanel = new JPanel();
					AnchorLayout infoPanelLayout = new AnchorLayout();
					infoPanel.setLayout(infoPanelLayout);
					tabbedPane.addTab("Info", null, infoPanel, "Programminfo");
					{
						infoScrollPane = new JScrollPane();
						infoPanel.add(infoScrollPane, new AnchorConstraint(7, 9, 9, 7, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS));
						infoScrollPane.setPreferredSize(new Dimension(553, 168));
						{
							infoEditorPane = new JEditorPane();
							// Unlike the other two panes, this one gets no caret listener.
							infoScrollPane.setViewportView(infoEditorPane);
						}
					}
				}
			}
			{
				changeButton = new JButton();
				changeButton.setToolTipText("Eingegebene Formel \u00e4ndern oder andere Formel eingeben");
				changeButton.setMnemonic(KeyEvent.VK_A);
				// Anchored only at the right and bottom, 7 pixels in, so the button stays in the
				// lower right corner.
				add(changeButton, new AnchorConstraint(883, 7, 7, 728, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE));
				changeButton.setText("Andere Formel");
				changeButton.setPreferredSize(new Dimension(154, 28));
				changeButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						changeButtonActionPerformed(evt);
					}
				});
			}
			// The result pane is created after the tab block because its viewport,
			// resultScrollPane, must already exist.
			resultEditorPane = new JEditorPane();
			resultScrollPane.setViewportView(resultEditorPane);
			resultEditorPane.setPreferredSize(new java.awt.Dimension(552, 139));
			// Swing fires hyperlink events only from a non-editable pane, and setEditorText makes
			// the pane non-editable.
			this.resultEditorPane.addHyperlinkListener(new HyperlinkListener() {
				public void hyperlinkUpdate(HyperlinkEvent e) {
					hyperlinkEvent(e);
				}
			});
			// Gets the same caret tracking as the explanation pane.
			this.resultEditorPane.addCaretListener(new BracketMatcher(resultEditorPane));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void schritteCheckboxActionPerformed(ActionEvent evt) {
		// Reads the state after the click, so true means the box has just been ticked.
		Controller.showSteps(schritteCheckbox.isSelected());
	}

	private void farbenCheckboxActionPerformed(ActionEvent evt) {
		Controller.showChanges(farbenCheckbox.isSelected());
	}

	private void changeButtonActionPerformed(ActionEvent evt) {
		Controller.showInput();
	}

	/**
	 * @param text
	 *            HTML-Code, der im EditorPane angezeigt werden sollte
	 */
	public void setEditorText(String text) {
		// Setting a kit replaces the pane's document, so each call starts from an empty HTML
		// document before the new text is parsed.
		resultEditorPane.setEditorKit(new HTMLEditorKit());
		resultEditorPane.setText(text);
		// Read-only mode is also what lets the hyperlink listener receive events.
		resultEditorPane.setEditable(false);
	}

	/**
	 * Setzt den Wert des <i>Schritte-anzeigen-CheckBox</i>.
	 * 
	 * @param checked
	 *            Neuer Wert
	 */
	public void setSchritteCheckBoxChecked(boolean checked) {
		// setSelected changes only the shown state and fires no ActionEvent, so
		// Controller.showSteps is not called.
		schritteCheckbox.setSelected(checked);
	}

	/**
	 * Aktiviert bzw. deaktiviert den <i>Schritte-anzeigen-CheckBox</i>.
	 * 
	 * @param enabled
	 *            Neuer Status
	 */
	public void setSchritteCheckBoxEnabled(boolean enabled) {
		// A disabled box ignores both clicks and its mnemonic.
		schritteCheckbox.setEnabled(enabled);
	}

	/**
	 * Setzt den Wert des <i>Farben-anzeigen-CheckBox</i>.
	 * 
	 * @param checked
	 *            Neuer Wert
	 */
	public void setFarbenCheckBoxChecked(boolean checked) {
		// As with the other box, no ActionEvent fires here, so Controller.showChanges is not
		// called.
		farbenCheckbox.setSelected(checked);
	}

	/**
	 * Aktiviert bzw. deaktiviert den <i>Farben-anzeigen-CheckBox</i>.
	 * 
	 * @param enabled
	 *            Neuer Status
	 */
	public void setFarbenCheckBoxEnabled(boolean enabled) {
		farbenCheckbox.setEnabled(enabled);
	}

	/**
	 * Wird aufgerufen, wenn ein Link angeklickt wird - sorgt dann dafür, dass
	 * der entsprechende Schritt angezeigt wird.
	 */
	protected void hyperlinkEvent(HyperlinkEvent e) {
		// Only ACTIVATED (a click) counts, not ENTERED or EXITED. getURL is null when the href
		// does not form a valid URL, and such links are ignored.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
			Controller.step(e.getURL().toString());
	}

	/**
	 * @param text
	 *            HTML-Code, der im EditorPane angezeigt werden sollte
	 */
	public void setDescriptionText(String text) {
		// Follows the same steps as setEditorText: a fresh HTML kit, the new text, then read-only
		// mode.
		descriptionEditorPane.setEditorKit(new HTMLEditorKit());
		descriptionEditorPane.setText(text);
		descriptionEditorPane.setEditable(false);
	}

	/**
	 * Liefert den Button, der als Default-Button gesetzt werden kann.
	 */
	public JButton getDefaultButton() {
		return changeButton;
	}
}
