/*
 * Runs a short screen that shows a turn image, a two-frame button sprite and a vertical column of
 * version digits on a blue fill, in a loop paced to about 30 ms per pass. gameFlow holds two
 * phases. In the first, each paint asks cs.drawAllWhite(12), and once it returns true special_open
 * moves to the second phase. In the second, a touch or any listed key sets goNextStage;
 * special_close then paints white, and exit ends run's loop and sets MainControl.flow to 5. Layout
 * coordinates come from Screen240 or Screen176 and must exist before the sprites load.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class turnFrame {
    KeyCodePerformer kcp;
    Graphics g;
    private boolean sleeping;
    private int bgX, bgY; // 背景圖片位置
    // FPS等待測試用 -s-
    long delayst = 0, delayet = 0, dtime = 0;// Δ時計算用
    private boolean closeON, openON;
    changeStage cs;
    /**
     * Phase of the screen: GF_GAMEFLOW1 until the opening transition finishes, then GF_GAMEFLOW2
     * until a key or touch ends the screen; it is 0 only before intSet runs.
     */
    private short gameFlow = 0;
    private static final short GF_GAMEFLOW1 = 1;
    private static final short GF_GAMEFLOW2 = 2;
    private boolean goNextStage;
    /**
     * st is the time at the start of data; et marks the last counter step and et2 the last extra
     * collection, and their differences from st pick which branch runs.
     */
    long st = 0, st2 = 0, et = 0, et2 = 0, et3 = 0; // 多載圖片位置變換運作用
    private int pointX, pointY, releaseX, releaseY, dragX, dragY; // 觸控位置
    private int pressTimeCount;
    private Sprite turnSpr;
    private int turnSprX, turnSprY;
    private Sprite nextSpr;
    private int nextSprX, nextSprY; // 下一步按鈕位置
    private int versionNum;
    private int[] versionNumArr = new int[6]; // version最多到六位數
    private Sprite versionSpr;
    private Sprite verSpr;
    private int verSprX, verSprY; // 文字圖片位置
    private Sprite verPointSpr;
    private int verPointSprX, verPointSprY; // 文字圖片位置
    /**
     * GF1Time and GF2Time each count 0 to 17 and wrap, one step per 60 ms tick of data in their
     * own phase; GF2Time also picks the button frame.
     */
    private int GF1Time;
    private int GF2Time;

    public turnFrame(KeyCodePerformer kcp, Graphics g) {
        this.kcp = kcp;
        this.g = g;
        kcp.setFullScreenMode(true);
        g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());
        // Widths from 177 to 239 match neither branch, so bgX, bgY and every sprite position stay
        // 0.
        if (KeyCodePerformer.DEFAULT_WIDTH >= 240) // 240*320
        {
            Screen240();
        } else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) // 176*220
        {
            Screen176();
        }
        // versionSprPaint splits this into six digits, so it must stay below 1,000,000: the first
        // digit is the value divided by 100000 and must be a frame from 0 to 9.
        versionNum = 114003;
        // The screen methods above must run first, because the load methods position the turn,
        // button and ver sprites from the coordinates those methods set.
        dataLoad();
        intSet();
    }

    private void dataLoad() {
        csLoad();
        turnSprLoad();
        nextSprLoad();
        versionSprLoad();
        verSprLoad();
        verPointSprLoad();
    }

    private void intSet() {
        gameFlow = GF_GAMEFLOW1;
    }

    private void verPointSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/point.png");
            verPointSpr = new Sprite(temp_img,
                    temp_img.getWidth(),
                    temp_img.getHeight());
        } catch (IOException e) {
        }
    }

    private void verSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/ver.png");
            verSpr = new Sprite(temp_img,
                    temp_img.getWidth(),
                    temp_img.getHeight());
        } catch (IOException e) {
        }
        verSpr.setPosition(verSprX, verSprY);

    }

    private void versionSprLoad() {
        try {
            Image temp_img = Image.createImage("/images/map_number.png");
            // The image is a vertical strip cut into ten equal frames, one per digit 0 to 9, so
            // setFrame(d) shows digit d.
            versionSpr = new Sprite(temp_img,
                    temp_img.getWidth(),
                    temp_img.getHeight() / 10);
        } catch (IOException e) {
        }
    }

    /**
     * Draws the six digits of versionNum top to bottom at bgX, 20 px apart from bgY+520 to
     * bgY+620, with the point sprite between the second and third digits and between the fourth
     * and fifth. Each line peels off one decimal place with / and %. For 123456 the array becomes
     * 1,2,3,4,5,6, shown as 1, 2, point, 3, 4, point, 5, 6.
     */
    private void versionSprPaint() {
        versionNumArr[0] = versionNum / 100000;
        versionNumArr[1] = (versionNum % 100000) / 10000;
        versionNumArr[2] = ((versionNum % 100000) % 10000) / 1000;
        versionNumArr[3] = (((versionNum % 100000) % 10000) % 1000) / 100;
        versionNumArr[4] = ((((versionNum % 100000) % 10000) % 1000) % 100) / 10;
        versionNumArr[5] = (((((versionNum % 100000) % 10000) % 1000) % 100) % 10);
        versionSpr.setFrame(versionNumArr[0]);
        versionSpr.setPosition(bgX + 0, bgY + 520);
        versionSpr.paint(g);
        versionSpr.setFrame(versionNumArr[1]);
        versionSpr.setPosition(bgX + 0, bgY + 540);
        versionSpr.paint(g);
        verPointSpr.setPosition(bgX - 3, bgY + 555);
        verPointSpr.paint(g);
        versionSpr.setFrame(versionNumArr[2]);
        versionSpr.setPosition(bgX + 0, bgY + 560);
        versionSpr.paint(g);
        versionSpr.setFrame(versionNumArr[3]);
        versionSpr.setPosition(bgX + 0, bgY + 580);
        versionSpr.paint(g);
        verPointSpr.setPosition(bgX - 3, bgY + 595);
        verPointSpr.paint(g);
        versionSpr.setFrame(versionNumArr[4]);
        versionSpr.setPosition(bgX + 0, bgY + 600);
        versionSpr.paint(g);
        versionSpr.setFrame(versionNumArr[5]);
        versionSpr.setPosition(bgX + 0, bgY + 620);
        versionSpr.paint(g);
    }

    private void turnSprLoad() {
        Image turn_img = null;
        try {
            turn_img = Image.createImage("/images/turn.png");
            turnSpr = new Sprite(turn_img);
            turn_img = null;
            System.gc();
        } catch (IOException e) {
            System.err.println("Failed loading images!");
        }
        turnSpr.setPosition(turnSprX, turnSprY);
    }

    private void nextSprLoad() {
        Image next_img = null;
        try {
            next_img = Image.createImage("/images/cover_button2.png");
            // The image holds two frames side by side, so each frame is half its width; nextSprAct
            // switches between frames 0 and 1.
            nextSpr = new Sprite(next_img, next_img.getWidth() / 2, next_img.getHeight());


            next_img = null;
            System.gc();
        } catch (IOException e) {
            System.err.println("Failed loading images!");
        }
        nextSpr.setFrame(0);
        nextSpr.setPosition(nextSprX, nextSprY);
    }

    /**
     * Acts only in the second phase. GF2Time values 0 to 4 show frame 0 and 5 to 17 show frame 1,
     * so across 18 ticks of about 60 ms the button spends about 0.3 s on one frame and about 0.8 s
     * on the other.
     */
    private void nextSprAct() {
        if (gameFlow == GF_GAMEFLOW2) {
            if (GF2Time >= 5) {
                nextSpr.setFrame(1);
            } else {
                nextSpr.setFrame(0);
            }
        }
    }

    private void csLoad() {
        cs = new changeStage(kcp, g);
    }

    /**
     * Each pass reads touch, then keys, advances timers, paints and flushes, then sleeps; the loop
     * ends only when exit sets sleeping.
     */
    public void run() {
        while (!sleeping) {
            delayst = System.currentTimeMillis();
            pointerWork();
            keyWork();
            data();
            gamePaint(g);


            // FPS等待運作 -s-
            delayet = System.currentTimeMillis();
            dtime = delayet - delayst;
            sleep(); // -e-
        }
    }

    public void sleep() {

        // FPS等待運作 -s-
        try {
            // Pads each pass to 30 ms: a pass that took 12 ms sleeps 18 ms, while a pass that took
            // 30 ms or more does not sleep.
            if (dtime < 30) // 計算間隔Δ時
            {
                int sleeptime = (int) (30 - dtime); // 謹設定FPS數
                Thread.sleep(sleeptime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } // -e-
    }

    /**
     * Called from gamePaint once the opening transition reports done. Clearing the key code first
     * keeps a key held through the transition from counting in the second phase.
     */
    private void special_open() {
        kcp.resetKeyCode();
        if (gameFlow == GF_GAMEFLOW1) {
            gameFlow = GF_GAMEFLOW2;
        }
        openON = false;
    }

    /**
     * Covers the frame just drawn with white before gamePaint flushes it, then ends the screen if
     * in the second phase.
     */
    private void special_close() {
        g.setColor(0XFFFFFF);
        g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
        kcp.resetKeyCode();
        if (gameFlow == GF_GAMEFLOW2) {
            exit();
        }
        closeON = false;
    }

    private void pointerWork() {
        pointX = kcp.pointPX;
        pointY = kcp.pointPY;
        releaseX = kcp.releaseRX;
        releaseY = kcp.releaseRY;
        dragX = kcp.dragDX;
        dragY = kcp.dragDY;
        pressTimeCount++;
        if (pressTimeCount >= 1000) {
            pressTimeCount = 0;
        }
        // A press at x 0 or y 0 reads the same as no press and is ignored.
        if (pointX != 0 && pointY != 0)// 如果有按壓事件發生
        {
            // 任意鍵
            anyKey();
            kcp.resetPointKey(); // 重設座標
        }
        kcp.resetPointKey(); // 重設座標
    }

    private void keyWork() {
        // Every listed key goes to anyKey, which acts only in the second phase, so key presses
        // during the opening transition are dropped.
        switch (kcp.getKeyStates()) {
            case (KeyCodePerformer.KEY_NUM1): // 按下鍵盤1
                anyKey();
                break;
            case (KeyCodePerformer.KEY_NUM2): // 按下鍵盤2
                anyKey();
                break;
            case (KeyCodePerformer.KEY_NUM3): // 按下鍵盤3
                anyKey();
                break;
            case (KeyCodePerformer.KEY_NUM5): // 按下鍵盤5
                anyKey();
                break;
            case (KeyCodePerformer.KEY_NUM8): // 按下鍵盤8
                anyKey();
                break;
            case (KeyCodePerformer.KEY_STAR): // 按下鍵盤*
                anyKey();
                break;
            case -6: // 虛擬按鍵SOFT1被按下
                anyKey();
                break;
            case -7: // 虛擬按鍵SOFT2被按下
                anyKey();
                break;
            case -1: // 上
                anyKey();
                break;
            case -2: // 下
                anyKey();
                break;
            case -3: // 左
                anyKey();
                break;
            case -4: // 右
                anyKey();
                break;
            case -5: // 選定
                anyKey();
                break;
        }
    }

    /**
     * gamePaint turns this flag into closeON and the white close in the same pass's paint.
     */
    private void anyKey() {
        if (gameFlow == GF_GAMEFLOW2) {
            goNextStage = true;
        }
    }

    private void data() {
        st = System.currentTimeMillis();
        if (gameFlow == GF_GAMEFLOW1) {
            // If more than 60 ms passed since et, the phase counter steps; otherwise, if more than
            // 100 ms passed since et2, only a collection runs. With et = 1000 and st = 1070, the
            // counter steps and et is reset to about 1070.
            if ((st - et) > 60) {

                GF1Time++;
                if (GF1Time >= 18) {
                    GF1Time = 0;
                }

                nextSprAct();
                System.gc();
                et = System.currentTimeMillis();
            } else if ((st - et2) > 100) {

                System.gc();
                et2 = System.currentTimeMillis();
            }
        } else if (gameFlow == GF_GAMEFLOW2) {
            if ((st - et) > 60) {

                GF2Time++;
                if (GF2Time >= 18) {
                    GF2Time = 0;
                }

                nextSprAct();
                System.gc();
                et = System.currentTimeMillis();
            } else if ((st - et2) > 100) {

                System.gc();
                et2 = System.currentTimeMillis();
            }
        }
    }

    /**
     * Both phases draw the same fill and sprites and differ only in the transition check that
     * follows. That check runs before the single flushGraphics, so its white fill shows in the
     * same frame.
     */
    public void gamePaint(Graphics g) {
        g.setColor(0X216FE3);
        g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());

        if (gameFlow == GF_GAMEFLOW1) {
            turnSpr.paint(g);
            nextSpr.paint(g);
            versionSprPaint();
            verSpr.paint(g);
            if (cs.drawAllWhite(2 * 6)) // 結束時呼叫
            {
                openON = true;
            }
            if (openON) {

                special_open();
            }
        } else if (gameFlow == GF_GAMEFLOW2) {
            turnSpr.paint(g);
            nextSpr.paint(g);
            versionSprPaint();
            verSpr.paint(g);
            if (goNextStage) {
                closeON = true;

            }
            if (closeON) {

                special_close();
            }
        }

        kcp.flushGraphics();
    }

    /**
     * Setting sleeping ends run's loop once the current pass finishes its paint and sleep.
     */
    private void exit() {
        sleeping = true;
        MainControl.flow = 5;
        System.gc();
    }

    /**
     * Offsets are measured from the screen origin KeyCodePerformer.screenX/screenY;
     * versionSprPaint places the digit column from the same bgX, bgY.
     */
    public void Screen240() {
        bgX = KeyCodePerformer.screenX;
        bgY = KeyCodePerformer.screenY;

        turnSprX = bgX + (124);
        turnSprY = bgY + (225);
        nextSprX = bgX + (40);
        nextSprY = bgY + (183);

        verPointSprX = bgX;
        verPointSprY = bgY;
        verSprX = bgX + 0;
        verSprY = bgY + 486;


    }

    /**
     * Sets only the origin, so the turn, button and ver sprites stay at 0,0 on this layout.
     */
    public void Screen176() {
        bgX = KeyCodePerformer.screenX;
        bgY = KeyCodePerformer.screenY;

    }
}
