// Stands in for the browser: no browser runs applets any more.
// Run on the built classes: java -cp target/classes examples/AppletHost.java
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Proxy;

import javax.swing.JFrame;

import gui.GameApplet;

@SuppressWarnings("removal")
public class AppletHost {

    public static void main(String[] args) {
        /* The page's context prints the address it is asked to show */
        AppletContext context = (AppletContext)Proxy.newProxyInstance(AppletHost.class.getClassLoader(),
            new Class[] {AppletContext.class}, (proxy, method, margs) -> {
                if (method.getName().equals("showDocument")) {
                    System.out.println("showDocument " + margs[0]);
                }
                return null;
            });
        AppletStub stub = (AppletStub)Proxy.newProxyInstance(AppletHost.class.getClassLoader(),
            new Class[] {AppletStub.class}, (proxy, method, margs) ->
                method.getName().equals("isActive") ? Boolean.TRUE
                    : method.getName().equals("getAppletContext") ? context : null);
        javax.swing.SwingUtilities.invokeLater(() -> {
            Applet applet = new GameApplet();
            applet.setStub(stub);
            JFrame frame = new JFrame("Applet");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setResizable(false);
            frame.add(applet);
            frame.setVisible(true);
            applet.init();
            frame.pack();
            applet.start();
        });
    }
}
