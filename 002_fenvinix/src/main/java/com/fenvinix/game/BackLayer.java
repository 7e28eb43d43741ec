package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds one background image as a Sprite, with its number, for painting and hit tests.
 */
public class BackLayer {

	Random RM = new Random();

	public Sprite backSpr; // 세팅 배경 스프라이트

	public int backNum; // 배경 번호

	private int bgX, bgY;

	/**
	 * 배경 레이어 생성자
	 * @param num
	 *            - 배경 번호
	 * @param img
	 *            - 배경 이미지
	 */
	public BackLayer(int num, Image img) {
		// Widths between 176 and 240 call neither method, so bgX and bgY stay at zero.
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			Screen240();
		} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
			Screen176();
		}

		backNum = num;
		Image temp = Image.createImage(img);
		backSpr = new Sprite(temp);
	}

	/******************************* get/set method *******************************/
	
	/**
	 * 배경 레이어 번호 알 수 있음
	 * @return backNum - 배경 번호
	 */
	public int getBackLayerNum() {
		return backNum;
	}

	public int getBackLayerW() {
		return backSpr.getWidth();
	}

	public int getBackLayerH() {
		return backSpr.getHeight();
	}

	public int getBackLayerX() {
		return backSpr.getX();
	}

	public int getBackLayerY() {
		return backSpr.getY();
	}

	public void setBackLayerXY(int x, int y) {
		backSpr.setPosition(x, y);
	}

	// 배경 이미지 그리기
	public void backLayerPaint(Graphics g) {
		backSpr.paint(g);
	}

	public boolean detBackLayerHitten(Sprite sp) {
		boolean ishitten = false;

		// Passing false makes this a bounding-rectangle test, not a pixel-level one.
		if (backSpr.collidesWith(sp, false)) {
			ishitten = true;
		}

		return ishitten;
	}

	/********************************** 사용자 함수 ***********************************/

	private void Screen240() {

		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}

	private void Screen176() {

		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}

}
