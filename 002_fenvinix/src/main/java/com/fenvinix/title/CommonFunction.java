/*
 * Loads a sheet into equal sprite frames, draws random integers from one shared generator, and
 * reads the clock in whole seconds.
 */
package com.fenvinix.title;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CommonFunction {

	static Random RM = new Random();

	//圖片切成 cols x rows 格的精靈
	public static Sprite createSprite(String path, int cols, int rows) {
		try {
			Image temp = Image.createImage(path);
			return new Sprite(temp, temp.getWidth() / cols, temp.getHeight() / rows);
		} catch (IOException e) {
			System.err.println("Failed loading images! " + path);
		}
		return null;
	}

	//min 到 max 之間的亂數 (含 max)
	public static int getRandomValue(int min, int max) {
		// The bound max - min + 1 makes max reachable: min 2, max 5 gives 2 to 5.
		return min + RM.nextInt(max - min + 1);
	}

	//目前時間 (秒)
	public static int getNewTime() {
		return (int) (System.currentTimeMillis() / 1000);
	}
}
