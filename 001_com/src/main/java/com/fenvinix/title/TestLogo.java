/*
 * Runs a timed loop for a logo screen, driven by a small gameFlow state machine that starts in
 * state 1. Each pass reads and clears the pointer state, runs the timing work for the current
 * state and paints. It then sleeps so the pass lasts about 30 ms, and flushes the frame. Painting
 * clears to black; in state 1 it plays the opening step if openON is set, which moves the flow to
 * state 2. States 2 and 3 run the closing step if closeON is set. Helper methods create or release
 * a looping background track at a reduced volume.
 */
package com.fenvinix.title;

import com.fenvinix.game.changeStage;
import com.fenvinix.title.sound_util.SoundObj;

import javax.microedition.lcdui.Graphics;

public class TestLogo {

	KeyCodePerformer kcp;
	Graphics g;
	private boolean sleeping;
	private int bgX;
	private int bgY;

	// 畫面時間
	long delayst = 0, delayet = 0, dtime = 0;
	long testdelayst = 0, testdelayet = 0, testdtime = 0;
	private boolean isPhoneCall; // 判斷是否有打電話進來
	private int isPhoneCall2;
	private int phoneCallTime; // 是否有接到電話

	private boolean closeON;
	private boolean openON;

	// stage
	changeStage cs;

	/**
	 * Current state, one of the GF_GAMEFLOW constants; intSet() puts it in state 1.
	 */
	private short gameFlow = 0;
	private short gameFlowTemp = 0;
	private static final short GF_GAMEFLOW1 = 1;
	private static final short GF_GAMEFLOW2 = 2;
	private static final short GF_GAMEFLOW3 = 3;
	private static final short GF_GAMEFLOW4 = 4;

	// 表示關卡推完
	private boolean goNextStage;

	// 內部時間
	long st = 0;
	long st2 = 0;
	long et = 0;
	long et2 = 0;
	long et3 = 0;

	// 遊戲聲音
	public SoundObj backmusicPlayer; // title背景音樂
	public SoundObj effectmusicPlayer;

	// 點擊
	private int pointX; // 螢幕點X軸
	private int pointY; // 螢幕點Y軸
	private int releaseX; // 螢幕放開X軸
	private int releaseY; // 螢幕放開Y軸
	private int dragX; // 螢幕拖曳X軸
	private int dragY; // 螢幕拖曳Y軸
	private int pressTimeCount; // 觸碰秒數

	public TestLogo(KeyCodePerformer kcp, Graphics g) {
		this.kcp = kcp;
		this.g = g;

		kcp.setFullScreenMode(true);
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());

		//判定解析度
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			// Widths of 240 or more use Screen240 and widths of 176 or less use Screen176. Widths
			// in between match neither, so bgX and bgY stay at 0.
			Screen240();
		} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
			Screen176();
		}

		// 載入遊戲資源
		dataLoad();
		intSet();
	}

	// 載入遊戲
	private void dataLoad() {
	}

	// 遊戲初始化
	private void intSet() {
		// 故事
		gameFlow = GF_GAMEFLOW1;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////

	// 遊戲執行緒
	public void run() {
		while (sleeping == false) {
			// delayst marks the start of the pass, so dtime covers input, data and paint.
			// testdtime times the painting alone.
			delayst = System.currentTimeMillis();
			// 輸入
			pointerWork();

			// 資料計算
			data();

			// 畫面輸出
			testdelayst = System.currentTimeMillis();
			gamePaint(g);
			testdelayet = System.currentTimeMillis();
			testdtime = testdelayet - testdelayst;

			delayet = System.currentTimeMillis();
			dtime = delayet - delayst;
			// 休眠
			sleep();
			// The flush comes after the sleep, so the frame appears at the end of the padded pass.
			kcp.flushGraphics();
		}
	}

	// 遊戲按鍵設定
	private void pointerWork() {

		pointX = kcp.pointPX; // 螢幕點X軸
		pointY = kcp.pointPY; // 螢幕點Y軸
		releaseX = kcp.releaseRX; // 螢幕放開X軸
		releaseY = kcp.releaseRY; // 螢幕放開Y軸
		dragX = kcp.dragDX; // 螢幕拖曳X軸
		dragY = kcp.dragDY; // 螢幕拖曳Y軸
		// Pass counter that wraps from 999 to 0. The state branches only consider a tap once it
		// has reached 5.
		pressTimeCount++; // 觸碰秒數
		if (pressTimeCount >= 1000) {
			pressTimeCount = 0;
		}

		// 按鍵事件
		// 故事狀態
		if (gameFlow == GF_GAMEFLOW1) {

			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5) {
			}

		} else if (gameFlow == GF_GAMEFLOW2) {

			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5) {
			}

		} else if (gameFlow == GF_GAMEFLOW3) {

			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5) {
			}

		}

		// Pointer values are cleared after they are copied, so a tap is seen in only one pass.
		kcp.resetPointKey();
	}

	private void data() {
		st = System.currentTimeMillis();

		// 故事狀態
		if (gameFlow == GF_GAMEFLOW1) {

			// When fewer than 60 ms have passed since et, a garbage collection runs at most once
			// every 100 ms, tracked by et2.
			if (st - et > 60) {
			} else {
				if (st - et2 > 100) {
					System.gc();
					et2 = System.currentTimeMillis();
				}
			}

		} else if (gameFlow == GF_GAMEFLOW2) {

			if (st - et > 60) {
			} else {
				if (st - et2 > 100) {
					System.gc();
					et2 = System.currentTimeMillis();
				}
			}

		} else if (gameFlow == GF_GAMEFLOW3) {

			if (st - et > 60) {
			} else {
				if (st - et2 > 100) {
					System.gc();
					et2 = System.currentTimeMillis();
				}
			}

		} else if (gameFlow == GF_GAMEFLOW4) {

			if (st - et > 60) {
			} else {
				if (st - et2 > 100) {
					System.gc();
					et2 = System.currentTimeMillis();
				}
			}

		}
	}

	// 輸出層
	public void gamePaint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());

		// 故事狀態
		if (gameFlow == GF_GAMEFLOW1) {

			// 開場動畫
			if(openON){
				special_open();
			}

		} else if (gameFlow == GF_GAMEFLOW2) {

			// 關閉動畫
			if(closeON){
				special_close();
			}
		} else if (gameFlow == GF_GAMEFLOW3) {

			// 關閉動畫
			if(closeON){
				special_close();
			}
		} else if (gameFlow == GF_GAMEFLOW4) {

		}
	}

	public void sleep() {
		try {
			// Pads each pass to 30 ms: a dtime of 12 gives an 18 ms sleep. A pass of 30 ms or more
			// does not sleep at all.
			if (dtime < 30) {
				int sleeptime = (int) (30 - dtime);
				Thread.sleep(sleeptime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 開場動畫
	private void special_open() {
		// Any pending key code is cleared before the state changes.
		kcp.resetKeyCode();
		
		if (gameFlow == GF_GAMEFLOW1) {
			gameFlow = GF_GAMEFLOW2;
		}
		
		// Clearing the flag makes the opening step run only once each time openON is set.
		openON = false;
	}

	// 關閉動畫
	private void special_close() {

		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());

		kcp.resetKeyCode();

		if (gameFlow == GF_GAMEFLOW2) {
		}
		closeON = false;
	}

	// 解析度（大）
	public void Screen240() {
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}

	// 解析度（小）
	public void Screen176() {
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 產生並撥放title背景音樂
	private void titleMusic() {
		backmusicPlayer = new SoundObj("/sounds/new_title.mid","audio/midi");// 建立遊戲
																			// 音訊處理類別
		backmusicPlayer.set_IsRepeat(true);
		// The track plays 30 below the stored volume, floored at 0: a stored 80 gives 50, and a
		// stored 20 gives 0.
		int temp = KeyCodePerformer.getVolume() - 30;
		if (temp < 0) {
			temp = 0;
		}
		backmusicPlayer.setVolume(temp);
		backmusicPlayer.playSound(1);
	}

	// 將背景音樂關閉
	private void closeMusic() {
		// The null check and reset let this run when no track exists, or more than once.
		if (backmusicPlayer != null) {
			backmusicPlayer.close();
			backmusicPlayer = null;
			System.gc();
		}
	}

}
