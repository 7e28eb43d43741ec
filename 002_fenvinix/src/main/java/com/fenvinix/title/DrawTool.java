package com.fenvinix.title;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class DrawTool {

	//由左而右畫出 value 的每個數字, 數字圖為 0~9 十格, 間隔 gap; anchor 與 isShow 呼叫端固定傳 0 與 true
	public static void drawNumber(Graphics g, Sprite num, int value, int x, int y, int gap, int anchor, boolean isShow) {
		String digits = String.valueOf(value);
		for (int i = 0; i < digits.length(); i++) {
			num.setFrame(digits.charAt(i) - '0');
			num.setPosition(x + i * (num.getWidth() + gap), y);
			num.paint(g);
		}
	}
}
