/*
 * Shows a centred logo screen while a MIDI jingle plays, then hands control to another flow. The
 * constructor loads the sound, the sprite and the changeStage helper, centres the sprite and
 * starts playback. run then blocks, painting one frame about every 33 ms through three phases:
 * white plus logo until drawAllWhite(4) reports done, about a dozen frames of logo alone, then
 * drawDisWhite until it reports done. stop ends the loop and sets MainControl.flow; preMap1 stays
 * set for the caller.
 */
package com.fenvinix.title;

import com.fenvinix.game.changeStage;
import com.fenvinix.title.sound_util.SoundObj;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.map.Map;

public class Logo360 {
	private long frameDelay;
	private boolean sleeping;
	
	KeyCodePerformer kcp;
	Graphics g;
	
	private short AUER_Width = 111;
	
	private Sprite auerlogo_Spr;
	
	changeStage cs;
	SoundObj logoPlayer;
	
	private short time;
	private short gameFlow=0;
	private int nextGameFlow=0;
	//game flow 
	private static final short GF_AUER_1 = 0;
	private static final short GF_AUER_2 = 1;
	private static final short GF_FADE_IN_WHITE = 2;
	public Map preMap1;
	
	public Logo360(KeyCodePerformer kcp, Graphics g, int nextFlow) {
		this.kcp = kcp;
		this.g = g;
		kcp.setFullScreenMode(true);
		System.out.println("in logo!!!");
		frameDelay = 33;
		// dataload must come before intset, which positions the sprite and starts the player that
		// dataload creates.
		dataload();
		intset();
		nextGameFlow = nextFlow;
	}
	
	private void dataload(){
		try{
			logoPlayer =new SoundObj("/sounds/logo.mid","audio/midi");
			auerlogo_Spr = new Sprite(Image.createImage("/images/logo640x360.png"));
			cs = new changeStage(kcp, g);
			System.gc();
		}catch (IOException e){
			System.err.println("Failed loading images!");
		}
	} 
	private void intset() {
		auerlogo_Spr.setPosition((kcp.getWidth() - auerlogo_Spr.getWidth())/2, 
				(kcp.getHeight() - auerlogo_Spr.getHeight())/2);
		gameFlow = GF_AUER_1;
		logoPlayer.setVolume(KeyCodePerformer.getVolume());
		logoPlayer.playSound(1);
	}
	public void run() {
		while (!sleeping) {
			gamePaint(g);
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException ie) {}
		}
	}
	
	private void gamePaint(Graphics g) {
		if(gameFlow == GF_AUER_1){
			g.setColor(0xffffff);
			g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
			auerlogo_Spr.paint(g);
			if (cs.drawAllWhite(4))	gameFlow = 1;
		}
		else if(gameFlow == GF_AUER_2){
			auerlogo_Spr.paint(g);
			// time starts at 0. The map loads on the frame where time is 1, and the phase switches
			// on the frame where time is 11, so phase 1 paints twelve frames.
			if(time >10 ) {
				gameFlow = 2;
			}
			else if(time == 1) preMap1Load();
			time++;
		}

		else if(gameFlow == GF_FADE_IN_WHITE){
			if(cs.drawDisWhite(4,false)){
				stop();
			}				
		}
		kcp.flushGraphics();
	}

	//Animation line 
	private short animeIndexCHG(int data,int limit){
		data = data + 1;
		if(data >= limit) data = 0;
		return (short) data;
	}

	// Control
	private void stop() {
		sleeping = true;
		MainControl.flow = nextGameFlow;
		if(auerlogo_Spr!=null){
			auerlogo_Spr = null;
		}
		if(logoPlayer!=null){
			logoPlayer.close();
			logoPlayer = null;
		}
		System.gc();
	}
	private void preMap1Load(){
		preMap1 = Map.getMap("cover.map", "/newsprite/", 360,640);
	}
}
