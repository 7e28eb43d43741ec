package com.fenvinix.title;

/** The suite's second MIDlet: part 002's game, from its title (SampleTitle, flow 8) */
public class GameMidlet2 extends GameMidlet {

	protected void startApp() {
		MainControl.flow = 8;
		super.startApp();
	}
}
