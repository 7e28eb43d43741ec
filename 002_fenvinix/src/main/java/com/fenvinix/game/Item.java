/*
 * Runs an item pickup effect as four flag phases, one step per itemAction call: the item slides
 * right, a one-tick hand-off, a blink, then a cure light at the hero. Setting isItemAct1 starts
 * the chain. Each phase clears the other flags when it moves on. itemAction returns true only on
 * the tick the light finishes. itemPaint draws both sprites, and MIDP skips hidden ones.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.newsprite.NewSprite;

public class Item {

	Random RM = new Random();

	public Sprite itemSpr; // 아이템 스프라이트

	public NewSprite cureLightSpr;

	public int itemType;

	public int itemNum; // 아이템 번호

	public int moveX, moveY;

	public int endX, endY;

	public int moveTime;

	public int moveRange;

	public boolean isItemAct1;

	public int itemActTime1;

	public boolean isItemAct2;

	public int itemActTime2;

	public boolean isItemAct3;

	public int itemActTime3;

	public boolean isItemAct4;

	public int itemActTime4;

	public int itemFlash;

	float accel = 1.0f;

	float speed = 1.0f;

	float x, y;

	float vx, vy;

	private int bgX, bgY;

	/**
	 * 아이템 생성자
	 */
	public Item(int type, Sprite sp, NewSprite ns) {
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			Screen240();
		} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
			Screen176();
		}
		dataLoad(type, sp, ns);
	}

	/*********************************** 사용자 함수 ***************************************/

	// 데이터 로드
	private void dataLoad(int type, Sprite sp, NewSprite ns) {
		itemType = type;

		itemSpr = new Sprite(sp);

		cureLightSpr = new NewSprite(ns);

		itemSpr.setVisible(false);
		cureLightSpr.setVisible(false);
	}

	/**
	 * Hides both sprites but leaves the phase flags and counters as they are.
	 */
	public void intset() {
		itemSpr.setVisible(false);
		cureLightSpr.setVisible(false);
	}

	public boolean itemAction(int herox, int heroy) {
		boolean tempa = false;

		if (isItemAct1) {
			itemActTime1++;

			// The counter rises before the move, so the five steps are 6, 7, 8, 9 and 10 pixels,
			// 40 in all.
			itemSpr.move(5 + itemActTime1, 0);

			if (itemActTime1 >= 5) {
				isItemAct1 = false;
				isItemAct2 = true;
				isItemAct3 = false;
				isItemAct4 = false;
				itemActTime1 = 0;
			}
		} else if (isItemAct2) {
			isItemAct4 = false;
			isItemAct1 = false;
			isItemAct2 = false;
			isItemAct3 = true;
		} else if (isItemAct3) {

			// The counter rises first, so the item shows on ticks 1–2, 6–8 and 12–14 and hides on
			// 3–5, 9–11 and 15–16. On tick 17 the light phase starts, with the item hidden.
			itemFlash++;

			if (itemFlash >= 17) {
				itemFlash = 0;
				isItemAct1 = false;
				isItemAct2 = false;
				isItemAct3 = false;
				isItemAct4 = true;
			} else if (itemFlash >= 0 && itemFlash <= 2) {
				itemSpr.setVisible(true);
			} else if (itemFlash >= 3 && itemFlash <= 5) {
				itemSpr.setVisible(false);
			} else if (itemFlash >= 6 && itemFlash <= 8) {
				itemSpr.setVisible(true);
			} else if (itemFlash >= 9 && itemFlash <= 11) {
				itemSpr.setVisible(false);
			} else if (itemFlash >= 12 && itemFlash <= 14) {
				itemSpr.setVisible(true);
			} else if (itemFlash >= 15 && itemFlash <= 17) {
				itemSpr.setVisible(false);
			}

		} else if (isItemAct4) {
			cureLightSpr.setPosition(herox, heroy);
			cureLightSpr.setVisible(true);

			// The light follows the hero each tick until nextFrameToEnd reports true. Then its
			// sequence data is reset to 0 and all phases clear.
			if (cureLightSpr.nextFrameToEnd(cureLightSpr.getWaitTime())) {
				isItemAct1 = false;
				isItemAct2 = false;
				isItemAct3 = false;
				isItemAct4 = false;
				cureLightSpr.setFrameSequenceData(0);
				cureLightSpr.setVisible(false);
				tempa = true;
			}
		}
		return tempa;
	}

	public void itemPaint(Graphics g) {
		itemSpr.paint(g);
		cureLightSpr.paint(g);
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
