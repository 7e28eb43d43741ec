/*
 * Runs one game session as a frame loop that reads input, updates state and paints each frame,
 * steered by the integer gameFlow: 1 loads, 11 is a stepped guided round, 3 plays a start
 * animation, 2 is normal play, 4 shows the game-over banner, 5 tallies scores, 6 asks whether to
 * retry, 7 is the in-game menu and 13 pauses after a phone call. Each pass of run calls
 * phoneCallDet2, pointerWork, data and gamePaint in that order, so input and pause changes take
 * effect before the same frame's update and paint. Most flow changes happen in special_close,
 * which gamePaint calls once a flow's NextStage flag has set closeON. The Hero heroman, the
 * MonsterMaker MMaker, the sprites (all placed relative to bgX and bgY) and the sound players are
 * state shared by all flows. The loop ends when gotitle sets sleeping and writes a new flow id
 * into MainControl.flow.
 */
package com.fenvinix.game;

import com.fenvinix.title.Info;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;
import com.fenvinix.title.VolumeSet;
import com.fenvinix.title.sound_util.SoundObj;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.newsprite.NewSprite;

/**
 * Build it with the screen helper and a Graphics, then call run on the game thread. run returns
 * after gotitle sets sleeping. Info and VolumeSet screens also set sleeping, but only for the
 * length of their own synchronous run, and clear it again afterwards.
 */
public class MainGame2
{

    /**
     * Shared screen and input helper. It supplies the screen size and origin (screenX, screenY),
     * pointer coordinates, key state, the phone-call signal, numPaint for digit sprites and the
     * flushGraphics call that ends every paint.
     */
    KeyCodePerformer kcp;
    Graphics g;
    /**
     * Loop guard for run; true stops the frame loop after the current pass.
     */
    private boolean sleeping;
    /**
     * Screen origin copied from kcp by Screen240 or Screen176. Every sprite position and hit area
     * is an offset from it, so the whole layout moves together when the origin changes.
     */
    private int bgX, bgY;
    /**
     * Frame timing: delayst and delayet bracket one pass of work, dtime is that pass's length and
     * decides how long sleep pads the frame, and every twentieth frame dtime is copied into
     * dtimetemp.
     */
    long delayst = 0, delayet = 0, dtime = 0, dtimetemp, dtimeplus;

    /**
     * Setting closeON makes the current flow's paint call special_close, which performs the flow
     * change and clears it again; openON is only cleared, by special_open.
     */
    private boolean closeON, //screen轉場開始
    openON; //screen轉場開始

    changeStage cs;


    /**
     * Current screen state, one of the GF_ values. It stays 0 only until the constructor sets 1.
     */
    private short gameFlow = 0;
    /**
     * Flow ids: 1 load, 2 play, 3 start animation, 4 game-over banner, 5 score tally, 6 retry
     * prompt, 7 in-game menu, 11 stepped guided round, 13 pause after a phone call.
     */
    private static final short GF_GAMEFLOW1 = 1;
    private static final short GF_GAMEFLOW2 = 2;
    private static final short GF_GAMEFLOW3 = 3;
    private static final short GF_GAMEFLOW4 = 4;
    private static final short GF_GAMEFLOW5 = 5;
    private static final short GF_GAMEFLOW6 = 6;
    private static final short GF_GAMEFLOW7 = 7;
    private static final short GF_GAMEFLOW11 = 11;
    private static final short GF_GAMEFLOW13 = 13;

    private boolean goNextStage;

    /**
     * Per-flow timers used by data(): st is the current time, and et and et2 mark when each of a
     * flow's two update channels last ran. A channel runs once st minus its mark exceeds that
     * channel's interval, then sets its mark again. et3 marks a one-second tick.
     */
    long st = 0;
    long st2 = 0;
    long et = 0;
    long et2 = 0;
    long et3 = 0;
    /**
     * Single random source for the score count-up steps, the screen-shake offsets and the guided
     * round's random attack values.
     */
    Random RM = new Random();

    /**
     * Per-frame copies of kcp's press, release and drag coordinates. pointerWork takes them once
     * per frame and then resets the helper's pointer state, so one tap acts on one frame only.
     */
    private int pointX;
    private int pointY;
    private int releaseX;
    private int releaseY;
    private int dragX;
    private int dragY;

    /**
     * Frame counter that wraps from 999 to 0 and is set to 0 when the game resumes from a pause.
     * Most tap targets need it at 5 or more, so taps are ignored for five frames after a resume
     * and after each wrap.
     */
    private int pressTimeCount;

    RecordUsed RU = new RecordUsed();

    /**
     * Screen flash flag. Power-on and frame 3 of the start animation set it. While it is set, the
     * play paint shakes the background and alternates white and black fills, timed by
     * screenFlashCount.
     */
    private boolean isScreenFlash;
    private int screenFlashCount;
    SoundObj backmusicPlayer;
    private int musicIndex;//0正常音樂 1瀕臨死亡音樂
    /**
     * Five sound-effect slots. Slots 0 to 2 match heroAttackState 0 to 2, slot 3 is the powered
     * attack and slot 4 the power-on sound. The array is rebuilt on load and on every resume after
     * a phone call.
     */
    SoundObj[] effectMusicPlayer = new SoundObj[5];

    /**
     * Player character. Input and update code here read and write its Hp, Ap, state, combo and
     * attack fields directly, and it is passed to MonsterMaker on each monster step.
     */
    Hero heroman;
    private NewSprite effectNewSprite;

    /**
     * Monster spawner and tracker. It supplies the kill count, the score, the monster list for
     * painting, item-drop requests and the monster kind shown on the score screen.
     */
    MonsterMaker MMaker;
    
    /**
     * Saved play counter read in flow 1. Zero sends the player to the guided round first; any
     * other value goes to the start animation. It is capped at 9999999 before it is saved.
     */
    private int playGameCount;

    private int GF3Time;
    private boolean GF3NextStage;
    private Sprite gameStartSpr;
    private int gameStartSprActTime;
    private NewSprite startSpr;

    private Sprite gameBackPicSpr;

    private Sprite gameTotalScoreSpr;
    /**
     * gameTotalScore is the real score taken from MMaker; gameTotalScoreTemp is the shown value,
     * which climbs toward it in random steps each paint.
     */
    private int gameTotalScore;
    private int gameTotalScoreTemp;

    private boolean isGameTotalScorePlus;

    /**
     * koNum mirrors MMaker's kill count; koNumTemp is the shown count, which rises by one per
     * paint toward koNum.
     */
    private Sprite koNumSpr;
    private boolean koNumSprMove;
    private int koNum;
    private int koNumTemp;

    private Sprite menuSpr;
    /**
     * Spawn interval handed to makerAction, picked from the kill count by koNumDet before every
     * monster step.
     */
    private int makeMonsterTime;
    /**
     * Entry mode from the caller. A value of 2 runs only the guided round, skips the play counter
     * and returns to the title when the round ends.
     */
    private int nextStageIndex;
    
    private NewSprite cureLightSpr;
    private Sprite itemSpr;
    /**
     * Pool of three Item objects filled by itemVLoad. An idle one is launched each time
     * MonsterMaker requests a drop.
     */
    Vector itemV = new Vector();
    private Sprite powerOnSpr;
    private int powerOnSprActTime;

    /**
     * Guided-round progress. Steps 0 to 2 show talk panels that advance on input, and step 3 and
     * above run live combat. GF11StepOver[n] marks that step n has been on screen for a tick, so
     * the next press may advance it.
     */
    private int GF11Step;
    private boolean GF11StepOver[] = new boolean[8];
    private Sprite blackSpr[];
    private int GF11Time;
    private boolean GF11NextStage;
    private Sprite storySpr[];
    private Sprite cursorSpr;
    private NewSprite talkSpr;
    private int talkSprChangeTime;
    private boolean talkSprChangeOn;
    /**
     * isGF11Exit starts the timed exit of the guided round; GF11ExitTime counts its 60 ms ticks,
     * and the round ends at 70.
     */
    private int GF11ExitTime;
    private boolean isGF11Exit;
    private Sprite exitStudyBackSpr;
    private Sprite exitStudySpr;
    private int exitStudySprActTime;

    /**
     * Ticks of live guided combat. From 50 on, talkSprChange2 runs every tick to choose the hint
     * panel.
     */
    private int talkStartTime;

    private int GF4Time;
    private boolean GF4NextStage;
    private Sprite gameoverSpr;
    private int gameoverSprActTime;

    private int GF5Time;
    private boolean GF5NextStage;
    private boolean isUserPress;
    private Sprite lastScoreSpr;
    private int lastScore;
    private int lastScoreTemp;
    private Sprite topScoreSpr;
    private int topScore;
    private int topScoreTemp;
    private Sprite nowScoreSpr;
    private int nowScoreTemp;
    private Sprite newRecordSpr;
    /**
     * New-record badge mode: 0 hidden, 1 blinking, 2 shown steadily. gamePaint draws it at a
     * different depth for modes 1 and 2.
     */
    private int isNewRecordSprPaint, isNewRecordSprPaintTime;
    private Sprite monsterPicSpr;
    private int monsterPicNum;
    private Sprite pressAnykeySpr;
    private int pressAnykeySprActTime;
    private Sprite scoreBackSpr;
    private Sprite gradeSpr;
    private Sprite getScoreSpr;

    private boolean GF6NextStage;
    private Sprite tryAgainSpr;
    private Sprite yesSpr;
    private Sprite noSpr;
    private int yesnoSprActTime;
    /**
     * Highlighted retry answer, true for yes. Up selects yes, down selects no, and OK or the 5 key
     * accepts it.
     */
    private boolean isTryAgain = true;
    private Sprite tryAgainBackSpr;
    private boolean isTryAgainBackAndTryAgainMove;

    /**
     * Highlighted menu column: 0 resume at x offset 219, 1 info at 166, 2 sound at 113 and 3 title
     * at 60. The left key raises it and the right key lowers it, both wrapping.
     */
    private int menuSelectIndex;
    private boolean GF7NextStage;
    private Sprite menuBackSpr;
    private Sprite menuSelectSpr;
    private int menuSelectSprMoveTime;
    private boolean isMenuBackSprMove = false;

    private Sprite restartGameSpr;
    private int restartGameSprActTime;
    private int restartGameSprX, restartGameSprY;
    private int GF13Time;
    /**
     * True while paused for a phone call. It stops phoneCallDet2 from overwriting gameFlowTemp
     * with 13 on later frames of the same call; gameFlowTemp holds the flow to resume.
     */
    private boolean isGamePause;
    private short gameFlowTemp=0;

    /**
     * Phone-call signal copied from kcp each frame: 1 while a call is active, 2 once it has ended.
     */
    private int isPhoneCall2;
    private int phoneCallTime;

    private int testNum;
    private int testArr[];

    /**
     * Passed directly to MonsterMaker.makerAction during normal play. The guided round always
     * passes true in its place.
     */
    public boolean goldFinger = false;
    
    LoadingBar LB;

    /**
     * Order matters here. The Screen method has to set bgX, bgY and the restart prompt coordinates
     * before restartGameSprLoad reads them. The heavy asset loading is deferred to the first paint
     * in flow 1, which this constructor selects.
     */
    public MainGame2(KeyCodePerformer kcp, Graphics g, int nextstageindex)
    {
        nextStageIndex = nextstageindex;
        this.kcp = kcp;
        this.g = g;

        kcp.setFullScreenMode(true);
        g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());

        // Widths from 177 to 239 match neither branch, so bgX and bgY keep their default of zero
        // and the restart prompt is placed at the origin.
        if (KeyCodePerformer.DEFAULT_WIDTH >= 240)
        {
            Screen240();
        } else if (KeyCodePerformer.DEFAULT_WIDTH <= 176)
        {
            Screen176();
        }

        LB = new LoadingBar(kcp);

        csLoad();
        restartGameSprLoad();
        gameFlow = 1;
    }

    private void csLoad()
    {
        cs = new changeStage(kcp, g);
    }

    /**
     * Loads the assets that every later flow paints: hero, monster maker, background, score
     * digits, menu and power buttons, the item pool and the menu art. Each of the three flow 1
     * branches calls it before loading its own extras.
     */
    private void dataLoad()
    {
        System.out.println("testLoad 0%");
        heromanLoad();
        LB.loadPaint(g, 23);
        MMakerLoad();
        LB.loadPaint(g, 37);
        gameBackPicSprLoad();
        gameTotalScoreSprLoad();
        koNumSprLoad();
        menuSprLoad();
        itemVLoad();
        powerOnSprLoad();
        LB.loadPaint(g, 45);
        menuBackSprLoad();
        menuSelectSprLoad();
        System.out.println("testLoad 60%");
        
        LB.loadPaint(g, 50);
        testNumLoad();
        testNumSprLoad();
        System.out.println("testLoad 100%");
    }

    /**
     * The image holds two frames side by side, so each frame is half the image width. Flow 13
     * alternates frames 1 and 0 to blink the prompt.
     */
    private void restartGameSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/note_continue.png");
            restartGameSpr = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());
        } catch (IOException e)
        {
        }
        restartGameSpr.setPosition(restartGameSprX, restartGameSprY);
    }

    /**
     * Two frames stacked vertically, 0 unlit and 1 lit. The button sits in the lower control
     * strip, and a tap inside its bounds requests power-on.
     */
    private void powerOnSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/powerON.png");
            powerOnSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 2);
        } catch (IOException e)
        {
        }
        powerOnSpr.setFrame(0);
        powerOnSpr.setPosition(bgX + 270, bgY + 553);
    }

    /**
     * While powered, the counter alternates 0 and 1 but both values pick frame 1, so the button
     * stays lit. Without power, the button stays dark below 130 Ap. At 130 or more, the counter
     * runs 0 to 6 with frame 0 for six ticks and frame 1 for one, so a full charge blinks once
     * every seven hero ticks.
     */
    private void powerOnSprAct()
    {
        if (heroman.isPowerOn)
        {
            powerOnSprActTime++;
            if (powerOnSprActTime >= 2)
            {
                powerOnSprActTime = 0;
            }
            if (powerOnSprActTime == 0)
            {
                powerOnSpr.setFrame(1);
            } else if (powerOnSprActTime == 1)
            {
                powerOnSpr.setFrame(1);
            }

        } else
        {
            if (heroman.Ap<130)
            {
                powerOnSpr.setFrame(0);
            } else
            {
                powerOnSprActTime++;
                if (powerOnSprActTime >= 7)
                {
                    powerOnSprActTime = 0;
                }
                if (powerOnSprActTime >= 0 && powerOnSprActTime <= 5)
                {
                    powerOnSpr.setFrame(0);
                } else if (powerOnSprActTime == 6)
                {
                    powerOnSpr.setFrame(1);
                }
            }
        }
    }

    /**
     * All three items share one image and one light-effect sprite. They start with itemNum 0 and
     * are set in motion only by itemVact.
     */
    private void itemVLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/item.png");
            itemSpr = new Sprite(temp);
            cureLightSpr = NewSprite.getNewSprite("0000", "/newsprite/");
        } catch (IOException e)
        {
        }
        for (int i = 0; i < 3; i++)
        {
            itemV.addElement(new Item(0, itemSpr, cureLightSpr));
        }

    }

    /**
     * A pending drop takes the first item with no phase flag set and copies the fall start and end
     * points from MonsterMaker. The request is cleared even when all three items are busy, in
     * which case that drop does not appear.
     */
    private void itemVact()
    {
        if (MMaker.isItemFall)
        {
            for (int i = 0; i < itemV.size(); i++)
            {
                Item it = (Item) itemV.elementAt(i);
                // An item counts as idle only when none of its four phase flags is set; busy items
                // are passed over.
                if (!it.isItemAct1 && !it.isItemAct2 && !it.isItemAct3 && !it.isItemAct4)
                {
                    it = (Item) itemV.elementAt(i);
                    it.isItemAct1 = true;
                    it.itemNum = 20;
                    it.itemSpr.setVisible(true);
                    it.moveX = MMaker.itemStartFallX;
                    it.moveY = MMaker.itemStartFallY;
                    it.endX = MMaker.itemEndFallX;
                    it.endY = MMaker.itemEndFallY;
                    it.itemSpr.setPosition(it.moveX, it.moveY);
                    break;
                }
            }
            MMaker.isItemFall = false;
        }


        // Every item then moves and checks for pickup against the hero's position. A true result
        // heals 20 Hp, capped at 60; for example Hp 45 becomes 65 and is clamped to 60.
        for (int i = 0; i < itemV.size(); i++)
        {
            Item it = (Item) itemV.elementAt(i);
            if (it.itemAction(heroman.heroGetX(), heroman.heroGetY()))
            {
                heroman.Hp+=20;
                if (heroman.Hp>=60)
                {
                    heroman.Hp=60;
                }
            }
        }
    }

    private void startAttackSprLoad()
    {
    }

    private void startAttackSprAct()
    {
    }

    /**
     * Start animation loaded as a NewSprite and placed 17 px left of the origin. It is reloaded on
     * every retry and after the guided round.
     */
    private void startSprLoad()
    {
        startSpr = NewSprite.getNewSprite("270", "/newsprite/");
        startSpr.setPosition(bgX - 17, bgY);
    }

    /**
     * Steps the start animation once per call. Frame 3 plays the power-on sound (in wav mode only)
     * and raises the screen flash, and frame 4 onward lowers it again. The result of
     * nextFrameToEnd is passed through unchanged, and data() reads true as the end of flow 3.
     */
    private boolean startSprAct()
    {
        boolean tempa = startSpr.nextFrameToEnd(startSpr.getWaitTime());
        if (startSpr.getFrame() == 3)
        {
            if (MainControl.wavMode)
            {
                closeEffectMusic();
                effectMusicPlayer(4);
            }
            isScreenFlash = true;
        } else if (startSpr.getFrame() >= 4)
        {
            isScreenFlash = false;
        }

        return tempa;
    }

    /**
     * Has to run after exitStudyBackSprLoad, because it is placed at (23, 37) inside that back
     * panel.
     */
    private void exitstudySprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/exitstudy.png");
            exitStudySpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 2);
        } catch (IOException e)
        {
        }
        exitStudySpr.setPosition(exitStudyBackSpr.getX() + 23, exitStudyBackSpr.getY() + 37);
    }

    /**
     * The counter runs 0 to 10: frame 0 for counts 0 to 4 and frame 1 for 5 to 10, giving an
     * eleven-tick blink.
     */
    private void exitstudySprAct()
    {
        exitStudySprActTime++;
        if (exitStudySprActTime >= 11)
        {
            exitStudySprActTime = 0;
        }
        if (exitStudySprActTime >= 0 && exitStudySprActTime <= 4)
        {
            exitStudySpr.setFrame(0);
        } else if (exitStudySprActTime >= 5 && exitStudySprActTime <= 11)
        {
            exitStudySpr.setFrame(1);
        }
    }

    /**
     * Back panel for the guided round's exit button. pointerWork uses its bounds as the exit hit
     * area.
     */
    private void exitStudyBackSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/exitstudyback.png");
            exitStudyBackSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }
        exitStudyBackSpr.setPosition(bgX + 4, bgY + 454);
    }

    /**
     * Talk panel. Frame sequences 0 to 3 follow the guided steps, 4 to 9 are picked as hints, and
     * 10 and 11 play during the exit.
     */
    private void talkSprLoad()
    {
        talkSpr = NewSprite.getNewSprite("263", "/newsprite/");
        talkSpr.setFrameSequenceData(0);
        talkSpr.setPosition(bgX, bgY);
    }

    /**
     * Maps hero state and Ap gain to a panel: attack states 2 to 7 pick 3 or 5 for a gain of 5 or
     * 10 when not powered, and 6 when powered. Miss states 16 and 17 pick 6 or 4, and states 12
     * and 13 pick 6. Any other state leaves the current sequence.
     */
    private void talkSprChange()
    {
        if (heroman.heroState == 2 || heroman.heroState == 3 || heroman.heroState == 4 || heroman.heroState == 5 || heroman.heroState == 6 || heroman.heroState == 7)
        {
            if (heroman.apPlusNum == 5 && !heroman.isPowerOn)
            {
                talkSpr.setFrameSequenceData(3);
            } else if (heroman.apPlusNum == 10 && !heroman.isPowerOn)
            {
                talkSpr.setFrameSequenceData(5);
            } else if ((heroman.apPlusNum == 5 || heroman.apPlusNum == 10) && heroman.isPowerOn)
            {
                talkSpr.setFrameSequenceData(6);
            }
        } else if (heroman.heroState == 16 || heroman.heroState == 17)
        {
            if (heroman.isPowerOn)
            {
                talkSpr.setFrameSequenceData(6);
            } else if (!heroman.isPowerOn)
            {
                talkSpr.setFrameSequenceData(4);
            }
        } else if (heroman.heroState == 12 || heroman.heroState == 13)
        {
            talkSpr.setFrameSequenceData(6);
        }
    }

    /**
     * Hold-then-choose timer. Once a panel is chosen, talkSprChangeOn keeps it for 15 ticks in
     * hero states 0 and 1, or 10 ticks in other states, and then the next call chooses again.
     * Priority: powered shows 9, then Ap of 130 or more shows 8, then idle states show 4, attack
     * states show 5 or 7 by Ap gain, and miss states show 6.
     */
    private void talkSprChange2()
    {
        if (talkSprChangeOn)
        {
            talkSprChangeTime++;
            if (heroman.heroState == 0 || heroman.heroState == 1)
            {
                if (talkSprChangeTime >= 15)
                {
                    talkSprChangeOn = false;
                    talkSprChangeTime = 0;
                }
            } else
            {
                if (talkSprChangeTime >= 10)
                {
                    talkSprChangeOn = false;
                    talkSprChangeTime = 0;
                }
            }
        } else
        {


            if (heroman.isPowerOn)
            {
                talkSpr.setFrameSequenceData(9);
                talkSprChangeOn = true;

            } else if (!heroman.isPowerOn)
            {
                if (heroman.Ap >= 130)
                {
                    talkSpr.setFrameSequenceData(8);
                    talkSprChangeOn = true;
                } else if (heroman.heroState == 0 || heroman.heroState == 1)
                {
                    talkSpr.setFrameSequenceData(4);
                    talkSprChangeOn = true;

                } else if (heroman.heroState == 2 || heroman.heroState == 3 || heroman.heroState == 4 || heroman.heroState == 5 || heroman.heroState == 6 || heroman.heroState == 7)
                {
                    if (heroman.apPlusNum == 5)
                    {
                        talkSpr.setFrameSequenceData(5);
                        talkSprChangeOn = true;

                    }else if (heroman.apPlusNum == 10)
                    {
                        talkSpr.setFrameSequenceData(7);
                        talkSprChangeOn = true;

                    }
                } else if (heroman.heroState == 16 || heroman.heroState == 17)
                {
                    talkSpr.setFrameSequenceData(6);
                    talkSprChangeOn = true;
                }
            }
        }
    }

    /**
     * Nine strips share one image. They stack upward from y 206, each one strip height above the
     * previous one, with their left edges at x 41.
     */
    private void blackSprLoad()
    {
        blackSpr = new Sprite[9];
        try
        {
            Image temp = Image.createImage("/images/black.png");
            for (int i = 0; i < blackSpr.length; i++)
            {
                blackSpr[i] = new Sprite(temp);
                blackSpr[i].setPosition(bgX + 41, bgY + 206 - i * blackSpr[i].getHeight());
            }
        } catch (IOException e)
        {
        }
    }

    /**
     * Returns true once strip number end has moved fully left of x 41. end can be at most 8,
     * because strip end is read directly.
     */
    private boolean blackSprAct(int end)
    {
        boolean isStop = false;

        // When the current step has already been shown, every strip jumps at once to its cleared
        // place left of x 41.
        if (GF11Step == 0)
        {
            if (GF11StepOver[0])
            {
                for (int i = 0; i < blackSpr.length; i++)
                {
                    blackSpr[i].setPosition(bgX + 41 - blackSpr[i].getWidth(), bgY + 206 - i * blackSpr[i].getHeight());
                }
            }
        } else if (GF11Step == 1)
        {
            if (GF11StepOver[1])
            {
                for (int i = 0; i < blackSpr.length; i++)
                {
                    blackSpr[i].setPosition(bgX + 41 - blackSpr[i].getWidth(), bgY + 206 - i * blackSpr[i].getHeight());
                }
            }
        } else if (GF11Step == 2)
        {
            if (GF11StepOver[2])
            {
                for (int i = 0; i < blackSpr.length; i++)
                {
                    blackSpr[i].setPosition(bgX + 41 - blackSpr[i].getWidth(), bgY + 206 - i * blackSpr[i].getHeight());
                }
            }
        }

        // Moves only the first strip among 0 to end-1 whose right edge is still past x 41, by 10
        // px, and stops. A strip that is already clear moves strip i+1 instead, so the strips
        // clear one after another.
        for (int i = 0; i < end; i++)
        {
            if (blackSpr[i].getX() + blackSpr[i].getWidth() > bgX + 41)
            {
                blackSpr[i].move(-10, 0);
                break;
            } else
            {
                blackSpr[i + 1].move(-10, 0);
            }
        }

        if (blackSpr[end].getX() + blackSpr[end].getWidth() <= bgX + 41)
        {
            isStop = true;
        }

        return isStop;
    }

    /**
     * Starts hidden; cursorSprAct ties its visibility to GF11Time.
     */
    private void cursorSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/cursor.png");
            cursorSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }
        cursorSpr.setVisible(false);
        cursorSpr.setPosition(bgX + 35, bgY + 30);
    }

    /**
     * GF11Time runs 0 to 10 in data(), so the cursor is visible for counts 0 to 4 and hidden for 5
     * to 10.
     */
    private void cursorSprAct()
    {
        if (GF11Time >= 0 && GF11Time <= 4)
        {
            cursorSpr.setVisible(true);
        } else if (GF11Time >= 5 && GF11Time <= 11)
        {
            cursorSpr.setVisible(false);
        }
    }

    /**
     * Three story images at fixed offsets inside the guided-round panel area.
     */
    private void storySprLoad()
    {
        storySpr = new Sprite[3];
        try
        {
            Image temp1 = Image.createImage("/images/story01.png");
            Image temp2 = Image.createImage("/images/story02.png");
            Image temp3 = Image.createImage("/images/story03.png");
            storySpr[0] = new Sprite(temp1);
            storySpr[1] = new Sprite(temp2);
            storySpr[2] = new Sprite(temp3);
        } catch (IOException e)
        {
        }
        storySpr[0].setPosition(bgX + 41, bgY + 48);
        storySpr[1].setPosition(bgX + 41, bgY + 68);
        storySpr[2].setPosition(bgX + 46, bgY + 128);
    }

    /**
     * Uses the same image as the score panel and starts one scoreBackSpr width off the left edge,
     * so scoreBackSpr has to exist first. The flow 4 transition creates it before the flow 5
     * transition calls this.
     */
    private void tryAgainBackSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/wind.png");
            tryAgainBackSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }
        tryAgainBackSpr.setPosition(bgX - scoreBackSpr.getWidth(), bgY + 125);
    }

    /**
     * Hidden until both score panels have finished sliding in, during flow 5.
     */
    private void getScoreSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/settl_0.png");
            getScoreSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }
        getScoreSpr.setVisible(false);
        getScoreSpr.setPosition(bgX + 145, bgY + 189);
    }

    /**
     * Starts one screen width right of the origin, off the right edge, and slides in to x 255.
     */
    private void gradeSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/settl.png");

            gradeSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }
        gradeSpr.setPosition(bgX + kcp.getWidth(), bgY + 225);
    }

    /**
     * Starts its own width left of the origin, fully off screen, and slides right to x 28.
     */
    private void scoreBackSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/wind.png");
            scoreBackSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }
        scoreBackSpr.setPosition(bgX - scoreBackSpr.getWidth(), bgY + 125);
    }

    /**
     * Eases both panels in, faster when they are far away. The grade panel moves 10, 8, 6 or 5 px
     * left for remaining distances of 40 or more, 30 to 39, 20 to 29 and 6 to 19, and snaps at 5
     * or less; the score panel moves 20, 10, 8 or 5 px right. Example for the grade panel,
     * starting 47 px away: 37, 29, 23, 17, 12, 7, 2, then snap. The snaps let the exact-position
     * test below come true.
     */
    private boolean scoreBackSprAndgradeSprAct()
    {
        boolean isMove = false;
        int tempmove1 = gradeSpr.getX() - (bgX + 255);
        int tempmove2 = bgX + 28 - scoreBackSpr.getX();
        if (tempmove1 <= 5)
        {
            gradeSpr.setPosition(bgX + 255, bgY + 225);
        } else if (tempmove1 >= 40)
        {
            gradeSpr.move(-10, 0);
        } else if (tempmove1 >= 30 && tempmove1 <= 39)
        {
            gradeSpr.move(-8, 0);
        } else if (tempmove1 >= 20 && tempmove1 <= 29)
        {
            gradeSpr.move(-6, 0);
        } else if (tempmove1 <= 19)
        {
            gradeSpr.move(-5, 0);
        }

        if (tempmove2 <= 5)
        {
            scoreBackSpr.setPosition(bgX + 28, bgY + 125);
        } else if (tempmove2 >= 40)
        {
            scoreBackSpr.move(20, 0);
        } else if (tempmove2 >= 30 && tempmove2 <= 39)
        {
            scoreBackSpr.move(10, 0);
        } else if (tempmove2 >= 20 && tempmove2 <= 29)
        {
            scoreBackSpr.move(8, 0);
        } else if (tempmove2 <= 19)
        {
            scoreBackSpr.move(5, 0);
        }

        if (scoreBackSpr.getX() == bgX + 28 && gradeSpr.getX() == bgX + 255)
        {
            isMove = true;
        }


        return isMove;
    }

    /**
     * Sheet of four columns and two rows. Frames are numbered row by row, so 0 to 3 are the plain
     * buttons and 4 to 7 their highlighted versions; each highlight is its plain frame plus 4.
     */
    private void menuSelectSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/menutex.png");
            menuSelectSpr = new Sprite(temp, temp.getWidth() / 4, temp.getHeight() / 2);
        } catch (IOException e)
        {
        }
    }

    /**
     * One sprite is moved and painted four times to draw the whole row from right to left: frame 3
     * at x 219 down to frame 0 at x 60. The selected column is then painted again on top.
     */
    private void menuSelectSprAct()
    {
        menuSelectSpr.setPosition(bgX + 219, bgY + 343);
        menuSelectSpr.setFrame(3);
        menuSelectSpr.paint(g);
        menuSelectSpr.setPosition(bgX + 166, bgY + 343);

        menuSelectSpr.setFrame(2);
        menuSelectSpr.paint(g);
        menuSelectSpr.setPosition(bgX + 113, bgY + 343);
        menuSelectSpr.setFrame(1);
        menuSelectSpr.paint(g);
        menuSelectSpr.setPosition(bgX + 60, bgY + 343);
        menuSelectSpr.setFrame(0);
        menuSelectSpr.paint(g);


        // Blink clock running 0 to 11: the highlighted frame for 0 to 5 and the plain frame for 6
        // to 11. Example: index 0 alternates frames 7 and 3 at x 219.
        menuSelectSprMoveTime++;
        if (menuSelectSprMoveTime >= 12)
        {
            menuSelectSprMoveTime = 0;
        }
        if (menuSelectIndex == 0)
        {
            if (menuSelectSprMoveTime >= 0 && menuSelectSprMoveTime <= 5)
            {
                menuSelectSpr.setPosition(bgX + 219, bgY + 343);
                menuSelectSpr.setFrame(7);
                menuSelectSpr.paint(g);
            } else if (menuSelectSprMoveTime >= 6 && menuSelectSprMoveTime <= 11)
            {
                menuSelectSpr.setPosition(bgX + 219, bgY + 343);
                menuSelectSpr.setFrame(3);
                menuSelectSpr.paint(g);
            }
        } else if (menuSelectIndex == 1)
        {
            if (menuSelectSprMoveTime >= 0 && menuSelectSprMoveTime <= 5)
            {
                menuSelectSpr.setPosition(bgX + 166, bgY + 343);
                menuSelectSpr.setFrame(6);
                menuSelectSpr.paint(g);
            } else if (menuSelectSprMoveTime >= 6 && menuSelectSprMoveTime <= 11)
            {
                menuSelectSpr.setPosition(bgX + 166, bgY + 343);
                menuSelectSpr.setFrame(2);
                menuSelectSpr.paint(g);
            }
        } else if (menuSelectIndex == 2)
        {
            if (menuSelectSprMoveTime >= 0 && menuSelectSprMoveTime <= 5)
            {
                menuSelectSpr.setPosition(bgX + 113, bgY + 343);
                menuSelectSpr.setFrame(5);
                menuSelectSpr.paint(g);
            } else if (menuSelectSprMoveTime >= 6 && menuSelectSprMoveTime <= 11)
            {
                menuSelectSpr.setPosition(bgX + 113, bgY + 343);
                menuSelectSpr.setFrame(1);
                menuSelectSpr.paint(g);
            }
        } else if (menuSelectIndex == 3)
        {
            if (menuSelectSprMoveTime >= 0 && menuSelectSprMoveTime <= 5)
            {
                menuSelectSpr.setPosition(bgX + 60, bgY + 343);
                menuSelectSpr.setFrame(4);
                menuSelectSpr.paint(g);
            } else if (menuSelectSprMoveTime >= 6 && menuSelectSprMoveTime <= 11)
            {
                menuSelectSpr.setPosition(bgX + 60, bgY + 343);
                menuSelectSpr.setFrame(0);
                menuSelectSpr.paint(g);
            }
        }
    }

    /**
     * Starts 10 px below the bottom of the screen. Resuming play puts it back there, so the panel
     * slides up again the next time the menu opens.
     */
    private void menuBackSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/menuback.png");
            menuBackSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }
        menuBackSpr.setPosition(bgX + 0, bgY + kcp.getHeight() + 10);
    }

    /**
     * Moves 30, 25, 10 or 5 px up for distances of 40 or more, 30 to 39, 20 to 29 and 3 to 19, and
     * snaps at 2 or less. Example from 57 px below the target: 27, 17, 12, 7, 2, then snap. It
     * returns true on arrival, and gamePaint draws the buttons only from then on.
     */
    private boolean menuBackSprAct()
    {
        boolean isMove = false;
        int tempa = menuBackSpr.getY() - (bgY + 268);
        if (tempa <= 2)
        {
            menuBackSpr.setPosition(bgX + 0, bgY + 268);
        } else if (tempa >= 40)
        {
            menuBackSpr.move(0, -30);
        } else if (tempa >= 30 && tempa <= 39)
        {
            menuBackSpr.move(0, -25);
        } else if (tempa >= 20 && tempa <= 29)
        {
            menuBackSpr.move(0, -10);
        } else if (tempa <= 19)
        {
            menuBackSpr.move(0, -5);
        }

        if (menuBackSpr.getY() == bgY + 268)
        {
            isMove = true;
        }

        return isMove;
    }

    /**
     * Two stacked frames: 1 while the menu is open and 0 during play.
     */
    private void menuSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/menu.png");
            menuSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 2);
        } catch (IOException e)
        {
        }
        menuSpr.setFrame(0);
        menuSpr.setPosition(bgX + 0, bgY + 544);
    }

    /**
     * Starts at x 240, centred vertically on y 136; the flow 3 transition puts it back there.
     */
    private void gameStartSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/gamestart.png");
            gameStartSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
        } catch (IOException e)
        {
        }

        gameStartSpr.setPosition(bgX + 240, bgY + 136 - gameStartSpr.getHeight() / 2);
    }

    /**
     * Moves 8, 4, 3 or 2 px left for distances of 40 or more, 30 to 39, 20 to 29 and 3 to 19, and
     * snaps when it is within 2 px of x 90. Returns true once it sits exactly there.
     */
    private boolean gameStartSprAct()
    {
        boolean isStop = false;
        int tempa = gameStartSpr.getX() - (bgX + 90);
        System.out.println("tempa: " + tempa);
        if (tempa <= 2)
        {
            gameStartSpr.setPosition(bgX + 90, bgY + 136 - gameStartSpr.getHeight() / 2);
        } else
        {
            if (tempa >= 40)
            {
                gameStartSpr.move(-8, 0);
            } else if (tempa >= 30 && tempa <= 39)
            {
                gameStartSpr.move(-4, 0);
            } else if (tempa >= 20 && tempa <= 29)
            {
                gameStartSpr.move(-3, 0);
            } else if (tempa <= 19)
            {
                gameStartSpr.move(-2, 0);
            }

            isStop = false;
        }


        if (gameStartSpr.getX() == bgX + 90)
        {
            isStop = true;
        }

        return isStop;
    }

    /**
     * Two stacked frames: 0 plain and 1 highlighted; noSprLoad loads the matching pair for no.
     */
    private void yesSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/askyas.png");
            yesSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 2);
        } catch (IOException e)
        {
        }
    }

    private void noSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/askno.png");
            noSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 2);
        } catch (IOException e)
        {
        }
    }

    /**
     * Paints both answers each call. The selected answer blinks with frame 0 for counts 0 to 5 and
     * frame 1 for 6 to 10, and the other answer stays on frame 0. Yes sits at y 183 and no at y
     * 356, which are also their tap areas in pointerWork.
     */
    private void yesnoSprAct()
    {
        if (isTryAgain == true)
        {
            yesnoSprActTime++;
            if (yesnoSprActTime >= 11)
            {
                yesnoSprActTime = 0;
            }
            if (yesnoSprActTime >= 0 && yesnoSprActTime <= 5)
            {
                yesSpr.setFrame(0);

                yesSpr.setPosition(bgX + 126, bgY + 183);
                yesSpr.paint(g);
            } else if (yesnoSprActTime >= 6 && yesnoSprActTime <= 11)
            {
                yesSpr.setFrame(1);

                yesSpr.setPosition(bgX + 126, bgY + 183);
                yesSpr.paint(g);
            }

            noSpr.setFrame(0);
            noSpr.setPosition(bgX + 126, bgY + 366 - 10);
            noSpr.paint(g);

        } else
        {
            yesnoSprActTime++;
            if (yesnoSprActTime >= 11)
            {
                yesnoSprActTime = 0;
            }
            if (yesnoSprActTime >= 0 && yesnoSprActTime <= 5)
            {
                noSpr.setFrame(0);

                noSpr.setPosition(bgX + 126, bgY + 366 - 10);
                noSpr.paint(g);
            } else if (yesnoSprActTime >= 6 && yesnoSprActTime <= 11)
            {
                noSpr.setFrame(1);

                noSpr.setPosition(bgX + 126, bgY + 366 - 10);
                noSpr.paint(g);
            }

            yesSpr.setFrame(0);
            yesSpr.setPosition(bgX + 126, bgY + 183);
            yesSpr.paint(g);
        }
    }

    /**
     * Starts one screen width right of the origin and slides in to x 195.
     */
    private void tryAgainSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/tryagain.png");
            tryAgainSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }
        tryAgainSpr.setPosition(bgX + kcp.getWidth(), bgY + 190);
    }

    /**
     * Same easing bands as the score panels, with targets x 195 for the title and x 28 for its
     * back panel. Returns true only when both are exactly in place, which lets gamePaint show the
     * yes and no buttons.
     */
    private boolean tryAgainSprAndtryAgainBackSprAct()
    {
        boolean isMove = false;
        int tempmove1 = tryAgainSpr.getX() - (bgX + 195);
        int tempmove2 = bgX + 28 - tryAgainBackSpr.getX();
        if (tempmove1 <= 5)
        {
            tryAgainSpr.setPosition(bgX + 195, bgY + 190);
        } else if (tempmove1 >= 40)
        {
            tryAgainSpr.move(-10, 0);
        } else if (tempmove1 >= 30 && tempmove1 <= 39)
        {
            tryAgainSpr.move(-8, 0);
        } else if (tempmove1 >= 20 && tempmove1 <= 29)
        {
            tryAgainSpr.move(-6, 0);
        } else if (tempmove1 <= 19)
        {
            tryAgainSpr.move(-5, 0);
        }

        if (tempmove2 <= 5)
        {
            tryAgainBackSpr.setPosition(bgX + 28, bgY + 125);
        } else if (tempmove2 >= 40)
        {
            tryAgainBackSpr.move(20, 0);
        } else if (tempmove2 >= 30 && tempmove2 <= 39)
        {
            tryAgainBackSpr.move(10, 0);
        } else if (tempmove2 >= 20 && tempmove2 <= 29)
        {
            tryAgainBackSpr.move(8, 0);
        } else if (tempmove2 <= 19)
        {
            tryAgainBackSpr.move(5, 0);
        }

        if (tryAgainBackSpr.getX() == bgX + 28 && tryAgainSpr.getX() == bgX + 195)
        {
            isMove = true;
        }

        return isMove;
    }

    /**
     * Two stacked frames. It stays hidden until flow 5 sets isUserPress.
     */
    private void pressAnykeySprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/pressanykey.png");
            pressAnykeySpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 2);
        } catch (IOException e)
        {
        }
        pressAnykeySpr.setVisible(false);
        pressAnykeySpr.setFrame(0);
        pressAnykeySpr.setPosition(bgX + 10, bgY + 258);
    }

    /**
     * Shows the prompt and blinks it on an eleven-tick cycle: frame 0 for counts 0 to 5 and frame
     * 1 for 6 to 10.
     */
    private void pressAnykeySprAct()
    {
        if (isUserPress)
        {
            pressAnykeySpr.setVisible(true);
            pressAnykeySprActTime++;
            if (pressAnykeySprActTime >= 11)
            {
                pressAnykeySprActTime = 0;
            }
            if (pressAnykeySprActTime >= 0 && pressAnykeySprActTime <= 5)
            {
                pressAnykeySpr.setFrame(0);
            } else if (pressAnykeySprActTime >= 6 && pressAnykeySprActTime <= 11)
            {
                pressAnykeySpr.setFrame(1);
            }
        }
    }

    /**
     * Six stacked frames: 0 to 4 are monster pictures and 5 is a placeholder.
     */
    private void monsterPicSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/settlhead.png");
            monsterPicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 6);
        } catch (IOException e)
        {
        }
    }

    /**
     * Draws five rows 53 px apart, starting at y 189. Rows up to monsterPicNum show their own
     * picture and later rows show the placeholder. Example: monsterPicNum 2 gives pictures 0, 1
     * and 2 and then two placeholders; 4 or more fills all five rows.
     */
    private void monsterPicSprAct()
    {
        for (int i = 0; i < 5; i++)
        {
            if (i <= monsterPicNum)
            {
                monsterPicSpr.setFrame(i);
                monsterPicSpr.setPosition(bgX + 85, bgY + 189 + i * 53);
                monsterPicSpr.paint(g);
            } else
            {
                monsterPicSpr.setFrame(5);
                monsterPicSpr.setPosition(bgX + 85, bgY + 189 + i * 53);
                monsterPicSpr.paint(g);
            }
        }
    }

    private void newRecordSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/newrecord.png");
            newRecordSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }
        newRecordSpr.setPosition(bgX + 201, bgY + 363);
    }

    /**
     * Ten stacked digit frames for kcp.numPaint. The sprite stays hidden until the score tally
     * reaches it, and topScoreSprLoad and nowScoreSprLoad build the same kind of sprite.
     */
    private void lastScoreSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/settnumb.png");
            lastScoreSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 10);
        } catch (IOException e)
        {
        }
        lastScoreSpr.setVisible(false);
    }

    /**
     * Makes the previous-score digits visible and reports whether the shown value has reached
     * lastScore.
     */
    private boolean lastScoreSprAct()
    {
        if (!lastScoreSpr.isVisible())
        {
            lastScoreSpr.setVisible(true);
        }

        boolean isstop = false;
        lastScoreTemp = lastScore;
        int tempscore = lastScore - lastScoreTemp;
        if (lastScoreTemp < lastScore)
        {
            int tempa = RM.nextInt(100) + 50;
            if (tempscore <= tempa)
            {
                lastScoreTemp = lastScore;
            } else
            {
                lastScoreTemp = lastScoreTemp + tempa;
            }
            isstop = false;
        } else if (lastScoreTemp >= lastScore)
        {
            lastScoreTemp = lastScore;
            isstop = true;
        }

        return isstop;
    }

    private void topScoreSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/settnumb.png");
            topScoreSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 10);
        } catch (IOException e)
        {
        }
        topScoreSpr.setVisible(false);
    }

    /**
     * Counts topScoreTemp up toward topScore by a random step of 50 to 149 per call, and lands
     * exactly once the gap is no larger than that call's step; a user press jumps straight to the
     * target. Example: topScore 300 from 0 with steps 120 and 90 gives 120, then 210, and any
     * later step of 90 or more lands on 300. Returns true once the two are equal.
     */
    private boolean topScoreSprAct()
    {
        if (!topScoreSpr.isVisible())
        {
            topScoreSpr.setVisible(true);
        }

        boolean isstop = false;
        if (isUserPress)
        {
            topScoreTemp = topScore;
        }
        int tempscore = topScore - topScoreTemp;
        if (topScoreTemp < topScore)
        {
            int tempa = RM.nextInt(100) + 50;
            if (tempscore <= tempa)
            {
                topScoreTemp = topScore;
            } else
            {
                topScoreTemp = topScoreTemp + tempa;
            }
            isstop = false;
        } else if (topScoreTemp >= topScore)
        {
            topScoreTemp = topScore;
            isstop = true;
        }

        return isstop;
    }

    private void nowScoreSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/settnumb.png");
            nowScoreSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 10);
        } catch (IOException e)
        {
        }
        nowScoreSpr.setVisible(false);
    }

    /**
     * Same count-up as topScoreSprAct, but toward gameTotalScore. data() calls it only after the
     * top score has finished counting.
     */
    private boolean nowScoreSprAct()
    {
        if (!nowScoreSpr.isVisible())
        {
            nowScoreSpr.setVisible(true);
        }

        boolean isstop = false;
        if (isUserPress)
        {
            nowScoreTemp = gameTotalScore;
        }
        int tempscore = gameTotalScore - nowScoreTemp;
        if (nowScoreTemp < gameTotalScore)
        {
            int tempa = RM.nextInt(100) + 50;
            if (tempscore <= tempa)
            {
                nowScoreTemp = gameTotalScore;
            } else
            {
                nowScoreTemp = nowScoreTemp + tempa;
            }
            isstop = false;
        } else if (nowScoreTemp >= gameTotalScore)
        {
            nowScoreTemp = gameTotalScore;
            isstop = true;
        }

        return isstop;
    }

    /**
     * Reloaded on every death. It starts at x 360, centred vertically on y 320.
     */
    private void gameoverSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/gameover.png");
            gameoverSpr = new Sprite(temp);
        } catch (IOException e)
        {
        }

        gameoverSpr.setPosition(bgX + 360, bgY + 320 - gameoverSpr.getHeight() / 2);
    }

    /**
     * Moves 16, 8, 6 or 4 px left for distances of 40 or more, 30 to 39, 20 to 29 and 3 to 19, and
     * snaps within 2 px of x 100. Example from 50 px away: 34, 26, 20, 14, 10, 6, 2, then snap.
     */
    private boolean gameoverSprAct()
    {
        boolean isStop = false;
        int tempa = gameoverSpr.getX() - (bgX + 100);
        if (tempa <= 2)
        {
            gameoverSpr.setPosition(bgX + 100, bgY + 320 - gameoverSpr.getHeight() / 2);
        } else
        {
            if (tempa >= 40)
            {
                gameoverSpr.move(-16, 0);
            } else if (tempa >= 30 && tempa <= 39)
            {
                gameoverSpr.move(-8, 0);
            } else if (tempa >= 20 && tempa <= 29)
            {
                gameoverSpr.move(-6, 0);
            } else if (tempa <= 19)
            {
                gameoverSpr.move(-4, 0);
            }

            isStop = false;
        }


        if (gameoverSpr.getX() == bgX + 100)
        {
            isStop = true;
        }

        return isStop;
    }

    /**
     * Spawn interval by kill count: 15 up to 5 kills, 12 up to 15, 10 up to 30, 8 up to 50, 10 up
     * to 75, 8 up to 125, 6 up to 200, 5 up to 250 and 4 beyond that. Example: 40 kills gives 8
     * and 60 kills gives 10. A negative count matches no band and keeps the previous value.
     */
    private void koNumDet()
    {
        koNum = MMaker.monsterKillNum;
        if (koNum >= 0 && koNum <= 5)
        {
            makeMonsterTime = 15;
        } else if (koNum >= 6 && koNum <= 15)
        {
            makeMonsterTime = 12;
        } else if (koNum >= 16 && koNum <= 30)
        {
            makeMonsterTime = 10;
        } else if (koNum >= 31 && koNum <= 50)
        {
            makeMonsterTime = 8;
        } else if (koNum >= 51 && koNum <= 75)
        {
            makeMonsterTime = 10;
        } else if (koNum >= 76 && koNum <= 100)
        {
            makeMonsterTime = 8;
        } else if (koNum >= 101 && koNum <= 125)
        {
            makeMonsterTime = 8;
        } else if (koNum >= 126 && koNum <= 175)
        {
            makeMonsterTime = 6;
        } else if (koNum >= 176 && koNum <= 200)
        {
            makeMonsterTime = 6;
        } else if (koNum >= 201 && koNum <= 250)
        {
            makeMonsterTime = 5;
        } else if (koNum >= 251)
        {
            makeMonsterTime = 4;
        }
    }

    private void koNumSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/settnumb.png");
            koNumSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 10);
        } catch (IOException e)
        {
        }
    }

    /**
     * Example: if the kill count jumps from 3 to 6, the display shows 4, 5 and 6 over three calls.
     * A count that falls is matched at once.
     */
    private void koNumSprAct()
    {
        koNum = MMaker.monsterKillNum;
        if (koNumTemp < koNum)
        {
            koNumTemp++;
        } else if (koNumTemp >= koNum)
        {
            koNumTemp = koNum;
        }
    }

    /**
     * Ten stacked digit frames that kcp.numPaint uses for the running score at the top of the
     * screen.
     */
    private void gameTotalScoreSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/num.png");
            gameTotalScoreSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 10);
        } catch (IOException e)
        {
        }
    }

    /**
     * The shown score chases the real one by a random step of 10 to 29 each paint, and lands
     * exactly when the gap fits in one step. Example: real 100, shown 60 and a step of 25 gives
     * 85; the remaining gap of 15 fits any step, giving 100. The guided round pins both values at
     * 9999, and flow 4 jumps straight to the real score.
     */
    private void gameTotalScoreSprPaint()
    {
        gameTotalScore = MMaker.monsterScore;

        if (gameFlow == 11)
        {
            gameTotalScore = 9999;
            gameTotalScoreTemp = 9999;
        }

        int tempscore = gameTotalScore - gameTotalScoreTemp;
        if (gameFlow == GF_GAMEFLOW4)
        {
            gameTotalScoreTemp = gameTotalScore;
        }
        if (gameTotalScoreTemp < gameTotalScore)
        {
            int tempa = RM.nextInt(20) + 10;
            if (tempscore <= tempa)
            {
                gameTotalScoreTemp = gameTotalScore;
            } else
            {
                gameTotalScoreTemp = gameTotalScoreTemp + tempa;
            }
        } else if (gameTotalScoreTemp >= gameTotalScore)
        {
            gameTotalScoreTemp = gameTotalScore;
        }

        kcp.numPaint(gameTotalScoreSpr, gameTotalScoreTemp, bgX + 0, bgY + 22, 45, 0);
    }

    /**
     * The hero receives its effect sprite here and starts at (75, 270); the retry transition puts
     * it back at the same spot.
     */
    private void heromanLoad()
    {
        effectNewSprite = NewSprite.getNewSprite("100", "/newsprite/");
        heroman = new Hero(0, effectNewSprite);
        heroman.heroSetPosition(bgX + 75, bgY + 270);
    }

    /**
     * The monster area's origin is 75 px right of the screen origin, on the same column as the
     * hero.
     */
    private void MMakerLoad()
    {
        MMaker = new MonsterMaker(bgX + 75, bgY + 0);
    }

    private void gameBackPicSprLoad()
    {
        try
        {
            Image temp = Image.createImage("/images/test240320.png");
            gameBackPicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
        } catch (IOException e)
        {
        }
        gameBackPicSpr.setPosition(bgX, bgY);
    }

    private void testNumSprLoad()
    {
    }

    /**
     * Random value from 0 to 9, split into digits by testNumPaint3.
     */
    private void testNumLoad()
    {
        testNum = RM.nextInt(10);
    }

    /**
     * Each pass checks the phone call first, so a pause takes effect before input, update and
     * paint run on that frame. sleep then pads the pass to a 60 ms frame.
     */
    public void run()
    {
        while (!sleeping)
        {
            phoneCallDet2();
            delayst = System.currentTimeMillis();

            pointerWork();
            data();
            gamePaint(g);

            delayet = System.currentTimeMillis();
            dtime = delayet - delayst;
            // dtimetemp keeps a sample of the frame work time, refreshed every twentieth frame.
            dtimeplus++;
            if (dtimeplus >= 20)
            {
                dtimeplus = 0;
                dtimetemp = dtime;
            }
            sleep();
        }
    }

    /**
     * Pads each frame to 60 ms: a frame whose work took 25 ms sleeps 35 ms. At 60 ms or more there
     * is no sleep, and the frame simply runs long.
     */
    public void sleep()
    {
        try

        {
            if (dtime < 60)
            {
                int sleeptime = (int) (60 - dtime);
                Thread.sleep(sleeptime);
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * During a call (state 1) the music stops and the game parks in flow 13; the flow is saved
     * only on the first such frame. After the call (state 2), every tenth frame checks the music
     * player. When it reports state 300, the effect players are rebuilt and the current flow's
     * music is restarted.
     */
    private void phoneCallDet2()
    {
        isPhoneCall2 = kcp.isPhoneCall2;
        if (isPhoneCall2 == 1)
        {
            closeBackMusic();
            phoneCallTime = 0;
            if (!isGamePause)
            {
                gameFlowTemp = gameFlow;
                System.out.println("gameFlowTemp: " + gameFlowTemp);
                isGamePause = true;
            }
            gameFlow = 13;
        } else if (isPhoneCall2 == 2)
        {
            phoneCallTime++;
            if (phoneCallTime >= 10)
            {
                //做音樂音效重製回播
                if (backmusicPlayer != null)
                {
                    if (backmusicPlayer != null)
                    {
                        if (backmusicPlayer.getPlayerState() == 300)
                        {
                            effectMusicPlayer = new SoundObj[5];
                            for (int i = 0; i < effectMusicPlayer.length; i++)
                            {
                                makEffectMusicPlayer(i);
                            }
                            // Flows 1, 2, 3, 7 and 11 use the main looping track and flow 4 the
                            // game-over track; other flows get no music here.
                            if (gameFlow == GF_GAMEFLOW2 || gameFlow == GF_GAMEFLOW3 || gameFlow == GF_GAMEFLOW1 || gameFlow == GF_GAMEFLOW7 || gameFlow == GF_GAMEFLOW11)
                            {
                                closeBackMusic();
                                backMusic(0);
                            } else if (gameFlow == GF_GAMEFLOW4)
                            {
                                closeBackMusic();
                                backMusic(2);
                            }
                        }

                    }
                }
                phoneCallTime = 0;
            }
        }
    }

    /**
     * Handles at most one tap per frame, routed by flow. In flows 5, 11 and 13 a zero on either
     * axis counts as no press. In play and live guided combat, taps in the upper band (y 0 to 320
     * from the origin) attack in direction 1. Taps in the lower band (320 to 640) hit the buttons
     * and otherwise attack in direction 0.
     */
    private void pointerWork()
    {
        pointX = kcp.pointPX;
        pointY = kcp.pointPY;
        releaseX = kcp.releaseRX;
        releaseY = kcp.releaseRY;
        dragX = kcp.dragDX;
        dragY = kcp.dragDY;
        pressTimeCount++;
        if (pressTimeCount >= 1000)
        {
            pressTimeCount = 0;
        }

        // Steps 0 to 2: the first tap in a step only marks it shown, and the next tap moves on and
        // switches the talk panel. data() also marks the current step shown every 60 ms tick, so
        // one tap usually advances.
        if (gameFlow == GF_GAMEFLOW11)
        {
            if (pointX != 0 && pointY != 0 && pressTimeCount >= 5)
            {
                if (GF11Step == 0)
                {
                    if (GF11StepOver[0])
                    {
                        GF11Step = 1;
                        talkSpr.setFrameSequenceData(1);
                    } else
                    {
                        GF11StepOver[0] = true;
                    }
                } else if (GF11Step == 1)
                {
                    if (GF11StepOver[1])
                    {
                        GF11Step = 2;
                        talkSpr.setFrameSequenceData(2);
                    } else
                    {
                        GF11StepOver[1] = true;
                    }
                } else if (GF11Step == 2)
                {
                    if (GF11StepOver[2])
                    {
                        GF11Step = 3;
                        talkSpr.setFrameSequenceData(3);
                    } else
                    {
                        GF11StepOver[2] = true;
                    }
                } else if (GF11Step >= 3)
                {
                    // Upper-band attack, direction 1. A hit plays the sound for the current attack
                    // tier, extends the combo and clears the miss marker. A miss without power
                    // resets the combo and sets state 16 with miss marker 1; with power on, the
                    // attack goes out anyway.
                    if (pointX > bgX && pointX < bgX + 360 && pointY > bgY && pointY < bgY + 320)
                    {
                        // While a miss is pending, further taps repeat the miss handling instead
                        // of testing for a hit, so the combo cannot restart until data() clears
                        // the miss.
                        if ((heroman.heroState >= 0 || heroman.heroState <= 11) && heroman.Hp > 0)
                        {
                            if (!heroman.isHeroAttackMiss)
                            {
                                if (heroman.heroHittenDet(1, MMaker))
                                {
                                    if (MainControl.wavMode)
                                    {
                                        if (heroman.heroAttackState == 0)
                                        {
                                            closeEffectMusic();
                                            effectMusicPlayer(0);
                                        } else if (heroman.heroAttackState == 1)
                                        {
                                            closeEffectMusic();
                                            effectMusicPlayer(1);
                                        } else if (heroman.heroAttackState == 2)
                                        {
                                            closeEffectMusic();
                                            effectMusicPlayer(2);
                                        } else if (heroman.heroAttackState == 3)
                                        {
                                            closeEffectMusic();
                                            effectMusicPlayer(3);
                                        }
                                    }

                                    heroman.heroAttackComboNum++;
                                    heroman.isComboMoveOn = true;
                                    heroman.heroAttackAct(1);
                                    heroman.isHeroAttackMiss = false;
                                    heroman.missSprLoc = 0;
                                } else//click in no monster area
                                {
                                    if (!heroman.isPowerOn)
                                    {
                                        heroman.heroAttackComboNum = 0;
                                        heroman.heroSetState(16);
                                        heroman.isHeroAttackMiss = true;
                                        heroman.missSprLoc = 1;
                                    } else
                                    {
                                        heroman.heroAttackAct(1);
                                    }
                                }
                            } else//isHeroAttackMiss left
                            {
                                if (!heroman.isPowerOn)
                                {
                                    heroman.heroAttackComboNum = 0;
                                    heroman.heroSetState(16);
                                    heroman.isHeroAttackMiss = true;
                                    heroman.missSprLoc = 1;
                                } else
                                {
                                    heroman.heroAttackAct(1);
                                }
                            }
                        }
                    } else if (pointX > bgX && pointX < bgX + 360 && pointY > bgY + 320 && pointY < bgY + 640 && pressTimeCount >= 5)
                    {
                        // The exit button works only once live combat has begun at step 3. It sets
                        // isGF11Exit, which data() turns into the timed exit sequence.
                        if (pointX > exitStudyBackSpr.getX() && pointX < exitStudyBackSpr.getX() + exitStudyBackSpr.getWidth() && pointY > exitStudyBackSpr.getY() && pointY < exitStudyBackSpr.getY() + exitStudyBackSpr.getHeight() && pressTimeCount >= 5)
                        {
                            if (isGF11Exit == false && GF11Step >= 3)
                            {
                                isGF11Exit = true;
                            }
                        } else if (pointX > powerOnSpr.getX() && pointX < powerOnSpr.getX() + powerOnSpr.getWidth() && pointY > powerOnSpr.getY() && pointY < powerOnSpr.getY() + powerOnSpr.getHeight() && pressTimeCount >= 5)//power on Spr
                        {
                            // Power-on needs 130 Ap and a hero that is not already powered, dead
                            // or hurt. Setting Ap to 129 puts it just below 130, which is the
                            // condition data() uses to start draining Ap while powered. The
                            // powered values are tier 3, attack 30, 5 hits and range 5.
                            if (heroman.Ap >= 130 && !heroman.isPowerOn && !heroman.isDead && !heroman.isHurt)
                            {
                                if (MainControl.wavMode)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(4);
                                }

                                heroman.Ap = 129;
                                heroman.isPowerOn = true;
                                isScreenFlash = true;
                                heroman.heroAttackState = 3;

                                heroman.attackPoint = 30;
                                heroman.attackNum = 5;
                                heroman.defensePoint = 0;
                                heroman.bigAttackRange = 5;
                                heroman.heroMoveFame = 0;
                                heroman.monsterMoveFame = 0;
                                heroman.isHeroAttackMiss = false;
                                heroman.heroSetState(12);
                            }
                        } else//攻擊
                        {
                            // Lower-band attack. It works like the upper one but uses direction 0,
                            // miss state 17 and miss marker 2.
                            if ((heroman.heroState >= 0 || heroman.heroState <= 11) && heroman.Hp > 0)
                            {
                                if (!heroman.isHeroAttackMiss)
                                {
                                    if (heroman.heroHittenDet(0, MMaker))
                                    {
                                        if (MainControl.wavMode)
                                        {
                                            if (heroman.heroAttackState == 0)
                                            {
                                                closeEffectMusic();
                                                effectMusicPlayer(0);
                                            } else if (heroman.heroAttackState == 1)
                                            {
                                                closeEffectMusic();
                                                effectMusicPlayer(1);
                                            } else if (heroman.heroAttackState == 2)
                                            {
                                                closeEffectMusic();
                                                effectMusicPlayer(2);
                                            } else if (heroman.heroAttackState == 3)
                                            {
                                                closeEffectMusic();
                                                effectMusicPlayer(3);
                                            }
                                        }

                                        heroman.heroAttackComboNum++;
                                        heroman.isComboMoveOn = true;
                                        heroman.heroAttackAct(0);
                                        heroman.isHeroAttackMiss = false;
                                        heroman.missSprLoc = 0;
                                    } else//click in no monster area
                                    {
                                        if (!heroman.isPowerOn)
                                        {
                                            heroman.heroAttackComboNum = 0;
                                            heroman.heroSetState(17);
                                            heroman.isHeroAttackMiss = true;
                                            heroman.missSprLoc = 2;
                                        } else
                                        {
                                            heroman.heroAttackAct(0);
                                        }

                                    }
                                } else
                                {
                                    if (!heroman.isPowerOn)
                                    {
                                        heroman.heroAttackComboNum = 0;
                                        heroman.heroSetState(17);
                                        heroman.isHeroAttackMiss = true;
                                        heroman.missSprLoc = 2;
                                    } else
                                    {
                                        heroman.heroAttackAct(0);
                                    }

                                }
                            }
                        }
                    }// end exit or attack

                }

            }
        } else if (gameFlow == GF_GAMEFLOW2)
        {
            // Play uses the same band split as live guided combat, with the menu button where the
            // exit button was.
            if (pointX > bgX && pointX < bgX + 360 && pointY > bgY && pointY < bgY + 320)
            {
                if ((heroman.heroState >= 0 || heroman.heroState <= 11) && heroman.Hp > 0)
                {
                    if (!heroman.isHeroAttackMiss)
                    {
                        if (heroman.heroHittenDet(1, MMaker))
                        {
                            if (MainControl.wavMode)
                            {
                                if (heroman.heroAttackState == 0)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(0);
                                } else if (heroman.heroAttackState == 1)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(1);
                                } else if (heroman.heroAttackState == 2)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(2);
                                } else if (heroman.heroAttackState == 3)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(3);
                                }
                            }

                            heroman.heroAttackComboNum++;
                            heroman.isComboMoveOn = true;
                            heroman.heroAttackAct(1);
                            heroman.isHeroAttackMiss = false;
                            heroman.missSprLoc = 0;
                        } else//click in no monster area
                        {
                            if (!heroman.isPowerOn)
                            {
                                heroman.heroAttackComboNum = 0;
                                heroman.heroSetState(16);
                                heroman.isHeroAttackMiss = true;
                                heroman.missSprLoc = 1;
                            } else
                            {
                                heroman.heroAttackAct(1);
                            }
                        }
                    } else//isHeroAttackMiss left
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(16);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 1;
                        } else
                        {
                            heroman.heroAttackAct(1);
                        }
                    }
                }

            } else if (pointX > bgX && pointX < bgX + 360 && pointY > bgY + 320 && pointY < bgY + 640)
            {
                // Opening the menu switches to flow 7. Play updates pause there, because data()
                // only refreshes timestamps in flow 7.
                if (pointX > menuSpr.getX() && pointX < menuSpr.getX() + menuSpr.getWidth() && pointY > menuSpr.getY() && pointY < menuSpr.getY() + menuSpr.getHeight() && pressTimeCount >= 5)
                {
                    menuSpr.setFrame(1);
                    isMenuBackSprMove = true;
                    gameFlow = GF_GAMEFLOW7;
                } else if (pointX > powerOnSpr.getX() && pointX < powerOnSpr.getX() + powerOnSpr.getWidth() && pointY > powerOnSpr.getY() && pointY < powerOnSpr.getY() + powerOnSpr.getHeight())//power on Spr
                {
                    if (heroman.Ap >= 130 && !heroman.isPowerOn && !heroman.isDead && !heroman.isHurt)
                    {
                        if (MainControl.wavMode)
                        {
                            closeEffectMusic();
                            effectMusicPlayer(4);
                        }

                        heroman.Ap = 129;
                        heroman.isPowerOn = true;
                        isScreenFlash = true;
                        heroman.heroAttackState = 3;

                        heroman.attackPoint = 30;
                        heroman.attackNum = 5;
                        heroman.defensePoint = 0;
                        heroman.bigAttackRange = 5;
                        heroman.heroMoveFame = 0;
                        heroman.monsterMoveFame = 0;
                        heroman.isHeroAttackMiss = false;
                        heroman.heroSetState(12);
                    }
                } else//攻擊
                {
                    if ((heroman.heroState >= 0 || heroman.heroState <= 11) && heroman.Hp > 0)
                    {
                        if (!heroman.isHeroAttackMiss)
                        {
                            if (heroman.heroHittenDet(0, MMaker))
                            {
                                if (MainControl.wavMode)
                                {
                                    if (heroman.heroAttackState == 0)
                                    {
                                        closeEffectMusic();
                                        effectMusicPlayer(0);
                                    } else if (heroman.heroAttackState == 1)
                                    {
                                        closeEffectMusic();
                                        effectMusicPlayer(1);
                                    } else if (heroman.heroAttackState == 2)
                                    {
                                        closeEffectMusic();
                                        effectMusicPlayer(2);
                                    } else if (heroman.heroAttackState == 3)
                                    {
                                        closeEffectMusic();
                                        effectMusicPlayer(3);
                                    }
                                }

                                heroman.heroAttackComboNum++;
                                heroman.isComboMoveOn = true;
                                heroman.heroAttackAct(0);
                                heroman.isHeroAttackMiss = false;
                                heroman.missSprLoc = 0;
                            } else//click in no monster area
                            {
                                if (!heroman.isPowerOn)
                                {
                                    heroman.heroAttackComboNum = 0;
                                    heroman.heroSetState(17);
                                    heroman.isHeroAttackMiss = true;
                                    heroman.missSprLoc = 2;
                                } else
                                {
                                    heroman.heroAttackAct(0);
                                }

                            }
                        } else
                        {
                            if (!heroman.isPowerOn)
                            {
                                heroman.heroAttackComboNum = 0;
                                heroman.heroSetState(17);
                                heroman.isHeroAttackMiss = true;
                                heroman.missSprLoc = 2;
                            } else
                            {
                                heroman.heroAttackAct(0);
                            }

                        }
                    }
                }
            }

        } else if (gameFlow == GF_GAMEFLOW5)
        {
            // The first tap sets isUserPress, which makes the score count-ups jump to their
            // targets; a second tap requests the move to the retry prompt.
            if (pointX != 0 && pointY != 0 && pressTimeCount >= 5)
            {
                if (isUserPress == true)
                {
                    GF5NextStage = true;
                } else
                {
                    isUserPress = true;
                }
            }

        } else if (gameFlow == GF_GAMEFLOW6)
        {

            // Tapping either answer records it and ends the prompt at once. A yes also puts the
            // hero in state 12 for the retry screen.
            if (pointX > yesSpr.getX() && pointX < yesSpr.getX() + yesSpr.getWidth() && pointY > yesSpr.getY() && pointY < yesSpr.getY() + yesSpr.getHeight() && pressTimeCount >= 5)
            {
                isTryAgain = true;
                GF6NextStage = true;
                if (isTryAgain)
                {
                    heroman.heroSetState(12);
                }

            } else if (pointX > noSpr.getX() && pointX < noSpr.getX() + noSpr.getWidth() && pointY > noSpr.getY() && pointY < noSpr.getY() + noSpr.getHeight() && pressTimeCount >= 5)
            {
                isTryAgain = false;
                GF6NextStage = true;
                if (isTryAgain)
                {
                    heroman.heroSetState(12);
                }
            }

        } else if (gameFlow == GF_GAMEFLOW7)
        {
            // Four button columns 53 px wide start at x 60, 113, 166 and 219, each 237 px tall
            // from y 343. From left to right they map to title, sound, info and resume, so the
            // index runs from right to left.
            if (pointX > bgX + 60 && pointX < bgX + 60 + 53 && pointY > bgY + 343 && pointY < bgY + 343 + 237 && pressTimeCount >= 5)
            {
                menuSelectIndex = 3;
                gotitle();
            } else if (pointX > bgX + 113 && pointX < bgX + 113 + 53 && pointY > bgY + 343 && pointY < bgY + 343 + 237 && pressTimeCount >= 5)
            {
                // The sound column toggles mute: a level of 0 becomes 100 and any other level
                // becomes 0. The new level is pushed to the music and to every effect player that
                // exists.
                menuSelectIndex = 2;
                //VolumeSet 靜音切換
                if (KeyCodePerformer.getVolume()==0)
                {
                    KeyCodePerformer.setVolume(100);
                    if (backmusicPlayer!=null)
                    {
                        backmusicPlayer.setVolume(KeyCodePerformer.getVolume());
                    }
                    for (int i = 0; i < effectMusicPlayer.length; i++)
                    {
                        if (effectMusicPlayer[i]!=null)
                        {
                            effectMusicPlayer[i].setVolume(KeyCodePerformer.getVolume());
                        }
                    }
                } else if (KeyCodePerformer.getVolume()!=0)
                {
                    KeyCodePerformer.setVolume(0);
                    if (backmusicPlayer!=null)
                    {
                        backmusicPlayer.setVolume(KeyCodePerformer.getVolume());
                    }
                    for (int i = 0; i < effectMusicPlayer.length; i++)
                    {
                        if (effectMusicPlayer[i]!=null)
                        {
                            effectMusicPlayer[i].setVolume(KeyCodePerformer.getVolume());
                        }
                    }
                }

            } else if (pointX > bgX + 166 && pointX < bgX + 166 + 53 && pointY > bgY + 343 && pointY < bgY + 343 + 237 && pressTimeCount >= 5)
            {
                menuSelectIndex = 1;
                // The info screen runs on this thread until it returns. sleeping is set for its
                // duration and cleared afterwards, so run carries on with the next frame.
                sleeping = true;
                Info IFCanvas = new Info(kcp, g);
                IFCanvas.run();
                IFCanvas = null;
                sleeping = false;
            } else if (pointX > bgX + 219 && pointX < bgX + 219 + 53 && pointY > bgY + 343 && pointY < bgY + 343 + 237 && pressTimeCount >= 5)
            {
                // Resume puts the menu panel back below the screen, so the next open slides it in
                // again.
                menuSelectIndex = 0;
                menuSpr.setFrame(0);
                gameFlow = GF_GAMEFLOW2;
                menuBackSpr.setPosition(bgX + 0, bgY + kcp.getHeight() + 10);
            }
            
        } else if (gameFlow == GF_GAMEFLOW13)
        {
            // Any tap resumes the game: the saved flow returns, the effect players are rebuilt and
            // the flow's music restarts. Resetting pressTimeCount makes pointerWork ignore taps
            // for the next five frames.
            if (pointX != 0 && pointY != 0 && pressTimeCount >= 5)
            {
                System.out.println("In gameFlow==13");
                closeBackMusic();
                System.out.println("!!!gameFlow!!!: " + gameFlow);
                System.out.println("!!!gameFlowTemp!!!: " + gameFlowTemp);
                gameFlow = gameFlowTemp;
                effectMusicPlayer = new SoundObj[5];
                for (int i = 0; i < effectMusicPlayer.length; i++)
                {
                    makEffectMusicPlayer(i);
                }
                if (gameFlow == GF_GAMEFLOW2 || gameFlow == GF_GAMEFLOW3 || gameFlow == GF_GAMEFLOW1 || gameFlow == GF_GAMEFLOW7 || gameFlow == GF_GAMEFLOW11)
                {
                    backMusic(0);
                } else if (gameFlow == GF_GAMEFLOW4)
                {
                    backMusic(2);
                }
                isGamePause = false;
                pressTimeCount = 0;
            }
        }
        // Clears the helper's pointer state, so the same tap is not handled again on the next
        // frame.
        kcp.resetPointKey();
    }

    /**
     * Dispatches one key code to its handler and then runs anyKey for every code listed. The
     * positive codes are the character codes of '*', '#' and the digits 0 to 9, and only 0, 2, 5
     * and 8 have handlers of their own. Codes not listed do nothing.
     */
    private void keyWork()
    {
        switch (kcp.getKeyStates())
        {
            case 42:
                starKey();
                anyKey();
                break;

            case 35:
                anyKey();
                break;

            case -6:
                leftSoftKey();
                anyKey();
                break;

            case -1:
                upKey();
                anyKey();
                break;
            case -2:
                downKey();
                anyKey();
                break;
            case -7:
                rightSoftKey();
                anyKey();
                break;

            case -3:
                leftKey();
                anyKey();
                break;
            case -4:
                rightKey();
                anyKey();
                break;

            case 48:
                num0Key();
                anyKey();
                break;
            case 56:
                num8Key();
                anyKey();
                break;
            case 50:
                num2Key();
                anyKey();
                break;
            case 53:
                num5Key();
                anyKey();
                break;
            case 49:
                anyKey();
                break;
            case 51:
                anyKey();
                break;
            case 52:
                anyKey();
                break;
            case 54:
                anyKey();
                break;
            case 55:
                anyKey();
                break;
            case 57:
                anyKey();
                break;
            case -5://OK
                fireKey();
                anyKey();
                break;

        }

    }

    /**
     * The soft-key power-on uses a lower threshold than the on-screen button: it needs 50 Ap and
     * leaves 49, which is below 130, so the drain in data() starts. In the guided round it does
     * not raise the screen flash.
     */
    private void rightSoftKey()
    {
        if (gameFlow == GF_GAMEFLOW2)
        {
            if (heroman.Ap >= 50 && !heroman.isPowerOn && !heroman.isDead && !heroman.isHurt)
            {
                if (MainControl.wavMode)
                {
                    closeEffectMusic();
                    effectMusicPlayer(4);
                }

                heroman.Ap = 49;
                heroman.isPowerOn = true;
                isScreenFlash = true;
                heroman.heroAttackState = 3;

                heroman.attackPoint = 30;
                heroman.attackNum = 5;
                heroman.defensePoint = 0;
                heroman.bigAttackRange = 5;
                heroman.heroMoveFame = 0;
                heroman.monsterMoveFame = 0;
                heroman.isHeroAttackMiss = false;
                heroman.heroSetState(12);
            }

        } else if (gameFlow == GF_GAMEFLOW11)
        {
            if (heroman.Ap >= 50 && !heroman.isPowerOn && !heroman.isDead && !heroman.isHurt)
            {
                if (MainControl.wavMode)
                {
                    closeEffectMusic();
                    effectMusicPlayer(4);
                }

                heroman.Ap = 49;
                heroman.isPowerOn = true;
                heroman.heroAttackState = 3;

                heroman.attackPoint = 30;
                heroman.attackNum = 5;
                heroman.defensePoint = 0;
                heroman.bigAttackRange = 5;
                heroman.heroMoveFame = 0;
                heroman.monsterMoveFame = 0;
                heroman.isHeroAttackMiss = false;
                heroman.heroSetState(12);
            }
        }
    }

    /**
     * Keys 0 and 8 attack in direction 0, and 2 and 5 in direction 1, matching lower and upper
     * taps. Unlike taps, the key attacks work only from hero states 0, 1, 10 or 11 and, in the
     * guided round, only before the exit starts.
     */
    private void num0Key()
    {
        if (gameFlow == GF_GAMEFLOW2)
        {
            if (heroman.heroState == 0 || heroman.heroState == 1 || heroman.heroState == 10 || heroman.heroState == 11)
            {
                if (!heroman.isHeroAttackMiss)
                {
                    if (heroman.heroHittenDet(0, MMaker))
                    {
                        if (MainControl.wavMode)
                        {
                            if (heroman.heroAttackState == 0)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(0);
                            } else if (heroman.heroAttackState == 1)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(1);
                            } else if (heroman.heroAttackState == 2)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(2);
                            } else if (heroman.heroAttackState == 3)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(3);
                            }
                        }

                        heroman.heroAttackComboNum++;
                        heroman.isComboMoveOn = true;
                        heroman.heroAttackAct(0);
                        heroman.isHeroAttackMiss = false;
                        heroman.missSprLoc = 0;
                    } else//click in no monster area
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(17);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 2;
                        } else
                        {
                            heroman.heroAttackAct(0);
                        }
                    }
                } else
                {
                    if (!heroman.isPowerOn)
                    {
                        heroman.heroAttackComboNum = 0;
                        heroman.heroSetState(17);
                        heroman.isHeroAttackMiss = true;
                        heroman.missSprLoc = 2;
                    } else
                    {
                        heroman.heroAttackAct(0);
                    }
                }
            }
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            if (isGF11Exit == false)
            {
                if (heroman.heroState == 0 || heroman.heroState == 1 || heroman.heroState == 10 || heroman.heroState == 11)
                {
                    if (!heroman.isHeroAttackMiss)
                    {
                        if (heroman.heroHittenDet(0, MMaker))
                        {
                            if (MainControl.wavMode)
                            {
                                if (heroman.heroAttackState == 0)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(0);
                                } else if (heroman.heroAttackState == 1)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(1);
                                } else if (heroman.heroAttackState == 2)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(2);
                                } else if (heroman.heroAttackState == 3)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(3);
                                }
                            }

                            heroman.heroAttackComboNum++;
                            heroman.isComboMoveOn = true;
                            heroman.heroAttackAct(0);
                            heroman.isHeroAttackMiss = false;
                            heroman.missSprLoc = 0;
                        } else//click in no monster area
                        {
                            if (!heroman.isPowerOn)
                            {
                                heroman.heroAttackComboNum = 0;
                                heroman.heroSetState(17);
                                heroman.isHeroAttackMiss = true;
                                heroman.missSprLoc = 2;
                            } else
                            {
                                heroman.heroAttackAct(0);
                            }
                        }
                    } else
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(17);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 2;
                        } else
                        {
                            heroman.heroAttackAct(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same handling as num0Key in both flows: direction 0, miss state 17 and miss marker 2.
     */
    private void num8Key()
    {
        if (gameFlow == GF_GAMEFLOW2)
        {
            if (heroman.heroState == 0 || heroman.heroState == 1 || heroman.heroState == 10 || heroman.heroState == 11)
            {
                if (!heroman.isHeroAttackMiss)
                {
                    if (heroman.heroHittenDet(0, MMaker))
                    {
                        if (MainControl.wavMode)
                        {
                            if (heroman.heroAttackState == 0)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(0);
                            } else if (heroman.heroAttackState == 1)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(1);
                            } else if (heroman.heroAttackState == 2)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(2);
                            } else if (heroman.heroAttackState == 3)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(3);
                            }
                        }

                        heroman.heroAttackComboNum++;
                        heroman.isComboMoveOn = true;
                        heroman.heroAttackAct(0);
                        heroman.isHeroAttackMiss = false;
                        heroman.missSprLoc = 0;
                    } else//click in no monster area
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(17);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 2;
                        } else
                        {
                            heroman.heroAttackAct(0);
                        }

                    }
                } else
                {
                    if (!heroman.isPowerOn)
                    {
                        heroman.heroAttackComboNum = 0;
                        heroman.heroSetState(17);
                        heroman.isHeroAttackMiss = true;
                        heroman.missSprLoc = 2;
                    } else
                    {
                        heroman.heroAttackAct(0);
                    }
                }
            }
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            if (isGF11Exit == false)
            {
                if (heroman.heroState == 0 || heroman.heroState == 1 || heroman.heroState == 10 || heroman.heroState == 11)
                {
                    if (!heroman.isHeroAttackMiss)
                    {
                        if (heroman.heroHittenDet(0, MMaker))
                        {
                            if (MainControl.wavMode)
                            {
                                if (heroman.heroAttackState == 0)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(0);
                                } else if (heroman.heroAttackState == 1)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(1);
                                } else if (heroman.heroAttackState == 2)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(2);
                                } else if (heroman.heroAttackState == 3)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(3);
                                }
                            }

                            heroman.heroAttackComboNum++;
                            heroman.isComboMoveOn = true;
                            heroman.heroAttackAct(0);
                            heroman.isHeroAttackMiss = false;
                            heroman.missSprLoc = 0;
                        } else//click in no monster area
                        {
                            if (!heroman.isPowerOn)
                            {
                                heroman.heroAttackComboNum = 0;
                                heroman.heroSetState(17);
                                heroman.isHeroAttackMiss = true;
                                heroman.missSprLoc = 2;
                            } else
                            {
                                heroman.heroAttackAct(0);
                            }

                        }
                    } else
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(17);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 2;
                        } else
                        {
                            heroman.heroAttackAct(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Direction 1 counterpart of num0Key: hits use attack act 1, and misses set state 16 and miss
     * marker 1.
     */
    private void num2Key()
    {
        if (gameFlow == GF_GAMEFLOW2)
        {
            if (heroman.heroState == 0 || heroman.heroState == 1 || heroman.heroState == 10 || heroman.heroState == 11)
            {
                if (!heroman.isHeroAttackMiss)
                {
                    if (heroman.heroHittenDet(1, MMaker))
                    {
                        if (MainControl.wavMode)
                        {
                            if (heroman.heroAttackState == 0)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(0);
                            } else if (heroman.heroAttackState == 1)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(1);
                            } else if (heroman.heroAttackState == 2)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(2);
                            } else if (heroman.heroAttackState == 3)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(3);
                            }
                        }

                        heroman.heroAttackComboNum++;
                        heroman.isComboMoveOn = true;
                        heroman.heroAttackAct(1);
                        heroman.isHeroAttackMiss = false;
                        heroman.missSprLoc = 0;
                    } else//click in no monster area
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(16);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 1;
                        } else
                        {
                            heroman.heroAttackAct(1);
                        }
                    }
                } else//isHeroAttackMiss left
                {
                    if (!heroman.isPowerOn)
                    {
                        heroman.heroAttackComboNum = 0;
                        heroman.heroSetState(16);
                        heroman.isHeroAttackMiss = true;
                        heroman.missSprLoc = 1;
                    } else
                    {
                        heroman.heroAttackAct(1);
                    }
                }
            }
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            if (isGF11Exit == false)
            {
                if (heroman.heroState == 0 || heroman.heroState == 1 || heroman.heroState == 10 || heroman.heroState == 11)
                {
                    if (!heroman.isHeroAttackMiss)
                    {
                        if (heroman.heroHittenDet(1, MMaker))
                        {
                            if (MainControl.wavMode)
                            {
                                if (heroman.heroAttackState == 0)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(0);
                                } else if (heroman.heroAttackState == 1)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(1);
                                } else if (heroman.heroAttackState == 2)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(2);
                                } else if (heroman.heroAttackState == 3)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(3);
                                }
                            }

                            heroman.heroAttackComboNum++;
                            heroman.isComboMoveOn = true;
                            heroman.heroAttackAct(1);
                            heroman.isHeroAttackMiss = false;
                            heroman.missSprLoc = 0;
                        } else//click in no monster area
                        {
                            if (!heroman.isPowerOn)
                            {
                                heroman.heroAttackComboNum = 0;
                                heroman.heroSetState(16);
                                heroman.isHeroAttackMiss = true;
                                heroman.missSprLoc = 1;
                            } else
                            {
                                heroman.heroAttackAct(1);
                            }

                        }
                    } else
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(16);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 1;
                        } else
                        {
                            heroman.heroAttackAct(1);
                        }
                    }
                }
            }
        }
    }

    private void starKey()
    {
    }

    /**
     * In play it opens the menu, just as the menu button does. In the guided round it starts the
     * exit, but only once live combat has begun.
     */
    private void leftSoftKey()
    {
        if (gameFlow == GF_GAMEFLOW2)
        {
            menuSpr.setFrame(1);
            isMenuBackSprMove = true;
            gameFlow = GF_GAMEFLOW7;
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            if (isGF11Exit == false && GF11Step >= 3)
            {
                isGF11Exit = true;
            }
        }
    }

    /**
     * OK confirms. In the retry prompt it accepts the highlighted answer, and in the menu it runs
     * the highlighted item: resume, info, volume or title.
     */
    private void fireKey()//OK
    {
        if (gameFlow == GF_GAMEFLOW6)
        {
            GF6NextStage = true;
            if (isTryAgain)
            {
                heroman.heroSetState(12);
            }

        } else if (gameFlow == GF_GAMEFLOW7)
        {
            if (menuSelectIndex == 0)//rePlay
            {
                menuSpr.setFrame(0);
                gameFlow = GF_GAMEFLOW2;
                menuBackSpr.setPosition(bgX + 0, bgY + kcp.getHeight() + 10);

            } else if (menuSelectIndex == 1)//how
            {
                sleeping = true;
                Info IFCanvas = new Info(kcp, g);
                IFCanvas.run();
                IFCanvas = null;
                sleeping = false;
            } else if (menuSelectIndex == 2)//volume
            {
                
                // VolumeSet runs on this thread with sleeping set around it. The level it leaves
                // is then applied to the music and, in wav mode, to each effect player that
                // exists.
                sleeping = true;
                VolumeSet VSCanvas = new VolumeSet(kcp, g, backmusicPlayer);
                VSCanvas.run();
                VSCanvas = null;
                sleeping = false;
                backmusicPlayer.setVolume(KeyCodePerformer.getVolume());
                if (MainControl.wavMode)
                {
                    for (int i = 0; i < effectMusicPlayer.length; i++)
                    {
                        if (effectMusicPlayer[i]!=null)
                        {
                            effectMusicPlayer[i].setVolume(KeyCodePerformer.getVolume());
                        }
                    }
                }
            } else if (menuSelectIndex == 3)
            {
                gotitle();
            }
        }
    }

    /**
     * In the retry prompt, 5 confirms just as OK does. In play and the guided round it attacks in
     * direction 1, like num2Key.
     */
    private void num5Key()
    {
        if (gameFlow == GF_GAMEFLOW6)
        {
            GF6NextStage = true;
            if (isTryAgain)
            {
                heroman.heroSetState(12);
            }
        } else if (gameFlow == GF_GAMEFLOW2)
        {
            if (heroman.heroState == 0 || heroman.heroState == 1 || heroman.heroState == 10 || heroman.heroState == 11)
            {
                if (!heroman.isHeroAttackMiss)
                {
                    if (heroman.heroHittenDet(1, MMaker))
                    {
                        if (MainControl.wavMode)
                        {
                            if (heroman.heroAttackState == 0)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(0);
                            } else if (heroman.heroAttackState == 1)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(1);
                            } else if (heroman.heroAttackState == 2)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(2);
                            } else if (heroman.heroAttackState == 3)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(3);
                            }
                        }

                        heroman.heroAttackComboNum++;
                        heroman.isComboMoveOn = true;
                        heroman.heroAttackAct(1);
                        heroman.isHeroAttackMiss = false;
                        heroman.missSprLoc = 0;
                    } else//click in no monster area
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(16);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 1;
                        } else
                        {
                            heroman.heroAttackAct(1);
                        }
                    }
                } else//isHeroAttackMiss left
                {
                    if (!heroman.isPowerOn)
                    {
                        heroman.heroAttackComboNum = 0;
                        heroman.heroSetState(16);
                        heroman.isHeroAttackMiss = true;
                        heroman.missSprLoc = 1;
                    } else
                    {
                        heroman.heroAttackAct(1);
                    }
                }
            }
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            if (isGF11Exit == false)
            {
                if (heroman.heroState == 0 || heroman.heroState == 1 || heroman.heroState == 10 || heroman.heroState == 11)
                {
                    if (!heroman.isHeroAttackMiss)
                    {
                        if (heroman.heroHittenDet(1, MMaker))
                        {
                            if (MainControl.wavMode)
                            {
                                if (heroman.heroAttackState == 0)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(0);
                                } else if (heroman.heroAttackState == 1)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(1);
                                } else if (heroman.heroAttackState == 2)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(2);
                                } else if (heroman.heroAttackState == 3)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(3);
                                }
                            }

                            heroman.heroAttackComboNum++;
                            heroman.isComboMoveOn = true;
                            heroman.heroAttackAct(1);
                            heroman.isHeroAttackMiss = false;
                            heroman.missSprLoc = 0;
                        } else//click in no monster area
                        {
                            if (!heroman.isPowerOn)
                            {
                                heroman.heroAttackComboNum = 0;
                                heroman.heroSetState(16);
                                heroman.isHeroAttackMiss = true;
                                heroman.missSprLoc = 1;
                            } else
                            {
                                heroman.heroAttackAct(1);
                            }

                        }
                    } else
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(16);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 1;
                        } else
                        {
                            heroman.heroAttackAct(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Up attacks in direction 1 for any hero with Hp above zero, not only the four states num2Key
     * allows. In the retry prompt it selects yes.
     */
    private void upKey()
    {
        if (gameFlow == GF_GAMEFLOW2)
        {
            if ((heroman.heroState >= 0 || heroman.heroState <= 11) && heroman.Hp > 0)
            {
                if (!heroman.isHeroAttackMiss)
                {
                    if (heroman.heroHittenDet(1, MMaker))
                    {
                        if (MainControl.wavMode)
                        {
                            if (heroman.heroAttackState == 0)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(0);
                            } else if (heroman.heroAttackState == 1)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(1);
                            } else if (heroman.heroAttackState == 2)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(2);
                            } else if (heroman.heroAttackState == 3)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(3);
                            }
                        }
                        heroman.heroAttackComboNum++;
                        heroman.isComboMoveOn = true;
                        heroman.heroAttackAct(1);
                        heroman.isHeroAttackMiss = false;
                        heroman.missSprLoc = 0;
                    } else//click in no monster area
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(16);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 1;
                        } else
                        {
                            heroman.heroAttackAct(1);
                        }
                    }
                } else//isHeroAttackMiss left
                {
                    if (!heroman.isPowerOn)
                    {
                        heroman.heroAttackComboNum = 0;
                        heroman.heroSetState(16);
                        heroman.isHeroAttackMiss = true;
                        heroman.missSprLoc = 1;
                    } else
                    {
                        heroman.heroAttackAct(1);
                    }
                }
            }
        } else if (gameFlow == GF_GAMEFLOW6)
        {
            // Only the selection changes here; the answer is accepted by OK, 5 or a tap.
            if (isTryAgain == false)
            {
                isTryAgain = true;
            }
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            if (isGF11Exit == false)
            {
                if ((heroman.heroState >= 0 || heroman.heroState <= 11) && heroman.Hp > 0)
                {
                    if (!heroman.isHeroAttackMiss)
                    {
                        if (heroman.heroHittenDet(1, MMaker))
                        {
                            if (MainControl.wavMode)
                            {
                                if (heroman.heroAttackState == 0)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(0);
                                } else if (heroman.heroAttackState == 1)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(1);
                                } else if (heroman.heroAttackState == 2)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(2);
                                } else if (heroman.heroAttackState == 3)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(3);
                                }
                            }

                            heroman.heroAttackComboNum++;
                            heroman.isComboMoveOn = true;
                            heroman.heroAttackAct(1);
                            heroman.isHeroAttackMiss = false;
                            heroman.missSprLoc = 0;
                        } else//click in no monster area
                        {
                            if (!heroman.isPowerOn)
                            {
                                heroman.heroAttackComboNum = 0;
                                heroman.heroSetState(16);
                                heroman.isHeroAttackMiss = true;
                                heroman.missSprLoc = 1;
                            } else
                            {
                                heroman.heroAttackAct(1);
                            }

                        }
                    } else
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(16);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 1;
                        } else
                        {
                            heroman.heroAttackAct(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Direction 0 counterpart of upKey; in the retry prompt it selects no.
     */
    private void downKey()
    {
        if (gameFlow == GF_GAMEFLOW2)
        {
            if ((heroman.heroState >= 0 || heroman.heroState <= 11) && heroman.Hp > 0)
            {
                if (!heroman.isHeroAttackMiss)
                {
                    if (heroman.heroHittenDet(0, MMaker))
                    {
                        if (MainControl.wavMode)
                        {
                            if (heroman.heroAttackState == 0)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(0);
                            } else if (heroman.heroAttackState == 1)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(1);
                            } else if (heroman.heroAttackState == 2)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(2);
                            } else if (heroman.heroAttackState == 3)
                            {
                                closeEffectMusic();
                                effectMusicPlayer(3);
                            }
                        }

                        heroman.heroAttackComboNum++;
                        heroman.isComboMoveOn = true;
                        heroman.heroAttackAct(0);
                        heroman.isHeroAttackMiss = false;
                        heroman.missSprLoc = 0;
                    } else//click in no monster area
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(17);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 2;
                        } else
                        {
                            heroman.heroAttackAct(0);
                        }

                    }
                } else
                {
                    if (!heroman.isPowerOn)
                    {
                        heroman.heroAttackComboNum = 0;
                        heroman.heroSetState(17);
                        heroman.isHeroAttackMiss = true;
                        heroman.missSprLoc = 2;
                    } else
                    {
                        heroman.heroAttackAct(0);
                    }

                }
            }
        } else if (gameFlow == GF_GAMEFLOW6)
        {
            if (isTryAgain == true)
            {
                isTryAgain = false;
            }
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            if (isGF11Exit == false)
            {
                if ((heroman.heroState >= 0 || heroman.heroState <= 11) && heroman.Hp > 0)
                {
                    if (!heroman.isHeroAttackMiss)
                    {
                        if (heroman.heroHittenDet(0, MMaker))
                        {
                            if (MainControl.wavMode)
                            {
                                if (heroman.heroAttackState == 0)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(0);
                                } else if (heroman.heroAttackState == 1)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(1);
                                } else if (heroman.heroAttackState == 2)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(2);
                                } else if (heroman.heroAttackState == 3)
                                {
                                    closeEffectMusic();
                                    effectMusicPlayer(3);
                                }
                            }

                            heroman.heroAttackComboNum++;
                            heroman.isComboMoveOn = true;
                            heroman.heroAttackAct(0);
                            heroman.isHeroAttackMiss = false;
                            heroman.missSprLoc = 0;
                        } else//click in no monster area
                        {
                            if (!heroman.isPowerOn)
                            {
                                heroman.heroAttackComboNum = 0;
                                heroman.heroSetState(17);
                                heroman.isHeroAttackMiss = true;
                                heroman.missSprLoc = 2;
                            } else
                            {
                                heroman.heroAttackAct(0);
                            }

                        }
                    } else
                    {
                        if (!heroman.isPowerOn)
                        {
                            heroman.heroAttackComboNum = 0;
                            heroman.heroSetState(17);
                            heroman.isHeroAttackMiss = true;
                            heroman.missSprLoc = 2;
                        } else
                        {
                            heroman.heroAttackAct(0);
                        }
                    }
                }
            }
        }

    }

    /**
     * Index 0 is the rightmost button, so moving right lowers the index and wraps from 0 to 3.
     */
    private void rightKey()
    {
        if (gameFlow == GF_GAMEFLOW7)
        {
            menuSelectIndex--;
            if (menuSelectIndex < 0)
            {
                menuSelectIndex = 3;
            }
        }

    }

    /**
     * Moving left raises the index toward the leftmost button, wrapping from 3 back to 0.
     */
    private void leftKey()
    {
        if (gameFlow == GF_GAMEFLOW7)
        {
            menuSelectIndex++;
            if (menuSelectIndex > 3)
            {
                menuSelectIndex = 0;
            }

        }
    }

    /**
     * Runs after every listed key. In flow 5 it acts like a tap: the first press skips the
     * count-up and the second leaves the screen. In the guided round it advances steps like a tap,
     * and also puts the black strips back at their starting place for the next step.
     */
    private void anyKey()
    {
        if (gameFlow == GF_GAMEFLOW5)
        {
            if (isUserPress == true)
            {
                GF5NextStage = true;
            } else
            {
                isUserPress = true;
            }
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            if (GF11Step == 0)
            {
                if (GF11StepOver[0])
                {
                    GF11Step = 1;
                    for (int i = 0; i < blackSpr.length; i++)
                    {
                        blackSpr[i].setPosition(bgX + 41, bgY + 206 - i * blackSpr[i].getHeight());
                    }
                } else
                {
                    GF11StepOver[0] = true;
                }
            } else if (GF11Step == 1)
            {
                if (GF11StepOver[1])
                {
                    GF11Step = 2;
                    for (int i = 0; i < blackSpr.length; i++)
                    {
                        blackSpr[i].setPosition(bgX + 41, bgY + 206 - i * blackSpr[i].getHeight());
                    }
                } else
                {
                    GF11StepOver[1] = true;
                }
            } else if (GF11Step == 2)
            {
                if (GF11StepOver[2])
                {
                    GF11Step = 3;
                    for (int i = 0; i < blackSpr.length; i++)
                    {
                        blackSpr[i].setPosition(bgX + 41, bgY + 206 - i * blackSpr[i].getHeight());
                    }
                } else
                {
                    GF11StepOver[2] = true;
                }
            }
        }
    }

    /**
     * Timed updates for each flow. Each flow has up to two channels keyed on et and et2; a channel
     * runs when more than its interval has passed since its mark, then marks again.
     */
    private void data()
    {
        // Loading happens in gamePaint, so this flow only keeps its timestamps fresh.
        if (gameFlow == GF_GAMEFLOW1)
        {
            st = System.currentTimeMillis();
            if (st - et > 60)
            {
                et = System.currentTimeMillis();

            } else if (st - et2 > 100)
            {
                et2 = System.currentTimeMillis();
            }
        } else if (gameFlow == GF_GAMEFLOW2)
        {
            st = System.currentTimeMillis();

            // heroMoveFame is set to 0 in normal play, so the hero channel runs on every frame
            // that comes at least 1 ms after the last one.
            if (st - et > heroman.heroMoveFame)
            {
                detMusicIndex();
                // Combo tiers without power: fewer than 5 hits is tier 0 with attack 10, 5 to 9 is
                // tier 1 with 15, and 10 or more is tier 2 with 20, all with 3 hits and range 2.
                // While powered, these fields keep the power-on values.
                if (heroman.heroAttackComboNum < 5 && !heroman.isPowerOn)
                {
                    heroman.heroAttackState = 0;
                    heroman.attackPoint = 10;
                    heroman.attackNum = 3;
                    heroman.defensePoint = 0;
                    heroman.bigAttackRange = 2;
                    heroman.heroMoveFame = 0;
                    heroman.monsterMoveFame = 0;
                } else if (heroman.heroAttackComboNum >= 5 && heroman.heroAttackComboNum <= 9 && !heroman.isPowerOn)
                {
                    heroman.heroAttackState = 1;
                    heroman.attackPoint = 15;
                    heroman.attackNum = 3;
                    heroman.defensePoint = 0;
                    heroman.bigAttackRange = 2;
                    heroman.heroMoveFame = 0;
                    heroman.monsterMoveFame = 0;
                } else if (heroman.heroAttackComboNum >= 10 && !heroman.isPowerOn)
                {
                    heroman.heroAttackState = 2;
                    heroman.attackPoint = 20;
                    heroman.attackNum = 3;
                    heroman.defensePoint = 0;
                    heroman.bigAttackRange = 2;
                    heroman.heroMoveFame = 0;
                    heroman.monsterMoveFame = 0;
                }

                // While powered, Ap counts down on hero ticks. Each time it lands on a multiple of
                // ten (120, 110 and so on) the display vibrates for 100 ms. At 0, power ends and
                // vibration stops.
                if (heroman.Ap < 130 && heroman.isPowerOn)
                {
                    heroman.ApDisNum++;
                    if (heroman.ApDisNum >= 0)
                    {
                        heroman.ApDisNum = 0;
                        heroman.Ap--;
                    }
                    System.out.println("heroman.Ap: " + heroman.Ap);
                    if (heroman.Ap%10 == 0)
                    {
                        kcp.display.vibrate(100);
                        System.out.println("tetst1");
                    }
                    if (heroman.Ap <= 0)
                    {
                        heroman.Ap = 0;
                        heroman.isPowerOn = false;
                        kcp.display.vibrate(0);
                    }
                }


                // heroAction reports what has finished. 100 means nothing to do. Odd results up to
                // 11, and also 12, return the hero to stance 1; even results up to 10, and also
                // 13, return it to stance 0. 17 and 16 end a miss into stance 1 or 0, and 14 or 15
                // mean death.
                int tempheromanaction = heroman.heroAction();
                powerOnSprAct();
                if (tempheromanaction != 100)
                {
                    if (tempheromanaction == 1 || tempheromanaction == 3 || tempheromanaction == 5 || tempheromanaction == 7 || tempheromanaction == 9 || tempheromanaction == 11 || tempheromanaction == 12)
                    {
                        heroman.heroSetState(1);
                    } else if (tempheromanaction == 0 || tempheromanaction == 2 || tempheromanaction == 4 || tempheromanaction == 6 || tempheromanaction == 8 || tempheromanaction == 10 || tempheromanaction == 13)
                    {
                        heroman.heroSetState(0);
                    } else if (tempheromanaction == 17)
                    {
                        heroman.isHeroAttackMiss = false;
                        heroman.heroSetState(1);
                    } else if (tempheromanaction == 16)
                    {
                        heroman.isHeroAttackMiss = false;
                        heroman.heroSetState(0);
                    } else if (tempheromanaction == 14)
                    {
                        heroman.isDead = true;
                        monsterPicNum = MMaker.monsterKind;
                        System.out.println("testLoad 30%");
                        gameoverSprLoad();
                        gameFlow = GF_GAMEFLOW4;
                        closeBackMusic();
                        backMusic(2);
                    } else if (tempheromanaction == 15)
                    {
                        heroman.isDead = true;
                        monsterPicNum = MMaker.monsterKind;
                        System.out.println("testLoad 30%");
                        gameoverSprLoad();
                        gameFlow = GF_GAMEFLOW4;
                        closeBackMusic();
                        backMusic(2);
                    }
                }
                et = System.currentTimeMillis();
            }


            // Monster channel, gated by monsterMoveFame, which is also 0 in normal play. The spawn
            // interval is refreshed from the kill count before each maker step, and items update
            // after the monsters move.
            if (st - et2 > heroman.monsterMoveFame)
            {
                koNumDet();
                MMaker.makerAction(makeMonsterTime, heroman, goldFinger);
                itemVact();
                et2 = System.currentTimeMillis();
            }
            if (st - et3 > 1000)
            {
                et3 = System.currentTimeMillis();

            }

        } else if (gameFlow == GF_GAMEFLOW3)
        {
            st = System.currentTimeMillis();
            // The start animation advances on every frame after the first millisecond. Its
            // completion sets GF3NextStage, which gamePaint turns into the switch to play.
            if (st - et > 0)
            {

                startAttackSprAct();
                if (startSprAct())
                {
                    GF3NextStage = true;
                }
                et = System.currentTimeMillis();
            } else if (st - et2 > 100)
            {
                et2 = System.currentTimeMillis();
            }


        } else if (gameFlow == GF_GAMEFLOW4)
        {
            st = System.currentTimeMillis();
            if (st - et > 60)
            {
                // Once the banner has arrived it holds for 20 more ticks of this 60 ms channel,
                // about 1.2 s, before the score screen is requested.
                if (gameoverSprAct())
                {
                    gameoverSprActTime++;
                    if (gameoverSprActTime >= 20)
                    {
                        GF4NextStage = true;
                    }
                }
                et = System.currentTimeMillis();
            } else if (st - et2 > 100)
            {
                et2 = System.currentTimeMillis();
            }


        } else if (gameFlow == GF_GAMEFLOW5)
        {
            st = System.currentTimeMillis();

            if (st - et > 60)
            {
                // Score screen order: the panels slide in, then the score label appears and the
                // top score counts up. Because && stops at the first false, the current score
                // starts counting only after the top score has finished.
                if (scoreBackSprAndgradeSprAct())
                {
                    getScoreSpr.setVisible(true);
                    lastScoreSprAct();
                    if (topScoreSprAct() && nowScoreSprAct())
                    {
                        // The flow 4 transition raised topScore to the final score when the final
                        // score matched or beat it, so equality here marks a new record. The badge
                        // shows for ticks 1 to 4, hides for 5 to 9, shows for 10 to 14, hides for
                        // 15 to 19, and then stays on.
                        if (topScore == gameTotalScore)
                        {
                            isNewRecordSprPaintTime++;
                            if (isNewRecordSprPaintTime < 20)
                            {
                                isNewRecordSprPaint = 1;
                                if (isNewRecordSprPaintTime >= 0 && isNewRecordSprPaintTime <= 4)//show
                                {
                                    newRecordSpr.setVisible(true);
                                } else if (isNewRecordSprPaintTime >= 5 && isNewRecordSprPaintTime <= 9)//close
                                {
                                    newRecordSpr.setVisible(false);
                                } else if (isNewRecordSprPaintTime >= 10 && isNewRecordSprPaintTime <= 14)//show
                                {
                                    newRecordSpr.setVisible(true);
                                } else if (isNewRecordSprPaintTime >= 15 && isNewRecordSprPaintTime <= 19)//close
                                {
                                    newRecordSpr.setVisible(false);
                                }
                            } else
                            {
                                newRecordSpr.setVisible(true);
                                isNewRecordSprPaint = 2;
                            }
                        }
                        // Finishing the count-up sets isUserPress, so the prompt starts blinking
                        // and the next press leaves the screen.
                        isUserPress = true;
                    }
                }
                pressAnykeySprAct();
                et = System.currentTimeMillis();
            }
            // The monster layer keeps animating behind the score screen on every frame, using the
            // monster kind recorded at death.
            if (st - et2 > 0)
            {
                MMaker.makeMove(monsterPicNum, heroman);
                et2 = System.currentTimeMillis();
            }


        } else if (gameFlow == GF_GAMEFLOW6)
        {
            st = System.currentTimeMillis();

            if (st - et > 60)
            {
                // When both retry panels are in place, the flag set here lets gamePaint draw the
                // yes and no buttons.
                if (tryAgainSprAndtryAgainBackSprAct())
                {
                    isTryAgainBackAndTryAgainMove = true;
                }
                et = System.currentTimeMillis();

            } else if (st - et2 > 100)
            {
                et2 = System.currentTimeMillis();
            }


        } else if (gameFlow == GF_GAMEFLOW7)
        {
            st = System.currentTimeMillis();

            if (st - et > 60)
            {
                et = System.currentTimeMillis();
            } else if (st - et2 > 100)
            {
                et2 = System.currentTimeMillis();
            }
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            st = System.currentTimeMillis();

            // Display channel every 60 ms: exit label blink, talk panel frame, the 0 to 10 cursor
            // clock, and marking the current step as shown so the next input can advance it.
            if (st - et > 60)
            {
                exitstudySprAct();

                talkSpr.nextFrame(talkSpr.getWaitTime());
                GF11Time++;
                if (GF11Time >= 11)
                {
                    GF11Time = 0;
                }
                if (GF11Step == 0)
                {
                    GF11StepOver[0] = true;
                } else if (GF11Step == 1)
                {
                    GF11StepOver[1] = true;
                } else if (GF11Step == 2)
                {
                    GF11StepOver[2] = true;
                }

                // Exit sequence: the panel switches to sequence 10 and is hidden for ticks 5 to
                // 11, then shows again. It switches to sequence 11 from tick 51, and at tick 70,
                // about 4.2 s, the round ends through the transition.
                if (isGF11Exit)
                {
                    GF11ExitTime++;
                    if (GF11ExitTime >= 70)
                    {
                        GF11NextStage = true;
                    }

                    if (GF11ExitTime >= 0 && GF11ExitTime <= 4)
                    {
                        talkSpr.setFrameSequenceData(10);
                        talkSpr.setVisible(true);
                    } else if (GF11ExitTime >= 5 && GF11ExitTime <= 11)
                    {
                        talkSpr.setVisible(false);
                    } else if (GF11ExitTime >= 12 && GF11ExitTime <= 16)
                    {
                        talkSpr.setVisible(true);
                    } else if (GF11ExitTime >= 17 && GF11ExitTime <= 21)
                    {
                        talkSpr.setVisible(true);
                    } else if (GF11ExitTime >= 22 && GF11ExitTime <= 26)
                    {
                        talkSpr.setVisible(true);
                    } else if (GF11ExitTime >= 26 && GF11ExitTime <= 30)
                    {
                        talkSpr.setVisible(true);
                    } else if (GF11ExitTime >= 51)
                    {
                        talkSpr.setVisible(true);
                        talkSpr.setFrameSequenceData(11);
                    }
                }

                et = System.currentTimeMillis();
            }
            if (st - et2 > 0)
            {
                // Live combat runs only from step 3, on every frame. The guided round randomises
                // tier values: tier 0 hits for 10 to 14 once, tier 1 for 15 to 18 twice, and tier
                // 2 for 18 to 25 three times.
                if (GF11Step >= 3)
                {
                    if (heroman.heroAttackComboNum < 5 && !heroman.isPowerOn)
                    {
                        heroman.heroAttackState = 0;
                        heroman.attackPoint = RM.nextInt(5) + 10;
                        heroman.attackNum = 1;
                        heroman.defensePoint = 0;
                        heroman.bigAttackRange = 2;
                        heroman.heroMoveFame = 60;
                        heroman.monsterMoveFame = 60;
                    } else if (heroman.heroAttackComboNum >= 5 && heroman.heroAttackComboNum <= 9 && !heroman.isPowerOn)
                    {
                        heroman.heroAttackState = 1;
                        heroman.attackPoint = RM.nextInt(4) + 15;
                        heroman.attackNum = 2;
                        heroman.defensePoint = 0;
                        heroman.bigAttackRange = 2;
                        heroman.heroMoveFame = 60;
                        heroman.monsterMoveFame = 60;
                    } else if (heroman.heroAttackComboNum >= 10 && !heroman.isPowerOn)
                    {
                        heroman.heroAttackState = 2;
                        heroman.attackPoint = RM.nextInt(8) + 18;
                        heroman.attackNum = 3;
                        heroman.defensePoint = 0;
                        heroman.bigAttackRange = 2;
                        heroman.heroMoveFame = 60;
                        heroman.monsterMoveFame = 60;
                    }

                    // Here Ap drains one point every third tick while powered, so 30 ticks cost 10
                    // Ap.
                    if (heroman.Ap < 130 && heroman.isPowerOn)
                    {
                        heroman.ApDisNum++;
                        if (heroman.ApDisNum >= 3)
                        {
                            heroman.ApDisNum = 0;
                            heroman.Ap--;
                        }
                        if (heroman.Ap <= 0)
                        {
                            heroman.Ap = 0;
                            heroman.isPowerOn = false;
                        }
                    }
                    int tempheromanaction = heroman.heroAction();
                    powerOnSprAct();
                    if (tempheromanaction != 100)
                    {
                        if (tempheromanaction == 1 || tempheromanaction == 3 || tempheromanaction == 5 || tempheromanaction == 7 || tempheromanaction == 9 || tempheromanaction == 11 || tempheromanaction == 12)
                        {
                            heroman.heroSetState(1);
                        } else if (tempheromanaction == 0 || tempheromanaction == 2 || tempheromanaction == 4 || tempheromanaction == 6 || tempheromanaction == 8 || tempheromanaction == 10 || tempheromanaction == 13)
                        {
                            heroman.heroSetState(0);
                        } else if (tempheromanaction == 17)
                        {
                            heroman.isHeroAttackMiss = false;
                            heroman.heroSetState(1);
                        } else if (tempheromanaction == 16)
                        {
                            heroman.isHeroAttackMiss = false;
                            heroman.heroSetState(0);
                        } else if (tempheromanaction == 14)
                        {
                            heroman.isDead = true;
                            monsterPicNum = MMaker.monsterKind;
                            gameoverSprLoad();
                            gameFlow = GF_GAMEFLOW4;
                            closeBackMusic();
                            backMusic(2);
                        } else if (tempheromanaction == 15)
                        {
                            heroman.isDead = true;
                            monsterPicNum = MMaker.monsterKind;
                            gameoverSprLoad();
                            gameFlow = GF_GAMEFLOW4;
                            closeBackMusic();
                            backMusic(2);
                        }
                    }

                    // Hints start after 50 live ticks and are then chosen again on every tick
                    // until the exit begins.
                    talkStartTime++;
                    if (talkStartTime >= 50)
                    {
                        if (!isGF11Exit)
                        {
                            talkSprChange2();
                        }
                    } else if (talkStartTime >= 100)
                    {
                        talkStartTime = 60;
                    }



                    // Guided monsters use a fixed interval of 20 and the current step, and stop
                    // once the exit starts.
                    if (!isGF11Exit)
                    {
                        MMaker.makerActionForStudy(20, heroman, true, GF11Step);
                    }
                }
                et2 = System.currentTimeMillis();
            }

        } else if (gameFlow == GF_GAMEFLOW13)
        {
            st = System.currentTimeMillis();

            // The continue prompt blinks on a ten-tick cycle: frame 1 for counts 0 to 4 and frame
            // 0 for 5 to 9.
            if (st - et > 60)
            {
                restartGameSprActTime++;
                if (restartGameSprActTime >= 10)
                {
                    restartGameSprActTime = 0;
                }
                if (restartGameSprActTime >= 0 && restartGameSprActTime <= 4)//show
                {
                    restartGameSpr.setFrame(1);
                } else if (restartGameSprActTime >= 5 && restartGameSprActTime <= 9)//close
                {
                    restartGameSpr.setFrame(0);
                }
                
                et = System.currentTimeMillis();
            } else if (st - et2 > 100)
            {
                et2 = System.currentTimeMillis();
            }
        }
    }

    /**
     * Clears to black, draws the current flow and flushes once at the end. Flows 3 to 7 and 11
     * turn their NextStage flag into closeON, and special_close then changes the flow inside this
     * same paint.
     */
    public void gamePaint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());

        // All loading for the session happens inside this one paint call, with LB calls between
        // the load steps. The branch picks the next flow from nextStageIndex and the saved play
        // count.
        if (gameFlow == GF_GAMEFLOW1)
        {
            LB.loadPaint(g, 13);
            effectMusicPlayer = new SoundObj[5];
            for (int i = 0; i < effectMusicPlayer.length; i++)
            {
                makEffectMusicPlayer(i);
            }
            lastScore = RU.getplayCount("lastscore");
            topScore = RU.getplayCount("topscore");
            playGameCount = RU.getplayCount("playcount");
            // Entry mode 2 goes straight to the guided round without touching the play count.
            // Otherwise the first recorded play also goes there and later plays go to the start
            // animation; both of those branches increment and save the count.
            if (nextStageIndex==2)
            {
                    dataLoad();
                    storySprLoad();
                    LB.loadPaint(g, 63);
                    cursorSprLoad();
                    blackSprLoad();
                    LB.loadPaint(g, 78);
                    talkSprLoad();
                    exitStudyBackSprLoad();
                    LB.loadPaint(g, 89);
                    exitstudySprLoad();
                    gameFlow = GF_GAMEFLOW11;
            }else if (playGameCount == 0)
            {
                playGameCount++;
                if (playGameCount > 9999999)
                {
                    playGameCount = 9999999;
                }
                RU.saveplayCount(playGameCount, "playcount");
                dataLoad();
                storySprLoad();
                cursorSprLoad();
                LB.loadPaint(g, 65);
                blackSprLoad();
                talkSprLoad();
                LB.loadPaint(g, 78);
                exitStudyBackSprLoad();
                exitstudySprLoad();
                LB.loadPaint(g, 93);
                gameFlow = GF_GAMEFLOW11;
            } else if (playGameCount != 0)
            {
                playGameCount++;
                if (playGameCount > 9999999)
                {
                    playGameCount = 9999999;
                }
                RU.saveplayCount(playGameCount, "playcount");
                dataLoad();
                gameStartSprLoad();
                startSprLoad();
                LB.loadPaint(g, 78);
                startAttackSprLoad();
                LB.loadPaint(g, 97);
                gameFlow = GF_GAMEFLOW3;
            }


            // The screen is cleared over the last loading state, and the main track is started
            // fresh for the chosen flow.
            g.setColor(0x000000);
            g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
            closeBackMusic();
            backMusic(0);
        } else if (gameFlow == GF_GAMEFLOW2)
        {



            // Screen shake during the flash: for counts up to 15 the background shifts by -20 to
            // 19 px horizontally and -5 to 4 px vertically, and after that by -10 to 9 px
            // horizontally.
            if (isScreenFlash)
            {
                if (screenFlashCount <= 15)
                {
                    gameBackPicSpr.setPosition(bgX + RM.nextInt(40) - 20, bgY + RM.nextInt(10) - 5);
                    gameBackPicSpr.paint(g);
                } else
                {
                    gameBackPicSpr.setPosition(bgX + RM.nextInt(20) - 10, bgY + RM.nextInt(10) - 5);
                    gameBackPicSpr.paint(g);
                }
            } else
            {
                gameBackPicSpr.setPosition(bgX, bgY);
                gameBackPicSpr.paint(g);
            }

            for (int i = 0; i < MMaker.monsterV.size(); i++)
            {
                Monster mr = (Monster) MMaker.monsterV.elementAt(i);
                mr.monsterPaint(g);
            }

            gameTotalScoreSprPaint();

            // The hero is drawn here only without the flash; the flash block below redraws it over
            // its own fills.
            if (!isScreenFlash)
            {
                heroman.fireSprPaint(g);
                heroman.heroPaint(g);
            }

            heroman.underBarSprAct(g);
            heroman.lifeSprAct(g);
            heroman.apBarSprAct(g);
            heroman.ApFireSprPaint(g);




            for (int i = 0; i < MMaker.monsterV.size(); i++)
            {
                Monster mr = (Monster) MMaker.monsterV.elementAt(i);
                mr.monsterSoulPaint(g);
            }
            heroman.comboNumSprPaint(g);
            heroman.missSprPaint(g);
            koNumSprAct();
            heroman.apPlusNumSprPaint(g);

            menuSpr.paint(g);
            powerOnSpr.paint(g);

            // The flash ends after 15 counts unless power is still on, so a powered hero keeps
            // flashing for the whole power period. Counts 0, 2, 4 and multiples of 20 paint white,
            // odd counts up to 11 paint black with fire, and other counts above 6 draw the hero
            // over the scene. The frame that resets the count to 0 still paints white.
            if (isScreenFlash)
            {
                screenFlashCount++;
                if (screenFlashCount >= 15 && !heroman.isPowerOn)
                {
                    screenFlashCount = 0;
                    isScreenFlash = false;
                }
                if (screenFlashCount == 0 || screenFlashCount == 2 || screenFlashCount == 4 || screenFlashCount % 20 == 0)
                {
                    g.setColor(0xffffff);
                    g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
                    heroman.heroPaint(g);
                } else if (screenFlashCount == 1 || screenFlashCount == 3 || screenFlashCount == 5 || screenFlashCount == 7 || screenFlashCount==9 || screenFlashCount==11)
                {
                    g.setColor(0x000000);
                    g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
                    heroman.fireSprPaint(g);
                    heroman.heroPaint(g);
                } else if (screenFlashCount > 6)
                {
                    if (screenFlashCount / 2 != 0)
                    {
                        heroman.fireSprPaint(g);
                    }
                    heroman.heroPaint(g);
                }
            }
            

            // Items are drawn last, so drops stay above the flash fills.
            for (int i = 0; i < itemV.size(); i++)
            {
                Item it = (Item) itemV.elementAt(i);
                it.itemPaint(g);
            }
            
            if (closeON/*開始有轉場*/)
            {
                special_close();
            }

        } else if (gameFlow == GF_GAMEFLOW3)
        {
            // The start animation plays over a frozen play scene; during its flash, the white fill
            // covers everything except the animation.
            gameBackPicSpr.paint(g);

            gameTotalScoreSprPaint();
            heroman.heroPaint(g);
            for (int i = 0; i < MMaker.monsterV.size(); i++)
            {
                Monster mr = (Monster) MMaker.monsterV.elementAt(i);
                mr.monsterPaint(g);
            }
            koNumSprAct();
            heroman.apPlusNumSprPaint(g);

            if (isScreenFlash)
            {
                g.setColor(0xffffff);
                g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
                startSpr.paint(g);
            } else
            {
                startSpr.paint(g);
            }

            if (GF3NextStage/*開始有轉場*/)
            {
                closeON = true;
            }
            if (closeON)
            {
                special_close();
            }

        } else if (gameFlow == GF_GAMEFLOW4)
        {
            // Game over keeps the play scene without the life bar and adds the sliding banner.
            gameBackPicSpr.paint(g);
            gameTotalScoreSprPaint();
            for (int i = 0; i < MMaker.monsterV.size(); i++)
            {
                Monster mr = (Monster) MMaker.monsterV.elementAt(i);
                mr.monsterPaint(g);
            }

            heroman.heroPaint(g);
            heroman.underBarSprAct(g);
            heroman.apBarSprAct(g);
            heroman.ApFireSprPaint(g);
            heroman.missSprPaint(g);
            koNumSprAct();
            heroman.apPlusNumSprPaint(g);

            gameoverSpr.paint(g);
            menuSpr.paint(g);
            powerOnSpr.paint(g);
            if (GF4NextStage/*開始有轉場*/)
            {
                closeON = true;
            }
            if (closeON)
            {
                special_close();
            }

        } else if (gameFlow == GF_GAMEFLOW5)
        {
            gameBackPicSpr.paint(g);
            for (int i = 0; i < MMaker.monsterV.size(); i++)
            {
                Monster mr = (Monster) MMaker.monsterV.elementAt(i);
                mr.monsterPaint(g);
            }


            // In mode 2 the new-record badge is drawn before the score digits; in mode 1 it is
            // drawn after them, so while it blinks it sits on top.
            scoreBackSpr.paint(g);
            gradeSpr.paint(g);
            if (isNewRecordSprPaint == 2)
            {
                newRecordSpr.paint(g);
            }
            getScoreSpr.paint(g);

            kcp.numPaint(lastScoreSpr, lastScoreTemp, bgX + 208, bgY + 306, 25, 0);
            kcp.numPaint(topScoreSpr, topScoreTemp, bgX + 177, bgY + 306, 25, 0);
            kcp.numPaint(nowScoreSpr, nowScoreTemp, bgX + 146, bgY + 306, 25, 0);

            if (isNewRecordSprPaint == 1)
            {
                newRecordSpr.paint(g);
            }

            if (isUserPress == true)
            {
                monsterPicSprAct();
            }

            pressAnykeySpr.paint(g);


            if (GF5NextStage/*開始有轉場*/)
            {
                closeON = true;
            }
            if (closeON)
            {
                special_close();
            }
        } else if (gameFlow == GF_GAMEFLOW6)
        {

            gameBackPicSpr.paint(g);

            tryAgainBackSpr.paint(g);

            tryAgainSpr.paint(g);

            if (isTryAgainBackAndTryAgainMove)
            {
                yesnoSprAct();
            }


            // The hero is moved to the retry spot on every frame; the retry transition puts it
            // back at (75, 270).
            heroman.heroSetPosition(bgX + 3, bgY + 285);
            heroman.heroPaint(g);


            if (GF6NextStage)
            {
                closeON = true;
            }
            if (closeON)
            {
                special_close();
            }
        } else if (gameFlow == GF_GAMEFLOW7)
        {

            gameBackPicSpr.paint(g);

            menuSpr.paint(g);
            menuBackSpr.paint(g);
            // The menu buttons appear only once the back panel has finished sliding up.
            if (menuBackSprAct())
            {
                menuSelectSprAct();
            }


            if (GF7NextStage)
            {
                closeON = true;
            }
            if (closeON)
            {
                special_close();
            }
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            // Live guided combat draws monsters from last to first, the reverse of play. It shows
            // the exit button until the exit begins and the menu button after that.
            if (GF11Step >= 3)
            {
                gameBackPicSpr.paint(g);
                heroman.lifeSprAct(g);
                talkSpr.paint(g);

                if (!isGF11Exit)
                {
                    for (int i = MMaker.monsterV.size() - 1; i >= 0; i--)
                    {
                        Monster mr = (Monster) MMaker.monsterV.elementAt(i);
                        mr.monsterPaint(g);
                    }
                }

                gameTotalScoreSprPaint();
                heroman.fireSprPaint(g);
                heroman.heroPaint(g);
                heroman.underBarSprAct(g);
                heroman.apBarSprAct(g);
                heroman.ApFireSprPaint(g);

                for (int i = 0; i < MMaker.monsterV.size(); i++)
                {
                    Monster mr = (Monster) MMaker.monsterV.elementAt(i);
                    mr.monsterSoulPaint(g);
                }
                heroman.missSprPaint(g);
                koNumSprAct();
                heroman.apPlusNumSprPaint(g);



                if (!isGF11Exit)
                {
                    exitStudyBackSpr.paint(g);
                    exitStudySpr.paint(g);
                } else
                {
                    menuSpr.paint(g);
                }
                powerOnSpr.paint(g);
            }


            // Talk panels for steps 0 to 2 are drawn on the black screen without the scene behind
            // them.
            if (GF11Step == 0)
            {
                talkSpr.paint(g);

            } else if (GF11Step == 1)
            {
                talkSpr.paint(g);

            } else if (GF11Step == 2)
            {
                talkSpr.paint(g);
            }
            g.setColor(0xff0000);


            if (GF11NextStage/*開始有轉場*/)
            {
                closeON = true;
            }
            if (closeON)
            {
                special_close();
            }
        } else if (gameFlow == GF_GAMEFLOW13)
        {
            // While paused, only the continue prompt is drawn.
            restartGameSpr.paint(g);
        }

        kcp.flushGraphics();
    }

    /**
     * Moves from loading to play after resetting pending key codes; other flows are left
     * unchanged.
     */
    private void special_open()
    {
        kcp.resetKeyCode();
        if (gameFlow == GF_GAMEFLOW1)
        {
            gameFlow = GF_GAMEFLOW2;
            openON = false;
        } else if (gameFlow == GF_GAMEFLOW2)
        {
        }

    }

    /**
     * Performs the transition for the current flow and clears closeON at the end. Flow 3 keeps its
     * last frame on screen; every other flow is blacked out first. Pending key codes are reset so
     * a key held through the change does not act in the next flow.
     */
    private void special_close()
    {
        if (gameFlow != GF_GAMEFLOW3)
        {
            g.setColor(0x000000);
            g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
        }

        kcp.resetKeyCode();

        if (gameFlow == GF_GAMEFLOW2)
        {
            System.gc();
        } else if (gameFlow == GF_GAMEFLOW3)
        {
            gameFlow = GF_GAMEFLOW2;
            GF3NextStage = false;
            gameStartSpr.setPosition(bgX + 240, bgY + 136 - gameStartSpr.getHeight() / 2);
            System.gc();
        } else if (gameFlow == GF_GAMEFLOW4)
        {
            // The best score is saved when the final score matches or beats it, and flow 5 relies
            // on this to detect a new record. The score-screen sprites are created fresh here on
            // each game over.
            if (gameTotalScore >= topScore)
            {
                topScore = gameTotalScore;
                RU.saveplayCount(topScore, "topscore");
            }
            MMaker.intSet();
            itemV.removeAllElements();
            scoreBackSprLoad();
            gradeSprLoad();
            getScoreSprLoad();
            lastScoreSprLoad();
            topScoreSprLoad();
            nowScoreSprLoad();
            newRecordSprLoad();
            monsterPicSprLoad();

            pressAnykeySprLoad();
            closeBackMusic();
            gameFlow = GF_GAMEFLOW5;
            GF4NextStage = false;
            gameoverSpr.setPosition(bgX + 360, bgY + 320 - gameoverSpr.getHeight() / 2);
            System.gc();
        } else if (gameFlow == GF_GAMEFLOW5)
        {
            // Leaving the score screen saves this game's score as the previous score. Every
            // score-screen sprite and counter is reset so the next game over starts clean.
            lastScore = gameTotalScore;
            RU.saveplayCount(lastScore, "lastscore");
            tryAgainSprLoad();
            yesSprLoad();
            noSprLoad();
            tryAgainBackSprLoad();
            gameFlow = GF_GAMEFLOW6;




            pressAnykeySpr.setVisible(false);
            lastScoreSpr.setVisible(false);
            topScoreSpr.setVisible(false);
            nowScoreSpr.setVisible(false);
            getScoreSpr.setVisible(false);
            scoreBackSpr.setPosition(bgX - scoreBackSpr.getWidth(), bgY + 125);
            gradeSpr.setPosition(bgX + kcp.getWidth(), bgY + 225);

            GF5NextStage = false;
            isUserPress = false;
            isNewRecordSprPaint = 0;
            lastScoreTemp = 0;
            topScoreTemp = 0;
            nowScoreTemp = 0;
            System.gc();
        } else if (gameFlow == GF_GAMEFLOW6)
        {
            // Retry resets the hero, the monsters and the music and replays the start animation;
            // no returns to the title. Either way the retry panels go back off screen.
            if (isTryAgain)
            {
                heroman.heroSetPosition(bgX + 75, bgY + 270);
                heroman.intset();
                MMaker.intSet();
                closeBackMusic();
                backMusic(0);
                musicIndex = 0;
                gameStartSprLoad();
                startSprLoad();
                startAttackSprLoad();
                gameFlow = GF_GAMEFLOW3;
            } else
            {
                gotitle();
            }
            tryAgainBackSpr.setPosition(bgX - scoreBackSpr.getWidth(), bgY + 125);
            tryAgainSpr.setPosition(bgX + kcp.getWidth(), bgY + 190);

            isTryAgainBackAndTryAgainMove = false;

            GF6NextStage = false;
            System.gc();
        } else if (gameFlow == GF_GAMEFLOW11)
        {
            // End of the guided round: entry mode 2 returns to the title. Otherwise the steps,
            // exit state and strips reset, and the game goes to the menu if the last menu
            // selection was index 1, or else to the start animation.
            if (nextStageIndex==2)
            {
                gotitle();
            } else
            {
                GF11NextStage = false;
                GF11Step = 0;
                isGF11Exit = false;
                GF11ExitTime = 0;
                for (int i = 0; i < GF11StepOver.length; i++)
                {
                    GF11StepOver[i] = false;
                }
                for (int i = 0; i < blackSpr.length; i++)
                {
                    blackSpr[i].setPosition(bgX + 41, bgY + 206 - i * blackSpr[i].getHeight());
                }
                heroman.intset();
                MMaker.intSet();
                if (menuSelectIndex == 1)//how
                {
                    gameFlow = GF_GAMEFLOW7;
                } else
                {
                    gameStartSprLoad();
                    startSprLoad();
                    startAttackSprLoad();
                    gameFlow = GF_GAMEFLOW3;
                }
            }
            System.gc();
        }
        closeON = false;
    }

    /**
     * Stops the music, sets sleeping so run ends after this pass, and writes flow id 11 into
     * MainControl.
     */
    private void gotitle()
    {
        if (backmusicPlayer != null)
        {
            backmusicPlayer.close();
            backmusicPlayer = null;
        }
        sleeping = true;
        MainControl.flow = 11;
        System.gc();
    }

    /**
     * Creates a new player on every call without closing the old one, so callers close the
     * previous one first, as each caller here does. Types 0 and 1 loop and type 2 plays once. Any
     * other type leaves the field as it was.
     */
    private void backMusic(int type)
    {
        if (type == 0)
        {
            backmusicPlayer = new SoundObj("/sounds/back1.mid", "audio/midi");
            backmusicPlayer.set_IsRepeat(true);
            backmusicPlayer.setVolume(KeyCodePerformer.getVolume());
            backmusicPlayer.playSound(1);
        } else if (type == 1)
        {
            backmusicPlayer = new SoundObj("/sounds/back2.mid", "audio/midi");
            backmusicPlayer.set_IsRepeat(true);
            backmusicPlayer.setVolume(KeyCodePerformer.getVolume());
            backmusicPlayer.playSound(1);
        } else if (type == 2)
        {
            backmusicPlayer = new SoundObj("/sounds/over.mid", "audio/midi");
            backmusicPlayer.set_IsRepeat(false);
            backmusicPlayer.setVolume(KeyCodePerformer.getVolume());
            backmusicPlayer.playSound(1);
        }
    }

    /**
     * Closing also drops the reference, so the null checks elsewhere skip music work until
     * backMusic runs again.
     */
    private void closeBackMusic()
    {
        if (backmusicPlayer != null)
        {
            backmusicPlayer.close();
            backmusicPlayer = null;
            System.gc();
        }

    }

    /**
     * Switches only at exact Hp values: to 1 when Hp is 20 and back to 0 when Hp is 60, so values
     * in between keep the last setting.
     */
    private void detMusicIndex()
    {
        if (heroman.Hp == 60)
        {
            if (musicIndex == 1)
            {
                musicIndex = 0;
            }
             
        } else if (heroman.Hp == 20)
        {
            if (musicIndex == 0)
            {
                musicIndex = 1;
            }
        }
    }

    /**
     * Plays slot type if that player exists; types outside 0 to 4 do nothing.
     */
    private void effectMusicPlayer(int type)
    {
        if (type == 0)
        {
            if (effectMusicPlayer[0] != null)
            {
                effectMusicPlayer[0].playSound(1);
            }
        } else if (type == 1)
        {
            if (effectMusicPlayer[1] != null)
            {
                effectMusicPlayer[1].playSound(1);
            }
        } else if (type == 2)
        {
            if (effectMusicPlayer[2] != null)
            {
                effectMusicPlayer[2].playSound(1);
            }
        } else if (type == 3)
        {
            if (effectMusicPlayer[3] != null)
            {
                effectMusicPlayer[3].playSound(1);
            }
        } else if (type == 4)
        {
            if (effectMusicPlayer[4] != null)
            {
                effectMusicPlayer[4].playSound(1);
            }
        }
    }

    /**
     * Fills one slot of the current array. Each player is one-shot and takes the shared volume
     * when created, so later volume changes have to be pushed to it, as the menu does.
     */
    private void makEffectMusicPlayer(int type)
    {
        if (type == 0)
        {
            effectMusicPlayer[0] = new SoundObj("/sounds/effect/normalattack1.wav", "audio/x-wav");
            effectMusicPlayer[0].set_IsRepeat(false);
            effectMusicPlayer[0].setVolume(KeyCodePerformer.getVolume());
        } else if (type == 1)
        {
            effectMusicPlayer[1] = new SoundObj("/sounds/effect/normalattack2.wav", "audio/x-wav");
            effectMusicPlayer[1].set_IsRepeat(false);
            effectMusicPlayer[1].setVolume(KeyCodePerformer.getVolume());
        } else if (type == 2)
        {
            effectMusicPlayer[2] = new SoundObj("/sounds/effect/normalattack3.wav", "audio/x-wav");
            effectMusicPlayer[2].set_IsRepeat(false);
            effectMusicPlayer[2].setVolume(KeyCodePerformer.getVolume());
        } else if (type == 3)
        {
            effectMusicPlayer[3] = new SoundObj("/sounds/effect/specialattack.wav", "audio/x-wav");
            effectMusicPlayer[3].set_IsRepeat(false);
            effectMusicPlayer[3].setVolume(KeyCodePerformer.getVolume());
        } else if (type == 4)
        {
            effectMusicPlayer[4] = new SoundObj("/sounds/effect/poweron.wav", "audio/x-wav");
            effectMusicPlayer[4].set_IsRepeat(false);
            effectMusicPlayer[4].setVolume(KeyCodePerformer.getVolume());
        }
    }

    private void closeEffectMusic()
    {
    }

    /**
     * Also sets the continue prompt position, which restartGameSprLoad reads, so this has to run
     * before it.
     */
    private void Screen240()
    {
        bgX = kcp.screenX;
        bgY = kcp.screenY;
        restartGameSprX = bgX + 160;
        restartGameSprY = bgY + 175;
    }

    private void Screen176()
    {
        bgX = kcp.screenX;
        bgY = kcp.screenY;
    }
    
    /**
     * Splits testNum into its five lowest decimal digits, from ones to ten-thousands. Example:
     * 4827 gives 7, 2, 8, 4 and 0.
     */
    private void testNumPaint3()
    {
        int tempb1 = testNum % 10;
        int tempc1 = tempb1 / 1;
        int tempb2 = testNum % 100;
        int tempc2 = tempb2 / 10;
        int tempb3 = testNum % 1000;
        int tempc3 = tempb3 / 100;
        int tempb4 = testNum % 10000;
        int tempc4 = tempb4 / 1000;
        int tempb5 = testNum % 100000;
        int tempc5 = tempb5 / 10000;
    }
}
