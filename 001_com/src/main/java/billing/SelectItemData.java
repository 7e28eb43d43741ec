/*
 * Holds one selectable item's trade type, ID array, cost, change amount, optional sprite and
 * explanation text, and draws that sprite on request.
 */
package billing;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SelectItemData {
	int tType;
	String[] tID;
	int tCost;
	int tChange;
	Sprite tImg;
	String tExp;

	public SelectItemData(int type,String[] id,int cost,int change,String imgName,String exp){
		tType = type;
		tID = id;
		tCost =cost;
		tChange = change;
		// Only types above 2 load a sprite. For type 2 or lower, or when loading fails and only a
		// message is printed, tImg stays null, so drawSelectItemImg needs a loaded sprite.
		if(tType > 2){
			try {
				tImg = new Sprite(Image.createImage("/billingimg/selectitem/"+imgName));
			} catch (Exception e) {
				System.out.println("建立"+imgName+"圖片時失敗");
			}
		}
		tExp = exp;
    }
	
	public void setTradeType(int type){
		tType = type;
	}
	
	public int getTradeType(){
		return tType;
	}

	public void setTradeCost(int cost){
		tCost = cost;
	}
	
	public int getTradeCost(){
		return tCost;
	}

	public void setTradeMoney(int money){
		tChange = money;
	}
	
	public int getTradeMoney(){
		return tChange;
	}

	public Sprite getImg() {
		return tImg;
	}
	
	public void drawSelectItemImg(Graphics g, int x, int y, int frameIndex) {
		tImg.setFrame(frameIndex);
		tImg.setPosition(x, y);
		tImg.paint(g);
	}

	/**
	 * Maps the argument to a tID slot: 1 gives tID[0], 5 gives tID[1], 2 gives tID[2] and 12 gives
	 * tID[3]. Any other value returns an empty string.
	 */
	public String getTIDbyOP(int OPID) {
		String TID = "";
		switch (OPID) {
		case 1:
			TID = tID[0];
			break;

		case 2:
			TID = tID[2];
			break;
		case 5:
			TID = tID[1];
			break;
		case 12:
			TID = tID[3];
			break;

		default:
			break;
		}
		return TID;
	}	
}
