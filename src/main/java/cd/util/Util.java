package cd.util;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import javax.swing.JFrame;

/**
 * Hier sind allgemeine Hilfsfunktionen zu finden.
 * <p>
 * Eine Instanziierung der Klasse ist nicht vorgesehen (und bringt keinen
 * Nutzen).
 * </p>
 */
public class Util {

    /**
     * Privater Konstruktor, um eine Instanziierung der Klasse zu verhindern.
     */
    private Util() {
    }

    /**
     * Zentriert das gegebene Fenster relativ zum Bildschirm
     * 
     * @param window
     *            das zu zentrierende Fenster
     */
    public static void centerWindow(final JFrame window) {
	Dimension dim = new Dimension(0, 0);
	// getSize fills the given Dimension and returns it, so no new object is created.
	dim = window.getSize(dim);

	Point center = GraphicsEnvironment.getLocalGraphicsEnvironment()
		.getCenterPoint();

	// Subtracting half the size puts the middle of the window on the screen center. With center.x
	// 960 and width 700, the left edge is 610. Odd sizes are truncated by integer division.
	int windowLeft = center.x - dim.width / 2;
	int windowTop = center.y - dim.height / 2;

	window.setBounds(windowLeft, windowTop, dim.width, dim.height);
    }

    /**
     * Liefert in abgekürzter Weise den Anfang eines Links und zwar in der Form
     * 
     * http://link[Line]_[index]
     * 
     * @param line
     *            das Level (Zeilennummer) der Statements
     * @param index
     *            der Index im Statement, wo die Originalteilaussage beginnt.
     */
    public static final String startConversionLink(int line, int index) {
	return "<a href=\"http://link" + line + "_" + index + "\">";
    }

    /**
     * Liefert das Ende eines Links
     * 
     * @return das schließende Link-Tag
     */
    public static final String endLink() {
	return "</a>";
    }

    /**
     * Liefert den Start eines Tags, um einen Datenstring als "gerade verändert"
     * zu markieren
     * 
     * @return das öffnende Tag
     */
    public static String startChanged() {
	return "<span class=\"changed\">";
    }

    /**
     * Liefert das Ende eines Tags, um einen Datenstring als "gerade verändert"
     * zu markieren
     * 
     * @return das schließende Tag
     */
    public static String endChanged() {
	return "</span>";
    }

}
