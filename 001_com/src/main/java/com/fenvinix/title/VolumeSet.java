/*
 * Runs a volume screen with six levels, 0 to 5, changed by keys or by taps to the left or right of
 * a central panel. The level is stored in KeyCodePerformer as level times 20 and applied at once
 * to the SoundObj passed in, so the caller's music follows each change. The constructor sets
 * button positions from the screen size, then loads the panel, the six-frame level bar and the
 * button images, and centres the panel. run() loops over touch input, keys, timing and painting
 * with a 33 ms sleep until a confirm key or a tap on the panel sets sleeping.
 */
package com.fenvinix.title;

import com.fenvinix.title.sound_util.SoundObj;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class VolumeSet {
	private long frameDelay;
	private boolean sleeping;
	private int inputDelay;

	KeyCodePerformer kcp;
	Graphics g;
	
	SoundObj musicPlayer;    //title背景音樂
	
	private Sprite volume_Spr;
	private Sprite volBar_Spr;
	
	/**
	 * Current level, kept in 0..5 by every change. It is also the highest bar frame index drawn.
	 */
	private short volume;
	
	private int bgX;	// 背景X
	private int bgY;	// 背景Y
	
	//點擊
	private int pointX;		//螢幕點X軸
	private int pointY;		//螢幕點Y軸
	private int releaseX;	//螢幕放開X軸
	private int releaseY;	//螢幕放開Y軸
	private int dragX;		//螢幕拖曳X軸
	private int dragY;		//螢幕拖曳Y軸
	private int pressTimeCount;		//觸碰秒數
	
	private Sprite volumePlusSpr;
	private int volumePlusSprX;
	private int volumePlusSprY;
	boolean isVolumePlus;
	
	private Sprite volumeSubSpr;
	private int volumeSubSprX;
	private int volumeSubSprY;
	boolean isVolumeSub;
	
	private Sprite volumeOkSpr;
	private int volumeOkSprX;
	private int volumeOkSprY;
	boolean isVolumeOk;
	
	private long st;
	private long et;
	private long et2;
	private int timeCount;
	
	public VolumeSet(KeyCodePerformer kcp, Graphics g, SoundObj musicPlayer) {
		this.kcp = kcp;
		this.g = g;
		this.musicPlayer = musicPlayer;
		kcp.setFullScreenMode(true);
		
		//判斷解析度
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			Screen240();
		} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
			Screen176();
		}
		
		// data loading
		this.frameDelay = 33;
		this.inputDelay = 0;
		dataload();
		
		// init
		intset();
	}

	private void dataload() {

		try {
			volume_Spr = new Sprite(Image.createImage("/images/volume.png"));
			Image volBar_img = Image.createImage("/images/volume_bar.png");
			// The bar image is cut into six frames of equal width, one for each level from 0 to 5.
			volBar_Spr = new Sprite(volBar_img,volBar_img.getWidth()/6,volBar_img.getHeight());
			System.gc();
		} catch (IOException e) {
			System.err.println("Failed loading images!");
		}
		selectRLOCardSprLoad();
	}
	
	private void intset(){
		// The stored volume divided by 20 gives the level, so 60 gives 3. A result outside 0..5
		// falls back to 2.
		volume = (short)(kcp.getVolume() / 20);
		if(volume > 5 || volume < 0)
			volume = 2;
		volume_Spr.setPosition((kcp.getWidth() - volume_Spr.getWidth()) / 2, (kcp.getHeight() - volume_Spr.getHeight()) / 2);
	}
	
	// 按鍵圖示
	private void selectRLOCardSprLoad() {
		try{
			Image select_right_img = Image.createImage("/images/volumeplus.png");
			// Each button sprite uses its whole image as a single frame.
			volumePlusSpr = new Sprite(select_right_img, select_right_img.getWidth(), select_right_img.getHeight());
			Image select_left_img = Image.createImage("/images/volumesub.png");
			volumeSubSpr = new Sprite(select_left_img, select_left_img.getWidth(), select_left_img.getHeight());
			Image select_ok_img = Image.createImage("/images/volumeok.png");
			volumeOkSpr = new Sprite(select_ok_img, select_ok_img.getWidth(), select_ok_img.getHeight());
		}catch(Exception ex){
		}
		// The positions come from Screen240 or Screen176, which the constructor runs before
		// loading.
		volumePlusSpr.setPosition(volumePlusSprX, volumePlusSprY);
		volumeSubSpr.setPosition(volumeSubSprX, volumeSubSprY);
		volumeOkSpr.setPosition(volumeOkSprX, volumeOkSprY);
	}
	
	// ＋圖示動畫
	private void volumePlusAct() {
		// Advances one frame per call and clears the flag once the frame index wraps back to 0.
		if (isVolumePlus == true) {
			volumePlusSpr.nextFrame();
			if (volumePlusSpr.getFrame() == 0) {
				isVolumePlus = false;
			}
		}
	}
	
	// － 圖示動畫
	private void volumeSubAct() {
		if (isVolumeSub == true) {
			volumeSubSpr.nextFrame();
			if (volumeSubSpr.getFrame() == 0) {
				isVolumeSub = false;
			}
		}
	}
	
	// Ok式動畫
		private void volumeOkAct() {
			if (isVolumeOk == true) {
				volumeOkSpr.nextFrame();
				if (volumeOkSpr.getFrame() == 0) {
					isVolumeOk = false;
				}
			}
		}
	
	// 遊戲按鍵設定
		private void pointerWork() {
			
			pointX = kcp.pointPX; //螢幕點X軸
			pointY = kcp.pointPY; //螢幕點Y軸
			// Counts passes since the last accepted tap. A tap is acted on only after at least 5
			// passes.
			pressTimeCount++; //觸碰秒數
			if(pressTimeCount >= 1000){
				pressTimeCount = 0;
			}
			
			// Ok
			if (pointX >= volume_Spr.getX() && pointX <= volume_Spr.getX()+volume_Spr.getWidth() && pointY >= volume_Spr.getY() && pointY <= volume_Spr.getY()+volume_Spr.getHeight() && pressTimeCount >= 5) {
				// Reached by a tap inside the panel, edges included, which closes the screen.
				// Every accepted tap resets pressTimeCount, so a point on a shared edge triggers
				// only the first matching check.
				isVolumeOk = true;
				sleeping = true;
				System.out.println("FIx bug0");
				pressTimeCount = 0;
			}
			// volume sub
			if (pointX <= volume_Spr.getX() && pointX > 0 && pointY > 0 && pointY <= kcp.getHeight() && pressTimeCount >= 5){
				// Reached by a tap between the left border and the panel's left edge, which lowers
				// the level. A coordinate of 0 on either axis does not count here.
				System.out.println("FIx bug1");
				isVolumeSub = true;
				volume--;
				if(volume < 0){
					volume = 0;
					pressTimeCount = 0;
				}
				//儲存音量
				kcp.setVolume(volume*20);
				// The player takes the value just stored, so level 2 both stores and plays 40, and
				// the saved setting always matches the music.
				musicPlayer.setVolume(kcp.getVolume());
				pressTimeCount = 0;
			}
			// volume plus
			if (pointX >= volume_Spr.getX()+volume_Spr.getWidth() && pointX <= kcp.getWidth() && pointY >= 0 && pointY <= kcp.getHeight() && pressTimeCount >= 5){
				// Reached by a tap between the panel's right edge and the screen width, which
				// raises the level.
				System.out.println("FIx bug2");
				isVolumePlus = true;
				volume++;
				if(volume > 5){
					volume = 5;
					pressTimeCount = 0;
				}
				//儲存音量
				kcp.setVolume(volume*20);
				musicPlayer.setVolume(kcp.getVolume());
				pressTimeCount = 0;
			}
			
			kcp.resetPointKey();
		}
	
	// 遊戲執行緒
	public void run() {
		// The flag is checked once per pass, so the pass that sets sleeping still paints before
		// run() returns to the caller.
		while (sleeping == false) {
			pointerWork();
			keyWork();
			data();
			gamePaint(g);
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException ie) {
			}
		}
	}
	
	private void data(){
		st = System.currentTimeMillis();
		
		// When 60 ms or more have passed since et, timeCount steps through 0..17 and a garbage
		// collection runs. Otherwise a collection runs at most once every 100 ms, tracked by et2.
		if (st - et > 60) {
			timeCount++;
			if (timeCount >= 18) {
				timeCount = 0;
			}
			System.gc();
			et = System.currentTimeMillis();
		} else {
			if (st - et2 > 100) {
				System.gc();
				et2 = System.currentTimeMillis();
			}
		}
	}
	
	// 遊戲按鍵設定
	private void keyWork() {
		// Both codes in each pair have the same effect: the first pair exits, the second raises
		// the level and the third lowers it. Level changes are clamped to 0..5 and saved the same
		// way as for taps.
		switch (kcp.getKeyStates()) {
		case -5:// 確認離開
		case 53:
			sleeping = true;
			break;
		case -4:// 音量加
		case 54:
			volume++;
			if(volume > 5){
				volume = 5;
			}
			kcp.setVolume(volume*20);
			musicPlayer.setVolume(kcp.getVolume());
			break;
		case -3:// 音量減
		case 52:
			volume--;
			if(volume < 0){
				volume = 0;
			}
			//儲存音量
			kcp.setVolume(volume*20);
			musicPlayer.setVolume(kcp.getVolume());
			break;
		}
	}
	
	private void gamePaint(Graphics g) {
		volume_Spr.paint(g);
		// Draws level+1 bars, with bar i using frame i, spaced one pixel apart starting 35 px
		// right of the panel. With 10 px frames, bar 2 sits at panel x + 35 + 20 + 2 = 57.
		for(int i = 0 ; i<= volume ; i++){
			volBar_Spr.setFrame(i);
			volBar_Spr.setPosition(volume_Spr.getX()+35+i*volBar_Spr.getWidth()+i*1,volume_Spr.getY()+3);
			volBar_Spr.paint(g);
		}
		volumePlusSpr.paint(g);
		volumeSubSpr.paint(g);
		volumeOkSpr.paint(g);
		kcp.flushGraphics();
	}
	
	// 解析度（大）
	public void Screen240() {
		bgX = kcp.screenX;
		bgY = kcp.screenY;
		
		// Button positions are fixed offsets from the screen origin held by kcp.
		volumePlusSprX = bgX + 167;
		volumePlusSprY = bgY + 121;
		volumeSubSprX = bgX + 58;
		volumeSubSprY = bgY + 123;
		volumeOkSprX = bgX + 109;
		volumeOkSprY = bgY + 151;
		
	}

	// 解析度（小）
	public void Screen176() {
		// Only the origin is stored here, so the button positions keep their default of 0.
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}
}
