import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * public class 'NumerologyCanvas' specifies the design for the numerology game including the screens for drawings, inputs and also the
 * appropiate results for user input.
 */

public final class NumerologyCanvas extends Canvas{

	MyMidlet midlet;

	//coordinates for the moving stars
	int starX1 = 30;
	int starY1 = -3;
	int starX2 = 60;
	int starY2 = -15;	
	int starX3 = 50;
	int starY3 = -5;
	int starX4 = 90;
	int starY4 = -30;	
	int starX5 = 110;
	int starY5 = -20;	

	//To track screen states
	int state = 1;
	int returnState = 0;

	//Declare images for the interface
	Image mainImage;
	Image innerImage;
	Image innerImage2;
	Image starImage;
	Image logoImage;

	//Declare Timer object for refresh calls
	Timer timer;

	int screenWidth = 128;

	//User input and its validation flags
	int day = 0;
	int month = 0;
	int year = 0;
	int yearValid = 0;
	int leapYear = 0;
	int monthValid = 0;
	int dateValid = 0;
	int showError = 0;

	//Sums of the digits entered for day, month and year
	int daySum = 0;
	int monthSum = 0;
	int yearSum = 0;
	int totalSum = 0;
	int lifePath = 0;
	int scrollY = 25;
	int textEndY = 0;
	int showStars = 0;
	int introFrame = 0;
	int animationMode = 0;
	int selectedItem = 1;//1 = day, 2 = month, 3 = year, 4 = go

	int dayDigits = 0;
	int monthDigits = 0;
	int yearDigits = 0;
	int scrollStep = 0;
	int rectCountdown = 59;
	int rectX1 = 0;
	int rectY = 0;
	int rectWidth = 0;
	int rectHeight = 160;
	int rectX2 = 43;
	int rectX3 = 86;
	

	String dayText;
	StringBuffer dayBuffer;
	String monthText;
	StringBuffer monthBuffer;
	String yearText;
	StringBuffer yearBuffer;
	String lifePathText;
	StringBuffer lifePathBuffer;
	StringBuffer pathBuffer;
	String resourcePath;
	StringBuffer fileBuffer;
	String fileContent;
	String currentText;


	/*
	 * Constructor NumerologyCanvas(Midlet midlet) initialises the user interface main canvas 
	 */
	public NumerologyCanvas(MyMidlet midlet){

		// These calls discard their results; the canvas uses fixed 128x160 coordinates.
		getHeight();
		getWidth();

		this.midlet = midlet;
		setFullScreenMode(true);

		//Load images
		try{

			// If any image fails to load, the rest stay null and the exception is ignored.
			mainImage = Image.createImage("/main.png");
			innerImage = Image.createImage("/inner.png");
			innerImage2 = Image.createImage("/inner2.png");
			starImage = Image.createImage("/stars.png");
			logoImage = Image.createImage("/logo.png");

		}catch(Exception e){   }

		dayBuffer = new StringBuffer();
		monthBuffer = new StringBuffer();
		yearBuffer = new StringBuffer();

		//Start the timer for the intro screen
		startTimer();

	}//NumerologyCanvas(Midlet midlet)


	/*
	 * Function 'paint(Graphics g)' implements the Canvas drawing methods. Depending upon variable "state" the appropiate
	 * images and texts are drawn. Users input is drawn and depending upon the result either an error is drawn or the result with its
	 * relative aspects are drawn.
	 */
	public final void paint(Graphics g){

		if(state == 1){

			g.setColor(255, 255, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(mainImage,0,0,Graphics.TOP|Graphics.LEFT);
			
			// The intro screen stays for 6 paints and then moves to the input state (2).
			if(introFrame < 6){

				introFrame++;
			
			}
			else if(introFrame >= 6){

				state = 2;
				// stopTimer only cancels when state == 2, so state must be set before this call.
				stopTimer();
			
			}//else if(introFrame >= 6)
		
		}//if(state == 1)

		if(state == 2){

			g.drawImage(innerImage,0,0,Graphics.TOP|Graphics.LEFT);
			g.setColor(0,0,0);

			if(showError == 0){
				
				g.drawString("About", 3, 163, Graphics.BOTTOM|Graphics.LEFT);
				g.drawString("Exit", 128, 163, Graphics.BOTTOM|Graphics.RIGHT);

			}//if(showError == 0)

			else{
				
				g.drawString("Ok", 3, 163, Graphics.BOTTOM|Graphics.LEFT);
			
			}

			
			// The ClockTask counters start moving once state 2 has been painted. The timer was
			// stopped on entering state 2, so they advance only after validateDate starts a new
			// timer.
			animationMode = 1;

			//border animation for the selected date
			if(selectedItem == 1){
				
				g.setColor(0,0,0);
				g.drawRect(15, 48, 24, 17);
			
			}//if(selectedItem == 1)

			else if(selectedItem == 2){

				g.setColor(0,0,0);
				g.drawRect(50, 48, 24, 17);
			
			}//else if(selectedItem == 2)
			
			else if(selectedItem == 3){

				g.setColor(0,0,0);
				g.drawRect(85, 48, 30, 17);
			
			}//else if(selectedItem == 3)

			else if(selectedItem == 4){

				g.setColor(0,0,0);
				g.drawRect(41, 69, 46, 16);
			
			}//else if(selectedItem == 4)

			if(dayBuffer.length() > 0){

				g.drawString(dayText, 20, 49, Graphics.TOP|Graphics.LEFT);
			
			}//if(dayBuffer.length() > 0)

			if(monthBuffer.length() > 0){

				g.drawString(monthText, 55, 49, Graphics.TOP|Graphics.LEFT);

			}//if(monthBuffer.length() > 0)

			if(yearBuffer.length() > 0){

				g.drawString(yearText, 87, 49, Graphics.TOP|Graphics.LEFT);

			}//if(yearBuffer.length() > 0)
			
			if(showError == 1){

				g.setColor(255,255,255);
				g.fillRoundRect(1, 107, 125, 40, 10, 10);
				g.setColor(0,0,0);
				g.drawRect(5, 111, 117, 32);
				g.drawRect(7, 113, 113, 28);
				g.setColor(255,0,0);
				g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				g.drawString("Please enter a", 64, 116, Graphics.TOP|Graphics.HCENTER);
				g.drawString("valid date", 64, 128, Graphics.TOP|Graphics.HCENTER);				

			}//if(showError == 1)


		}//if(state == 2)

		
		if(state == 3){

			// The result text and stars are drawn only after the bar has grown 59 steps; until
			// then only the bars show.
			if( scrollStep >= 59 ){

				showStars = 1;

				g.drawImage(innerImage2, 0, 0, Graphics.TOP|Graphics.LEFT);
				g.drawImage(starImage, starX1, starY1, Graphics.TOP|Graphics.LEFT);
				g.drawImage(starImage, starX2, starY2, Graphics.TOP|Graphics.LEFT);
				g.drawImage(starImage, starX3, starY3, Graphics.TOP|Graphics.LEFT);
				g.drawImage(starImage, starX4, starY4, Graphics.TOP|Graphics.LEFT);
				g.drawImage(starImage, starX5, starY5, Graphics.TOP|Graphics.LEFT);
				g.setColor(0, 0, 0);
				g.drawString("About", 3, 163, Graphics.BOTTOM|Graphics.LEFT);
				g.drawString("Back", 128, 163, Graphics.BOTTOM|Graphics.RIGHT);

				drawWrappedText( g, currentText);
			
			}//if( scrollStep >= 59 ) 

			// The bars keep being drawn over the text until rectCountdown reaches 0.
			if( rectCountdown > 0 ){
				
				//Growing and Shrinking the Bar
				g.setColor(249, 189, 51);
				g.drawRect(rectX1, rectY, rectWidth, rectHeight);
				g.fillRect(rectX1, rectY, rectWidth, rectHeight);

				g.drawRect(rectX2, rectY, rectWidth, rectHeight);
				g.fillRect(rectX2, rectY, rectWidth, rectHeight);

				g.drawRect(rectX3, rectY, rectWidth, rectHeight);
				g.fillRect(rectX3, rectY, rectWidth, rectHeight);
			
			}//if( rectCountdown > 0) 
			
		}//if(state == 3)

		if(state == 4){

			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawImage(innerImage2, 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(logoImage,screenWidth / 2, 40, Graphics.BOTTOM|Graphics.HCENTER);
			g.setColor(0, 0, 0);
			g.drawString("www.mobilegames.example", screenWidth / 2, 40, Graphics.TOP|Graphics.HCENTER);
			g.drawString("Symbian | Java Games ", screenWidth / 2, 70, Graphics.TOP|Graphics.HCENTER);
			g.drawString("BREW | Win CE | Palm OS", screenWidth / 2, 85, Graphics.TOP|Graphics.HCENTER);
			g.drawString("info@mobilegames.example", screenWidth / 2, 100, Graphics.TOP|Graphics.HCENTER);
			g.drawString("Copyright 2007", 64, 130, Graphics.BOTTOM|Graphics.HCENTER);
			g.setColor(249, 189, 51);
			g.drawString("Back", 128, 160, Graphics.BOTTOM|Graphics.RIGHT);

		}//if(state == 4)

	}//paint()


	/*
	 * Function refresh() repaints the canvas and waits until the painting is done. 
	 */
	public final void refresh() {

		repaint();
		serviceRepaints();
	
	}//refresh()


	/*
	 * Function startTimer() creates a new timer object and uses ClockTask to call refresh() periodically.
	 */
	private void startTimer(){
		
		if(timer == null){
			
			timer = new Timer();

			if( animationMode == 0 ){

				// startTimer runs in the constructor while animationMode is still 0, giving a 250
				// ms tick; after validateDate it runs with animationMode 1 and ticks every 10 ms.
				timer.schedule(new ClockTask(this),0,250);
			
			}//if( animationMode == 0 )
			else{

				timer.schedule(new ClockTask(this),0,10);

			}//else

		}//if(timer == null)

	}//startTimer()


	/*
	 * Function 'stopTimer()' stops the running timer befor displaying main canvas.
	*/
	private void stopTimer(){
		
		// Cancels only in state 2, so callers must set state = 2 first.
		if(state == 2 && timer != null){

			timer.cancel();
			timer = null;

		}//if(state == 2 && timer != null)

	}//stopTimer()
	

	/*
	 * Function keyPressed(int keycode) controls the navigation keys as well as the number keys for user input.
	 * -5 and -2 change the selected field, -6 and -1 toggle the Go button or scroll the result text,
	 * digits enter the date, -8 clears the selected field, -22 and -21 are the soft keys and -20 confirms.
	 */
	public final void keyPressed(int keyCode){
		
		// While the error box is shown, the navigation keys are ignored; -21 clears the error.
		if(keyCode == -5){
			
			if(showError == 0){
				
				if(selectedItem > 1){
				
					selectedItem--;
				
				}//if(selectedItem > 1)

				else{
					
					// -5 and -2 cycle among fields 1 to 3 only; the Go button (4) is reached only
					// with -6 or -1.
					selectedItem = 3;
				
				}//else

			}//if(showError == 0)

		}//if(keyCode == -5)

		else if(keyCode == -2){
			
			if(showError == 0){
				
				if(selectedItem < 3){
					
					selectedItem++;
				
				}//if(selectedItem < 3)

				else{

					selectedItem = 1;
				
				}//else

			}//if(showError == 0)

		}//else if(keyCode == -2)

		else if(keyCode == -6){
				
			if(showError == 0){
				
				if(state == 2){
					
					if(selectedItem == 1 || selectedItem == 2 || selectedItem == 3){
						
						selectedItem = 4;
					
					}//if(selectedItem == 1 || selectedItem == 2 || selectedItem == 3)

					else if(selectedItem == 4){
						
						selectedItem = 1;

					}//else if(selectedItem == 4)
				
				}//if(state == 2)

				else if( state == 3 ){
					
					// Scrolls one page of 120 px while the text still runs past y = 140.
					if(textEndY > 140){
						
						scrollY -= 120;
					
					}//if(textEndY > 140)
				
				}//else if( state == 3 )

			}//if(showError == 0)

		}//else if(keyCode == -6)

		else if(keyCode == -1){
			
			if(showError == 0){
			
				if(state == 2){

					if(selectedItem == 1 || selectedItem == 2 || selectedItem == 3){

						selectedItem = 4;

					}//if(selectedItem == 1 || selectedItem == 2 || selectedItem == 3)

					else if(selectedItem == 4){

						selectedItem = 1;

					}//else if(selectedItem == 4)
				
				}//if(state == 2)

				else if( state == 3 ){

					// Scrolls back only while the text is shifted above its start at y = 25.
					if(scrollY < 25){

						scrollY += 120;

					}//if(scrollY < 25)
				
				}//else if( state == 3 )

			}//if(showError == 0)

		}//else if(keyCode == -1)

		else if(keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9){
			
			// KEY_NUM0..9 are consecutive codes, which appendDigit relies on.
			appendDigit(keyCode);
		
		}//else if(keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)

		else if(keyCode == -8){
			
			if(showError == 0){
				
				if(selectedItem == 1){
					
					dayDigits = 0;
					dayBuffer.delete(0, dayBuffer.length());
					dayText = dayBuffer.toString();
					
					daySum = 0;
				
				}//if(selectedItem == 1)

				else if(selectedItem == 2){

					monthDigits = 0;
					monthBuffer.delete(0, monthBuffer.length());
					monthText = monthBuffer.toString();
					
					monthSum = 0;
				
				}//else if(selectedItem == 2)

				else if(selectedItem == 3){
					
					yearDigits = 0;
					yearBuffer.delete(0, yearBuffer.length());
					yearText = yearBuffer.toString();

					yearSum = 0;

				}//else if(selectedItem == 3)
				
				showError = 0;
			
			}//if(showError == 0)
	
		}//else if(keyCode == -8)

		else if(keyCode == -22){

			if(showError == 0){
				
				if(state == 2){
					
					daySum = 0;
					monthSum = 0;
					yearSum = 0;
	
					midlet.showEndAd();

				}//if(state == 2)

				else if(state == 3){
					
					state = 2;
					stopTimer();
					
					scrollY = 25;
					scrollStep = 0;
					rectCountdown = 59;
					lifePath = 0;
					totalSum = 0;

					daySum = 0;
					monthSum = 0;
					yearSum = 0;

					rectX1 = 0;
					rectY = 0;
					rectWidth = 0;
					rectHeight = 160;
					// These differ from the field defaults 43 and 86, so after returning to the
					// input screen a new result draws its bars at different positions.
					rectX2 = 59;
					rectX3 = 118;

					dayDigits = 0;
					dayBuffer.delete(0, dayBuffer.length());
					dayText = dayBuffer.toString();

					monthDigits = 0;
					monthBuffer.delete(0, monthBuffer.length());
					monthText = monthBuffer.toString();

					yearDigits = 0;
					yearBuffer.delete(0, yearBuffer.length());
					yearText = yearBuffer.toString();
					
				}//else if(state == 3)

				else if(state == 4){
					
					// returnState records which screen opened About (1 = result, 0 = input), so
					// Back returns there.
					if(returnState == 1){
                        state = 3;
					}//if(returnState == 1) 

					else{

						state = 2;

					}//else

				}//else if(state == 4)
			
			}//if(showError == 0)

		}//else if(keyCode == -22)

		else if(keyCode == -20){
			
			if(showError == 0){
				
				if(selectedItem == 4){
				
					// A field counts as filled only when its digit sum is not zero, so an entry
					// such as day "00" blocks validation.
					if(daySum != 0 && monthSum != 0 && yearSum != 0){
						
						validateDate();

					}//if(daySum != 0 && monthSum != 0 && yearSum != 0)
				
				}//if(selectedItem == 4)

			}//if(showError == 0)

		}//else if(keyCode == -20)

		else if(keyCode == -21){
			
			if(state == 2){

				if(showError == 1){
				
					dayDigits = 0;
					dayBuffer.delete(0, dayBuffer.length());
					dayText = dayBuffer.toString();
					daySum = 0;

					monthDigits = 0;
					monthBuffer.delete(0, monthBuffer.length());
					monthText = monthBuffer.toString();
					monthSum = 0;

					yearDigits = 0;
					yearBuffer.delete(0, yearBuffer.length());
					yearText = yearBuffer.toString();
					yearSum = 0;

					showError = 0;

				}//if(showError == 1)
				
				else{
					
					state = 4;
				
				}//else

				returnState = 0;
			
			}//if(state == 2)

			else if(state == 3){
				
				state = 4;
				returnState = 1;
			
			}//else if(state == 3)
		
		}//else if(keyCode == -21)
		
		refresh();

	}//keyPressed(int keyCode)

	
	/*
	 * appendDigit(int key) appends the input date parameters.
	 */
	private void appendDigit(int key) {
		
		// The key code minus KEY_NUM0 gives the digit, for example KEY_NUM7 gives 7.
		int digit = key - Canvas.KEY_NUM0;

		if(selectedItem == 1){
		
			// A field stops taking digits when full: 2 for day and month, 4 for year. Extra keys
			// are ignored.
			if(dayDigits < 2){
				
				if(dayDigits == 0){
					day = digit;
				}
				else if(dayDigits == 1){
				
					day = day * 10;
					day = day + digit;
				
				}//else if(dayDigits == 1)

				daySum = daySum + digit;
				dayBuffer.append(digit);
				dayDigits++;

			}//if(dayDigits < 2)

			dayText = dayBuffer.toString();

		}//if(selectedItem == 1)

		else if(selectedItem == 2){
		
			if(monthDigits < 2){
				
				if(monthDigits == 0){
					month = digit;
				}//if(monthDigits == 0)
				else if(monthDigits == 1){
				
					month = month * 10;
					month = month + digit;
				
				}//if(monthDigits == 1)

				monthSum = monthSum + digit;
				monthBuffer.append(digit);
				monthDigits++;

			}//if(monthDigits < 2)

			monthText = monthBuffer.toString();

		}//if(selectedItem == 2)

		else if(selectedItem == 3){

			if(yearDigits < 4){
				
				if(yearDigits == 0){
					year = digit;
				}//if(yearDigits == 0)
				else if(yearDigits >= 1 && yearDigits <= 3){
				
					year = year * 10;
					year = year + digit;
				
				}//else if(yearDigits >= 1 && yearDigits <= 3)

				yearSum = yearSum + digit;
				yearBuffer.append(digit);
				yearDigits++;

			}//if(yearDigits < 4)

			yearText = yearBuffer.toString();

		}//else if(selectedItem == 3)

		// Runs on every digit, so totalSum is always current when validateDate runs.
		computeSums();
 
	}//appendDigit(int key)


	/*
	 * computeSums() reduces the digit sums of day, month and year once and adds them up in totalSum.
	 */
	private void computeSums(){
		
		int dayDigitSum = 0;
		int monthDigitSum = 0;
		int yearDigitSum = 0;

		//Computing the individual day date digits
		if(daySum > 9){
			
			// Sums above 9 are reduced once: a year 1987 has sum 25, giving 2+5 = 7. The day and
			// month sums are at most 18, so one pass brings them to 9 or below; a year sum of 28
			// to 36 can still give 10 or 11.
			dayDigitSum = dayDigitSum + (daySum / 10);
			dayDigitSum = dayDigitSum + (daySum % 10);
		
		}//if(daySum > 9)
		else{

			dayDigitSum = daySum;

		}//else

		//Computing the individual month date digits
		if(monthSum > 9){

			monthDigitSum = monthDigitSum + (monthSum / 10);
			monthDigitSum = monthDigitSum + (monthSum % 10);

		}//if(monthSum > 9)
		else{

			monthDigitSum = monthSum;

		}//else

		//Computing the individual year date digits
		if(yearSum > 9){

			yearDigitSum = yearDigitSum + (yearSum / 10);
			yearDigitSum = yearDigitSum + (yearSum % 10);

		}//if(yearSum > 9)
		else{

			yearDigitSum = yearSum;

		}//else

		// Example: 29/12/1987 gives 11 (reduced to 2) + 3 + 7 = 12.
		totalSum = dayDigitSum + monthDigitSum + yearDigitSum;
	
	}//computeSums()
	
		
	/*
	 * validateDate() checks if the user input is correct and based on this information
	 * moves on to the result state or back to the input state with the appropiate
	 * error message.
	 */
	private void validateDate(){
		
		// Only years 1900 to 2010 are accepted.
		if(year >= 1900 && year <= 2010){
			
			yearValid = 1;
			
			// Within 1900 to 2010, every year divisible by 4 other than 1900 is a leap year.
			if(year != 1900){
				
				if(year % 4 == 0){
					
					leapYear = 1;
				
				}//if(year % 4 == 0)
				else{

					leapYear = 0;

				}//else
			
			}//if(year != 1900)
			else{
				
				leapYear = 0;
			
			}//else

		}//if(year >= 1900 && year <= 2010)

		else{
		
			yearValid = 0;
		
		}//else

		if(month >= 1 && month <= 12){

			monthValid = 1;
		
		}//if(month >= 1 && month <= 12)

		else{
			
			monthValid = 0;
		
		}//else

		// dateValid is updated only when year and month are both valid. Otherwise it keeps its
		// last value, but the check below still fails on yearValid or monthValid.
		if(yearValid == 1 && monthValid == 1){
			
			switch(month)
			{
				case 1:
				if( day >= 1 && day <= 31){

					dateValid = 1;

				}//if( day >= 1 && day <= 31)
				else{

					 dateValid = 0;
				
				}//else
				break;

				case 2:
				if( leapYear == 1 ){
					
					if( day >= 1 && day <= 29 ){
						
						dateValid = 1;
					
					}//if( day >= 1 && day <= 29 )
					else{
						
						dateValid = 0;
					
					}//else

				}//if( leapYear == 1 )
				else{
					
					if( day >= 1 && day <= 28 ){

						dateValid = 1;

					}//if( day >= 1 && day <= 28 )
					else{

						dateValid = 0;

					}//else
				
				}//else
				break;

				case 3:
				if( day >= 1 && day <= 31 ){
				
					dateValid = 1;
				
				}//if( day >= 1 && day <= 31 )
				else{
				
					dateValid = 0;
				
				}//else
				break;

				case 4:
				if( day >= 1 && day <= 30 ){
				
					dateValid = 1;
				
				}//if( day >= 1 && day <= 30 )
				else{
				
					dateValid = 0;
				
				}//else
				break;

				case 5:
				if( day >= 1 && day <= 31 ){
				
					dateValid = 1;
				
				}//if( day >= 1 && day <= 31 )
				else{
				
					dateValid = 0;
				
				}//else
				break;

				case 6:
				if( day >= 1 && day <= 30 ){
				
					dateValid = 1;
				
				}//if( day >= 1 && day <= 30 )
				else{
				
					dateValid = 0;
				
				}//else
				break;

				case 7:
				if( day >= 1 && day <= 31 ){
				
					dateValid = 1;
				
				}//if( day >= 1 && day <= 31 )
				else{
				
					dateValid = 0;
				
				}//else
				break;

				case 8:
				if( day >= 1 && day <= 31 ){
					
					dateValid = 1;
				
				}//if( day >= 1 && day <= 31 )
				else{
				
					dateValid = 0;
				
				}//else
				break;

				case 9:
				if( day >= 1 && day <= 30 ){
				
					dateValid = 1;
				
				}//if( day >= 1 && day <= 30 )
				else{
				
					dateValid = 0;
				
				}//else
				break;

				case 10:
				if( day >= 1 && day <= 31 ){
				
					dateValid = 1;
				
				}//if( day >= 1 && day <= 31 )
				else{
				
					dateValid = 0;
				
				}//else
				break;

				case 11:
				if( day >= 1 && day <= 30 ){
				
					dateValid = 1;
				
				}//if( day >= 1 && day <= 30 )
				else{
				
					dateValid = 0;
				
				}//else
				break;

				case 12:
				if( day >= 1 && day <= 31 ){
				
					dateValid = 1;

				}//if( day >= 1 && day <= 31 )
				else{

					dateValid = 0;

				}//else
				break;

			}//switch(month)

		}//if(yearValid == 1 && monthValid == 1)

		if(yearValid == 1 && monthValid == 1 && dateValid == 1){
				
			state = 3;

			if(state == 3){
				
				// These three steps must run in this order: lifePathText picks the paragraph, and
				// fileContent must be loaded before it is searched.
				computeLifePath();
				
				//loading the appropiate text to draw according to the life path and storing it in the String currentText
				loadNumerology();
				loadTextFor(fileContent);
				
				// animationMode is already 1 here, so the new timer ticks every 10 ms.
				startTimer();
			
			}//if(state == 3)
			
		}//if(yearValid == 1 && monthValid == 1 && dateValid == 1)

		else{
			
			state = 2;
			showError = 1;
			
		}//else

	}//validateDate()


	/*
	 * computeLifePath() calculates the life path from the total sum; 11 and 22 are kept as they are.
	 */
	private void computeLifePath(){
	
		if(totalSum > 9){
				
			// 11 and 22 are kept as they are; other values are reduced to one digit, so 12 gives 3
			// and 19 gives 10, then 1.
			if( totalSum == 11 || totalSum == 22 ){

				 lifePath = totalSum;

			}//if( totalSum == 11 || totalSum == 22 )
			else{


				lifePath = totalSum / 10;
				lifePath = lifePath + (totalSum % 10);
				if(lifePath == 10){
					lifePath = 1;
				}//if(lifePath == 10)

			}//else
			
		}//if(totalSum > 9)

		else{

			lifePath = totalSum;
				
		}//else
			
			
		lifePathBuffer = new StringBuffer();
		lifePathBuffer.append(lifePath);
		lifePathText = lifePathBuffer.toString();

	}//computeLifePath()

	
	/*
	 * moveStars() controls the movement of the stars on the result screen.
	 */
	final void moveStars()
	{
		// Each star moves right at its own speed and wraps to x = 0 at the 128 px edge; y wraps to
		// 0 past 160.
		if( starX1 >= 128 ){
			starX1 = 0;
		}//if( starX1 >= 128 )
		else{
			starX1++;
		}//else

		
		if( starX2 >= 128 ){
			starX2 = 0;
		}//if( starX2 >= 128 )
		else{
			starX2 += 2;
		}//else

		if( starX3 >= 128 ){
			starX3 = 0;
		}//if( starX3 >= 128 )
		else{
			starX3 += 3;
		}//else

		
		if( starX4 >= 128 ){
			starX4 = 0;
		}//if( starX4 >= 128 )
		else{
			starX4++;
		}//else

		if( starX5 >= 128 ){
			starX5 = 0;
		}//if( starX5 >= 128 )
		else{
			starX5 += 4;
		}//else

		
		if( starY1 > 160 ){
			starY1 = 0;
		}//if( starY1 > 160 )
		else{
			starY1 += 2;
		}//else
		

		if( starY2 > 160 ){
			starY2 = 0;
		}//if( starY2 > 160)
		else{
			starY2 += 3;
		}//else

		if( starY3 > 160 ){
			starY3 = 0;
		}//if( starY3 > 160 )
		else{
			starY3 += 1;
		}//else

		
		if( starY4 > 160 ){
			starY4 = 0;
		}//if( starY4 > 160 )
		else{
			starY4 += 2;
		}//else

		if( starY5 > 160 ){
			starY5 = 0;
		}//if( starY5 > 160 )
		else{
			starY5 += 4;
		}//else
		
 	}//moveStars()


	/*
	 * loadNumerology() loads the main text file and stores it in the String fileContent.
	 */
	private void loadNumerology() {

		try{	
		
			pathBuffer = new StringBuffer();
			pathBuffer.append("/Numerology.txt");

			resourcePath = pathBuffer.toString();
			pathBuffer.delete(0, pathBuffer.length());

			InputStream is = this.getClass().getResourceAsStream(resourcePath);
			
			fileBuffer = new StringBuffer();

			// The file is read one byte at a time, and each byte becomes a String with the
			// platform default encoding, so multibyte text would be split.
			byte[] byteArray = new byte[1];

			// If the resource is missing, is is null, and the read throws NullPointerException,
			// which this catch does not handle.
			while(is.read(byteArray) != -1){

				fileBuffer.append(new String(byteArray));

			}//while(is.read(byteArray) != -1)

			is.close();

			fileContent = fileBuffer.toString();

		}//try
		catch(IOException ioe){

			System.out.println("Error in file reading");
			ioe.printStackTrace();

		}//catch(IOException ioe)

	}//loadNumerology()



	/*
	 * loadTextFor() finds the appropriate paragraphs to read from the main text file.
	 */
	private void loadTextFor(String fileContent) {
		
		char[] charArray = fileContent.toCharArray();
		StringBuffer keyBuffer = new StringBuffer();
		StringBuffer buffer = new StringBuffer();
		int foundState = 0;
		int loadFinished = 0;
		int openCurly = 0;

		for( int o = 0; o < charArray.length; o++ ){

			// File format: "#key*" followed later by "{text}". The key between '#' and '*' is
			// compared with lifePathText.
			if(charArray[o] == '#'){
				
				for( int k = o + 1; k < charArray.length; k++){
					
					if(charArray[k] != '*'){

						keyBuffer.append(charArray[k]);

					}//if(charArray[k] != '*' )
					else{
						
						String keyString = keyBuffer.toString();

						if( lifePathText.compareTo(keyString) == 0 ){

							 foundState = 1;
							 break;

						}//if( lifePathText.compareTo(keyString) == 0 )
						else{

							keyBuffer.delete(0, keyBuffer.length());
							// Skips the search ahead to the '*' of a key that did not match.
							o = k;
							foundState = 0;
							break;

						}//else

					}//else

				}//for( int k = o + 1; k < charArray.length; k++ )

			}//if(charArray[o] == '#')

			if(foundState == 1){
				
				// Search for '{' starts at the matching '#', so the first brace after it holds the
				// text.
				openCurly = o;
				break;

			}//if(foundState == 1)

		}//for

		String keyString = keyBuffer.toString();
		if( lifePathText.compareTo(keyString) == 0 ){
				
			// If no key matches, currentText is left unchanged.
			for( int i = openCurly; i < charArray.length; i++ ){
		
				if(charArray[i] == '{'){

					for( int j = i + 1; j < charArray.length; j++){
		
						if(charArray[j] == '}'){

							currentText = buffer.toString();

							 loadFinished = 1;
							 break;

						}//if(charArray[j] == '}')

						else{
							
							buffer.append(charArray[j]);
							loadFinished = 0; 

						}//else
					
					}//for( int j = i + 1; j < charArray.length; j++)

				}//if(charArray[i] == '{')

				if( loadFinished == 1){

					return;

				}//if( loadFinished == 1 )

			}//for( int i = openCurly; i < charArray.length; i++ )

		}//if( lifePathText.compareTo(keyString) == 0 )
		
	}//loadTextFor(String fileContent)
	

	/*
	 * drawWrappedText(Graphics g, String s) draws the appropiate paragraphs on the screen.
	 */
	private void drawWrappedText(Graphics g, String s){
		
		char[] charArray = s.toCharArray();

		StringBuffer charBuffer = new StringBuffer();
		StringBuffer buffer = new StringBuffer();
		StringBuffer boldBuffer = new StringBuffer();

		int writeY = scrollY;
		int wordLength = 0;
		int lineLength = 0;
		int boldRun = 0;

		g.setClip( 9, 16, 107, 125 );
		g.setColor(0,0,0);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

		for(int i = 0; i < charArray.length; i++){
			 
			 charBuffer.append(charArray[i]);
			 String charString = charBuffer.toString();
			 charBuffer.delete(0, charBuffer.length());
			
			 // For a one-char String, hashCode equals the char code, so 10, 13 and 32 are LF, CR
			 // and space.
			 int asciiCode = charString.hashCode();

			 // '@' starts a bold run collected in boldBuffer. '$' draws that run at x = 24 and
			 // returns to plain text. Neither marker is added to a buffer.
			 if(charArray[i] == '@'){
				 boldRun = 1;
			 }//if(charArray[i] == '@')
			 else if(charArray[i] == '$'){
				
				boldRun = 0;
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.drawString(boldBuffer.toString(), 24, writeY, Graphics.LEFT|Graphics.TOP);
				boldBuffer.delete(0, boldBuffer.length());
				boldRun = 0;
	
 			 }//else if( charArray[i] == '$' )

			 // A CRLF pair gives two line breaks, each moving down 14 px.
			 if( asciiCode == 10 || asciiCode == 13 ){
				
				if( boldRun == 0 ){
				
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.drawString(buffer.toString(), 10, writeY, Graphics.LEFT|Graphics.TOP);
					buffer.delete(0, buffer.length());

				}//if( boldRun == 0 ){

				if(boldRun == 1){

					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
					g.drawString(boldBuffer.toString(), 10, writeY, Graphics.LEFT|Graphics.TOP);
					boldBuffer.delete(0, boldBuffer.length());

				}//if(boldRun == 1)

				writeY = writeY + 14;
				lineLength = 0;
				
			 }//if( asciiCode == 10 || asciiCode == 13 )

			 else{

				 lineLength++;
				 
				 if(asciiCode == 32){
					 
					 if(boldRun == 0){

						if( charArray[i] != '@' && charArray[i] != '$' ){

							buffer.append(charArray[i]);
						
						}//if( charArray[i] != '@' && charArray[i] != '$' )
					
					}//if(boldRun == 0)
					else{

						if( charArray[i] != '@' && charArray[i] != '$' ){
							
							boldBuffer.append(charArray[i]);
						
						}//if( charArray[i] != '@' && charArray[i] != '$' )

					}//else

					//look ahead at the next word to decide whether the line has to be wrapped
					for( int j = i + 1; j < charArray.length; j++ ){
						
						// Look ahead at each space: if the next word does not fit in the 20 chars
						// left on the line, the current line is drawn and a new one started.
						if(charArray[j] != ' ' && wordLength < 20 - lineLength){

							wordLength++;

						}//if(charArray[j] != ' ')
						else{
							
							if( wordLength < 20 - lineLength){

								wordLength = 0;
								break;

 							}//if( wordLength < 20 - lineLength)
							else{
								
								if( boldRun == 0 ){

									g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
								
									g.drawString(buffer.toString(), 10, writeY, Graphics.LEFT|Graphics.TOP);

									buffer.delete(0, buffer.length());

								}//if( boldRun == 0 )
								if( boldRun == 1 ){
										
									g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
									g.drawString(boldBuffer.toString(), 10, writeY, Graphics.LEFT|Graphics.TOP);

									boldBuffer.delete(0, boldBuffer.length());

								}//if( boldRun == 1 )

								writeY = writeY + 14;
								wordLength = 0;
								lineLength = 0;
								break;

							}//else

						}//else

					}//for( int j = i + 1; j < charArray.length; j++ )

				 }//if(asciiCode == 32)

				 else{

					if(boldRun == 0){

						if( charArray[i] != '@' && charArray[i] != '$' ){
								
							buffer.append(charArray[i]);
						
						}//if( charArray[i] != '@' && charArray[i] != '$' )
					
					}//if(boldRun == 0)
					else{
						
						if( charArray[i] != '@' && charArray[i] != '$' ){
								
							boldBuffer.append(charArray[i]);
						
						}// if( charArray[i] != '@' && charArray[i] != '$' )
					
					}//else

				 }//else
				 
 			 }//else

		}//for
			
		if( boldRun == 0 ){
				
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawString(buffer.toString(), 10, writeY, Graphics.LEFT|Graphics.TOP);
			buffer.delete(0, buffer.length());

		}//if( boldRun == 0 )
		if( boldRun == 1 ){

			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			g.drawString(boldBuffer.toString(), 10, writeY, Graphics.LEFT|Graphics.TOP);
			boldBuffer.delete(0, boldBuffer.length());

		}//if( boldRun == 1 )

		// textEndY is the last line's y, used by -6 to decide whether more text lies below the
		// clip.
		textEndY = writeY;

		// The clip is reset to the full 128x160 so that later drawing is not cut to the text box.
		g.setClip( 0, 0, 128, 160 );

	}//drawWrappedText(Graphics g, String s)

}//public class NumerologyCanvas extends Canvas
