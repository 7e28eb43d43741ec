/*
 * Asks the player whether to turn music on, using a background image and a two-frame yes/no
 * highlight. run loops about every 33 ms: it handles touch, then keys, then updates sprite frames
 * and positions, then paints. Either input path ends in fireKeyAction. That sets the shared volume
 * (100 for yes, 0 for no) and calls stop, which ends the loop and sets MainControl.flow to 1, the
 * Logo case.
 */
package com.fenvinix.title;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MusicSet {
	private long frameDelay;
	private boolean sleeping;
	private int inputDelay;
	
	KeyCodePerformer kcp;
	Graphics g;
	private Sprite musicbg_Spr;
	private Sprite onoff_Spr;
	
	private short selected, volume;
	private int tempSelected, bgX, bgY, pointX, pointY;
	
	private int pressTimeCount;
	private Sprite bigMusicBackSpr;
	private int bigMusicBackSprX, bigMusicBackSprY;
	private Sprite bigMusicYesNoSpr;
	// 0: yes 1: no
	private int bigMusicSelectIndex, bigMusicSelectIndexTemp;
	
	public MusicSet(KeyCodePerformer kcp, Graphics g) {
		this.kcp = kcp;
		this.g = g;
		kcp.setFullScreenMode(true);
		// Layout depends on the reference width: 240 or wider gets the background offset, 176 only
		// the screen origin, and other widths leave bgX and bgY at 0. This must precede dataload,
		// which positions the background from bigMusicBackSprX/Y.
		if(KeyCodePerformer.DEFAULT_WIDTH >= 240){
			Screen240();
		}
		else if(KeyCodePerformer.DEFAULT_WIDTH == 176){
			Screen176();
		}
		frameDelay = 33;
		inputDelay = 0;
		
		dataload();
		intset();
	}
	
	private void dataload(){
		try{
			musicbg_Spr = new Sprite(Image.createImage("/images/musicbg.png"));
			Image onoff_img = Image.createImage("/images/onoff.png");
			// The image holds two frames stacked vertically, so each frame is half its height.
			onoff_Spr = new Sprite(onoff_img, onoff_img.getWidth(), onoff_img.getHeight()/2);
			System.gc();
		}catch (IOException e){
			System.err.println("Failed loading images!");
		}
		bigMusicBackSprLoad();
		bigMusicYesNoSprLoad();
	} 
	private void intset() {
		musicbg_Spr.setPosition((kcp.getWidth() - musicbg_Spr.getWidth())/2, 
				(kcp.getHeight() - musicbg_Spr.getHeight())/2);
		onoff_Spr.setFrame(0);
		onoff_Spr.setPosition(musicbg_Spr.getX()+22, musicbg_Spr.getY()+50);
		selected = 0;
	}
	private void bigMusicBackSprLoad () {
		try {
			Image temp_img = Image.createImage("/images/bigmusicbg.png");
			bigMusicBackSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
		} catch (IOException e) {
		}
		bigMusicBackSpr.setPosition(bigMusicBackSprX, bigMusicBackSprY);
	}
	
	private void bigMusicYesNoSprLoad () {
		try {
			Image temp_img = Image.createImage("/images/bigonoff.png");
			bigMusicYesNoSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight()/2);
		} catch (IOException e) {
		}
	}
	
	/**
	 * Frame 0 (yes) sits at bgX+100 and frame 1 (no) at bgX+169, both at bgY+354.
	 */
	private void bigMusicYesNoSprAct () {
		if (bigMusicSelectIndex == 0) {
			bigMusicYesNoSpr.setFrame(0);
			bigMusicYesNoSpr.setPosition(bgX+100, bgY+354);
		}
		else if (bigMusicSelectIndex == 1) {
			bigMusicYesNoSpr.setFrame(1);
			bigMusicYesNoSpr.setPosition(bgX+169, bgY+354);
		}
	}
	
	private void pointerWork(){
		pointX=KeyCodePerformer.pointPX;
		pointY=KeyCodePerformer.pointPY;
		// pressTimeCount counts frames since the last accepted tap and wraps at 1000. A tap is
		// taken only once the count reaches 5, about 165 ms at 33 ms per frame, so a held touch
		// doesn't act every frame.
		pressTimeCount++;
		if(pressTimeCount>=1000){
			pressTimeCount=0;
		}
		// A tap selects its button, and a tap on the button already selected confirms it.
		// bigMusicSelectIndexTemp starts at 0, so the first accepted tap on yes confirms at once
		// while no needs two.
		if (pointX>bgX+111 && pointX<=bgX+111+bigMusicYesNoSpr.getWidth() && pointY>bgY+355 && pointY<=bgY+355+bigMusicYesNoSpr.getHeight() && pressTimeCount>=5) {//yes
			bigMusicSelectIndex=0;
			if(bigMusicSelectIndexTemp==bigMusicSelectIndex){
				fireKeyAction();
				pressTimeCount=0;
			}
			bigMusicSelectIndexTemp=bigMusicSelectIndex;
			pressTimeCount=0;			
		}
		if (pointX>bgX+187 && pointX<=bgX+187+bigMusicYesNoSpr.getWidth() && pointY>bgY+355 && pointY<=bgY+355+bigMusicYesNoSpr.getHeight() && pressTimeCount>=5) {//no
			bigMusicSelectIndex=1;
			if(bigMusicSelectIndexTemp==bigMusicSelectIndex){
				fireKeyAction();
				pressTimeCount=0;
			}
			bigMusicSelectIndexTemp=bigMusicSelectIndex;
			pressTimeCount=0;			
		}
		kcp.resetPointKey();
	}
	public void run() {
		while (!sleeping) {
			// Touch pad
			pointerWork();
			keyWork();
			dataUse();
			gamePaint(g);
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException ie) {}
		}
	}
	
	private void keyWork(){
		// 53, 56 and 50 are the MIDP codes for number keys 5, 8 and 2. The choice wraps: index 1
		// stepped forward becomes 0, and index 0 stepped back becomes 1.
		switch(kcp.getKeyStates()){
		case -5:
		case 53:
			fireKeyAction();
			break;
		case -2:
		case 56:
			bigMusicSelectIndex++;
			if(bigMusicSelectIndex>1) bigMusicSelectIndex = 0;
			break;
		case -1:
		case 50:
			bigMusicSelectIndex--;
			if(bigMusicSelectIndex<0) bigMusicSelectIndex = 1;
			break;			
		}
	}
	
	private void fireKeyAction(){
		if(bigMusicSelectIndex == 1) {
			volume = 2;
			KeyCodePerformer.setVolume(0);
		}
		else if(bigMusicSelectIndex == 0) {
			volume = 0;
			KeyCodePerformer.setVolume(100);
		}
		stop();
	}
		
	public int getbigMusicSelectIndex(){
		return bigMusicSelectIndex;
	}
	
	private void dataUse() {		
		if(selected == 0) {
			onoff_Spr.setFrame(0);
			onoff_Spr.setPosition(musicbg_Spr.getX()+22, musicbg_Spr.getY()+50);
		}
		else if(selected == 1) {
			onoff_Spr.setFrame(1);
			onoff_Spr.setPosition(musicbg_Spr.getX()+22, musicbg_Spr.getY()+64);
		}
		bigMusicYesNoSprAct();
	}
	
	private void gamePaint(Graphics g) { 
		g.setColor(0xffffff);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		bigMusicBackSpr.paint(g);
		bigMusicYesNoSpr.paint(g);
		kcp.flushGraphics();
	}
	
	// Control
	private void stop() {
		sleeping = true;
		MainControl.flow = 1;
		System.gc();
	}

	public void Screen240(){
		bgX=KeyCodePerformer.screenX;
		bgY=KeyCodePerformer.screenY;
		
		bigMusicBackSprX=bgX+86;
		bigMusicBackSprY=bgY+238;
	}	
	
	public void Screen176(){
		bgX=KeyCodePerformer.screenX;
		bgY=KeyCodePerformer.screenY;
	}	
}
