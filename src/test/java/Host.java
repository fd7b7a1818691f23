import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/*
 * Starts MyMidlet once per JVM in MicroEmulator's Headless host with the 128x160 phone profile,
 * and sends keys through the host.
 */
final class Host {

	static MyMidlet midlet;

	/**
	 * Synchronized so that test classes calling it at the same time start the MIDlet only once.
	 */
	static synchronized MyMidlet start() throws Exception {

		if(midlet == null){

			Headless.main(new String[] { "--usesystemclassloader", "--device", "phone/device.xml", "MyMidlet" });
			waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof MyMidlet);
			midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
			// State 2 is the input screen, so the splash and intro must finish before tests press
			// keys.
			waitFor(() -> canvas() != null && canvas().state == 2);

		}
		return midlet;

	}//start()

	static NumerologyCanvas canvas() {

		return midlet.mainCanvas;

	}//canvas()

	// Presses the keys and waits until the MIDlet's event thread has handled them.
	static void keys(int... codes) throws Exception {

		DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		for(int code : codes){
			display.keyPressed(code);
		}
		CountDownLatch handled = new CountDownLatch(1);
		// callSerially runs behind the key events already queued, so the latch opening means they
		// were handled.
		display.getDisplay().callSerially(handled::countDown);
		assertTrue(handled.await(10, TimeUnit.SECONDS));

	}//keys()

	static void waitFor(BooleanSupplier condition) throws Exception {

		// Polls every 20 ms and fails the test after 15 seconds instead of looping forever.
		long end = System.currentTimeMillis() + 15000;
		while(!condition.getAsBoolean()){
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}

	}//waitFor()

}//class Host
