import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Public class SplashCanvas extends Canvas and 
 * creates a thread and starts a separate canvas for loading progess.
 */
 
public final class SplashCanvas extends Canvas{
	
	MyMidlet midlet;
	Timer timer;
	Image logoImage;
	int screenWidth;
	int screenHeight;

	public SplashCanvas(MyMidlet midlet){
		
		// The layout uses fixed 128x160 coordinates below, not getWidth or getHeight.
		setFullScreenMode(true);
		this.midlet = midlet;

		screenHeight = 160;
		screenWidth = 128;

		//Load images
		try{
			
			// If the logo fails to load, logoImage stays null and is passed to drawImage in paint.
			logoImage = Image.createImage("/logo.png");

		}
		catch(Exception e){ }

		//Start the timer that repaints the splash screen
		startTimer();
	
	}//SplashCanvas()

	/*
	 * Function startTimer() creates a new timer object and uses SplashTask to call refresh() periodically.
	 */
	private void startTimer(){
		
		// The null check stops a second Timer from starting if startTimer is called again.
		if(timer == null){
		
			timer = new Timer();
			// A repaint every 100 ms; paint ends the splash once paintCount reaches 6.
			timer.schedule(new SplashTask(this),0,100);
		
		}
		

	}//startTimer()
	

	/*
	 * Function 'finishSplash()' stops the running timer befor displaying main canvas.
	*/
	private void finishSplash(){
		
		// paint calls this only after paintCount is no longer below 6, and the count goes up after
		// each paint, so the main canvas is shown once, when paintCount is exactly 6.
		if( midlet.paintCount == 6 ){
		
			if(timer != null){

				timer.cancel();
				timer = null;
			}

			midlet.showMainCanvas();
		
		}//if( midlet.paintCount == 6 )

	}//finishSplash()


	/*
	 * Function 'paint(Graphics g)' implements the Canvas drawing methods. 
	 * The images are drawn and updated in the canvas for the product name and splash animation progress bar.
	 */
	public final void paint(Graphics g){

		//clear bg screen
		g.setColor(255,255,255);
		g.fillRect(0,0,screenWidth,screenHeight);

		//draw text bitmap
		g.drawImage(logoImage,screenWidth/2 - 48, screenHeight/2 - 50, Graphics.LEFT|Graphics.TOP);
		
		//draw red bar
		g.setColor(255,0,0);
		// The bar grows 4 per paint over 6 paints, so progress reaches 24; the fill stops at the
		// 100 px outline drawn next.
		g.fillRect(screenWidth/2 - 50,screenHeight - 30,Math.min(midlet.progress*5,100),8);
		
		//draw rectangle
		g.setColor(0,0,0);
		g.drawRect(screenWidth/2 - 50,screenHeight - 30,100,8);
		
		//set color
		g.setColor(255,0,0);
		
		//draw "powered by" line
		g.drawString("www.mobilegames.example", screenWidth/2, screenHeight - 20, Graphics.TOP|Graphics.HCENTER);
		
		//if(midlet.paintCount < 6) increase progress
		if(midlet.paintCount < 6) midlet.progress += 4;
		
		//else kill the splash screen
		else finishSplash();

		//increase number of paints
		midlet.paintCount++;
	
	}//paint()

	public final void refresh() {

		repaint();
		// serviceRepaints blocks until paint has run, so ticks from the timer thread do not
		// overlap.
		serviceRepaints();
	
	}//refresh()

}//class SplashCanvas
