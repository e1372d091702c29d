/*
 * Starts a frame in a home whose settings already count Security.MAX_TRIALS starts. It checks that
 * exit on the registration dialog shows the end message, keeps the dialog open and leaves play
 * disabled.
 */
package gui;

import static gui.TestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Past the trials, the registration dialog no longer closes
 */
public class OutOfTrialsTest {

    @Test
    public void outOfTrialsTheDialogStays() throws Throwable {
        TestSupport.freshHome(Security.MAX_TRIALS);
        onEdt(() -> {
            GameUI ui = new GameFrame().getGameUI();
            RegisterUI register = ui.getRegisterUI();
            assertTrue(register.isVisible());
            /* Exit after its wait, without waiting for it */
            register.getButtonExit().setEnabled(true);
            register.getButtonExit().doClick();
            assertEquals(ResMgr.translate("REGISTERUI-END"), register.ivMessage);
            assertTrue(register.isVisible());
            assertFalse(ui.getButtonPlay().isEnabled());
        });
    }
}
