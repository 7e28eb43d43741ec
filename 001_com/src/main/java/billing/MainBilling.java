/*
 * Runs a blocking billing screen on a GameCanvas. Each pass reads pointer and key input, moves a
 * state machine held in flow, redraws the sprites for the current state and flushes the canvas.
 * Flow goes from item selection, or straight to the purchase confirmation when built with an item
 * file name, through connecting, an optional message-sent notice and trading, and ends in success
 * or failure; on the next pass the error states fall back to the confirmation screen. Every change
 * of flow is followed by resetImg, so that titleTxt, icon and text hold the sprites that state
 * draws. While isTestFlow is true no network call is made, and the outcome comes from the test
 * flags; callers read it afterwards through getTradeType and getTradeResult.
 */
package billing;

import com.fenvinix.api.client.OTAClientBilling;
import com.fenvinix.api.client.TelecomIpHome;
import com.fenvinix.title.KeyCodePerformer;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MainBilling {
	KeyCodePerformer kcp;
	Graphics g;
	GameCanvas gc;
	BillingKeyCode bkc;
	/**
	 * Current state, always one of the FLOW_ constants below; keyControl and runBilling both
	 * switch on it.
	 */
	int flow = 1;

	/**
	 * The loop in startBilling runs while this is true; it is cleared by the back button, or by
	 * keyControl once the success screen is reached.
	 */
	boolean isShow = true;
	/**
	 * Menu entries loaded lazily from a resource; it stays null in the single-item constructor,
	 * and KCC_ISBUY uses that null to choose where back leads.
	 */
	Vector selectItem;
	String siFileName;
	/**
	 * Types above TYPE_BUY_VERSION draw their own image from SelectItemData instead of the shared
	 * menu sprites.
	 */
	final int TYPE_BUY_MONEY = 1,TYPE_BUY_VERSION = 2,
	TYPE_BUY_ITEM = 3;
	final int FLOW_SELECT = 1,FLOW_ISBUY = 2,
	FLOW_CONNECT = 3,Flow_CONNECT_ERR = 4,
	FLOW_TELL_SENT_MSG = 5,FLOW_TRADE_FAIL = 6,
	FLOW_TRADING = 7,FLOW_TRADE_SUCCESS = 8;
	
	//圖片
	Sprite mainBg,titleTxt;
	Sprite selectMenu1,selectMenu2;
	Sprite moneyNum,moneyTxt,ntTxt;
	Sprite selectMenuBg;
	Sprite underBar,underBarTxt;
	Sprite arrow;
	
	Sprite icon,text;
	
	//零時變數
	int nowSelectIndex,nowSelectPage;
	SelectItemData nowSelectItem;
	OTAClientBilling ocb;
	String[] uidInfo = null;
	/**
	 * result holds "1" only after a successful trade; any other value, or null, is read as
	 * failure.
	 */
	String uid = null, op_id = null,auer_trans_id,billingResult,result;
	boolean isTestFlow = true,isTestConnectFail = false,isTestTradeFail = false;
	
	/**
	 * pressTimeCount wraps back to 0 at 1000, so it never overflows.
	 */
	private int pointX,pointY,pressTimeCount;
	int keycode;
	
	/**
	 * Menu mode: setSelectItemImg needs mainBg from initData, so the order matters; selectItem
	 * starts empty, so runSelectFlow reads the menu file on its first pass.
	 */
	public MainBilling(Graphics g,GameCanvas gc,BillingKeyCode bkc){
		this.g = g;
		this.gc = gc;
		this.bkc = bkc;
		initData();
		setSelectItemImg();
		selectItem = new Vector();
		flow = FLOW_SELECT;
	}
	
	/**
	 * Direct mode: readItemData must run before resetImg, because the FLOW_ISBUY case of resetImg
	 * dereferences nowSelectItem; selectItem stays null.
	 */
	public MainBilling(Graphics g,GameCanvas gc,BillingKeyCode bkc,String selectItemName){
		this.g = g;
		this.gc = gc;
		this.bkc = bkc;
		initData();
		readItemData(selectItemName);
		flow = FLOW_ISBUY;
		resetImg();
	}

	/**
	 * setBgPosition runs first because every other sprite is placed relative to mainBg.
	 */
	void initData(){
		setBgPosition(0);
		
		titleTxt = makeNewSprite("/billingimg/b_title_isbuy.png");
		titleTxt.setPosition(mainBg.getX()+(mainBg.getWidth()-titleTxt.getWidth())/2, mainBg.getY()+5);
		
		// Digit strip of 10 columns by 3 rows, so frame = digit + row*10, where paintMoney takes
		// the row from numIndex.
		moneyNum = makeNewSpriteByCutDivide("/billingimg/b_num0.png", 10, 3);
		moneyTxt = makeNewSpriteByCutDivide("/billingimg/b_money_g.png", 1, 2);
		ntTxt = makeNewSprite("/billingimg/b_money_nt.png");
		
		underBar = makeNewSprite("/billingimg/b_down0.png");
		underBar.setPosition(mainBg.getX(), mainBg.getY()+mainBg.getHeight()-underBar.getHeight());
		underBarTxt = makeNewSpriteByCutDivide("/billingimg/b_down1.png", 1, 3);
		
		arrow = makeNewSpriteByCutDivide("/billingimg/b_arr.png", 1, 2);
		// Only x is fixed here; runSelectFlow sets the arrow's y each time it draws it.
		arrow.setPosition(mainBg.getX()+(mainBg.getWidth()-arrow.getWidth())/2, 0);
	}
	
	void setSelectItemImg(){
		selectMenu1 = makeNewSpriteByCutDivide("/billingimg/b_menu_1.png", 1, 2);
		selectMenu2 = makeNewSpriteByCutDivide("/billingimg/b_menu_2.png", 1, 2);
		selectMenuBg = makeNewSpriteByCutDivide("/billingimg/b_menu_bg.png", 1, 2);
		selectMenuBg.setPosition(mainBg.getX()+(mainBg.getWidth()-selectMenuBg.getWidth())/2,mainBg.getY()+33);
	}
	
	/**
	 * Loads b_bg<style>.png and centres it on the canvas; for example, a 240-wide canvas and a
	 * 200-wide image give x = 20; resetImg uses style 1 for the failure screens.
	 */
	void setBgPosition(int style){
		mainBg = makeNewSprite("/billingimg/b_bg"+style+".png");
		mainBg.setPosition((gc.getWidth()-mainBg.getWidth())/2, (gc.getHeight()-mainBg.getHeight())/2);
	}
	
	/**
	 * Takes the last pointer position from kcp; keyControl zeroes it after each pass, so a tap is
	 * handled once.
	 */
	private void pointerWork(){
		pointX = kcp.pointPX;
		pointY = kcp.pointPY;
		if(++pressTimeCount>=1000)
			pressTimeCount = 0;
		System.out.println("pointX: "+pointX);
		System.out.println("pointY: "+pointY);
	}
	
	/**
	 * Blocks the caller until isShow is false; each pass handles input before drawing, so a state
	 * change shows in the same frame.
	 */
	public void startBilling(){
		while(isShow){
			pointerWork();
			keyControl(pointX,pointY);
			runBilling();
			gc.flushGraphics();
			try{Thread.sleep(10);}catch(Exception e){}
		}
	}
	
	/**
	 * Input is handled only in the selection and confirmation states; the others move on by
	 * themselves.
	 */
	private void keyControl(int px,int py){
		keycode=bkc.getBillingKeyCode();
		switch(flow){
		case FLOW_SELECT:
			KCC_SELECTITEM(px, py);
			break;
		case FLOW_ISBUY:
			KCC_ISBUY(px, py);
			break;
		case FLOW_TRADE_SUCCESS:
			isShow = false;
			break;
		// Failure states accept no input and go straight back to the confirmation screen with the
		// normal background.
		case Flow_CONNECT_ERR:
		case FLOW_TRADE_FAIL:
			flow = FLOW_ISBUY;
			setBgPosition(0);
			resetImg();
			break;
		}
		// Key code and pointer are cleared after each pass, so the same press is not handled again
		// on the next pass.
		bkc.resetBillingKeyCode();
		keycode = 0;
		kcp.pointPX = 0;
		kcp.pointPY = 0;
	}
	
	/**
	 * Key 1 moves up and key 6 moves down, clamped to 0..size-1; for example, index 4 gives page
	 * 1, which shows items 3 to 5.
	 */
	private void KCC_SELECTITEM(int px,int py){
		if(keycode==1){
			if(nowSelectIndex>0)
				nowSelectIndex--;
		}
		if(keycode==6){
			if(nowSelectIndex<selectItem.size()-1)
				nowSelectIndex++;
		}
		nowSelectPage = nowSelectIndex/3;
		//是否按下確定鍵
		if(px>=underBar.getX()+5 && px <= underBar.getX()+5+underBarTxt.getWidth() &&
				py>=underBar.getY()+2 && py <= underBar.getY()+2+underBarTxt.getHeight()){
			// Guards an empty menu, where index 0 has no element.
			if(nowSelectIndex<selectItem.size()){
				flow = FLOW_ISBUY;
				nowSelectItem = (SelectItemData)selectItem.elementAt(nowSelectIndex);
				resetImg();
			}
		}
		//是否按下返回
		if(px>=underBar.getX()+underBar.getWidth()-underBarTxt.getWidth() &&
				px <= underBar.getX()+underBar.getWidth() &&
				py>=underBar.getY()+2 && py <= underBar.getY()+2+underBarTxt.getHeight()){
			// The back region is one underBarTxt frame wide at the right end of the under bar.
			isShow = false;
		}
	}
	
	private void KCC_ISBUY(int px,int py){
		//是否按下確定鍵
		if(px>=underBar.getX()+5 && px <= underBar.getX()+5+underBarTxt.getWidth() &&
				py>=underBar.getY()+2 && py <= underBar.getY()+2+underBarTxt.getHeight()){
			//跳到連接中
			flow = FLOW_CONNECT;
			resetImg();
		}
		//是否按下返回
		if(px>=underBar.getX()+underBar.getWidth()-underBarTxt.getWidth() &&
				px <= underBar.getX()+underBar.getWidth() &&
				py>=underBar.getY() && py <= underBar.getY()+underBarTxt.getHeight()){
			// A non-null selectItem means this instance was built in menu mode.
			if(selectItem!=null){
				//有菜單,回到選單
				flow = FLOW_SELECT;
			}else{
				//NO菜單,回到遊戲
				isShow = false;
			}
		}
	}
	
	/**
	 * The connect and trading states reuse the confirmation drawing, which then calls
	 * runConnectFlow or runTrading; the red test banner is drawn on top whenever isTestFlow is
	 * set.
	 */
	private void runBilling(){
		switch(flow){
		case FLOW_SELECT:
			runSelectFlow();
			break;
		case FLOW_ISBUY:
		case FLOW_CONNECT:
		case FLOW_TRADING:
			runIsBuyFlow();
			break;
		case FLOW_TELL_SENT_MSG:
		case Flow_CONNECT_ERR:
		case FLOW_TRADE_FAIL:
		case FLOW_TRADE_SUCCESS:
			runShowMsg();
			break;
		}
		if(isTestFlow){
			g.setColor(0xff0000);
			g.drawString("目前為測試billing流程", 0, 0, 0);
			g.drawString("不執行網路連線", 0, 15, 0);
			if(isTestConnectFail){
				g.drawString("  使連線錯誤(測試用)", 0, 30, 0);
			}else if(isTestTradeFail){
				g.drawString("  使交易錯誤(測試用)", 0, 30, 0);
			}
		}
	}
	
	/**
	 * 繪出選擇項目流程
	 */
	private void runSelectFlow(){
		//如果選單有設定,就把設定讀進來
		if(selectItem.size()<=0)
			readSelectItemData();
		
		// If the resource was missing, selectItem is still empty here, and the read is retried on
		// the next pass.
		mainBg.paint(g);
		titleTxt.paint(g);
		if(selectItem.size()>0){
			// Draws at most three rows from the page start; with 5 items on page 1, i runs 0 and 1
			// for items 3 and 4.
			for(int i=0;i<3&&nowSelectPage*3+i<selectItem.size();i++){
				drawSelectItem(i, (SelectItemData)selectItem.elementAt(nowSelectPage*3+i));
			}
		}else{
			System.out.println("未讀取到選擇項");
		}
		// The up arrow appears only when an earlier page exists.
		if(nowSelectPage>0){
			arrow.setFrame(0);
			arrow.setPosition(arrow.getX(), mainBg.getY()+25);
			arrow.paint(g);
		}
		// The down arrow appears only when items remain past this page; with 6 items, page 1 shows
		// none.
		if(selectItem.size()>(nowSelectPage+1)*3){
			arrow.setFrame(1);
			arrow.setPosition(arrow.getX(), underBar.getY()-arrow.getHeight()-2);
			arrow.paint(g);
		}
		
		drawUnderBar(0);
	}
	
	/**
	 * 繪出各項選單內容
	 * @param index 第幾個選單
	 * @param sid 選單的資料
	 */
	private void drawSelectItem(int index,SelectItemData sid){
		// Frame 1 highlights the selected row, and the same value picks the digit row in
		// drawMoney.
		int frameIndex = 0;
		if(index+nowSelectPage*3==nowSelectIndex)
			frameIndex = 1;
		selectMenuBg.setFrame(frameIndex);
		// Row y = background top + 33 + index*(row height + 7).
		selectMenuBg.setPosition(selectMenuBg.getX(), mainBg.getY()+33+index*(7+selectMenuBg.getHeight()));
		selectMenuBg.paint(g);
		if(sid.getTradeType()>TYPE_BUY_VERSION){
			sid.drawSelectItemImg(g,selectMenuBg.getX()+7, selectMenuBg.getY()+3,0);
		}else if(sid.getTradeType()==TYPE_BUY_MONEY){
			selectMenu1.setFrame(frameIndex);
			selectMenu1.setPosition(selectMenuBg.getX()+7, selectMenuBg.getY()+3);
			selectMenu1.paint(g);
			drawMoney(sid.getTradeMoney(), selectMenu1.getX()+selectMenu1.getWidth(), selectMenu1.getY(), frameIndex, moneyTxt);
		}else if(sid.getTradeType()==TYPE_BUY_VERSION){
			selectMenu2.setFrame(frameIndex);
			selectMenu2.setPosition(selectMenuBg.getX()+7, selectMenuBg.getY()+3);
			selectMenu2.paint(g);
		}
	}
	
	/**
	 * 繪出一個數字到座標x,y,用來繪出選單金錢用
	 * 圖片會自動置於零,所以不需要給值
	 * @param money 要繪出的數字
	 * @param x 繪出座標
	 * @param y 繪出座標
	 * @param numIndex 使用的數字圖片索引
	 * @param txt 繪出的底圖,會根據number圖片個數決定使用哪隻
	 */
	private void drawMoney(int money,int x,int y,int numIndex,Sprite txt){
		// base becomes the largest power of ten not above money; 350 gives 100, and 0 gives 1, so
		// one digit is drawn.
		int base = 1;
		while(base*10<=money){
			base=base*10;
		}
		// paintMoney moves the sprite right by one width before each digit, so the first digit
		// lands at x + width.
		moneyNum.setPosition(x, y);
		paintMoney(money,base,numIndex,txt);
	}
	
	/**
	 * 由最大位數往回繪出數字
	 * @param money原始數字
	 * @param base乘除係數
	 * @param numIndex 使用的數字圖片索引
	 * @param txt 繪出的底圖,會根據number圖片個數決定使用哪隻
	 */
	private void paintMoney(int money,int base,int numIndex,Sprite txt){
		// Draws one digit per call; 350 gives 3 at base 100, 5 at base 10 and 0 at base 1, shifted
		// to row numIndex.
		moneyNum.setFrame((money/base)%10+numIndex*10);
		moneyNum.move(moneyNum.getWidth(), 0);
		moneyNum.paint(g);
		// After the ones digit, the suffix sprite is drawn 2 px to the right; a multi-frame suffix
		// uses frame numIndex for 0 or 1, and frame 0 above that.
		if(base<10){
				if(txt.getFrameSequenceLength()>1){
				if(numIndex>1)
					txt.setFrame(0);
				else
					txt.setFrame(numIndex);
			}
			txt.setPosition(moneyNum.getX()+moneyNum.getWidth()+2, moneyNum.getY());
			txt.paint(g);
		}else{
			// Recursion depth equals the number of digits.
			paintMoney(money, base/10, numIndex,txt);
		}
	}
	
	/**
	 * 繪出底層選單,用來選擇動作
	 * @param style 圖片style
	 */
	private void drawUnderBar(int style){
		// Buttons are hidden while connecting; the left button uses frame 0, the right one frame
		// 1+style, and runIsBuyFlow passes 1 when a menu exists.
		underBar.paint(g);
		if(flow!=FLOW_CONNECT){
			underBarTxt.setFrame(0);
			underBarTxt.setPosition(underBar.getX()+5, underBar.getY()+2);
			underBarTxt.paint(g);
			
			underBarTxt.setFrame(1+style);
			underBarTxt.setPosition(underBar.getX()+underBar.getWidth()-underBarTxt.getWidth()-5, underBar.getY()+2);
			underBarTxt.paint(g);
		}
	}
	
	/**
	 * 繪出是否購買畫面的流程
	 */
	private void runIsBuyFlow(){
		// text was set by resetImg; amounts are drawn at offsets inside it, using digit row 2.
		mainBg.paint(g);
		titleTxt.paint(g);
		text.paint(g);
		switch(nowSelectItem.getTradeType()){
		case TYPE_BUY_MONEY:
			drawMoney(nowSelectItem.getTradeCost(), text.getX()+35, text.getY()+5, 2,ntTxt);
			drawMoney(nowSelectItem.getTradeMoney(), text.getX()+35, text.getY()+20, 2,moneyTxt);
			break;
		case TYPE_BUY_VERSION:
			drawMoney(nowSelectItem.getTradeCost(), text.getX()+35, text.getY()+5, 2,moneyTxt);
			break;
		}
		
		// The connect and trading steps run after the confirmation frame is drawn, in the same
		// pass.
		if(flow==FLOW_CONNECT)
			runConnectFlow();
		else if(flow==FLOW_TRADING)
			runTrading();
		else if(selectItem!=null)
			drawUnderBar(1);
		else
			drawUnderBar(0);
		
	}
	
	/**
	 * In test mode, op_id "5" is set, so the message-notice path is always taken unless a connect
	 * failure is forced.
	 */
	void runConnectFlow(){
		icon.paint(g);
		
		if(isTestFlow){
			if(isTestConnectFail){
				flow = Flow_CONNECT_ERR;
				resetImg();
			}else{
				op_id = "5";
				uid = "1";
				flow = FLOW_TELL_SENT_MSG;
				resetImg();
			}
		}else{
			try{
				// Any exception leaves ocb as it was and is ignored; a null ocb leads to the
				// connect-error state.
				ocb = new TelecomIpHome().getClientOnlineIpName();
			}catch(Exception e){}
			if (ocb != null) {
				uidInfo = ocb.getUid();
				if (uidInfo != null) {
					op_id = uidInfo[0];
					uid = uidInfo[1];
					// uidInfo[0] is the operator id and uidInfo[1] the uid; "5" goes through the
					// message notice before trading, and any other value goes straight to trading.
					if (op_id.equals("5")) {
						flow = FLOW_TELL_SENT_MSG;
						resetImg();
					} else {// 其他
						flow = FLOW_TRADING;
						resetImg();
					}
				} else {// 抓不到uid就不能玩
					flow = Flow_CONNECT_ERR;
					resetImg();
				}
			} else {// 抓不到ocb也不能玩
				flow = Flow_CONNECT_ERR;
				resetImg();
			}
		}
	}
	
	void runTrading(){
		icon.paint(g);
		// Flushed first, so the waiting icon stays visible during the blocking calls below.
		gc.flushGraphics();
		// The default "0" makes any missing or unreadable answer count as failure.
		result = "0";
		if(isTestFlow){
			if(!isTestTradeFail)
				result = "1";
		}else{
			if(op_id.equals("5")){
				// Polls up to 5 times at 3-second intervals, about 15 s, and stops early once the
				// result is "1".
				for (int i = 0; i < 5; i++) {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// 呼叫getSMSBillingResult()回傳交易結果
					billingResult = ocb.getSMSBillingResult(auer_trans_id,
							nowSelectItem.getTIDbyOP(Integer.parseInt(op_id)));
					if (billingResult != null && billingResult.indexOf("</Success>") > -1) {
						// Takes the single character just before the closing tag;
						// "<Success>1</Success>" gives "1".
						result = billingResult.substring((billingResult.indexOf("</Success>") - 1),billingResult.indexOf("</Success>"));
						if (result.equals("1")) {
							break;
						}
					}
				}
			}else{
				billingResult = ocb.getBillingResult(nowSelectItem.getTIDbyOP(Integer.parseInt(op_id)), op_id, uid);
				
				if (billingResult != null) {
					// 15 is the length of "<Auer_trans_id>", so the substring starts just after
					// that tag.
					if (billingResult.indexOf("<Auer_trans_id>") > -1) {
						auer_trans_id = billingResult.substring(
								(billingResult.indexOf("<Auer_trans_id>") + 15),
								billingResult.indexOf("</Auer_trans_id>"));
					}
				}
				if (billingResult != null) {
					if (billingResult.indexOf("</Success>") > -1) {
						result = billingResult.substring((billingResult
								.indexOf("</Success>") - 1), billingResult
								.indexOf("</Success>"));
					}
				}
			}
		}
		if (result
				.equals("1")) {// 交易成功
			flow = FLOW_TRADE_SUCCESS;
			resetImg();
		} else {// 交易失敗
			flow = FLOW_TRADE_FAIL;
			resetImg();
		}
	}
	
	/**
	 * Draws the shared frame for the notice and result screens; only the money-type success screen
	 * adds an amount.
	 */
	void runShowMsg(){
		mainBg.paint(g);
		titleTxt.paint(g);
		icon.paint(g);
		text.paint(g);
		switch(flow){
		case FLOW_TELL_SENT_MSG:
			runTellSentMsg();
			break;
		case FLOW_TRADE_SUCCESS:
			if(nowSelectItem.getTradeType()==TYPE_BUY_MONEY)
				drawMoney(nowSelectItem.getTradeMoney(), text.getX()+17, text.getY()+17, 2,moneyTxt);
			break;
		}
	}
	
	void runTellSentMsg(){
		// Flushed, so the notice is visible during the 1.5-second pause and the start call.
		gc.flushGraphics();
		try{Thread.sleep(1500);}catch(Exception e){}
		if(isTestFlow){
			auer_trans_id = "1";
			flow = FLOW_TRADING;
			resetImg();
		}else{
			auer_trans_id = null;
			// The id returned here is the one runTrading passes to getSMSBillingResult when it
			// polls; null means failure.
			auer_trans_id = ocb.getSMSBillingStart();
			if (auer_trans_id == null) {
				flow = FLOW_TRADE_FAIL;
				resetImg();
			} else {
				flow = FLOW_TRADING;
				resetImg();
			}
		}
	}
	
	/**
	 * Loads the title, icon and text for the new flow; the FLOW_ISBUY, FLOW_TRADING and
	 * FLOW_TRADE_SUCCESS cases need nowSelectItem to be non-null.
	 */
	void resetImg(){
		switch(flow){
		case FLOW_ISBUY://買否?
			titleTxt = makeNewSprite("/billingimg/b_title_isbuy.png");
			System.out.println(nowSelectItem.getTradeType());
			// Types below TYPE_BUY_ITEM use an image named after the type number, and the others
			// use the item's own image.
			if(nowSelectItem.getTradeType()<TYPE_BUY_ITEM)
				text = makeNewSprite("/billingimg/b_comfirm_"+nowSelectItem.getTradeType()+".png");
			else
				text = nowSelectItem.getImg();
			text.setPosition(mainBg.getX()+(mainBg.getWidth()-text.getWidth())/2, mainBg.getY()+54);
			break;
		case FLOW_CONNECT://連連連結中
			titleTxt = makeNewSprite("/billingimg/b_title_select.png");
			icon = makeNewSprite("/billingimg/b_icon6.png");
			icon.setPosition(mainBg.getX()+25,mainBg.getY()+33);
			break;
		case Flow_CONNECT_ERR:
			// The failure screens switch to background style 1, so the following positions use
			// that sprite.
			setBgPosition(1);
			titleTxt = makeNewSprite("/billingimg/b_title_connect_f.png");
			icon = makeNewSprite("/billingimg/b_icon2.png");
			text = makeNewSprite("/billingimg/b_connect_f.png");
			icon.setPosition(mainBg.getX()+(mainBg.getWidth()-icon.getWidth())/2, mainBg.getY()+39);
			text.setPosition(mainBg.getX()+(mainBg.getWidth()-text.getWidth())/2, mainBg.getY()+60);
			break;
		case FLOW_TELL_SENT_MSG://發簡訊款項
			titleTxt = makeNewSprite("/billingimg/b_title_note.png");
			icon = makeNewSprite("/billingimg/b_icon1.png");
			text = makeNewSprite("/billingimg/b_note3.png");
			icon.setPosition(mainBg.getX()+(mainBg.getWidth()-icon.getWidth())/2, mainBg.getY()+39);
			text.setPosition(mainBg.getX()+(mainBg.getWidth()-text.getWidth())/2, mainBg.getY()+60);
			break;
		case FLOW_TRADE_FAIL:
			setBgPosition(1);
			titleTxt = makeNewSprite("/billingimg/b_title_trade_f.png");
			icon = makeNewSprite("/billingimg/b_icon2.png");
			text = makeNewSprite("/billingimg/b_trade_f.png");
			icon.setPosition(mainBg.getX()+(mainBg.getWidth()-icon.getWidth())/2, mainBg.getY()+39);
			text.setPosition(mainBg.getX()+(mainBg.getWidth()-text.getWidth())/2, mainBg.getY()+60);
			break;
		case FLOW_TRADING:
			titleTxt = makeNewSprite("/billingimg/b_title_select.png");
			icon = makeNewSprite("/billingimg/b_note5.png");
			if(nowSelectItem.getTradeType()<TYPE_BUY_ITEM)
				text = makeNewSprite("/billingimg/b_comfirm_"+nowSelectItem.getTradeType()+".png");
			else
				text = nowSelectItem.getImg();
			icon.setPosition(mainBg.getX()+(mainBg.getWidth()-icon.getWidth())/2, mainBg.getY()+39);
			text.setPosition(mainBg.getX()+(mainBg.getWidth()-text.getWidth())/2, mainBg.getY()+54);
			break;
		case FLOW_TRADE_SUCCESS://交易成功
			titleTxt = makeNewSprite("/billingimg/b_title_trade_s.png");
			icon = makeNewSprite("/billingimg/b_icon0.png");
			if(nowSelectItem.getTradeType()<TYPE_BUY_ITEM)
				text = makeNewSprite("/billingimg/b_trade_success_"+nowSelectItem.getTradeType()+".png");
			else
				text = makeNewSprite("/billingimg/b_trade_success.png");
			icon.setPosition(mainBg.getX()+(mainBg.getWidth()-icon.getWidth())/2, mainBg.getY()+39);
			text.setPosition(mainBg.getX()+(mainBg.getWidth()-text.getWidth())/2, mainBg.getY()+60);
			break;
		}
		// The title is recentred in every case, FLOW_SELECT included, where the current title is
		// kept.
		titleTxt.setPosition(mainBg.getX()+(mainBg.getWidth()-titleTxt.getWidth())/2, mainBg.getY()+5);
	}
	
	/**
	 * 傳出交易項目類型
	 */
	public int getTradeType(){
		// 0 means no item has been chosen.
		if(nowSelectItem!=null)
		return nowSelectItem.getTradeType();
		else
			return 0;
	}
	
	/**
	 * 傳出交易結果旗標
	 */
	public int getTradeResult(){
		// Returns -1 with no trade or a failed one; a money purchase returns its amount, and any
		// other type returns 1.
		if(result==null)
			return -1;
		else if(!result.equals("1"))
			return -1;
		else
			if(nowSelectItem.getTradeType()==TYPE_BUY_MONEY)
				return nowSelectItem.getTradeMoney();
			else
				return 1;
	}
	
	/**
	 * 建立圖片Sprite
	 * @param path 要開啟的檔案路徑
	 */
	private Sprite  makeNewSprite(String path){
		// Returns null when the image cannot be loaded; the failure is only printed.
		Sprite tempSprite = null;
		try{
			tempSprite = new Sprite(Image.createImage(path));
		}catch(Exception e){
			System.out.println("建立" + path +"圖片時失敗");
		}
		return tempSprite;
	}
	
	/**
	 * Frames are x by y pixels.
	 */
	Sprite makeNewSpriteByCutPixel(String path,int x,int y){
		Sprite tempSprite = null;
		try{
			tempSprite = new Sprite(Image.createImage(path),x,y);
		}catch(Exception e){
			System.out.println("建立" + path +"圖片時失敗");
		}
		return tempSprite;
	}
	/**
	 * 建立圖片Sprite
	 * （透過均分方式）
	 * @param path 要開啟的檔案路徑
	 * @param x 橫向均分的格數
	 * @param y 縱向均分的格數
	 */
	private Sprite makeNewSpriteByCutDivide(String path,int x,int y){
		// Frame size is image size divided by the grid; a 100 px wide image with 10 columns gives
		// 10 px frames.
		Sprite tempSprite = null;
		try{
			final Image img = Image.createImage(path);
			//計算pixel份數
			final int dx = img.getWidth() / x;
			final int dy = img.getHeight() / y;
			tempSprite = new Sprite(Image.createImage(path),dx,dy);
		}catch(Exception e){
			System.out.println("建立" + path +"圖片時失敗");
		}
		return tempSprite;
	}
	
	/**
	 * 讀取選單項目資料
	 */
	private void readSelectItemData(){
		// Layout: an int count, then per record an int, four UTF strings, two ints and two UTF
		// strings, passed in that order to SelectItemData.
		DataInputStream dis = null;
		try {
			InputStream is = getClass().getResourceAsStream("/billingimg/selectitem.billing");
			if (is == null) {
				System.out.println("no data");
				return;
			}
			dis = new DataInputStream(is);
			int count = dis.readInt();
			for (int i = 0; i < count; i++) {
				selectItem.addElement(new SelectItemData(dis.readInt(),
						new String[] { dis.readUTF(), dis.readUTF(),
								dis.readUTF(), dis.readUTF() }, dis.readInt(),
						dis.readInt(), dis.readUTF(), dis.readUTF()));
			}
		} catch (Exception e) {
			// A read error keeps the records read so far.
			return;
		}
		try {
			dis.close();
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Reads one record in the same layout, without a count; nowSelectItem stays null if the
	 * resource is missing or a read fails.
	 */
	void readItemData(String name){
		DataInputStream dis = null;
		try {
			InputStream is = getClass().getResourceAsStream("/billingimg/"+name);
			if (is == null) {
				System.out.println("no data");
				return;
			}
			dis = new DataInputStream(is);
			nowSelectItem = new SelectItemData(dis.readInt(),
						new String[] { dis.readUTF(), dis.readUTF(),
								dis.readUTF(), dis.readUTF() }, dis.readInt(),
						dis.readInt(), dis.readUTF(), dis.readUTF());
		} catch (Exception e) {
			return;
		}
		try {
			dis.close();
		} catch (Exception ex) {
		}
	}
}
