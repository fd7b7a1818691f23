import java.util.TimerTask;

/*
 * Class 'ClockTask' extends TimerTask and overrides run() so that refresh() of NumerologyCanvas can be called.
 */

final class ClockTask extends TimerTask {

	NumerologyCanvas canvas;

	/**
	 * Holds the canvas whose animation fields this task advances on each tick.
	 */
	public ClockTask(NumerologyCanvas canvas){
	
		this.canvas = canvas;
		
	}//ClockTask()
	
	public final void run() {
		
		// Bar and star fields change only while animationMode is 1; in other modes each tick only
		// repaints.
		if( canvas.animationMode == 1 ) {

			//Growing and Shrinking
			if( canvas.scrollStep <= 59 ){
			
				canvas.rectWidth++;
				canvas.scrollStep++;

			}
			else if (canvas.scrollStep >= 59 && canvas.rectCountdown >= 0){
			
				canvas.rectWidth--;
				canvas.rectCountdown--;
			
			}

			if( canvas.showStars == 1 ){
			
				//Moving the small stars
				canvas.moveStars();

			}//if( canvas.showStars == 1 )
	
		}//if( canvas.animationMode == 1 )

		canvas.refresh();

	}//run()

}//class ClockTask extends TimerTask
