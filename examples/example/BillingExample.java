package example;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import billing.BillingKeyCode;
import billing.MainBilling;

import com.fenvinix.title.KeyCodePerformer;

/**
 * The caller's part of the billing screen: a game opens MainBilling on its canvas, the player picks an item
 * (keys 2 and 8, or touch) and confirms, and the game reads the trade's type and result.
 */
public class BillingExample extends MIDlet {
	/** what came back from the last billing: MainBilling.getTradeType() and getTradeResult() */
	public static int tradeType, tradeResult;
	public static boolean done;

	protected void startApp() {
		final Shop shop = new Shop();
		Display.getDisplay(this).setCurrent(shop);
		new Thread() {
			public void run() {
				MainBilling billing = new MainBilling(shop.g, shop, shop);
				billing.startBilling();
				tradeType = billing.getTradeType();
				tradeResult = billing.getTradeResult();
				done = true;
				System.out.println("trade type " + tradeType + ", result " + tradeResult);
				notifyDestroyed();
			}
		}.start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/** the game's canvas: MainBilling reads touches where KeyCodePerformer keeps them, and keys 2/8 move up and down */
	static class Shop extends GameCanvas implements BillingKeyCode {
		final Graphics g;
		private int key;

		Shop() {
			super(false);
			setFullScreenMode(true);
			g = getGraphics();
		}

		protected void keyPressed(int keyCode) {
			key = keyCode;
		}

		protected void pointerPressed(int x, int y) {
			KeyCodePerformer.pointPX = x;
			KeyCodePerformer.pointPY = y;
		}

		public int getBillingKeyCode() {
			return key == Canvas.KEY_NUM2 ? 1 : key == Canvas.KEY_NUM8 ? 6 : 0;
		}

		public void resetBillingKeyCode() {
			key = 0;
		}
	}
}
