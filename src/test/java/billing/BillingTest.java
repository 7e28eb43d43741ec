package billing;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import com.fenvinix.Phone;

import example.BillingExample;

/** The billing screen opened by its example: key 8 picks the full version, two taps on OK buy it. */
public class BillingTest {
	@Test
	public void aPickedAndConfirmedItemComesBackTraded() {
		Phone.start("example.BillingExample");
		// The wait lets the billing screen show before key 8 is pressed.
		Phone.pause(500);
		Phone.key(Canvas.KEY_NUM8);
		// The first tap on OK confirms the pick and the second buys it.
		Phone.tap(95, 462);
		Phone.tap(95, 462);
		Phone.waitFor("the trade", () -> BillingExample.done, 10000);
		// A tradeType of 2 is the full version, which key 8 picked.
		assertEquals("the full version", 2, BillingExample.tradeType);
		assertEquals("traded", 1, BillingExample.tradeResult);
		Phone.assertNoCrash();
	}
}
