import cd.main.Applet;

import javax.swing.JFrame;

/**
 * Plays the browser's part for cd.main.Applet: creates the applet, puts it in a window, calls
 * init() and shows the window.
 * Run: java -cp target/cnf-dnf.jar examples/AppletHost.java
 */
public class AppletHost {
    public static void main(String[] args) {
        Applet applet = new Applet();
        JFrame frame = new JFrame("KNF-DNF-Konverter (Applet)");
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(applet);
        applet.init();
        frame.setSize(700, 400);
        frame.setVisible(true);
    }
}
