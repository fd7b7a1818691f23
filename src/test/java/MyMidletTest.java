/*
 * Checks MyMidlet's start-up and resume in the shared headless host. Start-up must end on the
 * input screen (state 2), with progress at 24 and the intro played to frame 6.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class MyMidletTest {

	@BeforeClass
	public static void start() throws Exception {

		Host.start();

	}

	@Test
	public void startShowsSplashThenIntroThenInputScreen() throws Exception {

		assertTrue(MyMidlet.isStartInstanceRunning);
		assertEquals(24, Host.midlet.progress);
		assertTrue(Host.midlet.paintCount > 6);
		assertEquals(6, Host.canvas().introFrame);
		assertEquals(2, Host.canvas().state);

	}

	@Test
	public void resumeAfterPauseShowsSplashThenNewInputScreen() throws Exception {

		NumerologyCanvas before = Host.canvas();
		MIDletAccess access = MIDletBridge.getMIDletAccess(Host.midlet);
		// Pausing and then starting again must build a new canvas, so the wait compares identities
		// before expecting progress at 24 again.
		access.pauseApp();
		access.startApp();
		Host.waitFor(() -> Host.canvas() != before && Host.canvas().state == 2);
		assertNotSame(before, Host.canvas());
		assertEquals(24, Host.midlet.progress);

	}

}
