package com.fenvinix.title;

/** The suite's second MIDlet: part 002's game, from its title (SampleTitle, flow 8) */
public class GameMidlet2 extends GameMidlet {

	private boolean flowSet;

	protected void startApp() {
		// startApp runs again on every resume, so flow 8 is set only at the first start.
		if (!flowSet) {
			flowSet = true;
			MainControl.flow = 8;
		}
		super.startApp();
	}
}
