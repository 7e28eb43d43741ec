/*
 * Runs the app's screens one after another on its own thread. Each MainFlow pass builds the screen
 * object chosen by the static flow value, runs its blocking loop, drops it and requests garbage
 * collection. Screens pick the next screen by setting MainControl.flow before their loop ends.
 * Flow starts at 7, the Logo360 screen, which passes on to 6.
 */
package com.fenvinix.title;

import com.fenvinix.game.MainGame;
import com.fenvinix.game.MainSelect;
import com.fenvinix.game.MainTitle;
import com.fenvinix.game.turnFrame;

import javax.microedition.lcdui.Graphics;

import kiwi.database.map.Map;

public class MainControl implements Runnable{
	private long frameDelay;
	private boolean sleeping;
	private int inputDelay;
	
	KeyCodePerformer kcp;
	Graphics g;
	
	public static int flow = 7;
	public static String errorMsg;
	public static boolean wavMode = false;
	public int nextStageIndex;
	public Map map1;
	public String stage;
	
	public MainControl(KeyCodePerformer kcp, Graphics g) {
		this.kcp = kcp;
		this.g = g;
		// Starting at flow 2 skips case 7, so the volume is fixed here instead.
		if(kcp.skipLogo){
			flow=2;
			KeyCodePerformer.volume=2;
		}
	}
	
	public void start() {
		sleeping = false;
		Thread t = new Thread(this);
		t.start();
	}
	
	public void run() {
		while (!sleeping) {
			MainFlow();
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException ie) {}
		}
	}
	
	public int select = 0;
	
	public void MainFlow(){
		switch (flow) {
		case 0:
			MusicSet MSCanvas = new MusicSet(kcp, g);
			MSCanvas.run();
			MSCanvas = null;
			break;
		case 1:
			Logo LCanvas = new Logo(kcp, g);
			LCanvas.run();
			LCanvas = null;
			break;
		case 2:
			ErrorPage EPCanvas = new ErrorPage(kcp, g);				
			EPCanvas.run();
			EPCanvas = null;
			break;
		case 3:
			MainTitle MT = new MainTitle(kcp, g);
			MT.run();
			MT = null;
			break;
		case 4:
			MainGame MG = new MainGame(kcp, g, nextStageIndex);
			MG.run();
			MG = null;
			break;
		case 5:
			MainSelect MS = new MainSelect(kcp,g,map1);
			MS.run();	
			nextStageIndex = MS.getNextStageIndex();
			MS = null;
			break;
		case 6:
			turnFrame TF = new turnFrame(kcp,g);
			TF.run();
			TF = null;
		break;
		case 7:
			Logo360 L360 = new Logo360(kcp, g, 6);
			L360.run();
			// The map loaded during the logo is kept so case 5 can pass it to MainSelect, just as
			// case 5 stores the chosen stage for case 4.
			map1 = L360.preMap1;
			L360= null;
		break;
		}
		System.gc();
	}
}
