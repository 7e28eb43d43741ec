package com.fenvinix.title;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
	public static GameMidlet gm;
	private KeyCodePerformer kcp;

	protected void startApp() {
		gm = this;
		// startApp runs again after pauseApp: the canvas and MainControl start once
		if (kcp == null) kcp = new KeyCodePerformer(Display.getDisplay(this));
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
