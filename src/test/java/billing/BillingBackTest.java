/*
 * Opens the billing example and taps the lower right of the screen on the item list. The billing
 * screen must close with trade result -1 and no thread crash.
 */
package billing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;

import example.BillingExample;

public class BillingBackTest {
	@Test
	public void backOnTheItemListEndsWithNoTrade() {
		Phone.start("example.BillingExample");
		Phone.pause(500);
		Phone.tap(270, 462);
		Phone.waitFor("the billing screen to close", () -> BillingExample.done, 5000);
		assertEquals(-1, BillingExample.tradeResult);
		Phone.assertNoCrash();
	}
}
