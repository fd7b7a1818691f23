/*
 * Drives the numerology canvas through the shared host with key presses and checks its fields
 * after each step. Before each test the canvas is brought back to its input screen, so a test may
 * leave it on About, a result or the error box. go() fills the three date fields and presses Go,
 * and result() also waits until the bars finish and the text is laid out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class NumerologyCanvasTest {

	@BeforeClass
	public static void start() throws Exception {

		Host.start();

	}

	// Back to the input screen, from About, the result or the error box.
	@Before
	public void toInputScreen() throws Exception {

		// About is left first: About opened from a result returns to the result, which the next
		// line then leaves; the reverse order would stop on the result.
		if(Host.canvas().state == 4) Host.keys(-22);
		if(Host.canvas().state == 3) Host.keys(-22);
		// -21 acts as OK here and closes the error box.
		if(Host.canvas().showError == 1) Host.keys(-21);

	}

	static void type(String digits) throws Exception {

		// Each char widens to its own key code, so '2' is sent as 50.
		for(char c : digits.toCharArray()) Host.keys(c);

	}

	// Clears and fills day, month and year, then presses Go.
	static NumerologyCanvas go(String day, String month, String year) throws Exception {

		NumerologyCanvas c = Host.canvas();
		// From any other item -6 reaches item 4, and from item 4 a second -6 selects the day
		// field, which -8 then empties.
		if(c.selectedItem != 4) Host.keys(-6);
		Host.keys(-6, -8);
		type(day);
		// -2 moves to the next field, and -8 empties it before typing.
		Host.keys(-2, -8);
		type(month);
		Host.keys(-2, -8);
		type(year);
		// -6 from the year field reaches item 4, then -20 submits the date.
		Host.keys(-6, -20);
		return c;

	}

	static NumerologyCanvas result(String day, String month, String year) throws Exception {

		NumerologyCanvas c = go(day, month, year);
		assertEquals(3, c.state);
		// A result counts as ready once the bar countdown is below zero and the text has an end
		// position, so later asserts see settled values.
		Host.waitFor(() -> c.rectCountdown < 0 && c.textEndY > 0);
		return c;

	}

	@Test
	public void digitsFillTheSelectedFieldAndKeysMoveAmongFields() throws Exception {

		NumerologyCanvas c = Host.canvas();
		Host.keys(-6);
		if(c.selectedItem == 4) Host.keys(-6);
		assertEquals(1, c.selectedItem);
		// Digits beyond a field's length are dropped: "293" leaves "29", and "19875" leaves
		// "1987".
		type("293");
		assertEquals("29", c.dayText);
		Host.keys(-2);
		type("123");
		assertEquals("12", c.monthText);
		Host.keys(-2);
		type("19875");
		assertEquals("1987", c.yearText);
		assertEquals(1987, c.year);
		// -2 on the year wraps to the day field; -5 walks backwards, from 1 to 3 to 2.
		Host.keys(-2);
		assertEquals(1, c.selectedItem);
		Host.keys(-5);
		assertEquals(3, c.selectedItem);
		Host.keys(-5);
		assertEquals(2, c.selectedItem);
		Host.keys(-8);
		assertEquals("", c.monthText);
		assertEquals(0, c.monthSum);
		assertEquals("29", c.dayText);
		Host.keys(-6);
		assertEquals(4, c.selectedItem);
		Host.keys(-1);
		assertEquals(1, c.selectedItem);

	}

	@Test
	public void goShowsTheBarsThenTheLifePathParagraph() throws Exception {

		NumerologyCanvas c = go("29", "12", "1987");
		assertEquals(3, c.state);
		assertEquals(3, c.lifePath);
		// The bars grow past 30 and end at 0 when the countdown runs out; then the stars show and
		// the text opens with the life path heading.
		Host.waitFor(() -> c.rectWidth > 30);
		Host.waitFor(() -> c.rectCountdown < 0);
		assertEquals(0, c.rectWidth);
		assertEquals(1, c.showStars);
		assertTrue(c.currentText.startsWith("@Life path 3$"));

	}

	@Test
	public void downAndUpPageTheResultText() throws Exception {

		NumerologyCanvas c = result("29", "12", "1987");
		// The text must end past 140, or there would be nothing to page down to.
		assertTrue(c.textEndY > 140);
		Host.keys(-6);
		// One -6 sets scrollY to -95, 120 above the 25 that -1 restores; once textEndY is 140 or
		// less, another -6 no longer scrolls.
		assertEquals(-95, c.scrollY);
		Host.waitFor(() -> c.textEndY <= 140);
		Host.keys(-6);
		assertEquals(-95, c.scrollY);
		Host.keys(-1);
		assertEquals(25, c.scrollY);

	}

	@Test
	public void backFromResultEmptiesTheInputForASecondDate() throws Exception {

		NumerologyCanvas c = result("29", "12", "1987");
		Host.keys(-22);
		assertEquals(2, c.state);
		// Leaving the result clears all three fields and resets lifePath to 0, so the same canvas
		// takes a fresh date.
		assertEquals("", c.dayText + c.monthText + c.yearText);
		assertEquals(0, c.lifePath);
		// 9/9/1903 is expected to keep 22 as it is, while 9/9/1900 ends at 1.
		result("9", "9", "1903");
		assertEquals(22, c.lifePath);
		assertTrue(c.currentText.startsWith("@Life path 22$"));
		Host.keys(-22);
		result("9", "9", "1900");
		assertEquals(1, c.lifePath);
		assertTrue(c.currentText.startsWith("@Life path 1$"));

	}

	@Test
	public void aboutReturnsToTheScreenThatOpenedIt() throws Exception {

		NumerologyCanvas c = Host.canvas();
		// About opens from both the input and the result screen, and -22 returns to whichever
		// opened it.
		Host.keys(-21);
		assertEquals(4, c.state);
		Host.keys(-22);
		assertEquals(2, c.state);
		result("29", "12", "1987");
		Host.keys(-21);
		assertEquals(4, c.state);
		Host.keys(-22);
		assertEquals(3, c.state);

	}

	@Test
	public void dateThatDoesNotExistShowsTheErrorUntilOk() throws Exception {

		// 31 April, month 13 and the years 1899 and 2011 are each rejected, leaving the canvas on
		// input with the error shown.
		String[][] dates = { { "31", "04", "1990" }, { "1", "13", "1990" }, { "1", "1", "1899" }, { "1", "1", "2011" } };
		for(String[] date : dates){
			NumerologyCanvas c = go(date[0], date[1], date[2]);
			assertEquals(2, c.state);
			assertEquals(1, c.showError);
			// Closing the error box also empties the fields and their sums.
			Host.keys(-21);
			assertEquals(0, c.showError);
			assertEquals("", c.dayText + c.monthText + c.yearText);
			assertEquals(0, c.daySum + c.monthSum + c.yearSum);
		}

	}

	@Test
	public void leapDayExistsIn2000ButNotIn1900() throws Exception {

		// 2000 is divisible by 400, so it has 29 February; 1900 is divisible by 100 but not by
		// 400, so it does not.
		NumerologyCanvas c = result("29", "2", "2000");
		assertEquals(0, c.showError);
		Host.keys(-22);
		go("29", "2", "1900");
		assertEquals(1, c.showError);

	}

	@Test
	public void goAgainOnTheResultKeepsTheLifePath() throws Exception {

		NumerologyCanvas c = result("29", "12", "1987");
		// Pressing Go again on the result must leave the life path and its text unchanged.
		Host.keys(-20);
		assertEquals(3, c.lifePath);
		assertTrue(c.currentText.startsWith("@Life path 3$"));

	}

}
