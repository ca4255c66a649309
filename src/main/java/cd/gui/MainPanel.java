/*
 * Swing input panel where the user types a propositional formula, picks one of three conversion
 * modes and starts the conversion. The panel listens to its own text field's document, so every
 * insert, removal or change reruns checkInput, which parses the text with a new Parser and tints
 * the field when parsing fails. Typing a lone opening parenthesis queues a closing one on the
 * event queue, and the symbol buttons splice their own label into the text. A BracketMatcher
 * highlights bracket pairs at the caret. The Convert button parses again and passes the formula
 * and the chosen mode to Controller.showResult, or shows an ErrorDescriber message.
 */
package cd.gui;

import cd.error.UnparseableFormulaException;
import cd.formula.Formula;
import cd.main.Controller;
import cd.parser.ErrorDescriber;
import cd.parser.Parser;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Main GUI panel.
 */
public class MainPanel extends JPanel implements DocumentListener {
	
	private static final long serialVersionUID = 6087720029804746920L;
	
	/**
	 * Also handed out by getDefaultButton.
	 */
	private JButton convertButton;
	private JTextField inputTextField;
	/**
	 * nurErgebnisRadioButton, alleSchritteRadioButton and einzelschrittRadioButton share
	 * resultButtonGroup, so at most one of them is selected. convertButtonActionPerformed maps the
	 * selection to a Controller mode, and setMode maps a mode back to a selection.
	 */
	private JRadioButton nurErgebnisRadioButton;
	private JRadioButton alleSchritteRadioButton;
	/**
	 * Each symbol button runs insertSymbol, which inserts the button's own text, so a button's
	 * label is also the character it types.
	 */
	private JButton symbolButton11;
	private JButton symbolButton10;
	private JButton symbolButton9;
	private JButton symbolButton8;
	private JRadioButton einzelschrittRadioButton;
	private ButtonGroup resultButtonGroup;
	private JButton symbolButton1;
	private JButton symbolButton7;
	private JButton symbolButton6;
	private JButton symbolButton5;
	private JButton symbolButton4;
	private JButton symbolButton3;
	private JButton symbolButton2;
	/**
	 * Hidden by every checkInput call and shown with a message only after a failed conversion
	 * attempt.
	 */
	private JLabel errorLabel;
	private JLabel inputLabel;
	private JPanel inputPanel;
	
	/**
	 * Background restored at the start of every check, before parsing.
	 */
	private final Color inputTextFieldColorNoError = Color.WHITE;
	/**
	 * Light red background set when the current text fails to parse.
	 */
	private final Color inputTextFieldColorError = new Color(255, 200, 200);

	/**
	 * Constructor for this class.
	 */
	public MainPanel() {
		initGUI();
	}

	/**
	 * Sets up graphic user interface components for this panel.
	 */
	private void initGUI() {
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(588, 273));
			{
				// Created first because the radio button blocks below add themselves to it.
				resultButtonGroup = new ButtonGroup();
			}
			{
				convertButton = new JButton();
				this.add(convertButton, new AnchorConstraint(883, 7, 7, 728, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE));
				convertButton.setText("Konvertieren");
				convertButton.setToolTipText("Start der Konvertiertung der eingegebenen Formel in ihre äquivalente KNF/DNF");
				convertButton.setMnemonic(KeyEvent.VK_K);
				convertButton.setPreferredSize(new java.awt.Dimension(154, 28));
				// Clicking Convert parses the current text afresh rather than relying on the last
				// check.
				convertButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						convertButtonActionPerformed(evt);
					}
				});
				convertButton.setDefaultCapable(true);
			}
			{
				errorLabel = new JLabel();
				this.add(errorLabel, new AnchorConstraint(785, 986, 42, 15, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL));
				errorLabel.setPreferredSize(new java.awt.Dimension(483, 42));
				errorLabel.setForeground(new Color(0xff, 0x00, 0x00));
				Font f=errorLabel.getFont();
                // Keeps the font size but drops any bold style the look and feel gives labels.
                errorLabel.setFont(f.deriveFont(Font.PLAIN));
			}
			{
				inputPanel = new JPanel();
				AnchorLayout inputPanelLayout = new AnchorLayout();
				this.add(inputPanel, new AnchorConstraint(7, 7, 91, 7, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_ABS));
				inputPanel.setPreferredSize(new java.awt.Dimension(483, 175));
				inputPanel.setLayout(inputPanelLayout);
				inputPanel.setBorder(BorderFactory.createTitledBorder("Eingabe"));
				{
					einzelschrittRadioButton = new JRadioButton();
					inputPanel.add(einzelschrittRadioButton, new AnchorConstraint(147, 334, 962, 30, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					einzelschrittRadioButton.setText("Einzelschrittmodus");
					einzelschrittRadioButton.setPreferredSize(new java.awt.Dimension(147, 21));
					resultButtonGroup.add(einzelschrittRadioButton);
					// Single step is the mode selected at start, so a conversion without any mode
					// change uses MODE_SINGLESTEP.
					einzelschrittRadioButton.setSelected(true);
					einzelschrittRadioButton.setMnemonic(KeyEvent.VK_E);
					einzelschrittRadioButton.setToolTipText("Die Konvertierung erfolgt durch den Benutzer, jeder Schritt wird angeschrieben.");
				}
				{
					nurErgebnisRadioButton = new JRadioButton();
					inputPanel.add(nurErgebnisRadioButton, new AnchorConstraint(147, 972, 891, 667, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					nurErgebnisRadioButton.setText("Nur Endergebnis");
					nurErgebnisRadioButton.setPreferredSize(new java.awt.Dimension(147, 21));
					resultButtonGroup.add(nurErgebnisRadioButton);
					nurErgebnisRadioButton.setMnemonic(KeyEvent.VK_N);
					nurErgebnisRadioButton.setToolTipText("Für jeden der vier Umformungsschritte wird nur das Ergebnis angezeigt, die Umformung erfolgt automatisch.");
				}
				{
					symbolButton1 = new JButton();
					inputPanel.add(symbolButton1, new AnchorConstraint(77, 174, 558, 29, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton1.setText("∧");
					symbolButton1.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton1.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							// All symbol buttons share insertSymbol, which tells them apart
							// through the event source.
							insertSymbol(evt);
						}
					});
					symbolButton1.setMnemonic(KeyEvent.VK_1);
					symbolButton1.setToolTipText("Konjunktion (Und)");
				}
				{
					inputTextField = new JTextField();
					inputPanel.add(inputTextField, new AnchorConstraint(42, 968, 373, 29, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					inputTextField.setPreferredSize(new java.awt.Dimension(525, 28));
					// Built with this field so the selection it redraws keeps the field's own
					// selection color.
					inputTextField.addCaretListener(new BracketMatcher(inputTextField));
					// Makes this panel's insertUpdate, removeUpdate and changedUpdate run on every
					// edit, including edits made through setText and insertSymbol.
					inputTextField.getDocument().addDocumentListener(this);
				}
				{
					inputLabel = new JLabel();
					inputPanel.add(inputLabel, new AnchorConstraint(21, 972, 187, 29, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					inputLabel.setText("Geben Sie hier eine aussagenlogische Formel ein:");
					inputLabel.setPreferredSize(new java.awt.Dimension(525, 14));
				}
				{
					symbolButton2 = new JButton();
					inputPanel.add(symbolButton2, new AnchorConstraint(77, 332, 558, 188, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton2.setText("∨");
					symbolButton2.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton2.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton2.setMnemonic(KeyEvent.VK_2);
					symbolButton2.setToolTipText("Disjunktion (Oder)");
				}
				{
					symbolButton3 = new JButton();
					inputPanel.add(symbolButton3, new AnchorConstraint(77, 491, 558, 347, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton3.setText("⊃");
					symbolButton3.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton3.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton3.setMnemonic(KeyEvent.VK_3);
					symbolButton3.setToolTipText("Implikation");
				}
				{
					symbolButton4 = new JButton();
					inputPanel.add(symbolButton4, new AnchorConstraint(77, 650, 558, 506, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton4.setText("≡");
					symbolButton4.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton4.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton4.setMnemonic(KeyEvent.VK_4);
					symbolButton4.setToolTipText("Äquivalenz (Nexor)");
				}
				{
					symbolButton5 = new JButton();
					inputPanel.add(symbolButton5, new AnchorConstraint(77, 809, 558, 664, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton5.setText("⊂");
					symbolButton5.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton5.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton5.setMnemonic(KeyEvent.VK_5);
					symbolButton5.setToolTipText("⊂");
				}
				{
					symbolButton6 = new JButton();
					inputPanel.add(symbolButton6, new AnchorConstraint(77, 968, 558, 823, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton6.setText("¬");
					symbolButton6.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton6.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton6.setToolTipText("Negation");
					// Buttons 1 to 5 use the mnemonic keys 1 to 5 and buttons 7 to 11 use 6 to 0,
					// so the negation button takes the plus key.
					symbolButton6.setMnemonic(KeyEvent.VK_PLUS);
				}
				{
					symbolButton7 = new JButton();
					inputPanel.add(symbolButton7, new AnchorConstraint(112, 174, 558, 29, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton7.setText("↑");
					symbolButton7.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton7.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton7.setMnemonic(KeyEvent.VK_6);
					symbolButton7.setToolTipText("Nand");
				}
				{
					symbolButton8 = new JButton();
					inputPanel.add(symbolButton8, new AnchorConstraint(112, 332, 558, 188, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton8.setText("↓");
					symbolButton8.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton8.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton8.setMnemonic(KeyEvent.VK_7);
					symbolButton8.setToolTipText("Nor");
				}
				{
					symbolButton9 = new JButton();
					inputPanel.add(symbolButton9, new AnchorConstraint(112, 491, 558, 347, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton9.setText("⊅");
					symbolButton9.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton9.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton9.setMnemonic(KeyEvent.VK_8);
					symbolButton9.setToolTipText("⊅");
				}
				{
					symbolButton10 = new JButton();
					inputPanel.add(symbolButton10, new AnchorConstraint(112, 650, 558, 506, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton10.setText("≢");
					symbolButton10.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton10.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton10.setMnemonic(KeyEvent.VK_9);
					symbolButton10.setToolTipText("Antivalenz (Xor)");
				}
				{
					symbolButton11 = new JButton();
					inputPanel.add(symbolButton11, new AnchorConstraint(112, 809, 558, 664, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					symbolButton11.setText("⊄");
					symbolButton11.setPreferredSize(new java.awt.Dimension(70, 28));
					symbolButton11.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							insertSymbol(evt);
						}
					});
					symbolButton11.setMnemonic(KeyEvent.VK_0);
					symbolButton11.setToolTipText("⊄");
				}
				{
					alleSchritteRadioButton = new JRadioButton();
					inputPanel.add(alleSchritteRadioButton, new AnchorConstraint(147, 653, 902, 348, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL));
					alleSchritteRadioButton.setText("Alle Zwischenschritte");
					alleSchritteRadioButton.setPreferredSize(new java.awt.Dimension(147, 21));
					alleSchritteRadioButton.setToolTipText("Die Konvertierung erfolgt automatisch, jeder Schritt wird angeschrieben.");
					alleSchritteRadioButton.setMnemonic(KeyEvent.VK_A);
					resultButtonGroup.add(alleSchritteRadioButton);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Event handler for 'Convert' button. Tries to start converting parsed formula into an equivalent DNF/KNF either
	 * step by step or automated und reports the result or an error if formula could not have been parsed.
	 */
	private void convertButtonActionPerformed(ActionEvent evt) {
		try {
			// A parse failure throws UnparseableFormulaException and skips Controller.showResult
			// entirely.
			Parser p=new Parser();
			Formula formula=p.parse(inputTextField.getText());
		
			// Starts at MODE_SINGLESTEP, which also stays the mode if no radio button is selected;
			// otherwise the single selected button decides.
			int mode=Controller.MODE_SINGLESTEP;
			if(einzelschrittRadioButton.isSelected()) mode=Controller.MODE_SINGLESTEP;
				else if(alleSchritteRadioButton.isSelected()) mode=Controller.MODE_ALLSTEPS;
			if(nurErgebnisRadioButton.isSelected()) mode=Controller.MODE_RESULTONLY;
			Controller.showResult(formula,mode);
		} catch(UnparseableFormulaException e) {
			// ErrorDescriber works on the raw input text again, not on the caught exception.
			ErrorDescriber ed=new ErrorDescriber();
			// The html prefix makes the label render its text as HTML, which lets a long message
			// wrap within the label's width.
			errorLabel.setText("<html>"+ed.describeError(inputTextField.getText())+"</html>");
	        // checkInput hides the label on each edit, so it has to be shown again here.
	        errorLabel.setVisible(true);
		}
	}
	
	/**
	 * Inserts the symbol displayed on the clicked button into the input text field in place of the
	 * current selection, surrounded by spaces where needed, places the cursor directly behind the
	 * inserted symbol and checks the input again.
	 * 
	 * @param evt Button event parameter. Returns a reference to the clicked button
	 */
	private void insertSymbol(ActionEvent evt) {
	    String text = inputTextField.getText();
	    int start = inputTextField.getSelectionStart();
	    int end = inputTextField.getSelectionEnd();
	    String symbol = ((JButton)evt.getSource()).getText();
	    
	    // Text before the selection, with one space added unless it already ends in one; the
	    // selected text is dropped, so the symbol replaces it. For "a b" with the caret at 1 and
	    // symbol "∧", "a" becomes "a ∧" with the caret at 3, and " b" already starts with a space,
	    // giving "a ∧ b".
	    String newText = text.substring(0, start);
	    if(!newText.endsWith(" ")) newText += " ";
	    newText += symbol;
	    // The caret goes right after the symbol, before any trailing space added next.
	    int caret = newText.length();
	    // In an empty field both spaces are added, giving " ∧ " with the caret at 2.
	    if(!text.substring(end).startsWith(" ")) newText += " ";
	    newText += text.substring(end);
	    
	    // setText fires the document listener, so checkInput also runs here. The whole new text is
	    // one insert rather than a lone "(", so no closing parenthesis is added.
	    inputTextField.setText(newText);
	    
	    // Setting start and end to the same offset collapses the selection into a plain caret
	    // after the symbol.
	    inputTextField.setSelectionStart(caret);
	    inputTextField.setSelectionEnd(caret);
	    
        checkInput();
	}
	
	/**
	 * Analyzes content of input text field and hides the error label. If the formula could not be parsed,
	 * the background of the input text field is colored as an error.
	 * 
	 * The checked text field content is thrown into the {@link Parser#parse} method. If this
	 * method throws an {@link UnparseableFormulaException}, the formula is unparseable. 
	 */
	private synchronized void checkInput() {
		// Restoring the colour and hiding the label first means a stale error never outlives the
		// edit that fixed it.
		String text = inputTextField.getText();
		inputTextField.setBackground(inputTextFieldColorNoError);
		errorLabel.setVisible(false);
		
		// An empty field counts as error-free and is not parsed.
		if(text.equals("")) return;
		
		try {
			// The parsed formula is discarded; only whether parse throws matters.
			new Parser().parse(text);
		}
		catch(UnparseableFormulaException e) {
			inputTextField.setBackground(inputTextFieldColorError);
		}
	}
	
	// GETTER & SETTER
	
	/**
	 * Sets the conversion mode and updates active mode radio button.
	 * 
	 * @param mode Specifies selected conversion mode
	 */
	public void setMode(int mode) {
		// Values other than the three Controller modes leave the selection unchanged.
		switch(mode) {
		case Controller.MODE_SINGLESTEP: einzelschrittRadioButton.setSelected(true); break;
		case Controller.MODE_ALLSTEPS: alleSchritteRadioButton.setSelected(true); break;
		case Controller.MODE_RESULTONLY: nurErgebnisRadioButton.setSelected(true); break;
		}
	}
	
	/**
	 * Sets the formula text in input text field.
	 * 
	 * @param string Formula text to insert in input text field
	 */
	public void setText(String string) {
		// Replacing the text fires this panel's document listener, so the new text is checked at
		// once.
		inputTextField.setText(string);
	}

	// EVENT HANDLING
	
    /** {@inheritDoc} */
	@Override
	public void changedUpdate(DocumentEvent e) {
		// Attribute changes trigger the same revalidation as edits.
		checkInput();
	}

	/**
	 * If an opening parenthesis was inserted into the input text field and is not followed by another
	 * opening parenthesis, a closing parenthesis is inserted directly after it.
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		try {
			// The text just inserted; only a single inserted "(" matches, so longer inserts such
			// as pastes never add a closing parenthesis.
			String change = e.getDocument().getText(e.getOffset(), e.getLength());
			if(change.equals("(")) {
				// Skipped when the character right after the new "(" is already "(". Typing "(" at
				// offset 0 of "(a)" gives "((a)" and adds nothing, while typing "(" at the end of
				// "a ∧ " adds one.
				if(!((e.getDocument().getLength() > e.getOffset() + 1 && e.getDocument().getText(e.getOffset() + 1, 1).equals("(")))) {
					// A Swing document cannot be changed from inside its own change notification,
					// so the insertion of ")" is queued to run afterwards, at the position just
					// after the new "(".
					EventQueue.invokeLater(new AddClosingParenthesisThread(e.getOffset() + 1));
				}
			}
		}
		catch(BadLocationException ble) {}
		
		// This check sees the text without the queued ")"; inserting it later fires insertUpdate
		// again, which checks the completed text.
		checkInput();
	}
	
	/** {@inheritDoc} */
	@Override
	public void removeUpdate(DocumentEvent e) {
		checkInput();
	}

	/**
	 * Small helper that inserts a closing parenthesis at the given offset and places the cursor before it.
	 * It is run later on the event queue instead of inside the document notification.
	 */
	private class AddClosingParenthesisThread implements Runnable {
		/**
		 * Position just after the typed "(", where the ")" goes.
		 */
		private int offset;
		
		/**
		 * Constructor for the helper.
		 * @param offset Offset of the cursor position
		 */
		public AddClosingParenthesisThread(int offset) {
			this.offset = offset;
		}
		
		/**
		 * Inserts the closing brace directly after the current cursor position.
		 */
		public void run() {
			try {
				// This insertion fires insertUpdate again; the inserted text is ")", so no further
				// parenthesis is added.
				inputTextField.getDocument().insertString(offset, ")", null);
				// Puts the caret back between the two parentheses, so typing continues inside the
				// pair.
				inputTextField.setSelectionStart(offset);
				inputTextField.setSelectionEnd(offset);
			}
			catch(BadLocationException ble) {}
		}
	}
	
	/**
	 * Returns the default button for this panel, i.e. the 'Convert' button
	 * 
	 * @return Default button of this panel
	 */
	public JButton getDefaultButton() {
		return convertButton;
	}
}
