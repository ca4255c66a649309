/*
 * Checks that both ways of starting show the same input mask: a MainFrame set up through
 * Controller, and an Applet after init, each with MainPanel and a default button labelled
 * Konvertieren.
 */
package cd.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cd.gui.MainPanel;

import java.awt.Rectangle;

import javax.swing.JButton;

import org.junit.Test;

public class StartTest {

	@Test
	public void desktopStartShowsTheInputMaskLaidOut() {
		MainFrame frame = new MainFrame();
		Controller.init(frame);
		Controller.showInput();
		frame.setVisible(true);

		assertEquals("KNF-DNF-Konverter", frame.getTitle());
		MainPanel panel = (MainPanel) frame.getContentPane().getComponent(0);
		JButton convert = frame.getRootPane().getDefaultButton();
		assertEquals("Konvertieren", convert.getText());
		// anchored 7 pixels from the panel's right and bottom sides, at its preferred size
		Rectangle bounds = convert.getBounds();
		// For a 700 by 400 panel this is x 539, y 365, since each right or bottom edge sits 7
		// pixels in and the button keeps its 154 by 28 size.
		assertEquals(new Rectangle(panel.getWidth() - 7 - 154, panel.getHeight() - 7 - 28, 154, 28), bounds);
		// Disposing the frame keeps the window from lingering after the test.
		frame.dispose();
	}

	@Test
	public void appletStartShowsTheSameMask() {
		Applet applet = new Applet();
		applet.init();

		assertTrue(applet.getContentPane().getComponent(0) instanceof MainPanel);
		assertEquals("Konvertieren", applet.getRootPane().getDefaultButton().getText());
	}
}
