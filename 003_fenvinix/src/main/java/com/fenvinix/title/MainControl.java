/*
 * Runs the game's screen loop on its own thread. Each pass calls MainFlow, which builds the screen
 * picked by the static flow value, runs it to completion on this thread, drops it and requests
 * garbage collection, then sleeps frameDelay. Because flow is public and static, whatever sets it
 * while a screen runs decides the next screen; unknown values run nothing and the loop repeats.
 * nextStageIndex carries the stage chosen on MainTitle into MainGame and MainGame2.
 */
package com.fenvinix.title;

import com.fenvinix.game.MainGame;
import com.fenvinix.game.MainGame2;
import com.fenvinix.game.MainTitle;
import com.fenvinix.game.TEST;
import com.fenvinix.game.stageChoose;
import com.fenvinix.game.turnFrame;

import javax.microedition.lcdui.Graphics;

public class MainControl implements Runnable {
	/* ************************************************* Global Variants
	 * **************************************************
	 */
	private long frameDelay;
	/**
	 * The loop in run repeats while this is false.
	 */
	private boolean sleeping;
	private int inputDelay;
	KeyCodePerformer kcp;
	Graphics g;
	/**
	 * Screen selector read by MainFlow; it starts at 10, the turnFrame screen.
	 */
	public static int flow = 10;
	public static String errorMsg;
	public static boolean wavMode = true;
	/**
	 * Set from the MainTitle selection in case 11 and passed to both game screens.
	 */
	public int nextStageIndex;
	public String stage;
	
	/* ************************************************* Global Variants end
	 * **************************************************
	 */
	
	/* ************************************************* Methods
	 * ***************************************************
	 */
	
	public MainControl(KeyCodePerformer kcp,Graphics g){
		this.kcp = kcp;
		this.g = g;
		// With skipLogo from /set the loop starts at case 2, and volume is written directly as 2,
		// bypassing setVolume, so musicEnable is left unchanged.
		if(kcp.skipLogo){
			flow = 2;
			KeyCodePerformer.volume = 2;
		}
	}
	
	public void start() {
		sleeping = false;
		Thread t = new Thread(this);
		t.start();
	}
	
	public void run(){
		while (!sleeping) {
			MainFlow();
			try {
				// frameDelay keeps its default of 0 unless something sets it, so this sleep only
				// gives other threads a turn.
				Thread.sleep(frameDelay);
			} catch (InterruptedException ie) {
			}
		}
	}
	
	public int select = 0;
	
	public void MainFlow(){
		switch(flow){
			//MusicSet
			case 0:{
				MusicSet MSCanvas = new MusicSet(kcp,g);
				// Each screen's run blocks this thread until that screen finishes.
				MSCanvas.run();
				MSCanvas = null;
				break;
			}
			//Error page
			case 2:{
				ErrorPage EPCanvas = new ErrorPage(kcp,g);
				EPCanvas.run();
				EPCanvas = null;
				break;
			}
			// Both 4 and 5 start MainGame2.
			case 4:
			case 5:{
				MainGame2 MG2 = new MainGame2(kcp,g,nextStageIndex);
				MG2.run();
				MG2 = null;
				break;
			}
			//Logo360
			case 7:{
				Logo360 L360 = new Logo360(kcp,g,11);
				L360.run();
				L360 = null;
				break;
			}
			//SampleTitle
			case 8:{
				SampleTitle ST = new SampleTitle(kcp,g);
				ST.run();
				ST = null;
				break;
			}
			case 9:{
				stageChoose SC = new stageChoose(kcp,g);
				SC.run();
				SC = null;
				break;
			}
			case 10:{
				turnFrame TF = new turnFrame(kcp,g);
				TF.run();
				TF = null;
				break;
			}
			case 11:{
				MainTitle MT = new MainTitle(kcp,g);
				MT.run();
				// Read after run returns, so it holds the final selection.
				nextStageIndex = MT.getGF2SelectIndex();
				System.out.println("!!!!nextStageIndex!!!!: "+nextStageIndex);
				MT = null;
				break;
			}
			case 12:{
				MainGame MG = new MainGame(kcp,g,nextStageIndex);
				MG.run();
				MG = null;
				break;
			}
			case 100:{
				TEST test = new TEST(kcp,g);
				test.run();
				System.out.println("!!!!nextStageIndex!!!!: "+nextStageIndex);
				test = null;
				break;
			}
		}
		// Collection is requested after every pass, even when no case matched.
		System.gc();
	}
	
	/* ************************************************* Methods end
	 * ***************************************************
	 */

}
