/*
 * Runs the title and menu screen as a blocking loop: each pass reads pointer input, steps timed
 * animations, paints the current phase and pads the frame to 30 ms. The phase lives in gameFlow. 3
 * shows a blinking start prompt until a tap, 2 is the rolling menu, 4 is a pause screen forced
 * when the host reports a phone call, and 1 paints the menu under an opening fade. A menu choice
 * raises goNextStage, which starts a closing fade. When the fade ends, control either passes on
 * through MainControl.flow and the sleeping flag, or the application exits.
 */
package com.fenvinix.game;

import com.fenvinix.title.GameMidlet;
import com.fenvinix.title.Info;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.Logo360;
import com.fenvinix.title.MainControl;
import com.fenvinix.title.RollMenu;
import com.fenvinix.title.VolumeSet;
import com.fenvinix.title.sound_util.SoundObj;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;

public class MainSelect {

	KeyCodePerformer kcp;
	Graphics g;



	/**
	 * Ends run() when true at the top of a pass; nested Info and VolumeSet screens raise it only
	 * while they run and clear it after, so only nextStage leaves it set.
	 */
	private boolean sleeping;
	/**
	 * Layout origin copied from KeyCodePerformer.screenX/screenY; sprite positions and pointer hit
	 * boxes are offsets from it.
	 */
	private int bgX, bgY;



	/**
	 * Bracket one pass's input, update and paint work; dtime is what sleep() subtracts from the 30
	 * ms frame budget.
	 */
	long delayst = 0;
	long delayet = 0;
	long dtime = 0;

	/**
	 * Time spent in gamePaint alone; phoneCallDet compares it to 300 ms.
	 */
	long testdelayst = 0;
	long testdelayet = 0;
	long testdtime = 0;

	private boolean isPhoneCall;

	/**
	 * Per-frame copy of kcp.isPhoneCall2: 1 forces the pause phase, 2 counts phoneCallTime toward
	 * a music restart.
	 */
	private int isPhoneCall2;
	private int phoneCallTime;

	/**
	 * Latch a finished fade so special_close or special_open runs during that frame's paint.
	 */
	private boolean closeON, openON;
	changeStage cs;

	/**
	 * gameFlowTemp keeps the phase a pause interrupted, so a tap on the pause screen can return to
	 * it.
	 */
	private short gameFlow = 0, gameFlowTemp = 0;
	private static final short GF_GAMEFLOW1 = 1;
	private static final short GF_GAMEFLOW2 = 2;
	private static final short GF_GAMEFLOW3 = 3;
	private static final short GF_GAMEFLOW4 = 4;
	private boolean goNextStage;
	/**
	 * st is this pass's time in data(); et marks the last 60 ms animation tick and et2 the last
	 * 100 ms collection.
	 */
	long st = 0;
	long st2 = 0;
	long et = 0;
	long et2 = 0;
	long et3 = 0;

	public SoundObj backmusicPlayer;
	public SoundObj effectmusicPlayer;
	private int pointX, pointY;
	private int releaseX, releaseY;
	private int dragX, dragY;

	/**
	 * Frames since the last accepted tap, wrapping at 1000; a tap counts only once this reaches 5,
	 * which debounces a press held across frames.
	 */
	private int pressTimeCount;


	public RollMenu menu;
	private int menuX, menuY;

	/**
	 * 2 after an up-arrow tap, 1 after a down-arrow tap, 0 otherwise; arrowdet turns it into
	 * pressArrowActIndex when menu.rollOver() is false.
	 */
	private int arrowState;
	private Sprite[] arrowSpr;
	private int arrowturnstate;

	RecordUsed RU;
	/**
	 * Set when RecordUsed finds a "savedata" record; without it keyboard navigation skips index 1.
	 */
	private boolean isSaveData;

	/**
	 * Chosen action. Keys move it over 0..5, while taps store 0, 2 or 5. special_close treats 0
	 * and 1 as going to the next stage and 5 as exit.
	 */
	private int selectIndex;
	private int tempSelectIndex;

	Map map1;
	private NewSprite coveritem1;
	private int coveritem1X;
	private int coveritem1Y;

	private NewSprite pressArrowSpr;
	/**
	 * 0, 1 or 2 from arrowdet, used by gamePaint as the frame-sequence index of pressArrowSpr.
	 */
	private int pressArrowActIndex;
	private Sprite tempMenuSpr;
	private int tempMenuSprX;
	private int tempMenuSprY;
	private Sprite startGameSpr;
	private int startGameSprX;
	private int startGameSprY;
	/**
	 * Blink counter stepped each 60 ms tick and wrapped at 18, so values run 0..17; frame 1 shows
	 * for 5..17. GF4Time works the same for the pause prompt, with the frames swapped.
	 */
	private int GF3Time;

	private Sprite restartGameSpr;
	private int restartGameSprX;
	private int restartGameSprY;
	private int GF4Time;

	private long testTime;

	private boolean isGamePause;

	Logo360 L360;

	/**
	 * Layout runs first because the loaders read bgX, menuX and the other coordinates; with a
	 * default width between 177 and 239 neither layout runs and every offset stays 0. premap is
	 * the background for every phase but the pause.
	 */
	public MainSelect(KeyCodePerformer kcp, Graphics g, Map premap) {
		this.kcp = kcp;
		this.g = g;

		kcp.setFullScreenMode(true);
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());

		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			Screen240();
		} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
			Screen176();
		}

		restartGameSprLoad();



		dataLoad();
		intSet();
		map1 = premap;
		recordCheck();
	}

	private void dataLoad() {
		// closeMusic comes before titleMusic so only one background player is held at a time.
		csLoad();
		closeMusic();
		titleMusic();
		menuLoad();
		arrowSprLoad();
		pressArrowSprLoad();
		startGameSprLoad();
		testVLoad();
		tempMenuSprLoad();
	}

	private void intSet() {
		arrowState = 0;
		// Start on the blinking start prompt; the first accepted tap moves to the menu.
		gameFlow = 3;
	}

	private void restartGameSprLoad() {
		try {
			Image temp_img = Image.createImage("/images/note_continue.png");
			// note_continue.png holds two frames side by side, each half the image width.
			restartGameSpr = new Sprite(temp_img, temp_img.getWidth() / 2,
					temp_img.getHeight());
			restartGameSpr.setPosition(restartGameSprX, restartGameSprY);
		} catch (IOException e) {

		}
	}

	private void restartGameSprAct() {
		if (GF4Time >= 5) {
			restartGameSpr.setFrame(0);
		} else {
			restartGameSpr.setFrame(1);
		}

	}

	private void tempMenuSprLoad() {
		try {
			Image temp_img = Image.createImage("/images/cover_button1.png");
			// cover_button1.png holds five frames stacked vertically, one per menu entry, so the
			// frame index equals menu.getSelect().
			tempMenuSpr = new Sprite(temp_img, temp_img.getWidth(),
					temp_img.getHeight() / 5);
		} catch (IOException e) {
		}
		tempMenuSpr.setPosition(bgX + 21, bgY + 21);
		tempMenuSpr.setVisible(false);
	}

	private void tempMenuSprAct() {
		// Hidden whenever rollOver() is false; otherwise it keeps its visibility and follows the
		// selected entry.
		if (!menu.rollOver()) {
			tempMenuSpr.setVisible(false);
		}
		tempMenuSpr.setFrame(menu.getSelect());
	}

	private void testVLoad() {

	}

	private void startGameSprLoad() {
		try {
			Image temp_img = Image.createImage("/images/cover_button2.png");
			startGameSpr = new Sprite(temp_img, temp_img.getWidth() / 2,
					temp_img.getHeight());
		} catch (IOException e) {

		}
		startGameSpr.setPosition(startGameSprX, startGameSprY);
	}

	private void startGameSprAct() {
		if (GF3Time >= 5) {
			startGameSpr.setFrame(1);
		} else {
			startGameSpr.setFrame(0);
		}

	}

	private void pressArrowSprLoad() {
		// Sequence 0 is the idle arrow pair; 1 and 2 are the pressed looks chosen by arrowdet.
		pressArrowSpr = NewSprite.getNewSprite("cover_item1", "/newsprite/");

		pressArrowSpr.setFrameSequenceData(0);
		pressArrowSpr.setPosition(bgX, bgY);
	}

	private void map1Load() {
		map1 = Map.getMap("cover.map", "/newsprite/", 360, 640);
	}

	private void arrowSprLoad() {
		// Both sprites share arrow.png, two frames stacked. Frame 0 sits 10 px above the menu and
		// frame 1 sits 60 px below menuY.
		arrowSpr = new Sprite[2];

		try {
			Image arrow_img = Image.createImage("/images/arrow.png");
			for (int i = 0; i < arrowSpr.length; i++) {
				arrowSpr[i] = new Sprite(arrow_img, arrow_img.getWidth(),
						arrow_img.getHeight() / 2);

			}
			arrowSpr[0].setFrame(0);
			arrowSpr[1].setFrame(1);
			arrowSpr[0].setPosition(menuX, menuY - 10);
			arrowSpr[1].setPosition(menuX, menuY + 50 + 10);
		} catch (IOException e) {
		}
	}

	private void arrowdet() {
		// The pressed look shows only while the menu reports rollOver() false; any other frame
		// resets both indices to 0.
		if (!menu.rollOver() && arrowState == 2) {
			arrowturnstate = 2;
			pressArrowActIndex = 1;
		} else if (!menu.rollOver() && arrowState == 1) {
			arrowturnstate = 1;
			pressArrowActIndex = 2;
		} else {
			pressArrowActIndex = 0;
			arrowturnstate = 0;
		}
	}

	private void menuLoad() {
		menu = new RollMenu();
		// Five vertical entries, ids 0..4, from cover_button0.png, clipped to a 55 by 195 window
		// at menuX, menuY.
		menu.initial(bgX + 21, bgY + 65,
				"/images/cover_button0.png", 1, 5);
		menu.setMenu(new byte[] { 0, 1, 2, 3, 4 });
		menu.setMenuHori(false);
		menu.setMenuClip(menuX, menuY, 55, 195);
	}

	private void csLoad() {
		cs = new changeStage(kcp, g);
	}


	private void recordCheck() {
		RU = new RecordUsed();
		if (RU.getSaveData("savedata")) {
			isSaveData = true;
		} else {
			isSaveData = false;
		}
	}

	/**
	 * Order per pass: phone state, input, update, paint, then sleep, then flushGraphics shows the
	 * frame. Example: 12 ms of work gives an 18 ms sleep.
	 */
	public void run() {
		while (!sleeping) {

			testTime++;

			if (testTime == 99999999) {
				testTime = 0;
			}


			phoneCallDet2();
			delayst = System.currentTimeMillis();
			pointerWork();
			data();
			testdelayst = System.currentTimeMillis();
			gamePaint(g);
			testdelayet = System.currentTimeMillis();
			testdtime = testdelayet - testdelayst;


			delayet = System.currentTimeMillis();
			dtime = delayet - delayst;
			sleep();
			kcp.flushGraphics();

		}
	}




	private void phoneCallDet() {
		if (testdtime >= 300) {

		}
	}

	private void phoneCallTimeAct() {

	}

	private void phoneCallDet2() {

		isPhoneCall2 = kcp.isPhoneCall2;

		// Saves the phase only on the first frame of a call, guarded by isGamePause; otherwise a
		// later frame would overwrite the saved phase with 4.
		if (isPhoneCall2 == 1) {
			closeMusic();
			phoneCallTime = 0;
			if (!isGamePause) {
				gameFlowTemp = gameFlow;
				System.out.println("gameFlowTemp: " + gameFlowTemp);
				isGamePause = true;
			}
			gameFlow = 4;

		} else if (isPhoneCall2 == 2) {

			// During state 2, every 10th frame restarts the title music if the player reports
			// state 300.
			phoneCallTime++;
			if (phoneCallTime >= 10) {
				if (backmusicPlayer != null) {
					if (backmusicPlayer != null) {
						if (backmusicPlayer.getPlayerState() == 300) {
							closeMusic();
							titleMusic();
						}
					}
				}
				phoneCallTime = 0;
			}
		}

	}

	public void sleep() {
		try {
			// dtime of 30 ms or more skips the sleep; a negative budget never reaches
			// Thread.sleep.
			if (dtime < 30) {
				int sleeptime = (int) (30 - dtime);
				Thread.sleep(sleeptime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void pointerWork() {
		pointX = kcp.pointPX;
		pointY = kcp.pointPY;
		releaseX = kcp.releaseRX;
		releaseY = kcp.releaseRY;
		dragX = kcp.dragDX;
		dragY = kcp.dragDY;
		pressTimeCount++;
		if (pressTimeCount >= 1000) {
			pressTimeCount = 0;
		}

		if (gameFlow == 2) {

		}

		if (gameFlow == 2) {
			// Up arrow box: x from bgX+16 to bgX+66, y from bgY-10 to bgY+56. The down box below
			// spans y bgY+270 to bgY+370.
			if (pointX >= bgX + 16 && pointX <= bgX + 16 + 50
					&& pointY >= bgY - 10 && pointY <= bgY + 6 + 50
					&& pressTimeCount >= 5) {

				if (menu.rollOver()) {
					closeEffectMusic();
					effectMusic(0);
					arrowState = 2;
					menu.previousOption();
				} else {
					arrowState = 0;
				}
				pressTimeCount = 0;
			} else if (pointX >= bgX + 16 && pointX <= bgX + 16 + 50
					&& pointY >= bgY + 270 && pointY <= bgY + 270 + 100
					&& pressTimeCount >= 5) {

				if (menu.rollOver()) {
					closeEffectMusic();
					effectMusic(0);
					arrowState = 1;
					menu.nextOption();
				} else {
					arrowState = 0;
				}
				pressTimeCount = 0;
			} else if (pointX >= menu.getMenuX()
					&& pointX <= menu.getMenuX() + menu.getMenuClipW()
					&& pointY >= menu.getMenuY()
					&& pointY <= menu.getMenuY() + menu.getMenuClipH()
					&& pressTimeCount >= 5) {
				if (menu.getSelect() == 0 && menu.rollOver()) {
					tempMenuSpr.setVisible(true);
					selectIndex = 0;
					startGame();
				} else if (menu.getSelect() == 1 && menu.rollOver()) {
					if (KeyCodePerformer.getVolume() == 0) {
						tempMenuSpr.setVisible(true);
						KeyCodePerformer.setVolume(70);
						backmusicPlayer.setVolume(70);

						if (effectmusicPlayer != null) {
							effectmusicPlayer.setVolume(100);
						}

					} else if (KeyCodePerformer.getVolume() != 0) {
						tempMenuSpr.setVisible(false);
						KeyCodePerformer.setVolume(0);
						backmusicPlayer.setVolume(0);
						if (effectmusicPlayer != null) {
							effectmusicPlayer.setVolume(0);
						}

					}
				} else if (menu.getSelect() == 2 && menu.rollOver()) {
					tempMenuSpr.setVisible(true);
					selectIndex = 2;

					// Info runs its own loop on this thread; this loop resumes when it returns.
					sleeping = true;
					Info IFCanvas = new Info(kcp, g);
					IFCanvas.run();
					IFCanvas = null;
					sleeping = false;

					tempMenuSpr.setVisible(false);

				} else if (menu.getSelect() == 3 && menu.rollOver()) {
					tempMenuSpr.setVisible(true);
					selectIndex = 5;
					exitGame();
				} else if (menu.getSelect() == 4 && menu.rollOver()) {
					tempMenuSpr.setVisible(true);
					selectIndex = 5;
					downloadGame();
				}
				pressTimeCount = 0;
			}
		}

		else if (gameFlow == 3) {
			// A tap is read as both pointPX and pointPY being nonzero.
			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5) {
				gameFlow = 2;
				pressTimeCount = 0;
			}

		} else if (gameFlow == 4) {

			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5) {

				// Music restarts and the saved phase comes back; isGamePause is cleared so the
				// next call saves afresh.
				closeMusic();
				titleMusic();
				gameFlow = gameFlowTemp;
				isGamePause = false;
				pressTimeCount = 0;
			}
		}

		// Clears the consumed pointer values so one tap is handled once.
		kcp.resetPointKey();
	}

	private void keyWork() {
		// raw key codes: -5 select, -2 down, -1 up, 50/53/56 number keys 2/5/8
		switch (kcp.getKeyStates()) {

		case -5:
			fireKey();
			break;
		case -2:
			downKey();
			break;
		case -1:
			upKey();
			break;
		case 50:
			upKey();
			break;
		case 53:
			fireKey();
			break;
		case 56:
			downKey();
			break;
		default:

			break;
		}
	}

	/**
	 * Wraps from 0 to 5; without a save it steps over 1. Example: from 2 it lands on 0.
	 */
	private void upKey() {
		if (gameFlow == 2) {
			selectIndex--;
			if (selectIndex < 0) {
				selectIndex = 5;
			} else if (selectIndex == 1) {
				if (!isSaveData) {
					selectIndex = 0;
				}
			}
		}
	}

	private void downKey() {
		// Wraps from 5 to 0; without a save 0 goes straight to 2.
		if (gameFlow == 2) {
			selectIndex++;
			if (selectIndex > 5) {
				selectIndex = 0;
			} else if (selectIndex == 1) {
				if (!isSaveData) {
					selectIndex = 2;
				}
			}
		}
	}

	/**
	 * All three only raise goNextStage; selectIndex decides what the closing fade leads to.
	 */
	private void startGame() {
		goNextStage = true;
	}

	private void loadGame() {
		goNextStage = true;
	}

	private void exitGame() {
		goNextStage = true;
	}

	private void fireKey() {
		// Keyboard order: 0 start, 1 load, 2 volume screen, 3 download, 4 info, 5 exit.
		if (gameFlow == 2) {
			if (selectIndex == 0) {
				startGame();
			} else if (selectIndex == 1) {
				loadGame();
			} else if (selectIndex == 2) {

				sleeping = true;
				VolumeSet VSCanvas = new VolumeSet(kcp, g, backmusicPlayer);
				VSCanvas.run();
				VSCanvas = null;
				sleeping = false;

			}

			else if (selectIndex == 3) {
				downloadGame();
			} else if (selectIndex == 4) {

				sleeping = true;
				Info IFCanvas = new Info(kcp, g);
				IFCanvas.run();
				IFCanvas = null;
				sleeping = false;

			} else if (selectIndex == 5) {
				exitGame();
			}
		}
	}

	private void data() {
		// Each phase's animation steps only after more than 60 ms since et; between ticks, garbage
		// collection runs at most every 100 ms.
		st = System.currentTimeMillis();
		if (gameFlow == 1) {

			if (st - et > 60) {
				tempMenuSprAct();
				System.gc();
				et = System.currentTimeMillis();
			} else if (st - et2 > 100) {
				System.gc();
				et2 = System.currentTimeMillis();
			}
		} else if (gameFlow == 2) {

			if (st - et > 60) {

				tempMenuSprAct();
				arrowdet();

				System.gc();
				et = System.currentTimeMillis();
			} else if (st - et2 > 100) {
				System.gc();
				et2 = System.currentTimeMillis();
			}
		} else if (gameFlow == 3) {

			if (st - et > 60) {
				GF3Time++;
				if (GF3Time >= 18) {
					GF3Time = 0;
				}
				startGameSprAct();
				System.gc();
				et = System.currentTimeMillis();
			} else if (st - et2 > 100) {
				System.gc();
				et2 = System.currentTimeMillis();
			}
		} else if (gameFlow == 4) {

			if (st - et > 60) {
				GF4Time++;
				if (GF4Time >= 18) {
					GF4Time = 0;
				}
				restartGameSprAct();
				System.gc();
				et = System.currentTimeMillis();
			} else if (st - et2 > 100) {
				System.gc();
				et2 = System.currentTimeMillis();
			}
		}

	}

	/**
	 * Asks the MIDlet for a platform request; a failure is only printed.
	 */
	private void downloadGame() {

		try {
			GameMidlet.gm
					.platformRequest("http://store.ovi.com/publisher/studio");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Blanks the screen, releases the background player, then exits through GameMidlet.
	 */
	private void stop() {
		g.setColor(0x000000);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		if (backmusicPlayer != null) {
			backmusicPlayer.close();
			backmusicPlayer = null;
		}
		GameMidlet.gm.exit();
		System.gc();
	}

	public void gamePaint(Graphics g) {

		// Cleared to black every frame; the pause phase draws only its prompt over this.
		g.setColor(0x000000);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());

		if (gameFlow == 1) {


			map1.paint(g, 0, 0, 30);
			if (pressArrowActIndex == 0) {
				pressArrowSpr.setFrameSequenceData(0);
			} else if (pressArrowActIndex == 1) {
				pressArrowSpr.setFrameSequenceData(1);
			} else if (pressArrowActIndex == 2) {
				pressArrowSpr.setFrameSequenceData(2);
			}
			pressArrowSpr.paint(g);

			menu.paintMenu(g);

			tempMenuSpr.paint(g);

			// drawAllBlack(6) returning true ends the opening fade, and special_open then switches
			// to the menu.
			if (cs.drawAllBlack(6)) {
				openON = true;
			}
			if (openON) {
				special_open();
			}

		}

		else if (gameFlow == 2) {

			map1.paint(g, 0, 0, 30);

			if (pressArrowActIndex == 0) {
				pressArrowSpr.setFrameSequenceData(0);
			} else if (pressArrowActIndex == 1) {
				pressArrowSpr.setFrameSequenceData(1);
			} else if (pressArrowActIndex == 2) {
				pressArrowSpr.setFrameSequenceData(2);
			}
			pressArrowSpr.paint(g);

			menu.paintMenu(g);
			tempMenuSpr.paint(g);

			if (goNextStage) {
				// Exit (index 5) runs drawDisBlack with 6 and false; other choices use 12 and
				// true. Completion latches closeON.
				if (selectIndex == 5) {
					if (cs.drawDisBlack(6, false)) {
						closeON = true;
					}
				} else {
					if (cs.drawDisBlack(12, true)) {
						closeON = true;
					}
				}
			}
			if (closeON) {
				special_close();
			}

		}

		else if (gameFlow == 3) {

			map1.paint(g, 0, 0, 30);
			startGameSpr.paint(g);

			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 4) {

			restartGameSpr.paint(g);
		}

	}

	private void special_open() {
		kcp.resetKeyCode();
		if (gameFlow == 1) {
			gameFlow = 2;
		}
		openON = false;
	}

	private void special_close() {
		g.setColor(0x000000);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		kcp.resetKeyCode();
		// Acts only in phase 2: indices 0 and 1 go to the next stage, 5 exits, and anything else
		// just blanks the frame.
		if (gameFlow == 2 && (selectIndex == 0 || selectIndex == 1)) {
			nextStage();
		} else if (gameFlow == 2 && selectIndex == 5) {
			stop();
		}
		closeON = false;
	}

	public int getNextStageIndex() {

		return selectIndex;
	}

	/**
	 * Stops music and sets sleeping so run() returns after this pass, publishing 4 in
	 * MainControl.flow.
	 */
	private void nextStage() {

		kcp.resetKeyCode();

		closeMusic();
		sleeping = true;
		MainControl.flow = 4;


	}


	private void titleMusic() {

		backmusicPlayer = new SoundObj("/sounds/new_title.mid", "audio/midi");
		backmusicPlayer.set_IsRepeat(true);
		// Music plays 30 below the stored volume, floored at 0. Example: 70 gives 40, and 20 gives
		// 0.
		int temp = ((KeyCodePerformer.getVolume() - 30));
		if (temp < 0) {
			temp = 0;
		}
		backmusicPlayer.setVolume(temp);
		backmusicPlayer.playSound(1);

	}

	private void closeMusic() {
		if (backmusicPlayer != null) {
			backmusicPlayer.close();
			backmusicPlayer = null;
			System.gc();
		}
	}

	private void effectMusic(int effect) {

		// Effect ids outside 0..2 play nothing; pointerWork closes the previous effect player
		// before calling this.
		if (effect == 0) {
			effectmusicPlayer = new SoundObj("/sounds/new_milk.wav",
					"audio/x-wav");
			effectmusicPlayer.set_IsRepeat(false);
			effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
			effectmusicPlayer.playSound(1);
		} else if (effect == 1) {
			effectmusicPlayer = new SoundObj("/sounds/new_light.wav",
					"audio/x-wav");
			effectmusicPlayer.set_IsRepeat(false);
			effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
			effectmusicPlayer.playSound(1);
		} else if (effect == 2) {
			effectmusicPlayer = new SoundObj("/sounds/new_money.wav",
					"audio/x-wav");
			effectmusicPlayer.set_IsRepeat(false);
			effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
			effectmusicPlayer.playSound(1);
		}

	}

	private void closeEffectMusic() {
		if (effectmusicPlayer != null) {
			effectmusicPlayer.close();
			effectmusicPlayer = null;
			System.gc();
		}
	}

	public void Screen240() {

		// For wide screens, menu and prompt positions are fixed offsets from the origin. Example:
		// origin (0,0) puts the start prompt at (70,160).
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;

		menuX = bgX + 21;
		menuY = bgY + 71;

		startGameSprX = bgX + 70;
		startGameSprY = bgY + 160;

		restartGameSprX = bgX + 149;
		restartGameSprY = bgY + 175;

	}

	public void Screen176() {

		// Sets only the origin, so menu, arrow and prompt coordinates stay 0.
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;

	}
}
