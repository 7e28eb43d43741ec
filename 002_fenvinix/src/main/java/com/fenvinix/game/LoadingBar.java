/*
 * Draws a blocking loading screen from five sprites, which the constructor loads and places
 * relative to KeyCodePerformer's screen origin. Each loadPaint call clears to black, advances the
 * spinner, draws the bar backdrop and stacks bar strips in proportion to num. Every sixth call it
 * also changes the tip picture. It then flushes and holds the caller's thread for 500 ms.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LoadingBar {
	
	/** 키코드 퍼포머 */
	KeyCodePerformer kcp;

	Random RM = new Random();

	/** 로딩 그림 스프라이트 */
	private Sprite loadingSpr;

	/** 로딩 팁(tip) 스프라이트 */
	private Sprite loadingTipSpr;

	/** 로딩 팁 바뀌는 시간 */
	private int loadingTipSprChgTime;

	/** 로딩 바 스프라이트 */
	private Sprite loadingBarSpr;

	/** 로딩 프로세스 숫자 표시 스프라이트 */
	private Sprite loadingProcessNumSpr;

	/** 로딩 바 아래 깔려있는 바 스프라이트 */
	private Sprite loadingBarUnderSpr;

	/** 로딩프로세스 번호 */
	public int loadProcessNum;
	
	public int loadProcessNumIndex;

	/** 초기 화면 크기 설정용 변수 */
	private int bgX, bgY;

	/**
	 * 로딩 바 생성자
	 */
	public LoadingBar(KeyCodePerformer c) {
		
		kcp = c;
		
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			Screen240();
		} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
			Screen176();
		}

		dataLoad();
	}

	/*********************************** 사용자 함수 ***************************************/

	// 데이터 로드
	private void dataLoad() {
		loadingSprLoad();
		loadingTipSprLoad();
		loadingProcessNumSprLoad();
		loadingBarUnderSprLoad();
		loadingBarSprLoad();
	}

	private void loadingBarUnderSprLoad() {

		Image temp = null;
		try {
			temp = Image.createImage("/images/loadbarunder.png");
			loadingBarUnderSpr = new Sprite(temp, temp.getWidth(), temp
					.getHeight());
		} catch (IOException e) {
		}
		loadingBarUnderSpr.setPosition(bgX + 36, bgY + 166);
	}

	private void loadingProcessNumSprLoad() {

		Image temp = null;
		try {
			temp = Image.createImage("/images/settnumb.png");
			loadingProcessNumSpr = new Sprite(temp, temp.getWidth(), temp
					.getHeight()
					/ 10);
		} catch (IOException e) {
		}

		loadingProcessNumSpr.setPosition(bgX + 62, bgY + 400);

		System.out.println("in loadingProcessNumSpr");
	}

	private void loadingSprLoad() {

		Image temp = null;
		try {
			temp = Image.createImage("/images/sys_loading.png");
			loadingSpr = new Sprite(temp, temp.getWidth() / 3, temp.getHeight());
		} catch (IOException e) {
		}

		loadingSpr.setPosition(bgX + 92, bgY + 166);

		System.out.println("in loadingSprLoad");
	}

	private void loadingTipSprLoad() {

		Image temp = null;
		try {
			temp = Image.createImage("/images/loadtip.png");
			loadingTipSpr = new Sprite(temp, temp.getWidth() / 6, temp
					.getHeight());
		} catch (IOException e) {
		}

		// nextInt(5) + 1 picks frames 1 to 5 of the six, so frame 0 is never chosen at random.
		loadingTipSpr.setFrame(RM.nextInt(5) + 1);

		// Centres the tip vertically on the default screen height.
		loadingTipSpr.setPosition(bgX + 180, bgY + kcp.DEFAULT_HEIGHT / 2
				- loadingTipSpr.getHeight() / 2);

		System.out.println("in loadingTipSprLoad");
	}

	private void loadingBarSprLoad() {

		Image temp = null;
		try {
			temp = Image.createImage("/images/loadbar.png");
			// Frames are full-width horizontal strips, each a 215th of the image height.
			loadingBarSpr = new Sprite(temp, temp.getWidth(),
					temp.getHeight() / 215);
		} catch (IOException e) {
		}

		System.out.println("in loadingBarSprLoad");
	}

	private void loadingTipSprAct() {

		loadingTipSprChgTime++;
		// The counter resets after passing 5, so the tip changes on every sixth call.
		if (loadingTipSprChgTime > 5) {
			loadingTipSprChgTime = 0;

			int tempa = RM.nextInt(5) + 1;
			System.out.println("!!!!!!!!!!!!!!!!tempa: " + tempa);

			loadingTipSpr.setFrame(tempa);
		}

	}

	private void loadingBarSprAct(Graphics g, int num) {

		// Clamps to one below the frame count, then draws frames 0 to num-1, each one pixel lower.
		if (num >= loadingBarSpr.getRawFrameCount()) {
			num = loadingBarSpr.getRawFrameCount() - 1;
		}

		for (int i = 0; i < num; i++) {
			loadingBarSpr.setFrame(i);
			loadingBarSpr.setPosition(bgX + 47, bgY + 206 + i);
			loadingBarSpr.paint(g);
		}
	}

	private void loadingSprAct() {

		loadingSpr.nextFrame();
	}

	public void loadPaint(Graphics g, int num) {

		System.out.println("in loadPaint");

		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.DEFAULT_WIDTH, kcp.DEFAULT_HEIGHT);

		// The division runs first. With 215 frames the factor is 2, so num 50 draws 100 strips.
		// With under 100 frames the factor is 0 and nothing is drawn.
		int tempa = (num) * (loadingBarSpr.getRawFrameCount() / 100);
		
		loadProcessNumIndex = num;
		System.out.println("num: " + num);
		System.out.println("loadProcessNumIndex: " + loadProcessNumIndex);

		loadingSprAct();
		loadingSpr.paint(g);
		loadingBarUnderSpr.paint(g);
		loadingBarSprAct(g, tempa);

		loadingTipSprAct();
		loadingTipSpr.paint(g);

		kcp.flushGraphics();
		sleep(500);
	}

	public void numPaint(Sprite spr, int a, int xloc, int yloc, int range,
			int dir, Graphics g) {

		String stringtemp = String.valueOf(a); // 넘겨받은 인트형 변수를 스트링형으로
		// 변환
		int tempb = 0;
		int tempa = 10;
		int tempc = 1;
		int[] tempArr = new int[stringtemp.length()];

		// tempa and tempc step through powers of ten, taking the digit j places from the right.
		// For 472 this gives 472 % 10 / 1 = 2, 472 % 100 / 10 = 7 and 472 % 1000 / 100 = 4. a must
		// be non-negative, since a minus sign adds a slot and gives negative frames.
		for (int i = tempArr.length - 1, j = 0; i >= 0; i--, j++, tempa = tempa * 10, tempc = tempc * 10) {
			tempb = a % tempa;

			tempArr[i] = tempb / tempc;

			spr.setFrame(tempArr[i]);

			// dir 0 draws slot i downward from yloc, most significant first. dir 1 puts the units
			// digit at yloc and stacks upward. Other values draw nothing.
			if (dir == 0) {
				spr.setPosition(xloc, yloc + (i * range));
				spr.paint(g);
			} else if (dir == 1) {
				spr.setPosition(xloc, yloc - (j * range));
				spr.paint(g);
			}

		}
	}

	/**
	 * Blocks the calling thread; an interruption is printed and ends the sleep early.
	 */
	public void sleep(int sleepnum) {
		try {
			Thread.sleep(sleepnum);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*********************************** 스크린 크기 설정 ***************************************/
	private void Screen240() {

		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}

	private void Screen176() {

		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}
}
