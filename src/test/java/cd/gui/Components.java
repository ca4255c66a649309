package cd.gui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;

/**
 * Test helper: finds components in a window's tree, as a user finds them on the screen.
 */
public class Components {

	/**
	 * Depth-first, in component order, leaving out the root itself. Index 0 is therefore the first
	 * match in that order.
	 */
	public static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	public static <T extends AbstractButton> T button(Container root, Class<T> type, String text) {
		for (T button : all(root, type))
			if (text.equals(button.getText()))
				return button;
		// Among several matches the first one found wins. If none matches, the test fails with
		// this error.
		throw new AssertionError("no button " + text);
	}

	/** The text an editor pane shows, without its markup, a line break where it breaks a line. */
	public static String shownText(JEditorPane pane) throws BadLocationException {
		Document document = pane.getDocument();
		StringBuilder text = new StringBuilder();
		ElementIterator elements = new ElementIterator(document);
		for (Element element = elements.next(); element != null; element = elements.next()) {
			if (!element.isLeaf())
				continue;
			// A br leaf has no text of its own, but on screen it breaks the line.
			if (element.getName().equals("br"))
				text.append('\n');
			else
				text.append(document.getText(element.getStartOffset(),
						element.getEndOffset() - element.getStartOffset()));
		}
		// Trimming drops blank lines and spaces at both ends, so callers compare only what is
		// visible.
		return text.toString().trim();
	}
}
