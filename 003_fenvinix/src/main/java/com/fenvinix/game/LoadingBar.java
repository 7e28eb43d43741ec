/*
 * Draws a complete loading screen on each loadPaint call, for a progress value num. The
 * constructor loads every image once through dataLoad. Each loadPaint then clears to black and
 * draws the background, a bar that grows with num, a running figure, a rotating tip, the digits of
 * num with a percent sign, and two decorative lines. It ends by flushing through the shared
 * KeyCodePerformer and sleeping 250 ms, so the calling thread blocks for every frame.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LoadingBar {
	KeyCodePerformer kcp;
	Random RM;
	private int bgX;
	private int bgY;
	public LoadingBar(KeyCodePerformer kcp){
		RM = new Random();	
		this.kcp = kcp;
		if(KeyCodePerformer.DEFAULT_WIDTH>=240){
			Screen240();
		}else if(KeyCodePerformer.DEFAULT_WIDTH<=176){
			Screen176();
		}
		dataLoad();
	}
	private Sprite loadingSpr;
	private Sprite loadingTipSpr;
	private int loadingTipSprChgTime;
	private Sprite loadingBarSpr;
	private Sprite loadingProcessNumSpr;
	private Sprite loadingBarUnderSpr;
	public int loadProcessNum;
	public int loadProcessNumIndex;
	private Sprite runManSpr;
	private Sprite percentSpr;
	private Sprite rainbowLineSpr;
	private Sprite starLineSpr;
	private void dataLoad(){
		loadingSprLoad();
		loadingTipSprLoad();
		loadingProcessNumSprLoad();
		loadingBarUnderSprLoad();
		loadingBarSprLoad();
		runManSprLoad();
		rainbowLineSprLoad();
		starLineSprLoad();
		percentSprLoad();
	}
	private void percentSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loading/load_num2.png");
			percentSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		}catch(IOException e){
			
		}
	}
	private void percentSprAct(Graphics g){
		percentSpr.setPosition(loadingProcessNumSpr.getX(), loadingProcessNumSpr.getY()+30);
		percentSpr.paint(g);
	}
	private void rainbowLineSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loading/st_back.png");
			rainbowLineSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		}catch(IOException e){
			
		}
	}
	private void starLineSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loading/st.png");
			starLineSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		}catch(IOException e){
			
		}
	}	
	private void rainbowLineSprPaint(Graphics g){
		rainbowLineSpr.setPosition(bgX+330, bgY+0);
		rainbowLineSpr.paint(g);
		rainbowLineSpr.setPosition(bgX+0, bgY+0);
		rainbowLineSpr.paint(g);
	}
	private void starLineSprPaint(Graphics g){
		starLineSpr.setPosition(bgX+334, bgY+3);
		starLineSpr.paint(g);
		starLineSpr.setPosition(bgX+0, bgY+0);	
		starLineSpr.paint(g);
	}	
	private void runManSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loading/load_man.png");
			// The strip is sliced into four frames of equal height, which runManSprAct cycles one
			// frame per call.
			runManSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/4);
		}catch(IOException e){
			
		}
	}
	private void runManSprAct(Graphics g, int num){
		runManSpr.nextFrame();
		runManSpr.setPosition(bgX+103, bgY+363);
		runManSpr.paint(g);
	}
	private void loadingBarUnderSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loading/load_dar01test.png");
			loadingBarUnderSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		}catch(IOException e){
			
		}
		loadingBarUnderSpr.setPosition(bgX+81, bgY+167);
	}
	private void loadingProcessNumSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loading/load_num.png");
			// Ten equal-height frames, one per digit, so numPaint can use a digit value directly
			// as the frame index.
			loadingProcessNumSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/10);
		}catch(IOException e){
			
		}
		System.out.println("in loadingProcessNumSpr");
	}
	private void loadingSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loading/load.png");
			loadingSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		}catch(IOException e){
			
		}
		loadingSpr.setPosition(bgX+103, bgY+239);
		System.out.println("in loadingSprLoad");
	}
	private void loadingTipSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loading/loadtips.png");
			// Fifteen equal-width tip frames side by side.
			loadingTipSpr = new Sprite(temp, temp.getWidth()/15, temp.getHeight());
		}catch(IOException e){
			
		}
		// The starting tip is random, and the tip is centred vertically: y = DEFAULT_HEIGHT/2 -
		// height/2.
		loadingTipSpr.setFrame(RM.nextInt(loadingTipSpr.getRawFrameCount()));
		loadingTipSpr.setPosition(bgX+211, bgY+KeyCodePerformer.DEFAULT_HEIGHT/2-loadingTipSpr.getHeight()/2);
		System.out.println("in loadingTipSprLoad");
	}
	private void loadingBarSprLoad(){
		Image temp = null;
		try{
			temp = Image.createImage("/images/loading/load_dar02test.png");
			// The bar image is cut into 300 one-slice frames, which loadingBarSprAct stacks one
			// pixel apart.
			loadingBarSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/300);
		}catch(IOException e){
			
		}
		System.out.println("in loadingBarSprLoad");
	}
	/**
	 * Counting from 0, the tip hides when the counter reaches 9, stays hidden at 10, and at 11 the
	 * counter resets and a new random tip is shown, giving a cycle of 11 calls.
	 */
	private void loadingTipSprAct(){
		loadingTipSprChgTime++;
		if(loadingTipSprChgTime>10){
			loadingTipSprChgTime=0;
			int tempa = RM.nextInt(loadingTipSpr.getRawFrameCount());
			System.out.println("!!!!!!!!!!!!!!!!tempa: "+tempa);
			loadingTipSpr.setVisible(true);
			loadingTipSpr.setFrame(tempa);
		}else if(loadingTipSprChgTime==9){
			loadingTipSpr.setVisible(false);
		}
	}
	private void loadingBarSprAct(Graphics g, int num){
		// num is capped at the last frame index, so the loop never asks for a frame that does not
		// exist.
		if(num>=loadingBarSpr.getRawFrameCount()){
			num=loadingBarSpr.getRawFrameCount()-1;
		}
		System.out.println("IN num: "+num);
		// Each frame i is drawn at y = 170 + i, so num slices fill the bar top to bottom.
		for(int i=0; i<num; i++){
			loadingBarSpr.setFrame(i);
			loadingBarSpr.setPosition(bgX+81, bgY+170+i);
			loadingBarSpr.paint(g);
		}
	}
	private void loadingSprAct(){
		loadingSpr.nextFrame();
	}	
	public void loadPaint(Graphics g, int num){
		System.out.println("in loadPaint");
		g.setColor(0,0,0);
		g.fillRect(0, 0, KeyCodePerformer.DEFAULT_WIDTH, KeyCodePerformer.DEFAULT_HEIGHT);
		// The integer quotient frameCount/100 is taken first. With 300 frames that is 3, so num 50
		// gives 150 slices.
		int tempa=(int)(num*(loadingBarSpr.getRawFrameCount()/100));
		loadProcessNumIndex=num;
		System.out.println("num: "+num);
		System.out.println("tempa: "+tempa);
		System.out.println("loadProcessNumIndex: "+loadProcessNumIndex);
		loadingSpr.paint(g);
		loadingBarUnderSpr.paint(g);
		loadingBarSprAct(g,tempa);
		runManSprAct(g,loadProcessNumIndex);
		loadingTipSprAct();
		loadingTipSpr.paint(g);
		// Digits run downward 13 px apart. Because of the order in numPaint, the sprite is left at
		// the top digit, which percentSprAct then reads to place the percent sign.
		numPaint(loadingProcessNumSpr, loadProcessNumIndex, bgX+46, bgY+149+138, 13, 0, g);
		// Must follow numPaint: the percent sign sits 30 px below the digit sprite's last
		// position.
		percentSprAct(g);
		rainbowLineSprPaint(g);
		starLineSprPaint(g);
		// Shows the frame before the pause, so each progress step stays on screen for 250 ms.
		kcp.flushGraphics();
		sleep(250);		
	}	

	
	private void Screen240(){
		bgX=KeyCodePerformer.screenX;
		bgY=KeyCodePerformer.screenY;
	}
	private void Screen176(){
		bgX=KeyCodePerformer.screenX;
		bgY=KeyCodePerformer.screenY;	
	}
	public void numPaint(Sprite spr, int value, int xloc, int yloc, int range, int dir, Graphics g){
		String stringtemp=String.valueOf(value);
		int tempb;
		int[] tempArr = new int[stringtemp.length()];
		// Digits are taken from the least significant end: value%x keeps the low digits and /y
		// drops the ones below. For 57, i=1 gets 57%10/1=7, then i=0 gets 57%100/10=5. With dir 0,
		// digit i is drawn at yloc+i*range, so 5 sits at yloc and 7 below it. With dir 1, the ones
		// digit sits at yloc and higher digits stack upward.
		for(int i=stringtemp.length()-1, j=0, x=10, y=1; i>=0; i--, j++, x*=10, y*=10){
			tempb=value%x;
			tempb=(int)tempb/y;
			tempArr[i]=tempb;
			spr.setFrame(tempArr[i]);
			if(dir==0){
				spr.setPosition(xloc, yloc+i*range);
				spr.paint(g);			
			}else if(dir==1){
				spr.setPosition(xloc, yloc-j*range);
				spr.paint(g);
			}
		}
	}	
	/**
	 * Any exception from Thread.sleep is printed and the method returns early.
	 */
	public void sleep(int sleepnum) {
		try {
			Thread.sleep(sleepnum);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}		
}
