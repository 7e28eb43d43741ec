/*
 * Runs a touch and keypad game as a state machine keyed by gameFlow, with screens numbered 2 to
 * 12. Each tick, pointerWork copies pointer coordinates from kcp and hit-tests rectangles placed
 * relative to bgX/bgY for the current flow. Hits either switch gameFlow directly or raise a
 * GFnNextStage flag and set a choice field. In the answer screen (flow 2), keyWork and touches
 * feed choAnswer, which fills answerNum, and checkAnswer compares it with questNum. phoneCallDet2
 * saves the current flow and forces pause flow 12, and a tap in flow 12 restores the saved flow.
 */
package com.fenvinix.game;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.sound_util.SoundObj;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;
import kiwi.database.newsprite.NewSprite;

public class MainGame {

	KeyCodePerformer kcp;
	private int bgX;
	private int bgY;

	long dtime = 0;

	/**
	 * Current screen; pointerWork handles values 2 to 12, and 12 is the pause screen entered while
	 * a phone call is active.
	 */
	private short gameFlow = 0;

	private int pointX;
	private int pointY;
	private int releaseX;
	private int releaseY;
	private int dragX;
	private int dragY;
	/**
	 * Ticks since the last accepted tap; most hit tests require at least 5, so taps within 5
	 * pointerWork calls of an accepted one are ignored.
	 */
	private int pressTimeCount;
	SoundObj backmusicPlayer;
	SoundObj effectmusicPlayer;

	private boolean GF11NextStage;

	private boolean GF9NextStage;

	private int GF10SelectIndex;
	private boolean GF10NextStage;

	private boolean isGameStart;
	private boolean isCustON;

	private boolean isMakeCake;

	private int menuIndex;
	private int tempMenuIndex;
	private boolean GF5NextStage;
	private boolean isOutState;

	private boolean isOut;
	private int passIndex;
	private boolean GF7NextStage;
	private boolean isPlayAgain;
	private boolean GF6NextStage;
	private boolean loseFlowIndex;
	/**
	 * Slots 1 to 30 are map entries, shown in three pages of ten; a value of -1 makes a slot
	 * unselectable.
	 */
	private int[] mapArr = new int[31];

	private int[][] mapSprXY;
	private int mapSelectIndex;
	private boolean GF8NextStage;

	private int pageNum;
	private Sprite backSpr;
	private NewSprite mapPageSelectSpr;
	private boolean isPageSelect;

	private int[] possQuestNum;
	private int[] questNum;
	private int[] answerNum;
	private int[][] choAnswerSprXY;
	private int choAnswerNum;

	private int singleLimitLayer;

	public Vector answerItemV = new Vector();
	private Sprite[] answerItemSpr = new Sprite[8];

	private Sprite gfSpr;
	private int isPhoneCall2;
	private int phoneCallTime;
	private boolean isGamePause;
	/**
	 * Flow to return to when the pause screen is left.
	 */
	private short gameFlowTemp = 0;
	private boolean isShowAll;

	/**
	 * kcp.isPhoneCall2 is 1 while a call is active and 2 after it ends; the isGamePause guard
	 * saves gameFlow only on the first paused tick, so the saved value is never overwritten with
	 * 12.
	 */
	private void phoneCallDet2() {
		isPhoneCall2 = kcp.isPhoneCall2;
		if (isPhoneCall2 == 1) { // 電話進來時的處理
			closeMusic();
			phoneCallTime = 0;
			if (!isGamePause) {
				gameFlowTemp = gameFlow;
				System.out.println("gameFlowTemp: " + gameFlowTemp);
				isGamePause = true;
			}
			gameFlow = 12;
		} else if (isPhoneCall2 == 2) { // 電話離開後的處理
			// After a call, every 10th tick restarts music for the current flow if the background
			// player reports state 300: flows 2, 3, 5, 7, 10 and 11 use track 0, 4 uses 1, 6 uses
			// 2, 8 uses 3 and 9 uses 4.
			phoneCallTime++;

			if (phoneCallTime >= 10) {
				if (backmusicPlayer != null
						&& backmusicPlayer != null
						&& backmusicPlayer.getPlayerState() == 300) {
					closeMusic();
					if (gameFlow == 2 || gameFlow == 3 || gameFlow == 5
							|| gameFlow == 7 || gameFlow == 10 || gameFlow == 11)
						selectMusic(0);
					else if (gameFlow == 4)
						selectMusic(1);
					else if (gameFlow == 6)
						selectMusic(2);
					else if (gameFlow == 8)
						selectMusic(3);
					else if (gameFlow == 9)
						selectMusic(4);
				}
				phoneCallTime = 0;
			}
		}
	}

	private void phoneCallDet() {
		if (dtime >= 300) {
		}

	}

	/**
	 * Pads a tick to 30 ms using dtime, for example dtime 12 sleeps 18 ms, while dtime of 30 or
	 * more does not sleep.
	 */
	public void sleep() {
		try {
			if (dtime < 30) {
				int sleeptime = (int) (30 - dtime);
				Thread.sleep(sleeptime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Coordinates of 0 are treated as no press by the flows that test pointX != 0; the pointer
	 * values in kcp are cleared at the end so that one press is handled once.
	 */
	private void pointerWork() {
		pointX = kcp.pointPX;
		pointY = kcp.pointPY;

		releaseX = kcp.releaseRX;
		releaseY = kcp.releaseRY;
		dragX = kcp.dragDX;
		dragY = kcp.dragDY;

		pressTimeCount++;

		// Wrapping keeps the counter bounded; after a wrap the next tap waits another 5 ticks.
		if (pressTimeCount >= 1000)
		{
			pressTimeCount = 0;
		}

		if (gameFlow == 3) {
			if (pointX != 0 && pointY != 0 && !isGameStart) {

				isGameStart = true;
			}

		} else if (gameFlow == 2) {

			if (isCustON) {
				// Answer buttons are 79 by 81 pixels at choAnswerSprXY[i] starting at index 1, and
				// only those with possQuestNum[i] == 1 respond.
				for (int i = 1; i < choAnswerSprXY.length; i++) {
					// 該選項存在 //
					if ((pointX >= (choAnswerSprXY[i][0]))
							&& (pointX <= (choAnswerSprXY[i][0] + 79))
							&& (pointY >= (choAnswerSprXY[i][1]))
							&& (pointY <= (choAnswerSprXY[i][1] + 81))
							&& (possQuestNum[i] == 1)) {
						choAnswerNum = i;
						choAnswer(choAnswerNum);
						pressTimeCount = 0;
						isMakeCake = true;

					}
				}

			}
			// 左選單(開放時)
			if ((pointX >= bgX + 10)
					&& (pointX <= (bgX + 10 + 72))
					&& (pointY >= bgY + 6)
					&& (pointY <= (bgY + 6 + 78))
					&& pressTimeCount >= 5) {
				// The left menu button at bgX+10..82, bgY+6..84 opens flow 5; menuIndex becomes 4
				// when the volume is nonzero and 7 when it is muted.
				if (kcp.getVolume() != 0)
					menuIndex = 4;
				else if (kcp.getVolume() == 0)
					menuIndex = 7;

				tempMenuIndex = 0;

				gameFlow = 5;
			}
			if ((pointX >= gfSpr.getX())
					&& (pointX <= gfSpr.getX() + gfSpr.getWidth())
					&& (pointY >= gfSpr.getY())
					&& (pointY <= gfSpr.getY() + gfSpr.getHeight())
					&& pressTimeCount >= 5) {
			}
		} else if (gameFlow == 4) {

		}

		else if (gameFlow == 5) { // 開啟功能選單
			// Top row of the menu: x offset 154 returns to flow 2, 82 toggles sound and 10 enters
			// the quit confirmation; that confirmation uses 60 by 60 buttons at y 220 to confirm
			// and at y 340 to cancel.
			if (!isOutState) {

				// 第一個button ==> 返回遊戲
				if ((pointX >= bgX + 154)
						&& (pointX <= (bgX + 154 + 72))
						&& (pointY >= bgY + 6)
						&& (pointY <= (bgY + 6 + 78))
						&& pressTimeCount >= 5) {

					if (kcp.getVolume() != 0)
						menuIndex = 4;
					else if (kcp.getVolume() == 0)
						menuIndex = 7;

					gameFlow = 2;
					pressTimeCount = 0;
					tempMenuIndex = menuIndex;

					pressTimeCount = 0;

				}
				// 第二個button ==> 音效
				else if ((pointX >= bgX + 82)
						&& (pointX <= bgX + 82 + 72)
						&& (pointY >= bgY + 6)
						&& (pointY <= (bgY + 6 + 78))
						&& pressTimeCount >= 5) {
					// With volume on, menuIndex 8 sets kcp and both players to 0; with volume off,
					// menuIndex 5 sets kcp and the background player to 70.
					if (kcp.getVolume() != 0) {
						menuIndex = 8;
					} else if (kcp.getVolume() == 0) {
						menuIndex = 5;
					}
					if (menuIndex == 8) {
						kcp.setVolume(0);
						backmusicPlayer.setVolume(0); // 關閉背景音樂
						if (effectmusicPlayer != null) {
							effectmusicPlayer.setVolume(0); // 關閉音效音樂
						}
					} else if (menuIndex == 5) {
						kcp.setVolume(70);
						backmusicPlayer.setVolume(70); // 開啟背景音樂
						if (effectmusicPlayer != null) {
							effectmusicPlayer.setVolume(0); // 關閉音效音樂
						}
					}
					pressTimeCount = 0;

					pressTimeCount = 0;
				} else if ((pointX >= bgX + 10)
						&& (pointX <= bgX + 10 + 72)
						&& (pointY >= bgY + 6)
						&& (pointY <= (bgY + 6 + 78))
						&& pressTimeCount >= 5) {

					if (kcp.getVolume() != 0) {
						menuIndex = 6;

					} else if (kcp.getVolume() == 0)
						menuIndex = 9;

					isOutState = true;

					pressTimeCount = 0;

					pressTimeCount = 0;
					tempMenuIndex = menuIndex;
					pressTimeCount = 0;

				}

			} else if (isOutState) {
				// 確定 放棄
				if ((pointX >= bgX + 70)
						&& (pointX <= (bgX + 70 + 60))
						&& (pointY >= bgY + 220)
						&& (pointY <= (bgY + 220 + 60))
						&& pressTimeCount >= 5) {

					isOut = true;
					GF5NextStage = true;

					pressTimeCount = 0;

				}
				// 取消
				else if ((pointX >= bgX + 70)
						&& (pointX <= (bgX + 70 + 60))
						&& (pointY >= bgY + 340)
						&& (pointY <= (bgY + 340 + 60))
						&& pressTimeCount >= 5) {
					isOut = false;
					isOutState = false;
					pressTimeCount = 0;

				}
			}
		} else if (gameFlow == 6) {

			// Buttons respond only once loseFlowIndex is set; both buttons raise GF6NextStage, and
			// isPlayAgain tells retry (y 220) from give up (y 340).
			if (loseFlowIndex) {
				// 重做
				if ((pointX >= (bgX + 70)) && (pointX <= (bgX + 70 + 60))
						&& (pointY >= (bgY + 220))
						&& (pointY <= (bgY + 220 + 60))
						&& (pressTimeCount >= 5)) {

					isPlayAgain = true;
					GF6NextStage = true;
					pressTimeCount = 0;

				}
				// 放棄
				else if ((pointX >= (bgX + 70))
						&& (pointX <= (bgX + 70 + 60))
						&& (pointY >= (bgY + 340))
						&& (pointY <= (bgY + 340 + 60))
						&& (pressTimeCount >= 5)) {

					isPlayAgain = false;
					GF6NextStage = true;

					pressTimeCount = 0;

				}
			}

		} else if (gameFlow == 7) {
			// Flows 7, 9 and 11 accept a tap anywhere once the debounce allows it.
			if ((pointX != 0) && (pointY != 0) && pressTimeCount >= 5) {
				passIndex = 1;
				GF7NextStage = true;
				pressTimeCount = 0;
			}
		}

		else if (gameFlow == 8) {
			// Page arrows at bgX+220 (top y 10, bottom y 580) respond only while the frame
			// sequence data is 0, and they set it to 1 or 2, so further arrow taps are ignored
			// until it returns to 0; pageNum wraps within 0..2, so up from 0 gives 2.
			if ((pointX >= (bgX + 220))
					&& (pointX <= (bgX + 220 + 60))
					&& (pointY >= (bgY + 10))
					&& (pointY <= (bgY + 10 + 54))
					&& (mapPageSelectSpr.getFrameSequenceData() == 0)) {
				closeEffectMusic();
				effectMusic(0);

				mapPageSelectSpr.setFrameSequenceData(1);
				pageNum--;

				if (pageNum < 0)
					pageNum = 2;
				isPageSelect = true;

			} else if ((pointX >= (bgX + 220))
					&& (pointX <= (bgX + 220 + 60))
					&& (pointY >= (bgY + 580))
					&& (pointY <= (bgY + 580 + 54))
					&& (mapPageSelectSpr.getFrameSequenceData() == 0)) {
				closeEffectMusic();
				effectMusic(0);

				mapPageSelectSpr.setFrameSequenceData(2);
				pageNum++;

				if (pageNum > 2)
					pageNum = 0;

				isPageSelect = true;
			}
			// back
			else if ((pointX >= (backSpr.getX()))
					&& (pointX <= (backSpr.getX() + backSpr.getWidth()))
					&& (pointY >= (backSpr.getY()))
					&& (pointY <= (backSpr.getY() + backSpr.getHeight()))
					&& pressTimeCount >= 5) {
				goMainSelect();

			}
			// Page 0 tests slots 1 to 10, page 1 tests 11 to 20 and page 2 tests 21 to 30 as 100
			// by 100 squares, so mapSprXY needs at least 31 rows.
			if (pageNum == 0) {
				for (int i = 1; i <= 10; i++) {
					if ((pointX >= mapSprXY[i][0])
							&& (pointX <= (mapSprXY[i][0] + 100))
							&& (pointY >= mapSprXY[i][1])
							&& (pointY <= (mapSprXY[i][1] + 100))
							&& (pressTimeCount >= 5) && mapArr[i] != -1) {
						mapSelectIndex = i;

						if (mapSelectIndex != 0)
							GF8NextStage = true;

						pressTimeCount = 0;
					}
				}

			} else if (pageNum == 1) {
				for (int i = 11; i <= 20; i++) {
					if ((pointX >= mapSprXY[i][0])
							&& (pointX <= (mapSprXY[i][0] + 100))
							&& (pointY >= mapSprXY[i][1])
							&& (pointY <= (mapSprXY[i][1] + 100))
							&& (pressTimeCount >= 5) && mapArr[i] != -1) {
						mapSelectIndex = i;

						if (mapSelectIndex != 0)
							GF8NextStage = true;

						pressTimeCount = 0;
					}
				}

			} else if (pageNum == 2) {
				for (int i = 21; i <= 30; i++) {

					if ((pointX >= mapSprXY[i][0])
							&& (pointX <= (mapSprXY[i][0] + 100))
							&& (pointY >= mapSprXY[i][1])
							&& (pointY <= (mapSprXY[i][1] + 100))
							&& (pressTimeCount >= 5) && mapArr[i] != -1) {
						mapSelectIndex = i;

						if (mapSelectIndex != 0)
							GF8NextStage = true;

						pressTimeCount = 0;
					}
				}

			}

		}

		else if (gameFlow == 9) {
			if ((pointX != 0) && (pointY != 0) && pressTimeCount >= 5) {
				GF9NextStage = true;
				pressTimeCount = 0;

			}

		}

		else if (gameFlow == 10) {
			// Three buttons are tested in the order index 1 at (128,128) 100 by 100, index 3 at
			// (127,399) 96 by 96, and index 2 at (189,257) 122 by 120.
			if ((pointX >= (bgX + 128))
					&& (pointX <= (bgX + 128 + 100))
					&& (pointY >= (bgY + 128))
					&& (pointY <= ((bgY + 128) + 100))
					&& (pressTimeCount >= 5)) {

				GF10SelectIndex = 1;
				GF10NextStage = true;

				pressTimeCount = 0;

				pressTimeCount = 0;

			} else if ((pointX >= (bgX + 127))
					&& (pointX <= (bgX + 127 + 96))
					&& (pointY >= (bgY + 399))
					&& (pointY <= (bgY + 399 + 96))
					&& (pressTimeCount >= 5)) {

				GF10SelectIndex = 3;
				GF10NextStage = true;
				pressTimeCount = 0;

				pressTimeCount = 0;

			} else if ((pointX >= (bgX + 189))
					&& (pointX <= (bgX + 189 + 122))
					&& (pointY >= (bgY + 257))
					&& (pointY <= (bgY + 257 + 120))
					&& (pressTimeCount >= 5)) {

				GF10SelectIndex = 2;
				GF10NextStage = true;
				pressTimeCount = 0;

				pressTimeCount = 0;

			}

		}

		else if (gameFlow == 11) {
			if ((pointX != 0) && (pointY != 0) && pressTimeCount >= 5) {
				GF11NextStage = true;
				pressTimeCount = 0;
			}
		} else if (gameFlow == 12) {
			// Leaving the pause restores gameFlowTemp and restarts music using the same
			// flow-to-track table as phoneCallDet2.
			if ((pointX != 0) && (pointY != 0) && pressTimeCount >= 5) {
				System.out.println("In gameFlow==12");
				closeMusic();
				System.out.println("!!!gameFlow!!!: " + gameFlow);
				System.out.println("!!!gameFlowTemp!!!: " + gameFlowTemp);
				gameFlow = gameFlowTemp;
				if (gameFlow == 2 || gameFlow == 3 || gameFlow == 5
						|| gameFlow == 7 || gameFlow == 10 || gameFlow == 11) {
					System.out.println("開始遊戲中音樂");
					selectMusic(0);
				} else if (gameFlow == 4)
					selectMusic(1);
				else if (gameFlow == 6)
					selectMusic(2);
				else if (gameFlow == 8)
					selectMusic(3);
				else if (gameFlow == 9)
					selectMusic(4);
				isGamePause = false;
				isShowAll = true;
				pressTimeCount = 0;

			}
		}
		kcp.resetPointKey(); // 重置壓鍵與放鍵值
	}

	/**
	 * Puts the answer into the first empty slot with index at most singleLimitLayer, and answer 0
	 * is ignored. For example, with slots [3,0,0], limit 1 and answer 5, slot 1 becomes 5. The new
	 * Item is read back at index i, which assumes the vector holds one element per filled slot.
	 * When the slots up to the limit are full, nothing changes.
	 */
	private void choAnswer(int answer) {
		for (int i = 0; i < answerNum.length; i++) {
			if (answerNum[i] == 0 && i <= singleLimitLayer && answer != 0) {
				answerNum[i] = answer;
				answerItemV.addElement(new Item(answerNum[i], 0));
				Item it = (Item) answerItemV.elementAt(i);

				answerItemSpr[i].setFrame(it.itemGetItenNum());
				answerItemSpr[i].setPosition(bgX + 255, bgY + 244);
				answerItemSpr[i].setVisible(true);

				break;
			}

		}

	}

	/**
	 * In flow 2, keys map to answers as 0→1, #→2, 7→3, 8→4, 1→9, 2→10 and 3→11; * gives 0, which
	 * choAnswer ignores. Key -5 and key 5 both go to fireKey.
	 */
	private void keyWork() {
		switch (kcp.getKeyStates()) {
		case -5:// 中鍵
			fireKey();

				break;
		case Canvas.KEY_NUM0:
			if (gameFlow == 2) {
				choAnswerNum = 1;
				choAnswer(choAnswerNum);
			}
			break;
		case Canvas.KEY_STAR:
			if (gameFlow == 2) {
				choAnswerNum = 0;
				choAnswer(choAnswerNum);
			}

			break;
		case Canvas.KEY_NUM1:
			if (gameFlow == 2) {
				choAnswerNum = 9;
				choAnswer(choAnswerNum);
			}

			break;
		case Canvas.KEY_NUM2:
			if (gameFlow == 2) {
				choAnswerNum = 10;
				choAnswer(choAnswerNum);
			}

			break;
		case Canvas.KEY_NUM3:
			if (gameFlow == 2) {
				choAnswerNum = 11;
				choAnswer(choAnswerNum);
			}

			break;
		case Canvas.KEY_POUND:
			if (gameFlow == 2) {
				choAnswerNum = 2;
				choAnswer(choAnswerNum);
			}

			break;
		case Canvas.KEY_NUM7:
			if (gameFlow == 2) {
				choAnswerNum = 3;
				choAnswer(choAnswerNum);
			}

			break;
		case Canvas.KEY_NUM5:
			fireKey();

			break;
		case Canvas.KEY_NUM8:
			if (gameFlow == 2) {
				choAnswerNum = 4;
				choAnswer(choAnswerNum);
			}

			break;
		}
	}

	private void testnum_star() {
	}

	/**
	 * Flow 2 calls questNumCount(true); flow 3 starts the game and moves to flow 2.
	 */
	private void fireKey() {
		if (gameFlow == 2) {

			questNumCount(true);

		}
		else if (gameFlow == 8) {
		}
		else if (gameFlow == 3) {
			isGameStart = true;
			gameFlow = 2;
		}
	}

	/**
	 * Scans slots 0..singleLimitLayer and returns 2 at the first mismatch, 0 at an empty slot
	 * reached before any mismatch, and 1 when all slots match. With questNum [3,5] and limit 1:
	 * [3,0] gives 0, [3,4] gives 2, [4,0] gives 2 and [3,5] gives 1.
	 */
	private int checkAnswer() {
		int tempanswer = 0;
		for (int i = 0; i < singleLimitLayer + 1; i++) {
			if (answerNum[i] == 0) {
				tempanswer = 0;
				break;
			}
			if (answerNum[i] != 0) {
				if (questNum[i] != answerNum[i]) {
					tempanswer = 2;
					break;
				} else if (questNum[i] == answerNum[i]) {
					if (i == singleLimitLayer) {
						tempanswer = 1;
						break;
					} else if (i != singleLimitLayer)
						tempanswer = 0;

				}
			}
		}
		return tempanswer;
	}

}
