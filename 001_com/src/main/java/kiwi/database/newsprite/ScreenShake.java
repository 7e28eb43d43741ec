/*
 * Runs a decaying directional screen shake by translating a Graphics and keeping the total shift
 * in totolOffX/totolOffY so it can be undone. setShake arms it, and each later screenShake call
 * first undoes earlier offsets. The amplitude's sign flips every frame and its size shrinks every
 * second frame until it reaches zero, which also ends the shake.
 */
package kiwi.database.newsprite;

import javax.microedition.lcdui.Graphics;

/**
 * game中的屏幕震动
 */
public class ScreenShake {

	/** 是否屏幕震动 */
	public boolean isScreenShake = false;
	/**
	 * 是否恢复坐标
	 */
	public boolean isRecoverShakePos = false;
	/** 屏幕震动类型: 0上,1下,2左,3右,4左上,5右下,6右上,7左下 */
	public byte shakeDir;
	/** 加速度 */
	public int shakeAcc = 1;
	/** 震动幅度 */
	public int shakeAmp = 0;
	/** 累计偏移量 */
	public short totolOffX;
	public short totolOffY;
	int tick;
	short frame;

	/** 设置震动幅度、衰减加速度和方向 */
	public void setShake(int amp, int acc, byte dir) {
		// A weaker request is ignored while a stronger shake runs. Since shakeAmp alternates sign,
		// a negative current value lets any non-negative amp through.
		if (amp >= shakeAmp) {
			shakeAmp = amp;
			shakeAcc = acc;
			isScreenShake = true;
			isRecoverShakePos = true;
			shakeDir = dir;
		}
	}

	/** 偏移量的实现动画 */
	public void screenShake(Graphics g) {
		if (isScreenShake) {
			// The first call after setShake only clears the previous shake's offset and draws no
			// shift that frame.
			if (isRecoverShakePos) {// 数值重置
				g.translate(-totolOffX, -totolOffY);
				totolOffX = 0;
				totolOffY = 0;
				frame = 0;
				isRecoverShakePos = false;
				tick = 0;
			} else {
				frame ++;
				if (frame % 2 == 0) {
					tick++;
					/** 设置衰减值 */
					if (Math.abs(shakeAmp) >= Math.abs(shakeAcc * tick)) {
						if (shakeAmp >= 0)
							shakeAmp -= shakeAcc * tick;
						else
							shakeAmp = -(Math.abs(shakeAmp) - shakeAcc * tick);
					} else {
						shakeAmp = 0;
					}

					// 还原累计偏移
					g.translate(-totolOffX, -totolOffY);
					totolOffX = 0;
					totolOffY = 0;
					frame = 0;
				}
				// 实现偏移的过程
				switch (shakeDir) {
				case 0:
					g.translate(0, -shakeAmp);
					totolOffY -= shakeAmp;
					break;
				case 1:
					g.translate(0, shakeAmp);
					totolOffY += shakeAmp;
					break;
				case 2:
					g.translate(-shakeAmp, 0);
					totolOffX -= shakeAmp;
					break;
				case 3:
					g.translate(shakeAmp, 0);
					totolOffX += shakeAmp;
					break;
				case 4:
					g.translate(-shakeAmp, -shakeAmp);
					totolOffX -= shakeAmp;
					totolOffY -= shakeAmp;
					break;
				case 5:
					g.translate(shakeAmp, shakeAmp);
					totolOffX += shakeAmp;
					totolOffY += shakeAmp;
					break;
				case 6:
					g.translate(shakeAmp, -shakeAmp);
					totolOffX += shakeAmp;
					totolOffY -= shakeAmp;
					break;
				case 7:
					g.translate(-shakeAmp, shakeAmp);
					totolOffX -= shakeAmp;
					totolOffY += shakeAmp;
					break;
				// An unknown direction draws nothing but still decays to zero.
				default:
					break;
				}
				// 判断偏移停止
				if (shakeAmp == 0) {
					isScreenShake = false;
					tick = 0;
					frame = 0;
				}
				// The sign flip makes the next frame move the opposite way.
				shakeAmp = -shakeAmp;
			}
		}
		Math.abs(g.getTranslateX());
		Math.abs(g.getTranslateY());
	}

	/** 判断是否结束 */
	public boolean isOver() {
		return shakeAmp == 0;
	}

}
