/*
 * Runs the transition that follows a screen's closing step in a stage-based game, choosing the
 * next state from the current gameFlow value. special_close does this for each flow: it grades a
 * finished stage, restarts or replays a stage, advances to the next one, loads a stage picked on
 * the map, or returns to the title. The current stage's parameters are copied from the SD entries
 * into shared fields, and progress is saved through RecordUsed. Each music change first closes the
 * old background player with closeMusic and then starts a new one with selectMusic.
 */
package com.fenvinix.game;

import com.fenvinix.title.GameMidlet;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;
import com.fenvinix.title.sound_util.SoundObj;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class MainGame {
	KeyCodePerformer kcp;
	Graphics g;
	private boolean sleeping;
	private int bgX;
	private int bgY;
	private boolean closeON;
	/**
	 * State number read and rewritten by special_close: 4 goes to 7, 7 goes to 10, 10 goes to 8, 3
	 * or 9, 8 goes to 11 or 3, 6 goes to 3 or the title, and 11 goes to 3.
	 */
	private short gameFlow=0;
	private int pointX;
	private int pointY;
	SoundObj backmusicPlayer;
	SoundObj effectmusicPlayer;
	StageData[] SD;
	RecordUsed RU;
	private boolean GF11NextStage;
	private int GF10SelectIndex;
	private boolean GF10NextStage;
	private boolean isGameStart;
	private Sprite OXSpr;
	private int evaNum;
	private int moneyBarNumIndex;
	private Sprite passSpr;
	private int passSprActTime;
	private boolean GF4NextStage;
	private int GF4Time;
	private int passMoney;
	private int passTotalMoney;
	private int passStagePassMoney;
	private int passStageTime;
	private int passLv;
	private Sprite passEvaSpr;
	private int passIndex;
	private boolean GF7NextStage;
	private boolean isPlayAgain;
	private boolean GF6NextStage;
	private boolean loseFlowIndex;
	/**
	 * One entry per stage, indexed by stageLv (0 to 30). Grades are stored as 0 to 3, with 0 for
	 * the best grade, and an entry found at -1 is set to 4 when that stage becomes reachable.
	 */
	private int[] mapArr=new int[31];
	private int mapSelectIndex;
	private boolean GF8NextStage;
	
	private int stageLv;
	private int stageTime;
	private String stagebackName;
	private int countTime;
	private int gameTime;
	private int stagePassMoney;
	private int playerMoney;
	private int stageMoney;
	private int custWaitTime;
	private int[] possQuestNum;
	private int[] questNum;
	private int[] answerNum;
	private int limitLayer;
	
	private int comboNum;
	private int comboTime;
	private boolean isComboON;
	
	public Vector choanswerItemV=new Vector();
	public Vector workerV=new Vector();
	
	private boolean isBroken;
	
	/**
	 * Clears the screen and pending keys, runs the branch for the current gameFlow, and finally
	 * clears closeON so the close step is not repeated.
	 */
	private void special_close() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		
		kcp.resetKeyCode();
		
		if (gameFlow==2) {
			// nothing to do in this flow
		}
		else if (gameFlow==4) {
			passSprActTime=0;
			GF4Time=0;
			passSpr.setVisible(true);
			stageMoney+=playerMoney;
			
			// Integer division truncates each threshold. For example, stagePassMoney 1000 gives C
			// 1000, B 1100, A 1250 and S 1500, so a playerMoney of 1300 lands in the A band:
			// evaNum 2 and frame 1.
			int tempPassMoneyC=stagePassMoney;
			int tempPassMoneyB=stagePassMoney+((stagePassMoney)/10);
			int tempPassMoneyA=stagePassMoney+((stagePassMoney)/4);
			int tempPassMoneyS=stagePassMoney+((stagePassMoney)/2);
			
			// grade the earned money against the pass thresholds
			if (playerMoney>=tempPassMoneyC && playerMoney<tempPassMoneyB) {
				evaNum=0;
				passEvaSpr.setFrame(3);
			}
			else if (playerMoney>=tempPassMoneyB && playerMoney<tempPassMoneyA) {
				evaNum=1;
				passEvaSpr.setFrame(2);
			}
			else if (playerMoney>=tempPassMoneyA && playerMoney<tempPassMoneyS) {
				evaNum=2;
				passEvaSpr.setFrame(1);
			}
			else if (playerMoney>=tempPassMoneyS) {
				evaNum=3;
				passEvaSpr.setFrame(0);
			}
			
			passStageTime=SD[stageLv].stageTime;
			passLv=stageLv;
			passMoney=playerMoney;
			passTotalMoney=stageMoney;
			// Caps the shown total at eight digits, so 100000000 or more becomes 99999999.
			if (passTotalMoney>=100000000) {
				passTotalMoney=99999999;
			}
			passStagePassMoney=stagePassMoney;
			// gameFlow has to be 7 before selectMusic(0) runs, because that call picks a
			// non-repeating track only in flow 7.
			gameFlow=7;
			closeMusic();
			selectMusic(0);
			pointX=0;
			pointY=0;
			KeyCodePerformer.pointPX=0;
			KeyCodePerformer.pointPY=0;
		} else if (gameFlow==6) {
			if (isPlayAgain) {
				
				// Reloads every stage parameter from the SD entry. possQuestNum gets a fresh array
				// filled element by element, so it is not the same array object as SD's.
				stageLv = SD[stageLv].stageLv;
				limitLayer=SD[stageLv].limitLayer;
				stagebackName = (SD[stageLv].stagebackName);
				stageTime = SD[stageLv].stageTime;
				countTime = SD[stageLv].countTime;
				stagePassMoney = SD[stageLv].stagePassMoney;
				moneyBarNumIndex=0;
				
				gameTime=SD[stageLv].gameTime;
				custWaitTime=SD[stageLv].custWaitTime;
				possQuestNum=new int[SD[stageLv].possQuestNum.length];
				for (int i=0; i<possQuestNum.length;i++) {
					possQuestNum[i]=SD[stageLv].possQuestNum[i];
				}
				questNum=new int[SD[stageLv].QANum];
				answerNum=new int[SD[stageLv].QANum];
				stageBackSprLoad();
				choanswerItemV.removeAllElements();
				choAnswerSprLoad();
				isGameStart=false;
				OXSpr.setVisible(false);
				GF6NextStage=false;
				
				playerMoney=0;
				isComboON=false;
				comboNum=0;
				comboTime=0;
				
				// Restarting resets only the losing-flow marker. Declining saves progress and
				// leaves for the title.
				loseFlowIndex=false;
				closeMusic();
				selectMusic(0);
				gameFlow=3;
				
			}
			else {
				loseFlowIndex=false;
				saveData();
				goMainTitle();
			}
		} else if (gameFlow==7) {
			closeMusic();
			selectMusic(0);
			gameFlow=10;
			GF7NextStage=false;
			passIndex=0;
			
		} else if (gameFlow==10) {
			choanswerItemV.removeAllElements();
			
			// Turns evaNum into the stored grade in reverse order, so evaNum 3 (the best band) is
			// saved as 0.
			if (evaNum==0) {
				mapArr[stageLv]=3;
			}
			else if (evaNum==1) {
				mapArr[stageLv]=2;
			}
			else if (evaNum==2) {
				mapArr[stageLv]=1;
			}
			else if (evaNum==3) {
				mapArr[stageLv]=0;
			}
			RU.writeScore(mapArr);
			
			// stageLv already points at the next stage when saveData runs, so the saved level is
			// the one after the cleared stage.
			stageLv++;
			saveData();
			// Choice 1 opens the map (flow 8) with the title track and unlocks the next stage if
			// it was at -1.
			if (GF10SelectIndex==1) {
				// The stageLv<31 check keeps mapArr in bounds, because clearing the last stage
				// (index 30) raises stageLv to 31.
				if (stageLv<31 && mapArr[stageLv]==-1) {
					mapArr[stageLv]=4;
				}
				gameFlow=8;
				closeMusic();
				selectMusic(3);
				
			}
			else if (GF10SelectIndex==3) {
				// replay the stage just cleared
				if (stageLv<31 && mapArr[stageLv]==-1) {
					mapArr[stageLv]=4;
				}
				// Steps back to the stage just cleared. The saved level stays at the incremented
				// value.
				stageLv--;
				stageLv = SD[stageLv].stageLv;
				limitLayer=SD[stageLv].limitLayer;
				stagebackName = (SD[stageLv].stagebackName);
				stageTime = SD[stageLv].stageTime;
				countTime = SD[stageLv].countTime;
				stagePassMoney = SD[stageLv].stagePassMoney;
				moneyBarNumIndex=0;
				
				gameTime=SD[stageLv].gameTime;
				custWaitTime=SD[stageLv].custWaitTime;
				possQuestNum=new int[SD[stageLv].possQuestNum.length];
				for (int i=0; i<possQuestNum.length;i++) {
					possQuestNum[i]=SD[stageLv].possQuestNum[i];
				}
				questNum=new int[SD[stageLv].QANum];
				answerNum=new int[SD[stageLv].QANum];
				stageBackSprLoad();
				choAnswerSprLoad();
				gameAddHintSprLoad();
				isGameStart=false;
				OXSpr.setVisible(false);
				GF4NextStage=false;
				GF6NextStage=false;
				
				playerMoney=0;
				isComboON=false;
				comboNum=0;
				comboTime=0;
				
				closeMusic();
				selectMusic(0);
				gameFlow=3;
			}
			else if (GF10SelectIndex==2){
				
				// Past the last stage, the game sets isBroken, persists it, loads the words and
				// the second map, and switches to flow 9 with track 4.
				if (stageLv>=31) {
					isBroken=true;
					saveIsBrokenData();
					wordSprLoad();
					map2Load();
					
					closeMusic();
					selectMusic(4);
					gameFlow=9;
				}
				else {
					System.out.println("\u4e0b\u4e00\u95dc1");
					System.out.println("mapArr[stageLv]: "+mapArr[stageLv]);
					System.out.println("stageLv: "+stageLv);
					if (mapArr[stageLv]==-1) {
						System.out.println("\u4e0b\u4e00\u95dc2");
						mapArr[stageLv]=4;
					}
					// The score is written again because mapArr may have just been changed from -1
					// to 4.
					RU.writeScore(mapArr);
					stageLv = SD[stageLv].stageLv;
					limitLayer=SD[stageLv].limitLayer;
					stagebackName = (SD[stageLv].stagebackName);
					stageTime = SD[stageLv].stageTime;
					countTime = SD[stageLv].countTime;
					stagePassMoney = SD[stageLv].stagePassMoney;
					moneyBarNumIndex=0;
					
					gameTime=SD[stageLv].gameTime;
					custWaitTime=SD[stageLv].custWaitTime;
					possQuestNum=new int[SD[stageLv].possQuestNum.length];
					for (int i=0; i<possQuestNum.length;i++) {
						possQuestNum[i]=SD[stageLv].possQuestNum[i];
					}
					questNum=new int[SD[stageLv].QANum];
					answerNum=new int[SD[stageLv].QANum];
					stageBackSprLoad();
					choAnswerSprLoad();
					gameAddHintSprLoad();
					isGameStart=false;
					OXSpr.setVisible(false);
					GF4NextStage=false;
					GF6NextStage=false;
					
					playerMoney=0;
					isComboON=false;
					comboNum=0;
					comboTime=0;
					
					closeMusic();
					selectMusic(0);
					gameFlow=3;
				}
				
			}
			
			GF10NextStage=false;
			GF10SelectIndex=0;
		} else if (gameFlow==8) {
			// Takes the stage from mapSelectIndex instead of stageLv, and loads its resources
			// through dataLoad. mapSelectIndex is then reset to 0 for the next visit to the map.
			stageLv = SD[mapSelectIndex].stageLv;
			limitLayer=SD[mapSelectIndex].limitLayer;
			stagebackName = (SD[mapSelectIndex].stagebackName);
			stageTime = SD[mapSelectIndex].stageTime;
			countTime = SD[mapSelectIndex].countTime;
			stagePassMoney = SD[mapSelectIndex].stagePassMoney;
			moneyBarNumIndex=0;
			
			gameTime=SD[mapSelectIndex].gameTime;
			custWaitTime=SD[mapSelectIndex].custWaitTime;
			possQuestNum=new int[SD[mapSelectIndex].possQuestNum.length];
			for (int i=0; i<possQuestNum.length;i++) {
				possQuestNum[i]=SD[mapSelectIndex].possQuestNum[i];
			}
			questNum=new int[SD[mapSelectIndex].QANum];
			answerNum=new int[SD[mapSelectIndex].QANum];
			isGameStart=false;
			GF4NextStage=false;
			GF6NextStage=false;
			
			playerMoney=0;
			isComboON=false;
			comboNum=0;
			comboTime=0;
			dataLoad();
			OXSpr.setVisible(false);
			mapSelectIndex=0;
			GF8NextStage=false;
			
			closeMusic();
			selectMusic(0);
			
			// Stage level 1 passes through flow 11 before play begins in flow 3. Every other stage
			// starts play directly.
			if (stageLv==1) {
				gameFlow=11;
			}
			else {
				gameFlow=3;
			}
			
		} else if (gameFlow==5) {
			goMainTitle();
		} else if (gameFlow==9) {
			goMainTitle();
		} else if (gameFlow==11) {
			
			GF11NextStage=false;
			// Makes sure the first worker has type 0, replacing the list with a new type-0 worker
			// if it does not. The worker is placed at bgX-200, bgY+2.
			man worker=(man)workerV.elementAt(0);
			if (worker.manGetType()!=0) {
				workerV.removeAllElements();
				workerV.addElement(new man(0));
				final man worker2=(man)workerV.elementAt(0);
				worker2.manSetXY(bgX-200,(bgY)+2+0);
			}
			worker.manSetXY(bgX-200,(bgY)+2+0);
			gameFlow=3;
		}
		closeON=false;
	}
	
	/**
	 * Builds a new RecordUsed on each save, replacing RU, and writes the level and total money to
	 * record 1.
	 */
	private void saveData() {
		RU=new RecordUsed(this.stageLv, this.stageMoney);
		System.out.println("save stageLv: "+this.stageLv);
		RU.writeData(1, this.stageLv, this.stageMoney);
	}
	
	/**
	 * The isBroken flag is kept in record 2, separate from the level and money in record 1.
	 */
	private void saveIsBrokenData() {
		RU=new RecordUsed(this.isBroken);
		System.out.println("save isBroken: "+this.isBroken);
		RU.writeIsBrokenData(2, this.isBroken);
	}
	
	/**
	 * Reads record 2 and copies the flag into isBroken. RU is replaced here as well.
	 */
	private void LoadIsBrokenData() {
		RU=new RecordUsed();
		RU.readIsBrokenData(2);
		this.isBroken=RU.isBroken;
	}
	
	/**
	 * Background volume is the global volume minus 30, clamped at 0: a volume of 20 plays at 0 and
	 * 80 plays at 50. Track 0 repeats except in flow 7, tracks 1 and 2 never repeat, and tracks 3
	 * and 4 repeat. backmusicPlayer is overwritten here, which is why callers close the old player
	 * first.
	 */
	private void selectMusic(int select) {
		if (select==0) {
			if (gameFlow==7) {
				backmusicPlayer=new SoundObj("/sounds/new_in_game.mid","audio/midi");
				backmusicPlayer.set_IsRepeat(false);
				int temp=KeyCodePerformer.getVolume()-30;
				if (temp < 0) {
					temp=0;
				}
				backmusicPlayer.setVolume(temp);
				backmusicPlayer.playSound(1);
			}
			else {
				backmusicPlayer=new SoundObj("/sounds/new_in_game.mid","audio/midi");
				backmusicPlayer.set_IsRepeat(true);
				int temp=KeyCodePerformer.getVolume()-30;
				if (temp < 0) {
					temp=0;
				}
				backmusicPlayer.setVolume(temp);
				backmusicPlayer.playSound(1);
			}
		}
		else if (select==1) {
			if (gameFlow==4) {
				backmusicPlayer=new SoundObj("/sounds/new_win.mid","audio/midi");
				backmusicPlayer.set_IsRepeat(false);
				int temp=KeyCodePerformer.getVolume()-30;
				if (temp < 0) {
					temp=0;
				}
				backmusicPlayer.setVolume(temp);
				backmusicPlayer.playSound(1);
			}
			else {
				backmusicPlayer=new SoundObj("/sounds/new_win.mid","audio/midi");
				backmusicPlayer.set_IsRepeat(false);
				int temp=KeyCodePerformer.getVolume()-30;
				if (temp < 0) {
					temp=0;
				}
				backmusicPlayer.setVolume(temp);
				backmusicPlayer.playSound(1);
			}
		}
		else if (select==2) {
			if (gameFlow==6) {
				backmusicPlayer=new SoundObj("/sounds/new_lose.mid","audio/midi");
				backmusicPlayer.set_IsRepeat(false);
				int temp=KeyCodePerformer.getVolume()-30;
				if (temp < 0) {
					temp=0;
				}
				backmusicPlayer.setVolume(temp);
				backmusicPlayer.playSound(1);
			}
			else {
				backmusicPlayer=new SoundObj("/sounds/new_lose.mid","audio/midi");
				backmusicPlayer.set_IsRepeat(false);
				int temp=KeyCodePerformer.getVolume()-30;
				if (temp < 0) {
					temp=0;
				}
				backmusicPlayer.setVolume(temp);
				backmusicPlayer.playSound(1);
			}
		}
		else if (select==3) {
			backmusicPlayer=new SoundObj("/sounds/new_title.mid","audio/midi");
			backmusicPlayer.set_IsRepeat(true);
			int temp=KeyCodePerformer.getVolume()-30;
			if (temp < 0) {
				temp=0;
			}
			backmusicPlayer.setVolume(temp);
			backmusicPlayer.playSound(1);
		}
		else if (select==4) {
			backmusicPlayer=new SoundObj("/sounds/new_break.mid","audio/midi");
			backmusicPlayer.set_IsRepeat(true);
			int temp=KeyCodePerformer.getVolume()-30;
			if (temp < 0) {
				temp=0;
			}
			backmusicPlayer.setVolume(temp);
			backmusicPlayer.playSound(1);
		}
	}
	
	/**
	 * The null check lets this run when no music is playing. Setting the field to null afterwards
	 * makes a second call do nothing.
	 */
	private void closeMusic() {
		if (backmusicPlayer!=null) {
			backmusicPlayer.close();
			backmusicPlayer=null;
			System.gc();
		}
	}
	
	/**
	 * Effects play once at the full global volume, without the 30-point reduction used for
	 * background music. Values outside 0 to 4 play nothing.
	 */
	private void effectMusic(int effect) {
		if (effect==0) {
			effectmusicPlayer=new SoundObj("/sounds/new_milk.wav","audio/x-wav");
			effectmusicPlayer.set_IsRepeat(false);
			effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
			effectmusicPlayer.playSound(1);
		}
		else if (effect==1) {
			effectmusicPlayer=new SoundObj("/sounds/new_light.wav","audio/x-wav");
			effectmusicPlayer.set_IsRepeat(false);
			effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
			effectmusicPlayer.playSound(1);
		}
		else if (effect==2) {
			effectmusicPlayer=new SoundObj("/sounds/new_money.wav","audio/x-wav");
			effectmusicPlayer.set_IsRepeat(false);
			effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
			effectmusicPlayer.playSound(1);
		}
		else if (effect==3) {
			effectmusicPlayer=new SoundObj("/sounds/new_wrong.wav","audio/x-wav");
			effectmusicPlayer.set_IsRepeat(false);
			effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
			effectmusicPlayer.playSound(1);
		}
		else if (effect==4) {
			effectmusicPlayer=new SoundObj("/sounds/new_okmark.wav","audio/x-wav");
			effectmusicPlayer.set_IsRepeat(false);
			effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
			effectmusicPlayer.playSound(1);
		}
	}
	
	/**
	 * Releases the effect player in the same way closeMusic releases the background player.
	 */
	private void closeEffectMusic() {
		if (effectmusicPlayer!=null) {
			effectmusicPlayer.close();
			effectmusicPlayer=null;
			System.gc();
		}
	}
	
	/**
	 * Blanks the screen and stops background music before asking the midlet to exit.
	 */
	private void exitGame() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		
		if (backmusicPlayer!=null) {
			backmusicPlayer.close();
			backmusicPlayer=null;
		}
		GameMidlet.gm.exit();
		System.gc();
	}
	
	/**
	 * Stops music, sets sleeping, and hands control to MainControl flow 5. Effect music is not
	 * closed here.
	 */
	private void goMainTitle() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		
		if (backmusicPlayer!=null) {
			backmusicPlayer.close();
			backmusicPlayer=null;
		}
		sleeping=true;
		MainControl.flow=5;
		System.gc();
		
	}
	
	/**
	 * Performs the same steps as goMainTitle, including switching MainControl to flow 5.
	 */
	private void goMainSelect() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		
		if (backmusicPlayer!=null) {
			backmusicPlayer.close();
			backmusicPlayer=null;
		}
		sleeping=true;
		MainControl.flow=5;
		System.gc();
		
	}
}
