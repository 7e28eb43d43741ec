/*
 * Runs a touch-input test screen in a loop that reads pointer coordinates from the
 * KeyCodePerformer, updates hit effects and drag lines, and redraws them with debug text. The
 * first frame, in GF_GAMEFLOW1, loads every sprite while painting and advances the LoadingBar,
 * then switches to GF_GAMEFLOW2. In GF_GAMEFLOW2 presses fill a power bar and spawn hit effects,
 * drags leave track markers, and a release completes a drag line and classifies the vertical swipe
 * into moveState. pointerWork, data and gamePaint share the press and drag flags, and run calls
 * them in that order each frame.
 */
package com.fenvinix.game;

import com.fenvinix.title.GameMidlet;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;
import com.fenvinix.title.sound_util.SoundObj;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TEST{
	KeyCodePerformer kcp;
	Graphics g;
	/**
	 * Set by startGame to end the run loop once the current frame finishes.
	 */
	private boolean sleeping;
	private int bgX,bgY;
	/**
	 * Start and end times of the last frame; dtime is their difference, read by sleep and drawn on
	 * screen.
	 */
	long delayst=0,delayet=0;
	long dtime=0;
	private boolean closeON;
	private boolean openON;
	changeStage cs;
	
	private short gameFlow = 0;
	// 게임 플로우의 상태를 제어하는것, 다른말로는 게임 스테이지의 상태제어 
	
	private static final short GF_GAMEFLOW1 = 1; 
	private static final short GF_GAMEFLOW2 = 2; 
	
	/**
	 * st holds the current frame's time in data; et and et2 record when data's main and secondary
	 * timed branches last ran.
	 */
	long st=0,st2=0,et=0,et2=0,et3=0;
	Random RM = new Random();
	
	private int pointX,pointY,releaseX,releaseY,dragX,dragY;
	private int pressTimeCount;
	
	SoundObj backmusicPlayer;
	SoundObj effectmusicPlayer;
	private Sprite backPowerSpr;
	private Sprite powerSpr;
	/**
	 * Number of power-bar stripes painted; it grows by 1 to 4 per press and wraps to 0 at the
	 * sprite's frame count.
	 */
	private int powerCount;
	private Sprite comboSpr;
	private Sprite comboNumSpr;
	/**
	 * Result of the last swipe: 0 when vertical travel is under 50 pixels, 1 when the finger moved
	 * up, 2 when it moved down.
	 */
	private int moveState;
	LoadingBar LB;
	
	private Sprite basicAttEffectSpr;
	private Sprite basicAttEffectNumSpr;
	/**
	 * Set by a press in pointerWork and cleared by attEffectVAct after it tries to start one
	 * effect.
	 */
	private boolean isPress;
	/**
	 * True from the first press of a gesture until a drag is released, so one gesture claims only
	 * one drag line.
	 */
	private boolean isPress2;
	private int tempPoint2X,tempPoint2Y;
	/**
	 * Pool of five reusable hit effects, filled once during loading.
	 */
	public Vector attEffectV = new Vector();
	private int tempPointX,tempPointY;
	private int tempStartDragX,tempStartDragY;
	private int tempEndDragX,tempEndDragY;
	private int tempTrackDragX,tempTrackDragY;
	
	private Sprite dragTrackSpr;
	private boolean  isDrag;
	private Sprite testBackSpr;
	/**
	 * Track markers for the current drag, cleared on release.
	 */
	private Vector dragTrackxyV = new Vector();
	/**
	 * Pool of six drag lines; a press starts a line (isAct1) and a release completes it (isAct2).
	 */
	private Vector dragLineV = new Vector();

	
	
	
	
	public Sprite basicDragLineSpr;
	public TEST(KeyCodePerformer kcp, Graphics g){
		this.kcp=kcp;
		this.g = g;
		kcp.setFullScreenMode(true);
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());
		
		// Both branches read the same screen origin; a width above 176 and below 240 matches
		// neither, leaving bgX and bgY at 0.
		if(KeyCodePerformer.DEFAULT_WIDTH >= 240)
		{
			Screen240();
		}
		else if(KeyCodePerformer.DEFAULT_WIDTH <= 176)
		{
			Screen176();
		}
		// Only the loading bar and stage changer are built here; the sprites are loaded by the
		// first gamePaint call.
		LB = new LoadingBar(kcp);
		csLoad();
		dataLoad();
		
		gameFlow = GF_GAMEFLOW1;
	}
	private void csLoad(){
		cs=new changeStage(kcp,g);
	}
	
	
	private void dataLoad(){
		
	}
	
	
	
	
	
	
	
	
	private void basicDragLineSprLoad(){
	Image temp = null;
	
	try{
		temp = Image.createImage("/images/testimage.png");
		// The image is cut into 160 full-width frames stacked vertically.
		basicDragLineSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/160);
		}catch(IOException e){}
	}
	
	
	
	private void dragLineVLoad(){
	// Each line receives basicDragLineSpr, so basicDragLineSprLoad must run before this.
	for(int i=0; i<6; i++){
		dragLineV.addElement(new dragLine(basicDragLineSpr));
		}
	}

	
	
	
	
	
	private void dragTrackxyVPaint(){

		for(int i=0; i<dragTrackxyV.size(); i++){
			dragTrack dt = (dragTrack)dragTrackxyV.elementAt(i);
			dt.dragTrackPaint(g);	
		}
	}
	private void dragTrackSprLoad(){
	Image temp = null;
	
	try{
		temp = Image.createImage("/images/testimage.png");
		// Cut into 8 full-width frames stacked vertically.
		dragTrackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/8);
		}catch(IOException e){}
	}
	private void testBackSprLoad(){
		Image temp = null;
		
		try{
			temp = Image.createImage("/images/test240320.png");
			testBackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
			}catch(IOException e){}
		}
	
	
	private void attEffectVLoad(){
		// Both effect sprites must be loaded before this, because every effect is built from them.
		for(int i=0; i<5; i++){
			attEffectV.addElement(new TestAttEffect(0, basicAttEffectSpr, basicAttEffectNumSpr));
		}
	}
	private void attEffectVAct(){
		// Only the first inactive effect starts at the press point; if all five are busy the press
		// is dropped, and isPress is cleared either way.
		if(isPress){
			for(int i=0; i<attEffectV.size(); i++){
				TestAttEffect ae = (TestAttEffect)attEffectV.elementAt(i);
				if(ae.isAct){}
				else{
					ae.isAct = true;
					ae.xLoc = tempPointX;
					ae.yLoc = tempPointY;
					ae.attEffectSpr.setVisible(true);
					ae.attEffectNumSpr.setVisible(true);
					
					break;
				}
			}
			isPress = false;
		}
		
		// Every effect advances on each call, whether active or not.
		for(int i=0; i<attEffectV.size(); i++){
			TestAttEffect ae = (TestAttEffect)attEffectV.elementAt(i);
			ae.attEffectSprAct();
		}
	}
	private void attEffectVPaint(){
		for(int i=0; i<attEffectV.size(); i++){
			TestAttEffect ae = (TestAttEffect)attEffectV.elementAt(i);
			ae.hurtNumPaint(g);
		}
	}
	
	private void basicAttEffectSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/crit.png");
			basicAttEffectSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		}catch(IOException e){}
	}
	private void basicAttEffectNumSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/critnum.png");
			basicAttEffectNumSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/11);
		}catch(IOException e){}
	}
	
	private void comboSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/combo.png");
			comboSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		}catch(IOException e){}
		
		comboSpr.setPosition(bgX+196, bgY+163);
	}
	private void comboNumSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/combonum.png");
			comboNumSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/10);
		}catch(IOException e){}
	}
	
	private void backPowerSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loadbarunder.png");
			backPowerSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		}catch(IOException e){}
		backPowerSpr.setPosition(bgX+40, bgY+180);
	}
	private void powerSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loadbar.png");
			powerSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/215);
		}catch(IOException e){}
		
	}
	private void powerSprAct(Graphics g, int num){
		// Clamps the stripe count to frameCount-1, then draws frames 0 to num-1, each one pixel
		// lower than the last; num 3 paints frames 0, 1 and 2 at y offsets 220, 221 and 222 from
		// bgY.
		if(num>=powerSpr.getRawFrameCount())
		{
			num = powerSpr.getRawFrameCount()-1;
		}
		for(int i=0 ;i<num; i++){
			powerSpr.setFrame(i);
			powerSpr.setPosition(bgX+51, bgY+220+i);
			powerSpr.paint(g);
		}
	}
	
	
	/**
	 * Each frame reads input, updates, paints, then sleeps a fixed 5 ms whatever dtime was.
	 */
	public void run(){
		while(!sleeping){
			delayst = System.currentTimeMillis();
			pointerWork();
			data();
			gamePaint(g);
			delayet = System.currentTimeMillis();
			dtime = delayet - delayst;
			sleeping(5);
		}
	}
	private void pointerWork()
	{

		
		// A zero coordinate is treated below as no event, so a touch exactly on row or column 0 is
		// ignored.
		pointX = kcp.pointPX;
		pointY = kcp.pointPY;
		
		releaseX = kcp.releaseRX;
		releaseY = kcp.releaseRY;
		
		dragX = kcp.dragDX;
		dragY = kcp.dragDY;
		
			// Counts frames and wraps back to 0 at 1000.
			pressTimeCount++;
			
			if(pressTimeCount >= 1000)
				pressTimeCount = 0;
			
			if(gameFlow == GF_GAMEFLOW1){
				
			}else if(gameFlow == GF_GAMEFLOW2){
				
			// Each press adds a random 1 to 4 stripes; with 200 frames, a count of 198 plus 3
			// gives 201, which wraps to 0.
			if(pointX!=0 && pointY!=0){
				int tempa;
				tempa = RM.nextInt(4) + 1;
				
				
				powerCount+=tempa;
				if(powerCount>=powerSpr.getRawFrameCount()){
					powerCount = 0; // 임시로 리셋을 한다 
				}
				
				isPress = true;
				
				tempPointX = pointX;
				tempPointY = pointY;
				
				
			// Only the first press of a gesture claims a drag line, storing its start point in the
			// first idle line.
			if(!isPress2){
				tempPoint2X = pointX;
				tempPoint2Y = pointY;
				
				isPress2 = true;
				
				for(int i=0; i<dragLineV.size(); i++){
					dragLine dl = (dragLine)dragLineV.elementAt(i);
					if(dl.isAct1){}
					else{
						dl.isAct1 = true;
						dl.actStartX = tempPoint2X;
						dl.actStartY = tempPoint2Y;
						break;
					}
				}
			}
			}
			// The first drag sample marks the drag start; every later sample adds a track marker
			// at its point.
			if(dragX!=0 && dragY!=0){
				if(!isDrag){
					isDrag = true;
					tempStartDragX = dragX;
					tempStartDragY = dragY;
				}
				else{
					tempTrackDragX = dragX;
					tempTrackDragY = dragY;
					dragTrackxyV.addElement(new dragTrack(tempTrackDragX, tempTrackDragY,dragTrackSpr));

				}
			}
			// A release counts only after a drag; it completes the first line that is started but
			// not yet ended and shows that line's sprite at its start point.
			if(releaseX!=0 && releaseY!=0){
				if(isDrag){
					tempEndDragX = releaseX;
					tempEndDragY = releaseY;
					
					for(int i=0; i<dragLineV.size(); i++){
						dragLine dl = (dragLine)dragLineV.elementAt(i);
						if(dl.isAct1){}
						else{
							continue;
						}
						
						if(dl.isAct2){}
						else{
							dl.isAct1=true;
							
							dl.isAct2=true;
							dl.actEndX = releaseX;
							dl.actEndY = releaseY;
							
							dl.dragLineSpr.setVisible(true);
							dl.dragLineSpr.setPosition(dl.actStartX, dl.actStartY);
							break;
						}
					}
					
					
					// Start minus end is positive when the finger moved up: start 300 and end 200
					// give 100, so moveState is 1; start 200 and end 230 give -30, inside the 50
					// pixel band, so 0.
					int tempy = tempStartDragY-tempEndDragY;
					
					// 세로 이동이 50 미만이면 이동 없음으로 본다
					if(tempy>-50 && tempy<50)
					{
						moveState = 0;
					}
					else
					{

						if(tempy >0)
						{

							moveState = 1;
							
						}
						else
						{
							moveState = 2;
						}
						
					}
					
					
					
					dragTrackxyV.removeAllElements();
					// 이 안에서 트랙은 삭제를 해 준다.
					
					tempStartDragX = 0;
					tempStartDragY = 0;
					tempEndDragX = 0;
					tempEndDragY = 0;
					
					// Clearing isPress2 lets the next press claim a new drag line.
					isPress2 = false;
					isDrag = false;
				}
			}
			
			}else if(gameFlow == 13){
				
				
			}
		
			// Runs every frame after the coordinates are copied, in every flow state.
			kcp.resetPointKey();
	}
	
	private void keyWork()
	{
		// Every listed code goes to anyKey; any other code is ignored.
		int keyStateCode=kcp.getKeyStates();
		switch(keyStateCode)
		{
		case -7:
			anyKey();
			break;
		case -6:
			anyKey();
			break;
		case -5:
			anyKey();
			break;
		case -4:
			anyKey();
			break;
		case -3:
			anyKey();
			break;
		case -2:
			anyKey();
			break;
		case -1:
			anyKey();
			break;
		case 35:
			anyKey();
			break;
		case 42:
			anyKey();
			break;
		case 48:
			anyKey();
			break;
		case 49:
			anyKey();
			break;
		case 50:
			anyKey();
			break;
		case 51:
			anyKey();
			break;
		case 52:
			anyKey();
			break;
		case 53:
			anyKey();
			break;
		case 54:
			anyKey();
			break;
		case 55:
			anyKey();
			break;
		case 56:
			anyKey();
			break;
		case 57:
			anyKey();
			break;
		}
	}
	private void anyKey()
	{
		if(gameFlow == GF_GAMEFLOW1)
		{
			
		}
		
	}
	
	private void startGame()
	{
		// Ends the run loop after the current frame and sets MainControl.flow to 5 before
		// releasing the background music.
		sleeping=true;
		MainControl.flow=5;

		
		if(backmusicPlayer!=null)
		{
			backmusicPlayer.close();
			backmusicPlayer=null;
		}
		
		System.gc();
	}
	private void stop()
	{
		
		if(backmusicPlayer!=null)
		{
			backmusicPlayer.close();
			backmusicPlayer=null;
		}


		
		// Music is released before the midlet exits.
		GameMidlet.gm.exit();
		System.gc();
	}
	/**
	 * The main branch runs whenever at least one millisecond has passed since et; the et2 branch
	 * runs only when none has, and then only if 100 ms have passed since et2.
	 */
	private void data(){
		st = System.currentTimeMillis();
		if(gameFlow == GF_GAMEFLOW1){
			if(st-et > 0){
				
				et = System.currentTimeMillis();
			}
			else{
				if(st-et2 > 100){
					
					
					et2 = System.currentTimeMillis();
				}
			}
		}
		else if(gameFlow == GF_GAMEFLOW2){
			// Effects and drag lines advance here once per elapsed-millisecond frame, so their
			// speed follows the frame rate.
			if(st-et > 0){
				attEffectVAct();
				
				for(int i=0; i<dragLineV.size(); i++){
					dragLine dl = (dragLine)dragLineV.elementAt(i);
					dl.dragLineAct();
				}
				
				et = System.currentTimeMillis();
			}
			else{
				if(st-et2 > 100){
					
					
					et2 = System.currentTimeMillis();
				}
			}
		}else if(gameFlow == 13){
			if(st-et > 60){
			
				
				et = System.currentTimeMillis();
			}
			else{
				if(st-et2 > 100){
					
					
					et2 = System.currentTimeMillis();
				}
			}
		}
}
	
	
	
	
	private void gamePaint(Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		
		if(gameFlow == GF_GAMEFLOW1)
		{
			
			
			// Loading runs inside the first paint, moving the bar to 3, 10, 22, 25 and 100 as
			// groups finish; the switch to GF_GAMEFLOW2 below makes it run only once.
			LB.loadPaint(g, 3);
			basicAttEffectSprLoad();
			
			basicAttEffectNumSprLoad();
			
			attEffectVLoad();
			
			LB.loadPaint(g, 10);
			backPowerSprLoad();
			LB.loadPaint(g, 22);
			powerSprLoad();
			LB.loadPaint(g, 25);
			comboSprLoad();
			comboNumSprLoad();
			testBackSprLoad();
			
			
			dragTrackSprLoad();
			
			LB.loadPaint(g, 100);
			
			basicDragLineSprLoad();
			
			dragLineVLoad();
			
			gameFlow = GF_GAMEFLOW2;
			if(closeON)
				special_close();
			
		}
		else if(gameFlow == GF_GAMEFLOW2)
		{
			// Drawn back to front: background, power-bar frame, stripes, drag tracks, then drag
			// lines.
			testBackSpr.paint(g);
			backPowerSpr.paint(g);
			powerSprAct(g,powerCount);
			
			
			dragTrackxyVPaint();
			
			for(int i=0; i<dragLineV.size(); i++){
				dragLine dl = (dragLine)dragLineV.elementAt(i);
				dl.dragLinePaint(g);
			}
			
			if(closeON)
				special_close();
			
		}
		else if(gameFlow == 13)
		{
	
		}

		
		
		// Red debug overlay of pointer state, drawn in every flow state.
		g.setColor(255,0,0);
		
		g.drawString("pointX: "+String.valueOf(pointX),0,0,g.TOP|g.LEFT);		
	g.drawString("pointY: "+String.valueOf(pointY),180,0,g.TOP|g.LEFT);

	g.drawString("releaseX: "+String.valueOf(releaseX),0,20,g.TOP|g.LEFT);
	g.drawString("releaseY: "+String.valueOf(releaseY),180,20,g.TOP|g.LEFT);
	
	g.drawString("dragX: "+String.valueOf(dragX),0,40,g.TOP|g.LEFT);
	g.drawString("dragY: "+String.valueOf(dragY),180,40,g.TOP|g.LEFT);
	
	g.drawString("moveState: "+String.valueOf(moveState),0,80,g.TOP|g.LEFT);
	
	
	g.drawString("tempTDX: "+String.valueOf(tempTrackDragX),0,100,g.TOP|g.LEFT);
	g.drawString("tempTDY: "+String.valueOf(tempTrackDragY),180,100,g.TOP|g.LEFT);
	

	
	g.drawString("dragTrackxyV.size(): "+String.valueOf(dragTrackxyV.size()),0,120,g.TOP|g.LEFT);
	
	
	g.drawString("tempPoint2X: "+String.valueOf(tempPoint2X),0,140,g.TOP|g.LEFT);
	g.drawString("tempPoint2Y: "+String.valueOf(tempPoint2Y),180,140,g.TOP|g.LEFT);
	

	// The first drag line exists here because the loading branch above fills dragLineV in the same
	// call.
	dragLine dl = (dragLine)dragLineV.elementAt(0);
	g.drawString("dl.actmoverang: "+String.valueOf(dl.actMoveRang),0,160,g.TOP|g.LEFT);
	
	g.drawString("dl.moveX: "+String.valueOf(dl.moveX),0,200,g.TOP|g.LEFT);
	g.drawString("dl.moveY: "+String.valueOf(dl.moveY),180,200,g.TOP|g.LEFT);
	
	
	
	g.drawString("dTime: "+String.valueOf(dtime),0,610,g.TOP|g.LEFT);
	
	
	kcp.flushGraphics();
}
	
	
	/**
	 * Pads a frame to 5 ms using dtime: a 2 ms frame sleeps 3 ms, and a frame of 5 ms or more does
	 * not sleep.
	 */
	public void sleep()
	{
		try {
			if(dtime<5)
			{
				int sleeptime=(int)(5-dtime);
				Thread.sleep(sleeptime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void sleeping(int sleeptime)
	{
		try {
			
		
				Thread.sleep(sleeptime);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The screen is blanked only in GF_GAMEFLOW2; in every state the key code is reset and closeON
	 * cleared.
	 */
	private void special_close(){
		if(gameFlow == GF_GAMEFLOW2)
		{
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		}
		

		
		
		kcp.resetKeyCode();

		if(gameFlow == GF_GAMEFLOW1 || gameFlow == GF_GAMEFLOW2)
		{
			
		}
		
		
		closeON = false;

	}
	
	private void titleMusic()
	{
		// Looping MIDI background track at the volume held by kcp.
		backmusicPlayer = new SoundObj("/sounds/title.mid", "audio/midi");
		backmusicPlayer.set_IsRepeat(true);
		backmusicPlayer.setVolume(kcp.getVolume());
		backmusicPlayer.playSound(1);
	}
	private void closeMusic()
	{
		if(backmusicPlayer!=null)
		{
			backmusicPlayer.close();
			backmusicPlayer=null;
			System.gc();
		}
	}
	
	private void effectMusic()
	{
		effectmusicPlayer = new SoundObj("/sounds/effect/specialattack.wav", "audio/x-wav");
		effectmusicPlayer.set_IsRepeat(false);
		effectmusicPlayer.setVolume(kcp.getVolume());
		effectmusicPlayer.playSound(1);
	}
	private void closeEffectMusic()
	{
		if(effectmusicPlayer!=null)
		{
			effectmusicPlayer.close();
			effectmusicPlayer=null;
			System.gc();
		}
	}
	
	/**
	 * A zero-length line draws a single red point at the latest drag sample.
	 */
	private void dragTrackPointPaint(){
		if(isDrag){
			g.setColor(255,0,0);
			g.drawLine(tempTrackDragX, tempTrackDragY, tempTrackDragX, tempTrackDragY);
		}
	}
	private void dragTrackLinePaint(){
		if(isDrag){
			g.setColor(255, 0, 0);
			g.fillRect(tempTrackDragX, tempTrackDragY, 20, 20);
		}
	}
	
	private void Screen240()
	{
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}
	private void Screen176()
	{
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}
	
}
