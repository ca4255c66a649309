/*
 * Top-level window with an empty BorderLayout content pane, sized from
 * Constants.DEFAULT_WINDOW_SIZE and then passed to Util.centerWindow.
 */
package cd.main;

import cd.util.Constants;
import cd.util.Util;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class MainFrame extends JFrame {
	private static final long serialVersionUID = -4814404701482144619L;

	public MainFrame() {
		initGUI();
	}

	private void initGUI() {
		setTitle("KNF-DNF-Konverter");
		getContentPane().setLayout(new BorderLayout());
		setSize(Constants.DEFAULT_WINDOW_SIZE);
		// Closing disposes of the frame rather than calling System.exit.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		Util.centerWindow(this);
	}
}
