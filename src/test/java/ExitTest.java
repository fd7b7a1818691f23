/*
 * Checks that key -22 on the input screen ends MyMidlet: the host's current MIDlet must become
 * another, non-null one.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void rightSoftKeyOnInputScreenEndsTheMidlet() throws Exception {

		Host.start();
		MIDletBridge.getMIDletAccess(Host.midlet).getDisplayAccess().keyPressed(-22);
		Host.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof MyMidlet));
		assertTrue(MIDletBridge.getCurrentMIDlet() != null);

	}

}
