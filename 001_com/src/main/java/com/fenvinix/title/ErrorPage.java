/*
 * Shows an image centred on a black screen with two yes/no sprites, plus any MainControl.errorMsg
 * text at the top left, redrawn about every 100 ms until a choice is confirmed. isOpen holds the
 * current choice: left or 4 picks the first sprite, right or 6 the second. Keys 5 or select
 * confirm with MainControl.flow = 3, and taps confirm with flow 6. Either way MainControl.wavMode
 * is set to isOpen and the loop ends.
 */
package com.fenvinix.title;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ErrorPage {


    KeyCodePerformer kcp;
    Graphics g;
    private long frameDelay;
    private boolean sleeping = false;
    private Image wavBG;
    private Sprite[] Y_NSprite = new Sprite[2];
    private short widthCenterPoint;
    private short heightCenterPoint;
    private boolean isOpen = false;
    /**
     * Side of the last accepted tap; a tap confirms only when it matches this value, which starts
     * false.
     */
    private boolean tempIsOpen;
    private int pointX, pointY;
    private int pressTimeCount;   //手指按住螢幕時間計數
    private int bgX, bgY; // 背景圖片位置

    public ErrorPage(KeyCodePerformer kcp, Graphics g) {
        this.kcp = kcp;
        this.g = g;
        kcp.setFullScreenMode(true);
        // Only widths of exactly 240 or 176 set bgX and bgY; any other width leaves them 0.
        if (KeyCodePerformer.DEFAULT_WIDTH == 240) // 240*320
        {
            Screen240();
        } else if (KeyCodePerformer.DEFAULT_WIDTH == 176) // 176*220
        {
            Screen176();
        }
        // These start as the screen centre so the sprites can be placed; load later shifts them to
        // the top-left corner of the centred image.
        widthCenterPoint = (short) (kcp.getWidth() / 2);
        heightCenterPoint = (short) (kcp.getHeight() / 2);

        g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());
        frameDelay = 100;
        load();
    }

    private void load() {
        try {
            wavBG = Image.createImage("/images/wav_info.png");
            // The sheet is cut into 20×10 frames. Through their sequences the two sprites take
            // frames 0,1 and 2,3, so setFrame in draw picks 0 or 1 within each pair.
            Y_NSprite[0] = new Sprite(Image.createImage("/images/yesno_1.png"), 20, 10);
            Y_NSprite[1] = new Sprite(Image.createImage("/images/yesno_1.png"), 20, 10);
        } catch (Exception e) {
            System.out.println(e);
        }
        Y_NSprite[0].setFrameSequence(new int[]{0, 1});
        Y_NSprite[1].setFrameSequence(new int[]{2, 3});
        // The first sprite sits one sprite width right of centre and the second directly after it,
        // both a quarter of the image height above centre; on a 240 px wide screen their x values
        // are 140 and 160.
        Y_NSprite[0].setPosition(widthCenterPoint + Y_NSprite[0].getWidth(), heightCenterPoint - wavBG.getHeight() / 4);
        Y_NSprite[1].setPosition(widthCenterPoint + Y_NSprite[0].getWidth() * 2, heightCenterPoint - wavBG.getHeight() / 4);
        // This runs after the sprites are placed because they need the centre, while draw needs
        // the top-left corner to draw the image with anchor 20 (TOP|LEFT).
        widthCenterPoint -= wavBG.getWidth() / 2;
        heightCenterPoint -= wavBG.getHeight() / 2;
    }

    private void pointerWork() {
        pointX = kcp.pointPX;
        pointY = kcp.pointPY;

        pressTimeCount++;
        if (pressTimeCount >= 1000) {
            pressTimeCount = 0;
        }

        // The yes area runs from bgX to the first sprite's right edge, and the no area from the
        // second sprite's left edge to bgX+240. The two meet at one x, so a tap hits only one
        // area. pressTimeCount must reach 5 since the last hit, about five 100 ms frames.
        if (pointX > bgX + 0 && pointX < Y_NSprite[0].getX() + Y_NSprite[0].getWidth()
                && pointY > bgY + 0 && pointY <= bgY + 273
                && pressTimeCount >= 5)// 如果有按壓事件發生
        {
            System.out.println("YES");
            isOpen = true;
            // Because tempIsOpen starts false, a first tap on yes only selects it and a second tap
            // confirms, while a first tap on no confirms at once.
            if (tempIsOpen == isOpen) {
                exit();	// 結束病程進入遊戲
                MainControl.flow = 6;
                if(isOpen){
                    MainControl.wavMode=true;
                }else{
                    MainControl.wavMode=false;
                }
                pressTimeCount = 0;
            }
            tempIsOpen = isOpen;
            pressTimeCount = 0;
        } 
        if (pointX >= Y_NSprite[1].getX() && pointX < bgX + 240
                && pointY > bgY + 0 && pointY < bgY + 273
                && pressTimeCount >= 5)// 如果有按壓事件發生
        {
            System.out.println("NO");

            isOpen = false;
            if (tempIsOpen == isOpen) {
                exit();	// 結束病程進入遊戲
                MainControl.flow = 6;
                if(isOpen){
                    MainControl.wavMode=true;
                }else{
                    MainControl.wavMode=false;
                }
                pressTimeCount = 0;
            }
            tempIsOpen = isOpen;
            pressTimeCount = 0;
        }

        kcp.resetPointKey(); // 重設座標
    }

    public void run() {
        while (!sleeping) {
            draw();
            pointerWork();
            keyWork();
            try {
                Thread.sleep(frameDelay);                	   //每更新完一次畫面,讓執行緒暫停一下
            } catch (InterruptedException ie) {
            }
        }
    }

    private void draw() {
        g.setColor(0x00, 0x00, 0x00);
        g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
        g.drawImage(wavBG, widthCenterPoint, heightCenterPoint, 20);
        // The two sprites always show opposite frames of their pairs, marking which side isOpen
        // selects.
        if (isOpen) {
            Y_NSprite[0].setFrame(1);
            Y_NSprite[1].setFrame(0);
        } else {
            Y_NSprite[0].setFrame(0);
            Y_NSprite[1].setFrame(1);
        }
        Y_NSprite[0].paint(g);
        Y_NSprite[1].paint(g);
        if (MainControl.errorMsg != null) {
            g.drawString(MainControl.errorMsg, 0, 0, 20);
        }
        kcp.flushGraphics();
    }

    private void exit() {
        sleeping = true;
        System.gc();
    }

    /**
     * Confirming by key sets flow 3, whereas confirming by tap sets flow 6.
     */
    private void keyWork() {
        switch (kcp.getKeyStates()) {
            case (KeyCodePerformer.KEY_NUM5):		// 按下鍵盤5
                exit();		// 結束病程進入遊戲
                MainControl.flow = 3;
                if(isOpen){
                    MainControl.wavMode=true;
                }else{
                    MainControl.wavMode=false;
                }
                break;
            case -5:		// 選定
                exit();		// 結束病程進入遊戲
                MainControl.flow = 3;
                if(isOpen){
                    MainControl.wavMode=true;
                }else{
                    MainControl.wavMode=false;
                }
                break;
            case -3:		// 左
                isOpen = true;
                break;
            case (KeyCodePerformer.KEY_NUM4):		// 按下鍵盤4
                isOpen = true;
                break;
            case -4:		// 右
                isOpen = false;
                break;
            case (KeyCodePerformer.KEY_NUM6):		// 按下鍵盤6
                isOpen = false;
                break;
        }
    }

    public void Screen240() 			// 240*320
    {
        bgX = kcp.screenX;        // 240*320背景圖片位置 X軸位置
        bgY = kcp.screenY;

    }

    public void Screen176() 			// 176*220
    {
        bgX = kcp.screenX;        // 176*220背景圖片位置 X軸位置
        bgY = kcp.screenY;

    }
}
