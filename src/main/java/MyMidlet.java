import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MyMidlet extends MIDlet
{
	NumerologyCanvas mainCanvas; // The main canvas
	SplashCanvas splashCanvas; // To show a splash screen (splashCanvas object)

	public int progress; // Length of the splash progress bar
	public int paintCount; // Keep track of the number of paint calls called

	/*
	 * Configuration handed to VSERV_BCI_CLASS_000, which shows the start and
	 * end ads. Keys used: "showAt", "appId_start" / "appId_end", "categoryId"
	 * and "viewMandatory_start" / "viewMandatory_end".
	 */
	static Hashtable vservConfigHashTable;
	static boolean isStartInstanceRunning = false;

	/*
	 * Function 'VSERV_BCI_orgApp_Start_001()' is for switching to splash canvas. Switches
	 * to NumerologyCanvas object after some time
	 */
	protected void VSERV_BCI_orgApp_Start_001()
	{
		// Shows the splash canvas that VSERV_BCI_orgApp_Start_000 created; if that method has not
		// run, splashCanvas is still null.
		Display.getDisplay(this).setCurrent(splashCanvas);
	} // void VSERV_BCI_orgApp_Start_001()

	/*
	 * Function 'showMainCanvas()' is for switching to main canvas
	 */
	public final void showMainCanvas()
	{
		// A new NumerologyCanvas is built on every call, and its constructor starts its own intro
		// timer.
		mainCanvas = new NumerologyCanvas(this);
		Display.getDisplay(this).setCurrent(mainCanvas);

	}// void showMainCanvas()

	/*
	 * Function 'destroyApp(boolean unconditional) overrides inherited function
	 * if implementation for App destroy is needed
	 */
	protected void destroyApp(boolean unconditional)
	{
	} // End of destroyApp()

	/*
	 * Function 'pauseApp() overrides inherited function if implementation for
	 * App pause is needed
	 */
	protected void pauseApp()
	{
	} // End of pauseApp()

	// ---------------------------------------------------------------------------------------------------------------------------

	/*--------------------------------------------------------------------------
	 * Showing the end ad
	 * -----------------------------------------------------------------------*/
	final void showEndAd()
	{

		// destroyApp is empty, so this call changes no state before the end ad is built.
		destroyApp(false);
		vservConfigHashTable = new Hashtable();

		vservConfigHashTable.put("showAt", "both");
		vservConfigHashTable.put("appId_end", "1029");
		vservConfigHashTable.put("categoryId", "33");
		vservConfigHashTable.put("viewMandatory_end", "true");

		VSERV_BCI_CLASS_000 endAd = new VSERV_BCI_CLASS_000(this,
				vservConfigHashTable);
		endAd.showAtEnd();

	}

	// ---------------------------------------------------------------------------------------------------------------------------

	/*
	 * Function 'VSERV_BCI_orgApp_Start_000()' initialises the progress
	 * counters and creates the splash canvas
	 */
	public void VSERV_BCI_orgApp_Start_000()
	{
		// Both counters are shared with SplashCanvas, which reads and advances them in paint;
		// resetting them here restarts the progress bar.
		progress = 0;
		paintCount = 0;

		// creating the splash canvas
		splashCanvas = new SplashCanvas(this);

	} // End of VSERV_BCI_orgApp_Start_000()

	/*--------------------------------------------------------------------------
	 * 
	 * Function startApp() shows the start ad on the first start and the
	 * splash canvas afterwards
	 * 
	 * --------------------------------------------------------------------------*/

	protected void startApp()
	{
		// Only the first startApp runs the start-ad path; the flag is static, so every later
		// startApp (for example after a pause) goes straight to the splash canvas.
		if (!isStartInstanceRunning)
		{
			isStartInstanceRunning = true;
			/*--------------------------------------------------------------------------
				Showing the start ad
				------------------------------------------------------------------------------*/

			vservConfigHashTable = new Hashtable();

			// Start ad settings: "both" plus the "_start" keys; showEndAd builds a fresh table
			// with the "_end" keys instead.
			vservConfigHashTable.put("showAt", "both");
			vservConfigHashTable.put("appId_start", "1029");
			vservConfigHashTable.put("categoryId", "33");
			vservConfigHashTable.put("viewMandatory_start", "true");

			VSERV_BCI_CLASS_000 startAd = new VSERV_BCI_CLASS_000(this,
					vservConfigHashTable);
			// The splash canvas is not shown here, so the start path relies on VSERV_BCI_CLASS_000
			// to move on afterwards.
			startAd.showAtStart();

		} // if(!isStartInstanceRunning)
		else
		{
			// Invoking or Showing the Splash Canvas; a new one, since the old one's timer has stopped

			VSERV_BCI_orgApp_Start_000();
			VSERV_BCI_orgApp_Start_001();
		} // else
	} // startApp()

}// class MyMidlet
