/*
 * Runs a full-screen transition screen: the constructor picks a layout offset from the screen
 * width, loads a changeStage helper and two sprites, and enters phase 1. run() repeats input,
 * update and paint steps until exit() sets sleeping, padding each pass to about 30 ms. Phase 1
 * paints the sprites until cs.drawAllWhite(12) returns true, then special_open switches to phase
 * 2. In phase 2 the next sprite blinks, and any listed key or touch sets goNextStage. That starts
 * cs.drawDisWhite(12, false), and when it returns true, special_close whites the screen and exit()
 * ends the loop with MainControl.flow set to 7.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class turnFrame {

	//公共變數
	KeyCodePerformer kcp;
	Graphics g;
	/**
	 * The run loop stops when this is true, and only exit() sets it.
	 */
	private boolean sleeping;
	private int bgX, bgY;

	//適用於所有 delay
	long delayst = 0, delayet = 0, dtime = 0;//dtime 用在 run() 裡
	
	// changeStage 用
	private boolean closeON, openON;
	changeStage cs;
	/**
	 * Starts at 0 and is set to GF_GAMEFLOW1 by intSet(). It moves to GF_GAMEFLOW2 only in
	 * special_open(). Any other value paints nothing but the white background.
	 */
	private short gameFlow = 0;
	private static final short GF_GAMEFLOW1 = 1;
	private static final short GF_GAMEFLOW2 = 2;
	/**
	 * Set only by anyKey() during phase 2. It is never cleared, so once set the closing step runs
	 * on every later frame.
	 */
	private boolean goNextStage;

	//適用於有些畫面 delay
	long st = 0, st2 = 0, et = 0, et2 = 0, et3 = 0;
	
	//觸控點
	private int pointX, pointY;
	private int releaseX, releaseY, dragX, dragY;
	private int pressTimeCount;
	
	//相關物件
    private Sprite turnSpr;
    private int turnSprX, turnSprY, isTurnSprMove;
    private Sprite nextSpr;
    private int nextSprX, nextSprY;
    /**
     * Frame counter for the blink in nextSprAct(). It stays within 0..40.
     */
    private int nextSprMoveTime;
	
	public turnFrame(KeyCodePerformer kcp,Graphics g) {
		this.kcp = kcp;
		this.g = g;
		kcp.setFullScreenMode(true);
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());
		
    	// This must run before dataLoad(), because the sprite loaders place the sprites relative
    	// to bgX/bgY. Widths from 177 to 239 match neither branch, so the offsets stay 0.
    	if(KeyCodePerformer.DEFAULT_WIDTH >= 240)	Screen240();
    	else if(KeyCodePerformer.DEFAULT_WIDTH <= 176)	Screen176();
    	
		dataLoad();
		intSet();
	}
	
	private void dataLoad(){
		csLoad();
		turnSprLoad();
		nextSprLoad();
	}
	
	private void intSet(){
		// 切換畫面
		gameFlow = GF_GAMEFLOW1;
	}
	
	private void turnSprLoad(){
		Image turn_img = null;
        try{
        	turn_img = Image.createImage("/images/turn.png"); //轉場用
        	turnSpr = new Sprite(turn_img);
    		turn_img = null;
        	System.gc();
        }
        catch(IOException e){
          System.err.println("Failed loading images!");
        }
        turnSpr.setPosition(bgX, bgY);
	}
	
	/**
	 * Slides turnSpr left toward the horizontal centre and snaps it into place at y = bgY+44. The
	 * step size shrinks as the gap closes. For example, a gap of 45 moves by 10, 8, 6, 6, 5 and 5
	 * down to 5, then snaps. A sprite at or left of the target snaps at once.
	 */
	private int turnSprAct(){
		if(isTurnSprMove == 0)	{
			int tempmove1 =  turnSpr.getX() - (bgX+kcp.getWidth()/2 - turnSpr.getWidth()/2);
			// This is the distance nextSpr still has to travel right. It only moves by 5 px while
			// turnSpr's remaining gap is no larger than this distance, and it snaps to bgX+15,
			// bgY+110 when 5 or less remains.
			int tempmove2 = (bgX+15) - nextSpr.getX();
			if(tempmove1 <= tempmove2)	{
				if(tempmove2 <= 5)		nextSpr.setPosition(bgX+15, bgY+110);
				else					nextSpr.move(5, 0);
			}
			
			if(tempmove1 <= 5)			turnSpr.setPosition(bgX+kcp.getWidth()/2 - turnSpr.getWidth()/2, bgY+44);
			else if(tempmove1 >= 40)	turnSpr.move(-10, 0);
			else if(tempmove1 >= 30 && tempmove1 <= 39)
										turnSpr.move(-8, 0);
			else if(tempmove1 >= 20 && tempmove1 <= 29)
										turnSpr.move(-6, 0);
			else if(tempmove1 <= 19)	turnSpr.move(-5, 0);
		}
		// Returns 1 once both sprites sit on their targets. The field is never reset, so later
		// calls do no more movement.
		if(nextSpr.getX() == bgX+15 && turnSpr.getX() == bgX+kcp.getWidth()/2 - turnSpr.getWidth()/2)	isTurnSprMove = 1;
		return isTurnSprMove;
	}
	
	private void nextSprLoad(){
		Image next_img = null;
        try{
        	next_img = Image.createImage("/images/next.png"); //轉場用
        	nextSpr = new Sprite(next_img);
        	next_img = null;
        	System.gc();
        }
        catch(IOException e){
          System.err.println("Failed loading images!");
        }
        nextSpr.setPosition(bgX+65, bgY+290);
	}
	
	/**
	 * Blink cycle: the counter wraps from 41 to 0, so values 0..20 show the sprite and 21..40 hide
	 * it. At about 30 ms per frame that is roughly 0.6 s on and 0.6 s off.
	 */
	private void nextSprAct(){
		nextSprMoveTime++;
        if(nextSprMoveTime >= 41)	nextSprMoveTime = 0;
        
        if(nextSprMoveTime >= 0 && nextSprMoveTime <= 20)		nextSpr.setVisible(true);
        else if(nextSprMoveTime >= 21 && nextSprMoveTime <= 40)	nextSpr.setVisible(false);
	}
	
	private void csLoad(){
		cs = new changeStage(kcp, g);
	}

	public void run() {
    	while (!sleeping) {
    		delayst = System.currentTimeMillis();  //开始时间
    		
        	pointerWork();
        	keyWork();
    		data();
    		gamePaint(g);
    		
    		delayet = System.currentTimeMillis();  //结束时间
    		// This is the time the loop body took. sleep() uses it to fill out the 30 ms frame.
    		dtime = delayet-delayst; //计算if循环一次所需的时间
    		sleep();//可能有误差
    	}
	}
	
	public void sleep() {
    	try {
    		// Only sleeps for the part of the 30 ms the frame did not use. For example, dtime 12
    		// sleeps 18 ms, and a frame of 30 ms or more does not sleep at all.
    		if (dtime < 30) {  //if循环所需要的时间少于一个时钟单位了
    			int sleeptime = (int) (30 - dtime);
    			Thread.sleep(sleeptime);  //补上这个时间
    		}
    	} catch (Exception e) {
    			e.printStackTrace();
    	}
	}
	
	// 過場動畫 : 開場
	private void special_open() {
		// Clears leftover key state so a key pressed during the opening does not count in phase 2.
		// openON is cleared so this runs once.
		kcp.resetKeyCode();
		if(gameFlow == GF_GAMEFLOW1)	gameFlow = GF_GAMEFLOW2;
		openON = false;
	}
	
	// 過場動畫 : 結束
    private void special_close() {
    	// Paints the whole screen white over this frame's sprites before the flush in gamePaint.
    	// exit() is called only from phase 2.
    	g.setColor(255, 255, 255);
        g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
        
        kcp.resetKeyCode();
        if(gameFlow == GF_GAMEFLOW2)	exit();
        closeON = false;
    }
	
	private void pointerWork(){
    	pointX = kcp.pointPX;pointY = kcp.pointPY;
        releaseX = kcp.releaseRX;releaseY = kcp.releaseRY;
        dragX = kcp.dragDX;dragY = kcp.dragDY;

        pressTimeCount++;
        if(pressTimeCount >= 1000)	pressTimeCount = 0;
        
        // A touch counts only when both coordinates are nonzero, so a press reported at x = 0 or y
        // = 0 is ignored. The pointer state is reset on every frame so one press is not read
        // again.
        if(pointX!=0 && pointY!=0){
        	
        	//必要
        	anyKey();
        	
        	kcp.resetPointKey();
        }
        //单次移动消除,可移动不需注释
        kcp.resetPointKey();
    }
	
	private void keyWork(){
		// Each code listed here triggers anyKey(). All other codes are ignored.
		switch (kcp.getKeyStates()) { //鍵聲輸入，若鍵盤有修改時，需同步更動鍵入的值
			case -7:		anyKey();break;
			case -6:		anyKey();break;
			case -5:		anyKey();break;
			case -4:		anyKey();break;
			case -3:		anyKey();break;
			case -2:		anyKey();break;
			case -1:		anyKey();break;
			case 42:		anyKey();break;//*
			case 49:		anyKey();break;//1
			case 50:		anyKey();break;//2
			case 51:		anyKey();break;//3
			case 53:		anyKey();break;//5
			case 56:		anyKey();break;//8
			default:		break;
		}
	}
	
	private void anyKey(){
		// Input that arrives before phase 2 is dropped, so the opening cannot be skipped.
		if(gameFlow == GF_GAMEFLOW2)		goNextStage = true;
	}
	
	private void data(){
		st = System.currentTimeMillis();//*****非暫停釋放時須調整
		if ( gameFlow == GF_GAMEFLOW1 ) {//轉場
			if ( ( st - et ) > 0 ) {//若時間差已達一個時鐘單位
				et = System.currentTimeMillis();
	        }else if ( ( st - et2 ) > 100 ) {
	        	et2 = System.currentTimeMillis();
	        }
		}else if ( gameFlow == GF_GAMEFLOW2 ) {//轉場
			// nextSprAct() runs on frames where the millisecond clock has moved past et. The et2
			// branch runs only when it has not.
			if ( ( st - et ) > 0 ) {//若時間差已達一個時鐘單位
				nextSprAct();
				
				et = System.currentTimeMillis();
	        }else if ( ( st - et2 ) > 100 ) {
	        	et2 = System.currentTimeMillis();
	        }
		}
	}
	
	public void gamePaint(Graphics g) {//绘图
		
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());//填满或长度不足遮蔽
		
		if ( gameFlow == GF_GAMEFLOW1 ) {//轉場
			turnSpr.paint(g);
			nextSpr.paint(g);
			
			// The switch to phase 2 happens inside this same paint call, once drawAllWhite(12)
			// first returns true.
			if(cs.drawAllWhite(12))	openON = true;
			if(openON)	special_open();
		}
		else if ( gameFlow == GF_GAMEFLOW2 ) {//轉場
			turnSpr.paint(g);
			nextSpr.paint(g);
			
			// The && short-circuits, so drawDisWhite is not called at all until a key or touch has
			// set goNextStage.
			if(goNextStage && cs.drawDisWhite(12, false))	closeON = true;
			if(closeON)		special_close();
		}
		
		// Sends everything drawn this frame to the screen, including special_close's white fill.
		kcp.flushGraphics();
		
	}
	
	private void exit() {
		sleeping = true;
		MainControl.flow = 7;
		System.gc();
	}

	public void Screen240(){
    	bgX = KeyCodePerformer.screenX;
    	bgY = KeyCodePerformer.screenY;
    	turnSprX = bgX+124;
    	turnSprY = bgY+225;
    	nextSprX = bgX+15;
    	nextSprY = bgY+110;
	}

	public void Screen176(){
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
}
