/*
 * Desktop entry point: builds MainFrame, registers it with Controller, then shows it.
 */
package cd.main;

import javax.swing.JFrame;

public class Main {
	public static void main(String[] args) {
		JFrame frame = new MainFrame();
		Controller.init(frame);
		Controller.showInput();
		frame.setVisible(true);
	}
}
