/*
 * Animates one experience orb in two phases. soulAction and soulPaint run as a pair each tick.
 * While isAct is set, the orb spirals outward from (cx, cy). Past a radius limit it switches to
 * isAct2 and homes on (xend, yend), changing frame by the distance left. On arrival it hides
 * itself and sets the hero's isApPlusNumSprMoveOn.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

import kiwi.database.newsprite.NewSprite;

public class Effect {

	Random RM = new Random();

	public NewSprite soulSpr; // 경험치 구슬 스프라이트

	public int soulNum; // 경험치 구슬 번호

	public int soulType;
	
	public boolean isAct, isAct2;

	public int moveType;

	public int xLoc, yLoc;

	public int xLocTemp, yLocTemp;

	public double changeRange1, changeRange2;
	
	float accel = 0.0f;

	public double tempd;

	private int bgX, bgY;

	public int actTime;

	public int moveRang;

	public float cx ;

	public float cy ;

	public float r = 1;

	public float vr = 1;

	public float theta = 1;

	public float omega = 1;
	
	float speed;

	public float x ;

	public float y ;

	/**
	 * 이펙트 생성자
	 */
	public Effect(int type, NewSprite sn) {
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
		soulType = type;

		// Copies the template so each orb keeps its own frame and position; it starts hidden on
		// frame 2.
		soulSpr = new NewSprite(sn);
		soulSpr.setVisible(false);

		int tempa = RM.nextInt(2);
		if (tempa == 0) {
			speed = 40.0f;
		} else if (tempa == 1) {
			speed = 40.0f;
		}

		soulSpr.setFrame(2);
	}

	/**
	 * 경험치 구슬 액션
	 * @param xend
	 *            - 종료 지점 x
	 * @param yend
	 *            - 종료 지점 y
	 */
	public void soulAction(int xend, int yend, Hero heroman) {
		if (isAct) {
			// Angle and radius advance before the point is computed. With r and vr left at 1, r
			// reaches 10 on the ninth call (moveType 0) or 8 on the seventh (moveType 1). For any
			// other moveType, x and y are not updated and the phase does not end.
			theta += omega;
			r += vr;

			if (moveType == 0) {
				x = cx + r * (float) Math.cos(theta);
				y = cy + r * (float) Math.sin(theta);

				if (r >= 10) {
					isAct = false;
					isAct2 = true;
				}
			} else if (moveType == 1) {
				x = cx + r * (float) Math.cos(theta);
				y = cy + r * (float) Math.sin(theta);

				if (r >= 8) {
					isAct = false;
					isAct2 = true;
				}
			}
		}

		else if (isAct2) {
			// Distance is measured from the sprite, which soulPaint places at xLoc and yLoc, so
			// this tick's step counts only after the next paint.
			double d = Math.sqrt((double) (((xend - soulSpr.getX()) * (xend - soulSpr.getX())) + ((yend - soulSpr
					.getY()) * (yend - soulSpr.getY()))));

			// tempd starts at 0 and only grows, so the thresholds are a half and a third of the
			// largest distance seen. From 90, d above 45 shows frame 1 and d between 30 and 45
			// shows frame 0.
			if (d > tempd) {
				tempd = d;
				changeRange1 = tempd / 2.0d;
				changeRange2 = tempd / 3.0d;
			}

			if (d > changeRange2 && d < changeRange1) {
				soulSpr.setFrame(0);
			} else if (d > changeRange1) {
				soulSpr.setFrame(1);
			}

			if (d != 0) {
				speed += accel;
				// The unit direction scaled by speed gives a step of that length. With speed 40,
				// an offset of (30, 40) has d = 50 and gives a step of (24, 32).
				float vx = ((float) (xend - soulSpr.getX()) / (float) d) * speed;
				float vy = ((float) (yend - soulSpr.getY()) / (float) d) * speed;
				xLoc = (int) (xLoc+vx);
				yLoc = (int) (yLoc+vy);
				xLocTemp = xLoc;
				yLocTemp = yLoc;

				// Uses the distance from before this step, so the orb stops once it was within one
				// 40-pixel step.
				if (d < 40) {
					vx = 0;
					vy = speed;
					isAct2 = false;
					soulSpr.setVisible(false);
					heroman.isApPlusNumSprMoveOn = true;
				}
			} else {
				float vx = 0;
				float vy = speed;
				isAct2 = false;
				soulSpr.setVisible(false);
				heroman.isApPlusNumSprMoveOn = true;
			}
		}

	}

	public void soulPaint(Graphics g) {
		int temp1 = soulNum / 10000;
		int temp2 = (soulNum % 10000) / 1000;
		int temp3 = ((soulNum % 10000) % 1000) / 100;
		int temp4 = (((soulNum % 10000) % 1000) % 100) / 10;
		int temp5 = (((soulNum % 10000) % 1000) % 100) % 10;

		int[] tempArr = new int[5];
		tempArr[0] = temp1;
		tempArr[1] = temp2;
		tempArr[2] = temp3;
		tempArr[3] = temp4;
		tempArr[4] = temp5;

		// The homing phase is checked first and draws at the integer xLoc, yLoc. The spiral phase
		// draws x and y truncated, and with neither flag set nothing is drawn.
		if (isAct2) {
			if (soulType == 0) {
				soulSpr.setPosition(xLoc, yLoc);
				soulSpr.paint(g);
			} else if (soulType == 1) {
				soulSpr.setPosition(xLoc, yLoc);
				soulSpr.paint(g);
			}
		} else if (isAct) {
			soulSpr.setPosition((int) x, (int) y);
			soulSpr.paint(g);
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
