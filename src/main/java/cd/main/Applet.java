/*
 * Browser entry point: hands this applet to Controller.init, then calls Controller.showInput.
 */
package cd.main;

import javax.swing.JApplet;

public class Applet extends JApplet {
	private static final long serialVersionUID = -1917133868000626224L;

	@Override
	public void init() {
		super.init();

		Controller.init(this);
		Controller.showInput();
	}
}
