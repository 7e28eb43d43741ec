/*
 * Paints one frame of the game screen, choosing what to draw from the gameFlow state, which has
 * branches for values 1 through 12. Every branch draws sprites and the contents of the shared
 * Vectors, offset by bgX and bgY. Most branches then watch their own next-stage flag. When that
 * flag is set and the call on cs returns true, closeON is set, and special_close then runs on each
 * later frame of that state. State 1 waits for its own call on cs to return true, then runs
 * special_open, which moves the game to state 8. Each frame ends by flushing the buffer: the whole
 * screen, or in state 2 only the play region.
 */
package com.fenvinix.game;
import com.fenvinix.title.KeyCodePerformer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;

public class MainGame {
	
	KeyCodePerformer kcp;
	/**
	 * Offsets added to every hard-coded coordinate below. The play region spans 360 pixels across
	 * and either 367 or 640 pixels down.
	 */
	private int bgX,bgY;
	/**
	 * Set in state 1 once the call on cs returns true. special_open clears it again, so the switch
	 * to state 8 happens only once.
	 */
	private boolean openON;
	/**
	 * Once true, special_close is called on every frame of states 2 to 11, for as long as the flag
	 * stays set.
	 */
	private boolean closeON;
	changeStage cs;
	
	/**
	 * Selects the gamePaint branch. Values without a branch, such as 0, only clear the screen to
	 * black and flush it.
	 */
	private short gameFlow = 0;
	
	Map map1;
	
	private boolean goNextStage;
	private Sprite gameTipBackSpr;
	private Sprite gameTipSpr;
	private Sprite gameTipMarkSpr;
	Map map2;
	private Sprite wordSpr;
	private boolean GF9NextStage;
	private NewSprite GF10backSpr;
	private int GF10SelectIndex;
	private boolean GF10NextStage;
	private Sprite gameHintSpr;
	private boolean isGameStart;
	private Sprite gameStartSpr;
	private int evaNum;
	private Sprite talkFrameSpr;
	private Sprite moneyIconSpr;
	private NewSprite menuSpr;
	private boolean GF5NextStage;
	private boolean GF11NextStage;
	private Sprite passSpr;
	private boolean GF4NextStage;
	private NewSprite backPicSpr;
	private Sprite passEvaSpr;
	private int passIndex;
	private boolean GF7NextStage;
	/**
	 * State 7 reads element 0 without a size check, so this must hold at least one entry before
	 * gameFlow becomes 7.
	 */
	public Vector danceV = new Vector<>();
	private Sprite losePicSpr;
	private boolean GF6NextStage;
	private boolean loseFlowIndex;
	private Sprite loseHintSpr;
	private boolean GF8NextStage;
	private Sprite backSpr;
	private NewSprite mapPageSelectSpr;
	private Sprite mapHintSpr;
	private int stageTime;
	private Sprite stageBackSpr;
	/**
	 * Indices 0, 1 and 2 are painted in several states, so the array needs at least three entries.
	 */
	private Sprite[] secondSpr;
	/**
	 * Read in parallel with choanswerItemV by the same index. A value of 1 shows that choice
	 * item's own frame, and any other value shows frame 13 instead. The array must be at least as
	 * long as choanswerItemV.
	 */
	private int[] possQuestNum;
	/**
	 * Row i holds the x position at [i][0] and the y position at [i][1] for choice item i. There
	 * must be a row for each choice item.
	 */
	private int[][] choAnswerSprXY;
	private boolean isComboON;
	public Vector questItemV = new Vector<>();
	private Sprite questItemSpr;
	public Vector answerItemV = new Vector<>();
	/**
	 * There are exactly eight sprites, indexed by the position in answerItemV, so that Vector may
	 * hold no more than eight items.
	 */
	private Sprite[] answerItemSpr = new Sprite[8];
	public Vector choanswerItemV = new Vector<>();
	private Sprite choanswerSpr;
	public Vector customerV = new Vector<>();
	public Vector workerV = new Vector<>();
	public Vector moneyV = new Vector<>();
	public Vector cakemakerV = new Vector<>();
	/**
	 * State 2 reads elements 0 and 1 directly, so at least two entries are required. One is
	 * painted before the answer items and one after them.
	 */
	public Vector rubbishCanV = new Vector<>();
	public Vector passlightV = new Vector<>();
	private Sprite restartGameSpr;
	/**
	 * When true in state 2, the clip and the flush cover the full 640-pixel height for one frame.
	 * The flag is cleared right after that full flush.
	 */
	private boolean isShowAll;
	
	/**
	 * Draws in the order listed in each branch, so later calls appear on top of earlier ones.
	 * Helper methods such as moneyBarSprAct and markSprAct are called from inside painting, so
	 * they run once per frame.
	 */
	public void gamePaint(Graphics g){
		// Outside state 2 the whole canvas is cleared. In state 2 only the rectangle from the
		// origin to bgX+360 by bgY+367 is cleared. With zero offsets that is 360 by 367 pixels.
		if (gameFlow != 2) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		}else {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, bgX+360, bgY+367);
			if (isShowAll) {
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
			}
		}
		// The intro state draws nothing but black until the call on cs returns true, then hands
		// over to special_open.
		if (gameFlow == 1) {
			if (cs.drawAllBlack(6)) {
				openON = true;
			}
			if (openON) {
				special_open();
			}
		}else if (gameFlow == 2) {
			// The clip limits drawing to the upper 367 rows of the play area, unless isShowAll
			// asks for the full 640.
			if (isShowAll) {
				g.setClip(0, 0, bgX+360, bgY+640);
			}else {
				g.setClip(0, 0, bgX+360, bgY+367);
			}
			stageBackSpr.paint(g);
			
			// Customers are drawn first, so the HUD, workers and items appear over them.
			for (int i = 0; i < customerV.size(); i++) {
				man customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}
			
			
			if (stageTime>60) {
			}
			
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			
			// The menu sprite's frame sequence is reset to 0 before each paint, so it always shows
			// its first sequence here.
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			talkFrameSpr.paint(g);
			// The answer items are painted between the two rubbish cans. That places them above
			// the first can and below the second.
			man rubbish = (man) rubbishCanV.elementAt(0);
			rubbish.manPaint(g);
			for (int i = 0; i < answerItemV.size(); i++) {
				Item it = (Item) answerItemV.elementAt(i);
				// The sprite frame equals the item number. Positions for these sprites are not set
				// in this method.
				answerItemSpr[i].setFrame(it.itemGetItenNum());
				answerItemSpr[i].paint(g);
			}
			man rubbish2 = (man) rubbishCanV.elementAt(1);
			rubbish2.manPaint(g);
			// The combo counter and its animation are drawn only while isComboON is true.
			if (isComboON) {
				comboNumSprPaint();
				comboSprAct();
			}
			
			
			for (int i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}
			for (int i = 0; i < choanswerItemV.size(); i++) {
				Item it = (Item) choanswerItemV.elementAt(i);
				// Choice item numbers start at 100, so subtracting 100 gives the frame. For
				// example, item 103 uses frame 3. Frame 13 replaces it when possQuestNum marks the
				// slot as unavailable.
				choanswerSpr.setFrame(it.itemGetItenNum()-100);
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				}else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			
			for (int i = 0; i < questItemV.size(); i++) {
				Item it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame(it.itemGetItenNum());
				// Quest items are laid out in a row 15 pixels apart, starting at bgX+117 on line
				// bgY+16. The third item (i=2) lands at bgX+147.
				questItemSpr.setPosition(bgX+117+i*15, bgY+16);
				questItemSpr.paint(g);
			}
			for (int i = 0; i < moneyV.size(); i++) {
				man money = (man) moneyV.elementAt(i);
				money.manPaint(g);
			}
			for (int i = 0; i < cakemakerV.size(); i++) {
				man cakemaker = (man) cakemakerV.elementAt(i);
				cakemaker.manPaint(g);
			}
			
			// The clip is set again after the items, so the fade and special_close draw within the
			// same region.
			if (isShowAll) {
				g.setClip(0, 0, bgX+360, bgY+640);
			}else {
				g.setClip(0, 0, bgX+360, bgY+367);
			}
			
			// Passing false here differs from states 4, 5, 6, 8 and 10, which pass true.
			if (goNextStage) {
				if (cs.drawDisBlack(12,false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		}else if (gameFlow == 3) {
			stageBackSpr.paint(g);
			
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			
			
			for (int i = 0; i < choanswerItemV.size(); i++) {
				Item it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame(it.itemGetItenNum()-100);
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				}else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			talkFrameSpr.paint(g);
			for (int i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}
			// Before the game starts, the hint panel and its level, pass-money, time and
			// extra-hint values are drawn. Once isGameStart is true, only gameStartSpr replaces
			// them.
			if (!isGameStart) {
				gameHintSpr.paint(g);
				gameHintLvSprPaint();
				gameHintPassMoneySprPaint();
				gameHintTimeSprPaint();
				gameAddHintSprPaint();
			}else {
				gameStartSpr.paint(g);
			}
			moneyIconSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			markSprAct();
			// State 3 has no next-stage flag of its own, so closeON must be set elsewhere for
			// special_close to run here.
			if (closeON) {
				special_close();
			}
			
		}else if (gameFlow == 4) {
			// States 4, 5, 6 and 12 always clip to the full 640-pixel height.
			g.setClip(0, 0, bgX+360, bgY+640);
			stageBackSpr.paint(g);
			
			for (int i = 0; i < customerV.size(); i++) {
				man customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}
			
			
			if (stageTime>60) {
			}
			
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			moneyBarSprAct();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			stagePassMoneySprPaint();
			talkFrameSpr.paint(g);
			for (int i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}
			for (int i = 0; i < choanswerItemV.size(); i++) {
				Item it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame(it.itemGetItenNum()-100);
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				}else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			
			for (int i = 0; i < questItemV.size(); i++) {
				Item it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame(it.itemGetItenNum());
				questItemSpr.setPosition(bgX+117+i*15, bgY+16);
				questItemSpr.paint(g);
			}
			for (int i = 0; i < answerItemV.size(); i++) {
				Item it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame(it.itemGetItenNum());
				answerItemSpr[i].paint(g);
			}
			// passSpr is painted over the items and under the menu.
			passSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			
			if (GF4NextStage) {
				if (cs.drawDisBlack(12,true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		}else if (gameFlow == 5) {
			// State 5 redraws the play screen, then the three isOut helpers draw last, so their
			// sprites cover everything else.
			g.setClip(0, 0, bgX+360, bgY+640);
			stageBackSpr.paint(g);
			
			
			if (stageTime>60) {
			}
			
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			if (isComboON) {
				comboNumSprPaint();
				comboSprAct();
			}
			for (int i = 0; i < customerV.size(); i++) {
				man customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}
			talkFrameSpr.paint(g);
			for (int i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}
			

			for (int i = 0; i < choanswerItemV.size(); i++) {
				Item it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame(it.itemGetItenNum()-100);
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				}else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			for (int i = 0; i < questItemV.size(); i++) {
				Item it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame(it.itemGetItenNum());
				questItemSpr.setPosition(bgX+117+i*15, bgY+16);
				questItemSpr.paint(g);
			}
			for (int i = 0; i < answerItemV.size(); i++) {
				Item it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame(it.itemGetItenNum());
				answerItemSpr[i].paint(g);
			}
			// Unlike the other branches, this one does not reset the menu sprite's frame sequence
			// first. It paints whichever sequence was set most recently.
			menuSpr.paint(g);
			
			isOutBackSprAct();
			isOutSprAct();
			isOutYesNoSprAct();
			
			if (GF5NextStage) {
				if (cs.drawDisBlack(12,true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		}else if (gameFlow == 6) {
			// In state 6 the money icon and the money bar helper are not drawn, while the stage
			// and player money values still are.
			g.setClip(0, 0, bgX+360, bgY+640);
			stageBackSpr.paint(g);
			
			for (int i = 0; i < customerV.size(); i++) {
				man customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}
			
			
			if (stageTime>60) {
			}
			
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			stagePassMoneySprPaint();
			playerMoneySprPaint();
			talkFrameSpr.paint(g);
			for (int i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}
			for (int i = 0; i < questItemV.size(); i++) {
				Item it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame(it.itemGetItenNum());
				questItemSpr.setPosition(bgX+117+i*15, bgY+16);
				questItemSpr.paint(g);
			}
			
			for (int i = 0; i < answerItemV.size(); i++) {
				Item it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame(it.itemGetItenNum());
				answerItemSpr[i].paint(g);
			}
			for (int i = 0; i < choanswerItemV.size(); i++) {
				Item it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame(it.itemGetItenNum()-100);
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				}else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			// When loseFlowIndex is true, losePicSpr is shown and yesNoSprAct runs. When it is
			// false, only loseHintSpr is shown.
			if (loseFlowIndex) {
				losePicSpr.paint(g);
				yesNoSprAct();
			}else {
				loseHintSpr.paint(g);
			}
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			if (GF6NextStage) {
				if (cs.drawDisBlack(12,true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		}else if (gameFlow == 7) {
			// State 7 shows the result panel: background by passIndex, evaluation, money, level
			// and time figures, the first dance entry, and stars.
			stageBackSpr.paint(g);
			for (int i = 0; i < choanswerItemV.size(); i++) {
				Item it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame(it.itemGetItenNum()-100);
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				}else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			
			
			
			// Only passIndex values 0 and 1 paint the background panel. Any other value leaves it
			// out.
			if (passIndex == 0) {
				backPicSpr.setFrameSequenceData(0);
				backPicSpr.paint(g);
			}else if (passIndex == 1) {
				backPicSpr.setFrameSequenceData(1);
				backPicSpr.paint(g);
			}
			
			passEvaSpr.paint(g);
			passTotalMoneySprPaint();
			passMoneySprPaint();
			passStagePassSprPaint();
			passLvSprPaint();
			passStageTimeSprPaint();
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			man dance = (man) danceV.elementAt(0);
			dance.manPaint(g);
			
			// evaNum picks one, three or four star positions. Every entry in passlightV is
			// repainted at each position. For example, two entries with evaNum 3 give eight
			// paints. Values other than 1 to 3 draw no stars.
			if (evaNum == 3) {
				for (int i = 0; i < passlightV.size(); i++) {
					man star = (man) passlightV.elementAt(i);
					// The star's position is set again before each paint, so after the loop each
					// entry is left at the last position used.
					star.manSetXY(bgX+40, bgY+345);
					star.manPaint(g);
					star.manSetXY(bgX+107, bgY+345);
					star.manPaint(g);
					star.manSetXY(bgX+107, bgY+406);
					star.manPaint(g);
					star.manSetXY(bgX+40, bgY+406);
					star.manPaint(g);
				}
			}else if (evaNum == 2){
				for (int i = 0; i < passlightV.size(); i++) {
					man star = (man) passlightV.elementAt(i);
					star.manSetXY(bgX+59, bgY+334);
					star.manPaint(g);
					star.manSetXY(bgX+59, bgY+395);
					star.manPaint(g);
					star.manSetXY(bgX+112, bgY+362);
					star.manPaint(g);
				}
			}else if (evaNum == 1){
				for (int i = 0; i < passlightV.size(); i++) {
					man star = (man) passlightV.elementAt(i);
					star.manSetXY(bgX+60, bgY+382);
					star.manPaint(g);
				}
			}
			if (GF7NextStage) {
				if (cs.drawDisBlack(12,false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
			
			
		}else if (gameFlow == 8) {
			// State 8 draws the map at the origin, then mapSprAct, and then the back button, page
			// selector and hint on top.
			map1.paint(g, 0, 0, 30L);
			

			mapSprAct();
			
			backSpr.paint(g);
			mapPageSelectSpr.paint(g);
			mapHintSpr.paint(g);
			if (GF8NextStage) {
				if (cs.drawDisBlack(12,true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
			
		}
		else if (gameFlow == 9) {
			// Layer 2 of map2 is drawn first, then wordSpr, then layers 1 and 0. This places the
			// word sprite between the map layers.
			map2.paint2(g, 0, 0, 20L,2);
			
			wordSpr.paint(g);
			map2.paint2(g, 0, 0, 20L,1);
			map2.paint2(g, 0, 0, 20L,0);
			if (GF9NextStage) {
				// Passes 6 instead of the 12 used by most other states.
				if (cs.drawDisBlack(6,false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		}
		else if (gameFlow == 10) {
			stageBackSpr.paint(g);
			for (int i = 0; i < choanswerItemV.size(); i++) {
				Item it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame(it.itemGetItenNum()-100);
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				}else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			// Selection values 0 to 3 map directly to the panel's frame sequence. Other values
			// keep whatever sequence was set before.
			if (GF10SelectIndex == 0) {
				GF10backSpr.setFrameSequenceData(0);
			}else if (GF10SelectIndex == 1) {
				GF10backSpr.setFrameSequenceData(1);
			}else if (GF10SelectIndex == 2) {
				GF10backSpr.setFrameSequenceData(2);
			}else if (GF10SelectIndex == 3) {
				GF10backSpr.setFrameSequenceData(3);
			}
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			// The panel is painted after the money HUD, so it covers any overlap.
			GF10backSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			if (GF10NextStage) {
				if (cs.drawDisBlack(12,true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
			
		}
		else if (gameFlow == 11) {
			// State 11 draws the tip overlay. markSprAct runs before the three tip sprites, which
			// are drawn in the order tip, back, mark.
			stageBackSpr.paint(g);
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			for (int i = 0; i < choanswerItemV.size(); i++) {
				Item it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame(it.itemGetItenNum()-100);
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				}else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			moneyIconSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			
			markSprAct();
			gameTipSpr.paint(g);
			gameTipBackSpr.paint(g);
			gameTipMarkSpr.paint(g);

			if (GF11NextStage) {
				if (cs.drawDisBlack(12,false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		}else if (gameFlow == 12) {
			// State 12 draws only the restart sprite, on the black background cleared earlier.
			g.setClip(0, 0, bgX+360, bgY+640);
			restartGameSpr.paint(g);
		}
		// State 2 flushes only the play region each frame. When isShowAll is set, it also flushes
		// the whole screen once and then clears the flag, so the next frame goes back to the
		// partial flush.
		if (gameFlow != 2) {
			kcp.flushGraphics();
		}else {
			kcp.flushGraphics(bgX, bgY, bgX+360, bgY+367);
			if (isShowAll) {
				kcp.flushGraphics();
				isShowAll = false;
			}
		}
	}
	/**
	 * Runs from state 1 only after openON is set. It first resets key codes through kcp. It moves
	 * gameFlow from 1 to 8 and leaves any other state unchanged. Clearing openON keeps it from
	 * running again on the next frame.
	 */
	private void special_open(){
		kcp.resetKeyCode();
		if (gameFlow == 1) {
			gameFlow = 8;
		}
		openON = false;
	}
}
