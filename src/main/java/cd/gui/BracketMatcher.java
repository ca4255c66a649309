/*
 * Caret listener that rebuilds a text component's highlights on every caret move: it clears them
 * all, redraws any selection, and highlights a bracket pair. The pair is shown when the character
 * just before the caret is a parenthesis or curly brace; it and its partner are highlighted
 * together. The partner is found by scanning away from that bracket while counting nested brackets
 * of the same kind, and the scan ignores the other kind. An unmatched bracket, a caret at offset 0
 * or any other character gets no pair highlight.
 */
package cd.gui;

import java.awt.Color;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * This class highlights the matching brace of the brace directly before the cursor.
 */
public class BracketMatcher implements CaretListener {
	
	private Highlighter.HighlightPainter highlightPainter;
	/**
	 * Painter in the component's own selection color, used to redraw the selection that
	 * removeAllHighlights also clears.
	 */
	private Highlighter.HighlightPainter selectionPainter;
	
	/**
	 * Constructor for this class. The selection color is taken from the specified JTextComponent.
	 */
	public BracketMatcher(JTextComponent c) {
		highlightPainter = new DefaultHighlighter.DefaultHighlightPainter(Color.cyan);
		selectionPainter = new DefaultHighlighter.DefaultHighlightPainter(c.getSelectionColor());
	}
	
    /** {@inheritDoc} */
	@Override
    public void caretUpdate(CaretEvent e) {
		JTextComponent component = (JTextComponent)e.getSource();
        Highlighter highlighter = component.getHighlighter();
        highlighter.removeAllHighlights();
        
		try {
			// Highlight selection
	        if(component.getSelectionStart() != component.getSelectionEnd()) {
	        	highlighter.addHighlight(
        			component.getSelectionStart(),
	        		component.getSelectionEnd(),
	        		selectionPainter);
	        }
	        
	        // Position of the character just before the caret; with the caret at the start of the
	        // text it is -1 and nothing is matched.
	        int pos1 = e.getDot() - 1;
	        int pos2 = pos1;
	        if(pos1 < 0) return;
	        
	        // Nesting depth of same-kind brackets met during the scan; the partner is the bracket
	        // that drives it below zero. For "(a(b)c)" with the caret after index 0, '(' at 2
	        // gives 1, ')' at 4 gives 0 and ')' at 6 gives -1, so pos2 is 6.
	        int parentheses = 0;
	        String text = component.getDocument().getText(0, component.getDocument().getLength());
	        switch(text.charAt(pos1)) {
	        case '(':
	        	while(true) {
	        		++pos2;
	        		if(pos2 >= text.length()) break;
	        		if(text.charAt(pos2) == '(') ++parentheses;
	        		else if(text.charAt(pos2) == ')') {
	        			--parentheses;
	        			if(parentheses < 0) break;
	        		}
	        	}
	        	// The scan reached the end of the text without finding a partner, so no pair
	        	// highlight is added.
	        	if(pos2 == text.length()) return;
	        	break;
	        case ')':
	        	while(true) {
	        		--pos2;
	        		if(pos2 < 0) break;
	        		if(text.charAt(pos2) == ')') ++parentheses;
	        		else if(text.charAt(pos2) == '(') {
	        			--parentheses;
	        			if(parentheses < 0) break;
	        		}
	        	}
	        	// The backward scan ran past the start of the text without a partner.
	        	if(pos2 < 0) return;
	        	break;
	        case '{':
	        	while(true) {
	        		++pos2;
	        		if(pos2 >= text.length()) break;
	        		if(text.charAt(pos2) == '{') ++parentheses;
	        		else if(text.charAt(pos2) == '}') {
	        			--parentheses;
	        			if(parentheses < 0) break;
	        		}
	        	}
	        	if(pos2 == text.length()) return;
	        	break;
	        case '}':
	        	while(true) {
	        		--pos2;
	        		if(pos2 < 0) break;
	        		if(text.charAt(pos2) == '}') ++parentheses;
	        		else if(text.charAt(pos2) == '{') {
	        			--parentheses;
	        			if(parentheses < 0) break;
	        		}
	        	}
	        	if(pos2 < 0) return;
	        	break;
	        default:
	        	return;
	        }
	        
			highlighter.addHighlight(pos1, pos1 + 1, highlightPainter);
			highlighter.addHighlight(pos2, pos2 + 1, highlightPainter);
		}
		catch(BadLocationException ble) {}
    }

}
