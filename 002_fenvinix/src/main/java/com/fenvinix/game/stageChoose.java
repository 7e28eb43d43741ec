/*
 * Runs a stage-selection screen. It loads sprites, gets per-stage progress from storage or from
 * the caller, and then run() loops through input, animation and drawing until a key ends it.
 * Stages appear six per page in a two-row grid, with page-up and page-down buttons below it.
 * mapArr marks locked stages with -1. The number of unlocked stages on the page (isOpen) limits
 * where the cursor choose can go. Ending the loop writes the next flow value to MainControl.
 * Picking a stage also publishes its number and mapArr through KeyCodePerformer's static fields.
 */
package com.fenvinix.game;

import com.fenvinix.title.CommonFunction;
import com.fenvinix.title.DrawTool;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class stageChoose {
	KeyCodePerformer kcp;
	Graphics g;
	/**
	 * Per-stage values indexed by stage number; -1 means locked, and any other value is used
	 * directly as the map_lv frame.
	 */
	private int mapArr[] = new int[31];
	private RecordUsed RU;
	private int bg_offset_w;
	private Sprite back,cloud,map_button,map_note,pageUP,pageDOWN,map_lv,map_lv_2,exit;
	private Sprite page_use,red_num,blue_num,black_num,asys_mapbg2;
	/**
	 * Set by the exit key or by firing on a stage; run() stops looping once it is true.
	 */
	private boolean sleeping;
	/**
	 * open counts unlocked entries (first constructor only); frame drives the note blink; numX and
	 * numY place a stage number inside its button.
	 */
	private int center,open,frame,OgPointW,OgPointH,stageMoney,playCount,numX,numY;
	
/**
 * The call order matters: sprites must exist before init() and before the offsets below use them,
 * and getRecord() must fill mapArr before pageCheck() and checkStage() read it.
 */
public stageChoose(KeyCodePerformer kcp, Graphics g) {
	this.kcp = kcp;
	this.g = g;
	OgPointW = kcp.getWidth();
	OgPointH = kcp.getHeight();
	dataload();
	getRecord();
	pageCheck();
	init();
	checkStage();
	page_use.setPosition(getCenter(kcp.getWidth(), page_use.getWidth()), getCenter(kcp.getHeight(), page_use.getHeight())+45);
	// numX centres one digit in a button and shifts it 6 pixels right; numY puts digits 10 pixels
	// above the button's bottom edge.
	numX = getCenter(map_button.getWidth(), blue_num.getWidth())+6;
	numY = map_button.getHeight()-blue_num.getHeight()-10;
}

/**
 * mapArr comes from the caller, so only stageMoney is read from storage; checkStage() is not
 * called, leaving open at 0 and the full-map overlay hidden.
 */
public stageChoose(KeyCodePerformer kcp, Graphics g, int mapArr[]) {
	this.kcp = kcp;
	this.g = g;
	OgPointW = kcp.getWidth();
	OgPointH = kcp.getHeight();
	this.mapArr = mapArr;
	dataload();
	fromMG();
	pageCheck();
	init();
	page_use.setPosition(getCenter(kcp.getWidth(), page_use.getWidth()), getCenter(kcp.getHeight(), page_use.getHeight())+45);
	numX = getCenter(map_button.getWidth(), blue_num.getWidth())+6;
	numY = map_button.getHeight()-blue_num.getHeight()-10;
}

/**
 * Counts all 31 entries, including index 0; open exceeds 30 only when none is -1, which paint()
 * needs before it shows asys_mapbg2.
 */
private void checkStage(){
	for(int i = 0; i<31; i++){
		if(mapArr[i] != -1){
			open++;
		}
	}
}

/**
 * Scrolls the cloud strip one pixel left per tick and tiles it across the screen. The offset wraps
 * to 0 once it falls below -(width + 2 * cloud width). With width 240 and cloud width 100 that
 * happens at -441, and tiles are then drawn at -441, -341, ..., 159.
 */
private void bg() {
	bg_offset_w--;
	if (bg_offset_w + cloud.getWidth() < -(OgPointW + cloud.getWidth()))
		bg_offset_w = 0;
	for (int w = bg_offset_w; w < OgPointW; w += cloud.getWidth()) {
		cloud.setPosition(w, back.getY());
		cloud.paint(g);
	}
}

private void fromMG(){
	RU = new RecordUsed();
	RU.readData(1);
	stageMoney = RU.stageMoney;
}

/**
 * The stored play count separates a first launch from later ones; the count plus one is saved in
 * both cases.
 */
private void getRecord() {
	RU = new RecordUsed();
	playCount = RU.getplayCount("playCount");
	if (playCount == 0) { // 使用者還沒有玩過遊戲
		// On a first launch every entry becomes 4, and the array is saved as the initial score
		// record.
		for (int i = 0; i < mapArr.length; i++) {
			if(i == 1)
				 mapArr[i] = 4;
			else
			mapArr[i] = 4;
		}
		RU.writeScore(mapArr);
	} else { // 開新遊戲
		RU.readScore();
		// Copies RU.maparr by its own length, so a stored array longer than mapArr's 31 entries
		// would throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < RU.maparr.length; i++) { // 使用者已經有了記錄
			mapArr[i] = RU.maparr[i];
		}
		RU.readData(1);
		stageMoney = RU.stageMoney;
		System.out.println("不是第一次遊戲的開新遊戲");
	}
	playCount++;
	RU.saveplayCount(playCount, "playCount");
}

/**
 * Centres the background, puts the note 10 pixels below its top, and pins exit to the right screen
 * edge at the background's bottom.
 */
private void init(){
	back.setPosition(getCenter(OgPointW, back.getWidth()), getCenter(OgPointH, back.getHeight()));
	map_note.setPosition(getCenter(OgPointW, map_note.getWidth()), back.getY()+10);
	exit.setPosition(kcp.getWidth()-exit.getWidth(), back.getY()+back.getHeight()-exit.getHeight());
}

private void dataload() {
	back = CommonFunction.createSprite("/images/stagechoose/asys_mapbg.png",
			1, 1);
	cloud = CommonFunction.createSprite("/images/stagechoose/cloud.png",1, 1);
	map_button = CommonFunction.createSprite("/images/stagechoose/map_button.png", 3, 1);
	map_note = CommonFunction.createSprite("/images/stagechoose/map_note.png", 1, 2);
	pageUP = CommonFunction.createSprite("/images/stagechoose/page_up.png",2, 1);
	pageDOWN = CommonFunction.createSprite("/images/stagechoose/page_down.png",2, 1);
	map_lv = CommonFunction.createSprite("/images/stagechoose/map_lv.png", 5, 1);
	map_lv_2 = CommonFunction.createSprite("/images/stagechoose/map_lv2.png", 1, 1);
	blue_num = CommonFunction.createSprite("/images/stagechoose/map_number.png", 10, 1);
	black_num = CommonFunction.createSprite("/images/stagechoose/map_number2.png", 10, 1);
	red_num = CommonFunction.createSprite("/images/stagechoose/map_number3.png", 10, 1);
	page_use = CommonFunction.createSprite("/images/stagechoose/page_use.png", 1, 1);
	asys_mapbg2 = CommonFunction.createSprite("/images/stagechoose/asys_mapbg2.png", 1, 1);
	exit = CommonFunction.createSprite("/images/stagechoose/EXIT.png", 1, 1);
	
}

/**
 * Milliseconds slept per run() pass, so the loop makes at most about ten passes a second.
 */
private long frameDelay = 100;

/**
 * Offset that centres target inside back, truncated toward zero: (240 - 100) / 2 = 70. The result
 * is negative when target is wider, and it is also kept in center.
 */
private int getCenter(int back,int target) {
	center = (back - target) / 2;
	return center;
}

/**
 * Written by buttonEffect() on every tick and read by paintpage(); btPosY holds the top row in 0
 * to 2 and the bottom row in 3 to 5.
 */
private int btPosX[] = new int[3];
private int btPosY[] = new int[6];
/**
 * paintFrame counts ticks since the page appeared; isFinish blocks key handling until the reveal
 * ends.
 */
private int paintFrame;
private boolean isFinish;
/**
 * 1 to 6 are grid cells in reading order, 7 is page-up and 9 is page-down; 8 is never kept.
 */
private int choose = 1;
private int page = 0;
private int isOpen;

/**
 * The call order sets the layering, and buttonEffect() must run before paintpage() because it
 * fills the positions paintpage() reads.
 */
private void paint() {
	g.setColor(0, 0, 0);
	g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
	back.paint(g);
	if(open > 30)
		asys_mapbg2.setVisible(true);
	else
		asys_mapbg2.setVisible(false);
	asys_mapbg2.setPosition(getCenter(kcp.getWidth(), asys_mapbg2.getWidth()), back.getHeight()-asys_mapbg2.getHeight());
	asys_mapbg2.paint(g);
	page_use.paint(g);
	// Draws a fixed 5 to the right of page_use and the one-based current page to its left.
	DrawTool.drawNumber(g, blue_num, 5, page_use.getX()+page_use.getWidth()+3,page_use.getY(), 0, 0, true);
	DrawTool.drawNumber(g, blue_num, page+1, page_use.getX()-page_use.getWidth()-3,page_use.getY(), 0, 0, true);
	bg();
	map_note.paint(g);
    buttonEffect();
    paintpage();
    exit.paint(g);
}

/**
 * paintLV() never passes -1, so there the stage value is the frame itself.
 */
private int getFrame_LV(int setframe) {
	if (setframe == -1) {
		setframe = 4;
	}
	return setframe;
}

/**
 * Frame 0 for values 0 to 4, frame 1 for locked, frame 2 for anything else; frame 2 is also the
 * cursor frame.
 */
private int getFrame_mapButton(int setframe) {
	if (setframe == 0 || setframe == 2 || setframe == 1 || setframe == 3 || setframe == 4) {
		setframe = 0;
	}else if(setframe == -1)
		setframe = 1;
	else
		setframe = 2;
	return setframe;
}

/**
 * mapArrValue is an absolute stage index, not a slot; locked stages get no level sprite.
 */
private void paintLV(int mapArrValue, int x, int y) {
	if (mapArr[mapArrValue] != -1) {
		map_lv.setFrame(getFrame_LV(mapArr[mapArrValue]));
		map_lv.setPosition(x, y);
		map_lv.paint(g);
	}
}

/**
 * values is a slot from 1 to 6; the overlay reuses map_lv's last position, so it must follow
 * paintLV() for the same slot.
 */
private void map_lv_choose(int values) {
	if (choose == values && mapArr[page*6+values] == 4) {
		map_lv_2.setPosition(map_lv.getX(), map_lv.getY());
		map_lv_2.paint(g);
	}
}

private void map_button_choose(int values) {
	if (choose == values) {
		map_button.setFrame(2);
	}  else
		map_button.setFrame(getFrame_mapButton(mapArr[page*6+values]));
	
}

/**
 * Red digits for the cursor, blue for an unlocked stage, black for a locked one.
 */
private Sprite getNumSpr(int type){
	if(choose == type)
		return red_num;
	if(mapArr[page*6+type] != -1)
		return blue_num;
	else
		return black_num;
}

/**
 * Columns sit at x = 17 + i * (width + 4), e.g. 17, 81, 145 for 60-pixel buttons. Slot k is drawn
 * only once paintFrame exceeds k, so one button appears per tick. isFinish turns true on the tick
 * after paintFrame reaches 8.
 */
private void buttonEffect() {
	if (paintFrame < 8) {
		paintFrame++;
	} else
		isFinish = true;

	for (int i = 0; i < 3; i++) {
		map_button.setPosition(17 + map_button.getWidth() * i + 4 * i,
				map_note.getY() + map_note.getHeight() + 5);
		btPosX[i] = map_button.getX();
		btPosY[i] = map_button.getY();

		if (paintFrame > 1 && i == 0) {
			map_button_choose(1);
			map_button.paint(g);
			// The stage number is page * 6 + slot, e.g. slot 2 on page 1 shows 8.
			DrawTool.drawNumber(g, getNumSpr(1), page * 6 + 1, btPosX[i]+ numX, btPosY[0] + numY, -2, 0, true);
			paintLV(page * 6 + 1, btPosX[i]+ getCenter(map_button.getWidth(), map_lv.getWidth()),
					btPosY[0]+ getCenter(map_button.getHeight(), map_lv.getHeight()) - 5);
			map_lv_choose(1);
		}
		if (paintFrame > 2 && i == 1){
		 	map_button_choose(2);
		 	map_button.paint(g);
		 	DrawTool.drawNumber(g, getNumSpr(2), page * 6 + 2, btPosX[i] + numX, btPosY[0] + numY, -2, 0, true);
		 	paintLV(page * 6 + 2, btPosX[i]+getCenter(map_button.getWidth(), map_lv.getWidth()), btPosY[0]+getCenter(map_button.getHeight(), map_lv.getHeight())-5);
		 	map_lv_choose(2);
		}
		if (paintFrame > 3 && i == 2){
			map_button_choose(3);
			map_button.paint(g);
			DrawTool.drawNumber(g, getNumSpr(3), page * 6 + 3, btPosX[i] + numX, btPosY[0] + numY, -2, 0, true);
			paintLV(page * 6 + 3, btPosX[i] + getCenter(map_button.getWidth(), map_lv.getWidth()), btPosY[0] + getCenter(map_button.getHeight(), map_lv.getHeight()) - 5);
			map_lv_choose(3);
		}
		
		// The second row starts one button height lower. Positions are set even before slots are
		// revealed, so paintpage() always has btPosY[3].
		map_button.setPosition(17 + map_button.getWidth() * i + 4 * i,	btPosY[i] + map_button.getHeight());
		btPosY[i + 3] = map_button.getY();
		
		if (paintFrame > 4 && i == 0){
			map_button_choose(4);
			map_button.paint(g);
			DrawTool.drawNumber(g, getNumSpr(4), page * 6 + 4, btPosX[i] + numX, btPosY[i + 3] + numY, -2, 0, true);
			paintLV(page * 6 + 4, btPosX[i] + getCenter(map_button.getWidth(), map_lv.getWidth()), btPosY[3] + getCenter(map_button.getHeight(), map_lv.getHeight()) - 5);
			map_lv_choose(4);
		}
		if (paintFrame > 5 && i == 1){
			map_button_choose(5);
			map_button.paint(g);
			DrawTool.drawNumber(g, getNumSpr(5), page * 6 + 5, btPosX[i] + numX, btPosY[i + 3] + numY, -2, 0, true);
			paintLV(page * 6 + 5, btPosX[i] + getCenter(map_button.getWidth(), map_lv.getWidth()), btPosY[3] + getCenter(map_button.getHeight(), map_lv.getHeight()) - 5);
			map_lv_choose(5);
		}
		if (paintFrame > 6 && i == 2){
			map_button_choose(6);
			map_button.paint(g);
			DrawTool.drawNumber(g, getNumSpr(6), page * 6 + 6, btPosX[i] + numX, btPosY[i + 3] + numY, -2, 0, true);
			paintLV(page * 6 + 6, btPosX[i] + getCenter(map_button.getWidth(), map_lv.getWidth()), btPosY[3] + getCenter(map_button.getHeight(), map_lv.getHeight()) - 5);
			map_lv_choose(6);
		}
	}
}

/**
 * Page buttons sit under the first and third columns and show frame 1 while the cursor is on them.
 */
private void paintpage() {
	if (choose == 7) {
		pageUP.setFrame(1);
	}  else
		pageUP.setFrame(0);
	if (choose == 9) {
		pageDOWN.setFrame(1);
	}  else
		pageDOWN.setFrame(0);
	pageUP.setPosition(btPosX[0],btPosY[3] + map_button.getHeight());
	pageUP.paint(g);
	pageDOWN.setPosition(btPosX[2],	btPosY[3] + map_button.getHeight());
	pageDOWN.paint(g);
}

private void data(){
	flashWords();
}

/**
 * Each negative code shares a branch with a keypad digit; -7 stops the loop, sets flow 8 and
 * releases the shared music player.
 */
private void keywork() {
	if (isFinish) {
		switch (kcp.getKeyStates()) {
		case -4:
		case '6':
			loopChoose(1);
			break;
		case -1:
		case '2':
			loopChoose(3);
			break;
		case -2:
		case '8':
			loopChoose(4);
			break;
		case -3:
		case '4':
			loopChoose(2);
			break;
		case -5:
		case '5':
			firekeyWork();
			break;
		case -7:
			sleeping = true;
			MainControl.flow = 8;
			if (KeyCodePerformer.musicPlayer != null) {
				KeyCodePerformer.musicPlayer.close();
				KeyCodePerformer.musicPlayer = null;
			}
			break;
		}
	}
}

// type: 1 right, 2 left, 3 up, 4 down; 7 and 9 are the page buttons
private void loopChoose(int type) {
	// With 0 or 1 unlocked stages only the page buttons toggle. With six open, 3 + 1 = 4 gives 4 %
	// 3 == 1 and wraps to 1, and 9 + 1 = 10 becomes 7.
	if (type == 1) {
		switch (isOpen) {
		case 0:
			if (choose == 9)
				choose = 7;
			else if (choose == 7)
				choose = 9;
			break;
		case 1:
			if (choose == 7)
				choose = choose + 2;
			else if (choose == 9)
				choose = choose - 2;
			break;
		case 2:
			choose++;
			if (choose == 3)
				choose = 1;
			else if (choose == 8)
				choose = 9;
			else if (choose == 10)
				choose = 7;
			break;
		case 3:
			choose++;
			if (choose == 4)
				choose = 1;
			else if (choose == 8)
				choose = 9;
			else if (choose == 10)
				choose = 7;
			break;
		case 4:
			choose++;
			if (choose == 4)
				choose = 1;
			else if(choose == 10)
				choose = 7;
			else if (choose == 8)
				choose = 9;
			else if(choose == 5)
				choose = 4;
			break;
		case 5:
			choose++;
			if (choose == 4)
				choose = 1;
			else if(choose == 6)
				choose = 4;
			else if(choose == 10)
				choose = 7;
			else if (choose == 8)
				choose = 9;
			break;
		case 6:
			choose++;
			if (choose % 3 == 1)
				choose = choose - 3;
			else if (choose == 8)
				choose = 9;
			else if (choose == 10)
				choose = 7;
			break;
		}
	} else if (type == 2) {
		// With six open, 4 - 1 = 3 is a multiple of 3 and becomes 6, and 7 - 1 = 6 becomes 9.
		switch (isOpen) {
		case 0:
			if (choose == 9)
				choose = 7;
			else if (choose == 7)
				choose = 9;
			break;
		case 1:
			if (choose == 7)
				choose = 9;
			else if (choose == 9)
				choose = 7;
			break;
		case 2:
			choose--;
			if (choose == 0)
				choose = 2;
			if (choose == 6)
				choose = 9;
			else if (choose == 8)
				choose = 7;
			break;
		case 3:
			choose--;
			if (choose == 0)
				choose = 3;
			if (choose == 6)
				choose = 9;
			else if (choose == 8)
				choose = 7;
			break;
		case 4:
			choose--;
			if (choose == 0)
				choose = 3;
			else if (choose == 6)
				choose = 9;
			else if (choose == 8)
				choose = 7;
			else if(choose == 3)
				choose = 4;
			break;
		case 5:
			choose--;
			if (choose == 0)
				choose = 3;
			else if(choose == 3)
				choose = 5;
				else if (choose == 6)
				choose = 9;
			else if (choose == 8)
				choose = 7;
			break;
		case 6:
			choose--;
			if (choose %3 == 0)
				choose = choose + 3;
			else if (choose == 6)
				choose = 9;
			else if (choose == 8)
				choose = 7;
			break;
		}
	} else if (type == 3) {
		// Nothing moves for 0 unlocked stages. With three, slot 2 stays put and 1 and 3 swap with
		// 7 and 9. With six, the top row gives -2, -1 or 0 and maps to 7, 5 and 9.
		switch (isOpen) {
		case 1:
			if(choose == 1)
				choose = choose + 6;
			else if(choose == 7)
				choose = choose - 6;
			break;
		case 2:
			if(choose == 7)
				choose = choose - 6;
			else if(choose == 1)
				choose = choose + 6;
			break;
		case 3:
			if(choose == 2)
				return ;
			if(choose != 7 && choose != 9)
				choose = choose + 6;
			else
				choose = choose - 6;
			break;
		case 4:
			// With four open, only slot 4 is on the second row: from 2, -1 maps back to 2, and 9 -
			// 3 = 6 becomes 3.
			choose = choose - 3;
			if(choose == -1)
				choose = 2;
			else if(choose == 0)
				choose = 9;
			else if(choose == -2)
				choose = 7;
			else if(choose == 6)
				choose = 3;
			break;
		case 5:
			choose = choose - 3;
			if(choose == 6)
				choose = choose - 3;
			else if(choose == -2)
				choose = 7;
			else if(choose == -1)
				choose = 5;
			else if(choose == 0)
				choose = 9;
			break;
		case 6:
			choose = choose - 3;
			if(choose == -2)
				choose = 7;
			else if(choose == -1)
				choose = 5;
			else if(choose == 0)
				choose = 9;
			break;
		}
	} else if (type == 4) {
		// With six open, 5 + 3 = 8 goes to 2, and 7 + 3 = 10 and 9 + 3 = 12 wrap to 1 and 3.
		switch (isOpen) {
		case 1:
			if(choose == 1)
				choose = choose + 6;
			else if(choose == 7)
				choose = choose - 6;
			break;
		case 2:
			if(choose == 1)
				choose = choose + 6;
			else if(choose == 7)
				choose = choose - 6;
			break;
		case 3:
			if(choose == 1)
				choose = choose + 6;
			else if(choose == 7)
				choose = choose - 6;
			// This is a separate check, so 3 and 9 swap as well.
			if(choose == 3)
				choose = choose + 6;
			else if(choose == 9)
				choose = choose - 6;
			break;
		case 4:
			choose = choose + 3;
			if(choose == 10)
				choose = 1;
			else if(choose == 12)
				choose = 3;
			else if(choose == 6)
				choose = 9;
			else if(choose == 5)
				choose = 2;
			break;
		case 5:
			choose = choose + 3;
			if(choose == 6)
				choose = 9;
			else if(choose == 10)
				choose = 1;
			else if(choose == 8)
				choose = 2;
			else if(choose == 12)
				choose = 3;
			break;
		case 6:
			choose = choose + 3;
			if(choose == 10)
				choose = 1;
			else if(choose == 8)
				choose = 2;
			else if(choose == 12)
				choose = 3;
			break;
		}
	}
}

/**
 * Counts unlocked entries page * 6 + 1 to page * 6 + 6 into isOpen without clearing it, so callers
 * zero isOpen first.
 */
private void pageCheck() {
	for (int i = 0; i < 6; i++) {
		if (mapArr[page*6+i+1] != -1)
			isOpen++;
	}
	System.out.println("isOpen:" + isOpen);
}

/**
 * Resetting paintFrame and isFinish replays the reveal and blocks keys. Traced from page 0, both
 * buttons go to page 1 and back, with 2 clamped to 0, so page only holds 0 or 1.
 */
private void firekeyWork() {
	switch (choose) {
	case 7:
		if (page == 0) {
			isFinish = false;
			paintFrame = 0;
			isOpen = 0;
			page = 1;
			pageCheck();
		} else if (page > 0) {
			isFinish = false;
			paintFrame = 0;
			isOpen = 0;
			page--;
			if (page > 1)
				page = 0;
			else if (page < 0)
				page = 1;
			pageCheck();
		}
		break;
	case 9:
		if (page == 4) {
			isFinish = false;
			paintFrame = 0;
			isOpen = 0;
			page = 0;
			pageCheck();
		} else if (page < 4) {
			isFinish = false;
			paintFrame = 0;
			isOpen = 0;
			page++;
			if (page > 1)
				page = 0;
			else if (page < 0)
				page = 1;
			pageCheck();
		}
		break;
	// Starts stage page * 6 + choose, hands over this same mapArr object, sets flow 4 and ends the
	// loop.
	default:
		sleeping = true;
		MainControl.flow = 4;
		if (KeyCodePerformer.musicPlayer != null) {
			KeyCodePerformer.musicPlayer.close();
			KeyCodePerformer.musicPlayer = null;
		}
		KeyCodePerformer.stage = (page*6)+choose;
		KeyCodePerformer.mapArr = mapArr;
		break;
	}
}

/**
 * Sets the note to frame 0 at counts 1, 11 and 21, and to frame 1 at 5 and 15. It then resets
 * after 20, so the note blinks on a cycle of about ten ticks.
 */
private void flashWords(){
	frame++;
	if(frame%10==1)
		map_note.setFrame(0);
	if(frame%10==5)
		map_note.setFrame(1);
	if(frame>20)
		frame=0;
}

/**
 * Blocks the caller until sleeping is set; an interrupted sleep is ignored, and each frame is
 * flushed only after the delay.
 */
public void run() {
	while (!sleeping) {
		keywork();
		data();
		paint();
		try {
			Thread.sleep(frameDelay);
		} catch (InterruptedException ie) {
		}
		this.kcp.flushGraphics();
	}
}


}
