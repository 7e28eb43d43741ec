/*
 * Plays a damage-number sprite animation while isAct is set. hurtNumAction or hurtNumActionStandby
 * runs once per tick, and hurtNumPaint draws the sprite at xLoc, yLoc. The caller sets the
 * position, value and isAct. Both actions hide the sprite and clear isAct when they finish.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

import kiwi.database.newsprite.NewSprite;

public class HurtNum {

	Random RM = new Random();

	public NewSprite hurtNumSpr;

	public int hurtNumType;

	public int hurtNum;

	public int xLoc, yLoc;

	public boolean isAct;

	public int actTime;

	public int moveRang;

	private int bgX, bgY;

	/** 데미지 숫자 생성자
	 * @param type - 데미지 숫자 종류
	 * @param sn - 데미지 숫자 이미지
	 */
	public HurtNum(int type, NewSprite sn) {
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			Screen240();
		} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
			Screen176();
		}
		dataLoad(type,sn);
	}

	/*********************************** 사용자 함수 ***************************************/

	// 데이터 로드
	private void dataLoad(int type, NewSprite sn) {
		hurtNumType = type;

		hurtNumSpr = new NewSprite(sn);
		hurtNumSpr.setVisible(false);
	}

	/** 데미지 액션
	 * */
	public void hurtNumAction() {
		if (isAct) {
			actTime++;
			// The last-frame check runs before the advance, so the tick that stops the animation
			// still calls nextFrame once.
			if (hurtNumSpr.getFrame() == hurtNumSpr.getFrameCount() - 1) {
				hurtNumSpr.setVisible(false);
				actTime = 0;
				moveRang = 0;
				isAct = false;
			}

			// The wait is cut by integer tenths: a wait of 15 gives 14 for type 0 and 13 for type
			// 1. Any other type does not advance.
			if ( hurtNumType==0 ) {
				hurtNumSpr.nextFrame(hurtNumSpr.getWaitTime()
						- hurtNumSpr.getWaitTime() / 10);
			} else if ( hurtNumType==1 ) {
				hurtNumSpr.nextFrame(hurtNumSpr.getWaitTime()
						- hurtNumSpr.getWaitTime() / 10 * 2);
			}
		}

	}

	public void hurtNumActionStandby() {
		if (isAct) {
			actTime++;
			if (hurtNumSpr.getFrame() == hurtNumSpr.getFrameCount() - 1) {
				hurtNumSpr.setVisible(false);
			}
			hurtNumSpr.nextFrame();

			// Counting from 0, the run ends on the 15th call whatever frame it has reached. The
			// sprite may already be hidden on the last frame before then.
			if (actTime >= 15) {
				actTime = 0;
				moveRang = 0;
				isAct = false;
				hurtNumSpr.setVisible(false);
			}
		}

	}
	
	/** 데미지 출력
	 * @param g - 그래픽 객체
	 */
	public void hurtNumPaint(Graphics g) {
		int temp1 = hurtNum / 10000;
		int temp2 = (hurtNum % 10000) / 1000;
		int temp3 = ((hurtNum % 10000) % 1000) / 100;
		int temp4 = (((hurtNum % 10000) % 1000) % 100) / 10;
		int temp5 = (((hurtNum % 10000) % 1000) % 100) % 10;

		int[] tempArr = new int[5];
		tempArr[0] = temp1;
		tempArr[1] = temp2;
		tempArr[2] = temp3;
		tempArr[3] = temp4;
		tempArr[4] = temp5;

		// Only types 0 and 1 are drawn.
		if (hurtNumType == 0) {
			hurtNumSpr.setPosition(xLoc, yLoc);
			hurtNumSpr.paint(g);
		} else if (hurtNumType == 1) {
			hurtNumSpr.setPosition(xLoc, yLoc);
			hurtNumSpr.paint(g);
		}

		
	}

	private void Screen240() {

		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}

	private void Screen176() {

		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
}
