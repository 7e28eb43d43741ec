package com.fenvinix.title;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;

public class StartTest {
	@Test
	public void theTurnScreenComesUpAndATapGoesOnToTheLogo() {
		Phone.start();
		assertEquals("the first screen is turnFrame", 10, MainControl.flow);
		Phone.pause(1000);
		Phone.tap(180, 320);
		Phone.waitFor("the logo (flow 7)", () -> MainControl.flow == 7, 5000);
		Phone.assertNoCrash();
	}
}
