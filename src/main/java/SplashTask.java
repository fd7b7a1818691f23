import java.util.TimerTask;

/*
 * Class 'SplashTask' extends TimerTask and overrides run() so that refresh() of SplashCanvas can be called.
 */

final class SplashTask extends TimerTask {

	SplashCanvas canvas;

	public SplashTask(SplashCanvas canvas){
	
		this.canvas = canvas;

	}//SplashTask()
	
	public final void run() {

		// Runs on the Timer thread; all splash work happens in canvas.refresh.
		canvas.refresh();

	}//run()

}//class SplashTask extends TimerTask
