/*
 * Draws full-screen black or white fade overlays and an optional blocking loading animation
 * between stages. Each fade method draws one alpha step per call and returns true once its
 * sequence is done. On that call it resets its own counter so the next sequence starts over. It
 * must therefore be called repeatedly until it returns true. The loading animation runs only when
 * drawDisBlack or drawDisWhite finishes with isloading set.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class changeStage {
	
	private boolean sleeping;
	
	KeyCodePerformer kcp ;
	Graphics g ;
	

	private int whiteCount;
	private int whiteCountTotal;
	private int[] whiteNum;

	private int blackCount;
	private int blackCountTotal;
	private int[] blackNum;
	public int loadingBar ;

	
	public changeStage(KeyCodePerformer kcp ,Graphics g )
	{
		this.kcp=kcp;
		this.g=g;

		// ARGB fade steps: alpha rises from fully transparent towards nearly opaque
		whiteNum = new int[]{0xffffff, 0x18FFffff, 0x30FFFFFF, 0x48FFFFFF, 0x60FFFFFF, 0x78FFFFFF, 0x90ffffff, 0xa8ffffff, 0xc0ffffff, 0xd8ffffff, 0xf0ffffff};
		whiteCountTotal= whiteNum.length-1;
		whiteCount=0;
		
		blackNum = new int[]{0x00000000, 0x18000000, 0x30000000, 0x48000000, 0x60000000, 0x78000000, 0x90000000, 0xa8000000, 0xc0000000, 0xd8000000, 0xf0000000};
		blackCountTotal= blackNum.length-1;
		blackCount=0;
	}
	public boolean drawAllBlack(int speed){

		boolean isEnd=false;
		// Steps down from the most opaque entry. With speed 3 it draws indexes 10, 7 and 4; the
		// call that finds 1 returns true and resets, so indexes 1 and 0 are never drawn.
		if(blackCountTotal>1){
			fillRGBColorB(rgb_B,blackNum[blackCountTotal]);
			drawAllScreenB(0,0,g,rgb_B);
			blackCountTotal-=speed;
		}
		else{
			isEnd=true;
			blackCountTotal= blackNum.length-1;
		}
		return isEnd;
	}
	public boolean drawDisBlack(int speed,boolean isloading){

		boolean isEnd=false;
		// Steps up from fully transparent. With speed 3 it draws 0, 3, 6 and 9, and the next call
		// (count 12) ends. loadingBar mirrors the count.
		if(blackCount<blackNum.length-1){
			fillRGBColorB(rgb_B,blackNum[blackCount]);
			drawAllScreenB(0,0,g,rgb_B);
			blackCount+=speed;
			loadingBar=blackCount;
		}
		else{
			isEnd=true;
			blackCount=0;
			if(isloading){LoadingSprAct(kcp,g);}
		}
		return isEnd;
	}

	public boolean drawAllWhite(int speed){

		boolean isEnd=false;
		if(whiteCountTotal>1){
			fillRGBColorW(rgb_W,whiteNum[whiteCountTotal]);
			drawAllScreenW(0,0,g,rgb_W);
			whiteCountTotal-=speed;
		}
		else{
			isEnd=true;
			whiteCountTotal= whiteNum.length-1;
		}
		return isEnd;
	}
	public boolean drawDisWhite(int speed,boolean isloading){

		boolean isEnd=false;
		if(whiteCount<whiteNum.length-1){
			fillRGBColorW(rgb_W,whiteNum[whiteCount]);
			drawAllScreenW(0,0,g,rgb_W);
			whiteCount+=speed;
		}
		else{
			isEnd=true;
			whiteCount=0;
			if(isloading){LoadingSprAct(kcp,g);}
		}
		return isEnd;
	 }
	
	public void drawAllScreenB(int x,int y,Graphics g,int[] rgb_B)
	 {
	   // Paints 360 one-pixel columns, each 640 rows tall, from the one-color buffer with alpha
	   // blending, covering 360x640 at x,y.
	   for (int i = 0;i<360;i++) {
	   g.drawRGB(rgb_B,0,1,x+i,y,1,640,true);
	  }
	 }
	  int[] rgb_B =  new int[640];
	 public void drawAllScreenW(int x,int y,Graphics g,int[] rgb_W)
	 {
	   for (int i = 0;i<360;i++) {
	   g.drawRGB(rgb_W,0,1,x+i,y,1,640,true);
	  }
	 }
	 int[] rgb_W =  new int[640];
	
	 public void fillRGBColorB(int[] rgb_B,int color){
	   // Fills always write one value to the whole buffer, so a matching first entry means no
	   // refill is needed.
	   if (rgb_B[0]!=color) for(int i=rgb_B.length-1;i>=0;i--) rgb_B[i] = color;
	 }
	 public void fillRGBColorW(int[] rgb_W,int color){
	   if (rgb_W[0]!=color) for(int i=rgb_W.length-1;i>=0;i--) rgb_W[i] = color;
	 }

	 public int LoadingSprAct(GameCanvas gc,Graphics g){

		int bgX = 0, bgY = 0;

		Sprite loadingSpr = null;
		Random RM =  new Random();
		Sprite loadingTipSpr = null;

		int gameTipSprX = 0, gameTipSprY = 0;

		// Widths between 177 and 239 leave the background and tip offsets at 0,0.
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240){
			bgX = KeyCodePerformer.screenX;
			bgY = KeyCodePerformer.screenY;

			gameTipSprX = bgX+165;
			gameTipSprY = bgY+54;
		}
		else if (KeyCodePerformer.DEFAULT_WIDTH <= 176){
			bgX = KeyCodePerformer.screenX;
			bgY = KeyCodePerformer.screenY;

			gameTipSprX = bgX+165;
			gameTipSprY = bgY+18;
		}

		try{
			Image stage_img = Image.createImage("/images/sys_loading.png");
			loadingSpr = new Sprite(stage_img, stage_img.getWidth()/3,stage_img.getHeight());
			System.gc();
		}
		catch(IOException e){
			System.err.println("Failed loading images!");
		}
		try{
			Image temp_img = Image.createImage("/images/loadtip.png");
			loadingTipSpr = new Sprite(temp_img, temp_img.getWidth()/6,temp_img.getHeight());
			System.gc();
		}
		catch(IOException e){
			System.err.println("Failed loading images!");
		}
      

		loadingSpr.setPosition(bgX+21, bgY+342);
		loadingTipSpr.setPosition(gameTipSprX, gameTipSprY);


        RM.nextInt(2);
        // The tip frame, 0 to 5, is picked once, so the same tip shows for the whole animation.
        int tempB = RM.nextInt(6);
		// Blocks for 12 frames of 300 ms, about 3.6 seconds. Each frame clears to black, steps the
		// loading sprite back one frame and flushes. The method returns 11, the last loadingBar
		// value.
		for (int i = 0; i < 12; i++) {

			loadingBar= i;

			g.setColor(0,0,0);
			g.fillRect(0,0,gc.getWidth(),gc.getHeight());
			
			loadingSpr.prevFrame();
			loadingSpr.paint(g);

			loadingTipSpr.setFrame(tempB);
			loadingTipSpr.paint(g);

            gc.flushGraphics();
            try { Thread.sleep(300); } catch(Exception e) {}
            
        }
        return loadingBar;
    } 

	
}
