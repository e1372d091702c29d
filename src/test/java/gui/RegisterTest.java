/*
 * Starts a frame in a home counting two earlier starts, enters a made-up user and key, and checks
 * that the refusal is shown with exit still disabled. The test then polls from its own thread,
 * outside any Swing step, until exit turns on, so the Swing thread stays free while the dialog
 * waits.
 */
package gui;

import static gui.TestSupport.onEdt;
import static gui.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The third start shows the registration dialog, which refuses a key and closes after its wait
 */
public class RegisterTest {

    @Test
    public void theThirdStartAsksForAKeyAndRefusesIt() throws Throwable {
        TestSupport.freshHome(2);
        final GameUI[] ui = new GameUI[1];
        onEdt(() -> {
            ui[0] = new GameFrame().getGameUI();
            RegisterUI register = ui[0].getRegisterUI();
            assertTrue(register.isVisible());
            assertFalse(ui[0].getHelpUI().isVisible());
            assertFalse(ui[0].getButtonPlay().isEnabled());
            register.getText1().setText("user");
            register.getText2().setText("key");
            register.getButtonApply().doClick();
            assertEquals(ResMgr.translate("REGISTERUI-SORRY"), register.ivMessage);
            assertTrue(register.isVisible());
            assertFalse(register.getButtonExit().isEnabled());
        });
        waitFor(() -> ui[0].getRegisterUI().getButtonExit().isEnabled());
        onEdt(() -> {
            ui[0].getRegisterUI().getButtonExit().doClick();
            assertFalse(ui[0].getRegisterUI().isVisible());
            // After exit the dialog is expected to hide and play to become available.
            assertTrue(ui[0].getButtonPlay().isEnabled());
        });
    }
}
