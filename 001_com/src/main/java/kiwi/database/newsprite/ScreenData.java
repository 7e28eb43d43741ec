/*
 * Makes a Graphics jitter by resetting its translation to the origin on each run call, then
 * shifting it by a small offset chosen by type. The sign alternates between frames. run and isover
 * share the frame counter, so a caller runs frames until isover reports a multiple of four.
 */
package kiwi.database.newsprite;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class ScreenData {
	
	/**
	 * Static, so every instance draws offsets from the same generator.
	 */
	static Random random = new Random();
	// 抖动类型:1，2，3上下，4，5，6左右，7，8，9上下左右，小幅度，中幅度，大幅度
	byte type;
	// 随机的偏移x，y
	short offsetX;
	short offsetY;
	// 刷帧
	short frame;
	
	public ScreenData(byte type) {
		this.type = type;
	}
	
	/** 执行帧动画 */
	public void run(Graphics g) {
		g.translate(0 - g.getTranslateX(), 0 - g.getTranslateY());
		// Only types 1 to 9 advance frame; any other type just resets the origin and leaves isover
		// unchanged.
		switch(type) {
		case 1:
			if(frame % 2 == 0)
				g.translate(0, -1);
			else 
				g.translate(0, 1);
			frame++;
			break;
		case 2:
			if(frame % 2 == 0)
				g.translate(0, -3);
			else 
				g.translate(0, 3);
			frame++;
			break;
		case 3:
			if(frame % 2 == 0)
				g.translate(0, -5);
			else 
				g.translate(0, 5);
			frame++;
			break;
		case 4:
			if(frame % 2 == 0)
				g.translate(-1, 0);
			else 
				g.translate(1, 0);
			frame++;
			break;
		case 5:
			if(frame % 2 == 0)
				g.translate(-3, 0);
			else 
				g.translate(3, 0);
			frame++;
			break;
		case 6:
			if(frame % 2 == 0)
				g.translate(-5, 0);
			else 
				g.translate(5, 0);
			frame++;
			break;
		case 7:
			if(frame % 2 == 0) {
				// nextInt can be negative, so % 2 gives -1, 0 or 1 (types 8 and 9 give -3..3 and
				// -5..5). Because the origin was reset first, the odd frame lands exactly on the
				// mirrored offset.
				offsetX = (short) (random.nextInt() % 2);
				offsetY = (short) (random.nextInt() % 2);
				g.translate(offsetX, offsetY);
			}
			else 
				g.translate(-offsetX, -offsetY);
			frame++;
			break;
		case 8:
			if(frame % 2 == 0) {
				offsetX = (short) (random.nextInt() % 4);
				offsetY = (short) (random.nextInt() % 4);
				g.translate(offsetX, offsetY);
			}
			else 
				g.translate(-offsetX, -offsetY);
			frame++;
			break;
		case 9:
			if(frame % 2 == 0) {
				offsetX = (short) (random.nextInt() % 6);
				offsetY = (short) (random.nextInt() % 6);
				g.translate(offsetX, offsetY);
			}
			else 
				g.translate(-offsetX, -offsetY);
			frame++;
			break;
		}
	}

	/** 判断是否停止 */
	public boolean isover() {
		// Also true before the first run, since frame starts at 0.
		if(frame % 4 == 0)
			return true;
		else
			return false;
	}
}
