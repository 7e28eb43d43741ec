/*
 * Plays a credits screen. A vertical colour gradient is drawn once into an offscreen image; each
 * frame then draws it plus a column of centred text lines that moves up one pixel. The lines are
 * the first two linkArr entries, the MIDlet-Version and MIDlet-Description properties, linkArr
 * from index 3 on, then staffArr. run repeats data, pointerWork and gamePaint with a 33 ms sleep,
 * and stops when data finds the text scrolled away or a tap lands after the first few frames.
 */
package com.fenvinix.title;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Info {

    private long frameDelay;
    private boolean sleeping;
    private int inputDelay;
    KeyCodePerformer kcp;
    Graphics g;
    /**
     * Scroll offset: a line at row r is drawn at y = screen height + r × font height −
     * members_hight. Starting at half the height puts row 0 at mid screen, and gamePaint adds 1
     * each frame.
     */
    private short members_hight;
    private Image membersBackground;
    private int pointX, pointY;
    private int pressTimeCount;   //手指按住螢幕時間計數

    public Info(KeyCodePerformer kcp, Graphics g) {
        this.kcp = kcp;
        this.g = g;
        kcp.setFullScreenMode(true);

        // 初始化
        frameDelay = 33;
        inputDelay = 0;

        // 載入圖片
        dataload();

        // 初始化
        members_hight = (short) (kcp.getHeight() / 2);
    }

    /**
     * Fills 10 px bands that blend linearly from the mupr, mupg, mupb colour at the top to the
     * mdownr, mdowng, mdownb colour. With height 320, i runs 0 to 32 and band i gets up − i×(up −
     * down)/32, so band 32, at y 320 just below the image, has the bottom colour. The height must
     * be at least 10 px, or height/10 is 0 and the division throws ArithmeticException.
     */
    private void dataload() {
        membersBackground = Image.createImage(kcp.getWidth(), kcp.getHeight());
        Graphics gg = membersBackground.getGraphics();
        for (int i = 0; i <= kcp.getHeight() / 10; i++) {
            gg.setColor(kcp.mupr - i * (kcp.mupr - kcp.mdownr) / (kcp.getHeight() / 10),
                    kcp.mupg - i * (kcp.mupg - kcp.mdowng) / (kcp.getHeight() / 10),
                    kcp.mupb - i * (kcp.mupb - kcp.mdownb) / (kcp.getHeight() / 10));
            gg.fillRect(0, i * 10, kcp.getWidth(), 10);
        }

    }

    private void pointerWork() {
        pointX = kcp.pointPX;
        pointY = kcp.pointPY;

        pressTimeCount++;
        if (pressTimeCount >= 1000) {
            pressTimeCount = 0;
        }

        // The counter starts at 0 and is incremented first, so taps in the first four frames are
        // ignored; a press at x 0 or y 0 also reads as no press.
        if (pointX != 0 && pointY != 0 && pressTimeCount >= 5)// 如果有按壓事件發生
        {
            sleeping = true;		// 進入Menu
            kcp.resetPointKey(); // 重設座標
        }
        kcp.resetPointKey(); // 重設座標
    }

    public void run() {
        while (!sleeping) {
            data();
            pointerWork();
            gamePaint(g);
            try {
                Thread.sleep(frameDelay);			//每更新完一次畫面,讓執行緒暫停一下
            } catch (InterruptedException ie) {
            }
        }
    }

    private void data() {

        // True once row linkArr.length + staffArr.length would sit at or above y 0. Example:
        // height 320, font height 20 and 10 + 10 lines give 320 + 400 = 720; starting from 160,
        // members_hight needs 560 frames, at least 18.5 s at 33 ms each.
        if (kcp.getHeight() + (kcp.linkArr.length + kcp.staffArr.length) * g.getFont().getHeight() - members_hight <= 0) {
            sleeping = true;		// 結束病程進入Menu
        }
    }

    private void keyWork() {
        switch (kcp.getKeyStates()) {
            case (KeyCodePerformer.KEY_NUM0):		// 按下鍵盤0
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_NUM1):		// 按下鍵盤1
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_NUM2):		// 按下鍵盤2
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_NUM3):		// 按下鍵盤3
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_NUM4):		// 按下鍵盤4
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_NUM5):		// 按下鍵盤5
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_NUM6):		// 按下鍵盤6
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_NUM7):		// 按下鍵盤7
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_NUM8):		// 按下鍵盤8
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_NUM9):		// 按下鍵盤9
                sleeping = true;		// 結束病程進入Menu
                break;

            case (KeyCodePerformer.KEY_STAR):		// 按下鍵盤*		
                sleeping = true;		// 結束病程進入Menu

                break;

            case (KeyCodePerformer.KEY_POUND):		// 按下鍵盤#
                sleeping = true;		// 結束病程進入Menu
                break;

            case -6:		// 虛擬按鍵SOFT1被按下
                sleeping = true;		// 結束病程進入遊戲
                break;

            case -7:		// 虛擬按鍵SOFT2被按下
                sleeping = true;		// 結束病程進入遊戲
                break;

            case -1:		// 上
                sleeping = true;		// 結束病程進入遊戲
                break;

            case -2:		// 下
                sleeping = true;		// 結束病程進入遊戲
                break;

            case -3:		// 左
                sleeping = true;		// 結束病程進入遊戲
                break;

            case -4:		// 右
                sleeping = true;		// 結束病程進入遊戲
                break;

            case -5:		// 選定
                sleeping = true;		// 結束病程進入遊戲
                break;
        }
    }

    private void gamePaint(Graphics g) {
        g.setColor(0x00, 0x00, 0x00);
        g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());

        g.drawImage(membersBackground, 0, 0, 20);
        g.setColor(75, 9, 9);
        // A line is drawn only while its y lies between −10 and the screen height, so off-screen
        // rows make no drawString call; anchor 17 is TOP|HCENTER, centring each line on width / 2.
        for (int i = 0; i < 2 && i < kcp.linkArr.length; i++) {
            if (kcp.getHeight() + i * g.getFont().getHeight() - members_hight > -10 && kcp.getHeight() + i * g.getFont().getHeight() - members_hight < kcp.getHeight()) {
                g.drawString(kcp.linkArr[i], kcp.getWidth() / 2, kcp.getHeight() + i * g.getFont().getHeight() - members_hight, 17);
            }
        }
        if (kcp.getHeight() + 2 * g.getFont().getHeight() - members_hight > -10 && kcp.getHeight() + 2 * g.getFont().getHeight() - members_hight < kcp.getHeight()) {
            // Rows 2 and 3 hold the version and description from the application properties, so
            // the linkArr entries from index 3 on are drawn one row lower, at i + 1.
            g.drawString("版本：" + GameMidlet.gm.getAppProperty("MIDlet-Version"), kcp.getWidth() / 2, kcp.getHeight() + 2 * g.getFont().getHeight() - members_hight, 17);
        }
        if (kcp.getHeight() + 3 * g.getFont().getHeight() - members_hight > -10 && kcp.getHeight() + 3 * g.getFont().getHeight() - members_hight < kcp.getHeight()) {
            g.drawString(GameMidlet.gm.getAppProperty("MIDlet-Description"), kcp.getWidth() / 2, kcp.getHeight() + 3 * g.getFont().getHeight() - members_hight, 17);
        }
        for (int i = 3; i < kcp.linkArr.length; i++) {
            if (kcp.getHeight() + i * g.getFont().getHeight() - members_hight > -10 && kcp.getHeight() + i * g.getFont().getHeight() - members_hight < kcp.getHeight()) {
                g.drawString(kcp.linkArr[i], kcp.getWidth() / 2, kcp.getHeight() + (i + 1) * g.getFont().getHeight() - members_hight, 17);
            }
        }
        for (int i = 0; i < kcp.staffArr.length; i++) {
            if (kcp.getHeight() + (kcp.linkArr.length + i) * g.getFont().getHeight() - members_hight > -10 && kcp.getHeight() + (kcp.linkArr.length + i) * g.getFont().getHeight() - members_hight < kcp.getHeight()) {
                // staffArr[i] is drawn at row linkArr.length + i + 3, below the link rows.
                g.drawString(kcp.staffArr[i], kcp.getWidth() / 2, kcp.getHeight() + (kcp.linkArr.length + i + 3) * g.getFont().getHeight() - members_hight, 17);
            }
        }
        // The scroll speed is tied to the frame rate: one pixel per loop pass.
        members_hight++;

        kcp.flushGraphics();
    }
}
