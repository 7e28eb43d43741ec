/*
 * Shows a five-entry title menu and carries out the chosen entry. The constructor switches to full
 * screen, clips drawing to the screen and starts the looping title music. run() then repeats key
 * polling, painting and a fixed 33 ms sleep while sleeping is false. The volume and info entries
 * run their own screen's run() on this same thread, so the menu loop waits until that screen
 * returns. The volume screen receives this musicPlayer, so its changes reach the music that is
 * already playing.
 */
package com.fenvinix.title;

import com.fenvinix.title.sound_util.SoundObj;

import javax.microedition.lcdui.Graphics;

public class SampleTitle {
	private long frameDelay;
	private boolean sleeping;
	private int inputDelay;

	KeyCodePerformer kcp;
	Graphics g;
	
	/**
	 * Index of the highlighted entry, kept in 0..4: 0 start, 1 volume, 2 info, 3 more games, 4
	 * exit, matching the row order drawn by gamePaint.
	 */
	private int select;
	
	SoundObj musicPlayer;    //title背景音樂
	

	public SampleTitle(KeyCodePerformer kcp, Graphics g) {
		this.kcp = kcp;
		this.g = g;
		kcp.setFullScreenMode(true);
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());
		
		//值初始化
		this.frameDelay = 33;
		this.inputDelay = 0;
		
		//載入資料
		dataload();
	}

	private void dataload() {
		musicPlayer = new SoundObj("/sounds/title.mid", "audio/midi");// 建立音訊處理類別
		musicPlayer.set_IsRepeat(true);
		// Volume is read from the value KeyCodePerformer holds before playback starts, so the
		// music begins at the saved level.
		musicPlayer.setVolume(KeyCodePerformer.getVolume());
		musicPlayer.playSound(1);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////

	// 遊戲執行緒
	public void run() {
		// The flag is checked once per pass, after the key handling, painting and sleep of the
		// previous pass.
		while (sleeping == false) {
			keyWork();
			gamePaint(g);
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException ie) {
			}
		}
	}
	
	// 遊戲按鍵設定
	private void keyWork() {
		// Either code of the first pair acts on the highlighted entry. -2 moves down and -1 moves
		// up, each wrapping around the five entries: -2 at 4 gives 0, and -1 at 0 gives 4. Other
		// codes leave the menu unchanged.
		switch (kcp.getKeyStates()) {
		case -5:// 確認選項
		case 53:
			if(select==0){
				
			}
			else if(select==1){
				// The nested screen's run() blocks here until it ends. sleeping is cleared
				// afterwards, so the menu loop carries on when control returns.
				sleeping = true;
				VolumeSet VSCanvas = new VolumeSet(kcp, g, musicPlayer);
				VSCanvas.run();
				VSCanvas = null;
				sleeping = false;
			}
			else if(select==2){
				sleeping = true;
				Info IFCanvas = new Info(kcp, g);
				IFCanvas.run();
				IFCanvas = null;
				sleeping = false;
			}
			else if(select==3){
				downloadGame();
			}
			else if(select==4){
				stop();
			}
			break;
		case -2:
			select++;
			if (select > 4) {
				select = 0;
			}
			break;
		case -1:
			select--;
			if (select < 0) {
				select = 4;
			}
			break;
		}
	}
	
	private void downloadGame(){
		// If the platform request throws, stop() is skipped, the trace is printed and the menu
		// stays open.
		try {
			GameMidlet.gm.platformRequest("http://portal.example/");
			stop();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private void stop(){
		// The music player is closed before the midlet is told to exit.
		musicPlayer.close();
		GameMidlet.gm.exit();
		System.gc();
	}

	private void gamePaint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		
		g.setColor(255, 255, 255);
		g.drawString("開頭範例", 100, 60, Graphics.LEFT|Graphics.TOP);
		
		// Each branch draws the same five rows 20 px apart from y=100, with the selected row in
		// red and the rest in yellow. Select 2, for example, turns the info row at y=140 red.
		if(select==0){
			
			g.setColor(255, 0, 0);
			g.drawString("開始遊戲", 100, 100, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("音量控制", 100, 120, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("遊戲資訊", 100, 140, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("更多遊戲", 100, 160, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("離開遊戲", 100, 180, Graphics.LEFT|Graphics.TOP);	
		
		}else if(select==1){
			
			g.setColor(255, 255, 0);
			g.drawString("開始遊戲", 100, 100, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 0, 0);
			g.drawString("音量控制", 100, 120, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("遊戲資訊", 100, 140, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("更多遊戲", 100, 160, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("離開遊戲", 100, 180, Graphics.LEFT|Graphics.TOP);
			
		}else if(select==2){
			g.setColor(255, 255, 0);
			g.drawString("開始遊戲", 100, 100, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("音量控制", 100, 120, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 0, 0);
			g.drawString("遊戲資訊", 100, 140, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("更多遊戲", 100, 160, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("離開遊戲", 100, 180, Graphics.LEFT|Graphics.TOP);
		}else if(select==3){
			g.setColor(255, 255, 0);
			g.drawString("開始遊戲", 100, 100, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("音量控制", 100, 120, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("遊戲資訊", 100, 140, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 0, 0);
			g.drawString("更多遊戲", 100, 160, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("離開遊戲", 100, 180, Graphics.LEFT|Graphics.TOP);
		}else if(select==4){
			g.setColor(255, 255, 0);
			g.drawString("開始遊戲", 100, 100, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("音量控制", 100, 120, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("遊戲資訊", 100, 140, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 255, 0);
			g.drawString("更多遊戲", 100, 160, Graphics.LEFT|Graphics.TOP);
			g.setColor(255, 0, 0);
			g.drawString("離開遊戲", 100, 180, Graphics.LEFT|Graphics.TOP);
		}

		// The frame becomes visible only here, after all drawing is done.
		kcp.flushGraphics();
	}
}
