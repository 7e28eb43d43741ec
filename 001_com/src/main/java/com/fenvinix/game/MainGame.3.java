/*
 * Draws the game's numeric readouts and a paged stage map onto the shared Graphics g, with most
 * positions offset from the background origin bgX, bgY. Each number is split into eight decimal
 * digits and drawn as a vertical column of frames from a ten-frame digit strip. Leading zeros are
 * skipped by picking the start index from the value's magnitude. The Load methods build each
 * sprite from an image cut into equal vertical frames, and each must run before its matching paint
 * method. GF8DataLoad runs the map screen's loaders in a fixed order, and mapSprAct then paints
 * one page of ten map slots from mapArr, mapSprXY and maplightV.
 */
package com.fenvinix.game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainGame {
  /**
   * Target for every paint call in this class; it must be set before any paint method runs.
   */
  Graphics g;	
  private int bgX;
  private int bgY;
  /**
   * Set to 1 by GF8DataLoad once all of its loaders have returned.
   */
  private short gameFlow=0;
  private Sprite gameHintLvSpr;
  /**
   * Tens and ones digit of stageLv, refilled on each paint.
   */
  private int gameHintLvNum[]=new int [2];
  private Sprite gameHintPassMoneySpr;
  private int gameHintPassMoneyNum[]=new int [8];	
  private int passTotalMoney;
  private int passTotalMoneyNum[]=new int [8];
  private Sprite passTotalMoneySpr;
  private int passStagePassMoney;
  private int passStagePassNum[]=new int [8];
  private Sprite passStagePassSpr;
  /**
   * Per-slot map state, read only at indexes 1 to 30 by mapSprAct. A value of -1 selects backing
   * frame 1 and hides the level sprite, other values are used as level frames, and 0 also adds the
   * page's star.
   */
  private int mapArr[]=new int[31];
  private Sprite mapLvSpr;
  private Sprite mapBackSpr;
  /**
   * Top-left x and y of each map slot, indexed like mapArr, so it needs rows up to index 30.
   */
  private int mapSprXY[][];
  /**
   * Raised by chomap for any nonzero selection.
   */
  private boolean GF8NextStage;	
  private int pageNum;
  private int stageLv;
  private int stagePassMoney;
  private int stagePassMoneyNum[]=new int [8];
  private Sprite stagePassMoneySpr;
  private int playerMoney;
  /**
   * Two digit strips swapped into stagePassMoneySpr, chosen by comparing playerMoney with
   * stagePassMoney.
   */
  private Image normalMoneyNum,redMoneyNum;
  /**
   * Holds man objects; mapSprAct takes the element at the current page index, so it needs at least
   * three.
   */
  public Vector maplightV=new Vector();

	private void gameHintPassMoneySprPaint()
	{
		// Splits the value into eight decimal digits, most significant first; the chained modulos
		// reduce to one modulo by the place value, e.g. 345 gives 0,0,0,0,0,3,4,5. Eight digits
		// cover values up to 99,999,999.
		gameHintPassMoneyNum[0]=stagePassMoney/10000000;
		gameHintPassMoneyNum[1]=stagePassMoney%10000000/1000000;
		gameHintPassMoneyNum[2]=stagePassMoney%10000000%1000000/100000;
		gameHintPassMoneyNum[3]=stagePassMoney%10000000%1000000%100000/10000;
		gameHintPassMoneyNum[4]=stagePassMoney%10000000%1000000%100000%10000/1000;
		gameHintPassMoneyNum[5]=stagePassMoney%10000000%1000000%100000%10000%1000/100;
		gameHintPassMoneyNum[6]=stagePassMoney%10000000%1000000%100000%10000%1000%100/10;
		gameHintPassMoneyNum[7]=stagePassMoney%10000000%1000000%100000%10000%1000%100%10;
	    // Each branch starts at the first significant digit, so leading zeros are not drawn; the
	    // column runs down from bgY+224 in 19 px steps, e.g. 345 starts at index 5 and paints 3,
	    // 4, 5 at y offsets 0, 19, 38.
	    if(stagePassMoney<10)
		{
		    gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[7]);
		    gameHintPassMoneySpr.setPosition(bgX+139,bgY+224);
		    gameHintPassMoneySpr.paint(g);	
		}
	    else if(stagePassMoney>=10&&stagePassMoney<100)	
		{
	    	for(int i=6,j=0;i<8;i++,j++)	
	    	{
	    	    gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
	    	    gameHintPassMoneySpr.setPosition(bgX+139,bgY+224+19*j);	 
	    	    gameHintPassMoneySpr.paint(g);	
		    }
		}
	    else if(stagePassMoney>=100&&stagePassMoney<1000)	
		{
	    	for(int i=5,j=0;i<8;i++,j++)	
	    	{
	    	    gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
	    	    gameHintPassMoneySpr.setPosition(bgX+139,bgY+224+19*j);	 
	    	    gameHintPassMoneySpr.paint(g);
		    }	
		}
	    else if(stagePassMoney>=1000&&stagePassMoney<10000)	
		{
	    	for(int i=4,j=0;i<8;i++,j++)	
	    	{
	    	    gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
	    	    gameHintPassMoneySpr.setPosition(bgX+139,bgY+224+19*j);
	    	    gameHintPassMoneySpr.paint(g);	
		    }	
		}
	    else if(stagePassMoney>=10000&&stagePassMoney<100000)	
		{
	    	for(int i=3,j=0;i<8;i++,j++)	
	    	{
	    	    gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
	    	    gameHintPassMoneySpr.setPosition(bgX+139,bgY+224+19*j);	
	    	    gameHintPassMoneySpr.paint(g);
		    }	
		}
	    else if(stagePassMoney>=100000&&stagePassMoney<1000000)	
		{
	    	for(int i=2,j=0;i<8;i++,j++)	
	    	{
	    	    gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
	    	    gameHintPassMoneySpr.setPosition(bgX+139,bgY+224+19*j);	 
	    	    gameHintPassMoneySpr.paint(g);	
		    }
		}
	    else if(stagePassMoney>=1000000&&stagePassMoney<10000000)	
		{
	    	for(int i=1,j=0;i<8;i++,j++)	
	    	{
	    	    gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
	    	    gameHintPassMoneySpr.setPosition(bgX+139,bgY+224+19*j);	
	    		gameHintPassMoneySpr.paint(g);	
		    }
		}
		else
		{
	    	// Values of 10,000,000 and above paint all eight digits, starting at index 0.
	    	for(int i=0,j=0;i<8;i++,j++)	
	    	{
    	    	gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
    	    	gameHintPassMoneySpr.setPosition(bgX+139,bgY+224+19*j);
	    	    gameHintPassMoneySpr.paint(g);	
			}
		}	
	}


    /**
     * Cuts the image into ten frames of full width and a tenth of the height, so frame n shows
     * digit n. An IOException is ignored and the field keeps its previous value (null on first
     * load), so the later paint call would throw NullPointerException.
     */
    private void gameHintLvLoad()
    {    	
	    try {
	    	Image stagePassMoney_img=Image.createImage("/images/sys_end_number01.png");
	    	gameHintLvSpr=new Sprite(stagePassMoney_img,stagePassMoney_img.getWidth(),stagePassMoney_img.getHeight()/10);
	    	  } 
	    catch (IOException e) {}
    }


	private void gameHintLvSprPaint()
	{
		gameHintLvNum[0]=stageLv/10;
		gameHintLvNum[1]=stageLv%10;

	    // Only one or two digits are handled: below 10 the ones digit alone, 10 to 99 the tens
	    // digit then the ones digit 18 px lower; 100 or more matches no branch and draws nothing.
	    if(stageLv<10)
		{
		    gameHintLvSpr.setFrame(gameHintLvNum[1]);
		    gameHintLvSpr.setPosition(bgX+174,bgY+172);
	    	gameHintLvSpr.paint(g);	
		}
	    else if(stageLv>=10&&stageLv<100)	
		{
		    gameHintLvSpr.setFrame(gameHintLvNum[0]);
		    gameHintLvSpr.setPosition(bgX+174,bgY+172);
	    	gameHintLvSpr.paint(g);
		    gameHintLvSpr.setFrame(gameHintLvNum[1]);
		    gameHintLvSpr.setPosition(bgX+174,bgY+190);
	    	gameHintLvSpr.paint(g);	
		}
	}    

    private void stagePassMoneySprLoad()
    {    	
	    try {
	    	// This strip is the initial image; stagePassMoneySprPaint swaps in normalMoneyNum or
	    	// redMoneyNum before each draw.
	    	Image stagePassMoney_img=Image.createImage("/images/money_number01.png");
	    	stagePassMoneySpr=new Sprite(stagePassMoney_img,stagePassMoney_img.getWidth(),stagePassMoney_img.getHeight()/10);
	    	  } 
	    catch (IOException e) {}
	    	
    }
    

	private void stagePassMoneySprPaint()
	{
		stagePassMoneyNum[0]=stagePassMoney/10000000;
		stagePassMoneyNum[1]=stagePassMoney%10000000/1000000;
		stagePassMoneyNum[2]=stagePassMoney%10000000%1000000/100000;
		stagePassMoneyNum[3]=stagePassMoney%10000000%1000000%100000/10000;
		stagePassMoneyNum[4]=stagePassMoney%10000000%1000000%100000%10000/1000;
		stagePassMoneyNum[5]=stagePassMoney%10000000%1000000%100000%10000%1000/100;
		stagePassMoneyNum[6]=stagePassMoney%10000000%1000000%100000%10000%1000%100/10;
		stagePassMoneyNum[7]=stagePassMoney%10000000%1000000%100000%10000%1000%100%10;		
		
		// Picks the image on every call: normalMoneyNum while playerMoney is below stagePassMoney,
		// redMoneyNum otherwise. Both images must be set beforehand, and setImage keeps the
		// tenth-height frame size so the setFrame calls below still index digits.
		if(playerMoney<stagePassMoney)	
			stagePassMoneySpr.setImage(normalMoneyNum,normalMoneyNum.getWidth(),normalMoneyNum.getHeight()/10);
		else
			stagePassMoneySpr.setImage(redMoneyNum,redMoneyNum.getWidth(),redMoneyNum.getHeight()/10);
	
		
	    // This column grows upward. The ones digit sits at bgY+105 and each more significant digit
	    // is 8 px higher, e.g. 345 paints 5 at 105, 4 at 97 and 3 at 89.
	    if(stagePassMoney<10)
		{
		    stagePassMoneySpr.setFrame(stagePassMoneyNum[7]);
		    stagePassMoneySpr.setPosition(bgX+326,bgY+105);	 
		    stagePassMoneySpr.paint(g);	
		}
	    else if(stagePassMoney>=10&&stagePassMoney<100)	
		{
	    	// i counts down from the ones digit while j counts the rows drawn so far, which sets
	    	// the upward offset.
	    	for(int i=7,j=0;i>5;i--,j++)	
	    	{
	    	    stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
	    		stagePassMoneySpr.setPosition(bgX+326,bgY+105-8*j);	
	    		stagePassMoneySpr.paint(g);	
		    }
		}
	    else if(stagePassMoney>=100&&stagePassMoney<1000)	
		{
	    	for(int i=7,j=0;i>4;i--,j++)	
	    	{
	    		stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
	    		stagePassMoneySpr.setPosition(bgX+326,bgY+105-8*j);	
	    		stagePassMoneySpr.paint(g);	
		    }	
		}
	    else if(stagePassMoney>=1000&&stagePassMoney<10000)	
		{
	    	for(int i=7,j=0;i>3;i--,j++)	
	    	{
	    		stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
	    		stagePassMoneySpr.setPosition(bgX+326,bgY+105-8*j);		
	    		stagePassMoneySpr.paint(g);	
		    }
		}
	    else if(stagePassMoney>=10000&&stagePassMoney<100000)	
		{
	    	for(int i=7,j=0;i>2;i--,j++)	
	    	{
	    		stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
	    		stagePassMoneySpr.setPosition(bgX+326,bgY+105-8*j);			
	    		stagePassMoneySpr.paint(g);	
		    }	
		}
	    else if(stagePassMoney>=100000&&stagePassMoney<1000000)	
		{
	    	for(int i=7,j=0;i>1;i--,j++)	
	    	{
	    		stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
	    		stagePassMoneySpr.setPosition(bgX+326,bgY+105-8*j);				
	    		stagePassMoneySpr.paint(g);	
		    }
		}
	    else if(stagePassMoney>=1000000&&stagePassMoney<10000000)	
		{
	    	for(int i=7,j=0;i>0;i--,j++)	
	    	{
	    		stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
	    		stagePassMoneySpr.setPosition(bgX+326,bgY+105-8*j);		
	    		stagePassMoneySpr.paint(g);	
		    }
		}
		else
		{
			// Eight-digit values run i down to 0 and paint every digit.
			for(int i=7,j=0;i>=0;i--,j++)	
	    	{
	    		stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
	    		stagePassMoneySpr.setPosition(bgX+326,bgY+105-8*j);	
	    		stagePassMoneySpr.paint(g);	
			}
		}
	}


  /**
   * Calls each map-screen loader in sequence and sets gameFlow to 1 only after every one has
   * returned.
   */
  private void GF8DataLoad()
  {
	closeMusic();		  
	selectMusic(3);
    csLoad();

    mapSprLoad();
    mapMarkSprLoad();
    mapBackSprLoad();
    mapPageSelectSprLoad();
    backSprLoad();
    gfSprLoad();
    
    mapBackPicSprLoad();
    map1Load();
       
    maplightVLoad();
    mapHintSprLoad();
    gameFlow=1;
  }
  
    private void mapSprLoad()
    {
	    try {
	    	Image map_img=Image.createImage("/images/map_lv.png");
	    	// map_lv.png is cut into five stacked frames, so mapArr values used as frames must lie
	    	// in 0 to 4.
	    	mapLvSpr=new Sprite(map_img,map_img.getWidth(),map_img.getHeight()/5);
	        } 
	    catch (IOException e) {}
    }
    



    private void mapBackSprLoad()
    {    	
	    try {
	    	Image map_img=Image.createImage("/images/map_button.png");
	    	// Two stacked frames: frame 0 backs a slot holding a level value, frame 1 a slot
	    	// marked -1.
	    	mapBackSpr=new Sprite(map_img,map_img.getWidth(),map_img.getHeight()/2);
	    	  } 
	    catch (IOException e) {}
    }
    

/**
 * Paints the ten slots of the current page: pageNum 0, 1 and 2 map to slots 1-10, 11-20 and 21-30,
 * and any other value draws nothing.
 */
private void mapSprAct()
{
	int i;
	if(pageNum==0)
	for(i=1;i<=10;i++)
	{
		if(mapArr[i]==-1)
		{
			// Sprite.paint skips hidden sprites, so the level paint below can stay unconditional.
			mapLvSpr.setVisible(false);
			mapBackSpr.setFrame(1);
		}
		else
		{
			mapLvSpr.setVisible(true);
			mapLvSpr.setFrame(mapArr[i]);
    		mapBackSpr.setFrame(0);
		}			
		
		mapBackSpr.setPosition(mapSprXY[i][0],mapSprXY[i][1]);
		mapBackSpr.paint(g);

		// The level number is drawn at a fixed 32,20 offset inside the backing tile.
		mapLvSpr.setPosition(mapSprXY[i][0]+32,mapSprXY[i][1]+20);
		mapLvSpr.paint(g);
    	
		// Marks are drawn after the tile and the level number, so they appear on top.
		if(mapArr[i]==-1)	
			mapMarkSprPaint2(i);
		else	
			mapMarkSprPaint(i);
		
		// A value of 0 also draws the page's star object from maplightV at the slot's corner; if
		// several slots on one page hold 0, the same object is moved and painted for each.
		if(mapArr[i]==0)
		{
			man mapstar=(man)maplightV.elementAt(0);
    		mapstar.manSetVisible(true);
    		mapstar.manFrame3(true,0,60);
    		mapstar.manSetXY(mapSprXY[i][0],mapSprXY[i][1]);
    		mapstar.manPaint(g);			
		}
		
	}
	else if(pageNum==1)
	for(i=11;i<=20;i++)
	{
		if(mapArr[i]==-1)
		{
			mapLvSpr.setVisible(false);
			mapBackSpr.setFrame(1);	
		}
		else
		{
			mapLvSpr.setVisible(true);
			mapLvSpr.setFrame(mapArr[i]);
    		mapBackSpr.setFrame(0);	
		}	
		mapBackSpr.setPosition(mapSprXY[i][0],mapSprXY[i][1]);
		mapBackSpr.paint(g);
		mapLvSpr.setPosition(mapSprXY[i][0]+32,mapSprXY[i][1]+20);
		mapLvSpr.paint(g);
    	
		if(mapArr[i]==-1)	
			mapMarkSprPaint2(i);
		else	
			mapMarkSprPaint(i);
		
		if(mapArr[i]==0)	
		{
			// Page 1 uses element 1; page 2 below uses element 2.
			man mapstar=(man)maplightV.elementAt(1);
    		mapstar.manSetVisible(true);
    		mapstar.manFrame3(true,0,60);
    		mapstar.manSetXY(mapSprXY[i][0],mapSprXY[i][1]);
    		mapstar.manPaint(g);			
		}
		
	}
	else	if(pageNum==2)
	for(i=21;i<=30;i++)
	{
		if(mapArr[i]==-1)
		{
			mapLvSpr.setVisible(false);
			mapBackSpr.setFrame(1);
		}
		else
		{
			mapLvSpr.setVisible(true);
			mapLvSpr.setFrame(mapArr[i]);
    		mapBackSpr.setFrame(0);
		}	
		mapBackSpr.setPosition(mapSprXY[i][0],mapSprXY[i][1]);
		mapBackSpr.paint(g);
		mapLvSpr.setPosition(mapSprXY[i][0]+32,mapSprXY[i][1]+20);
		mapLvSpr.paint(g);
    	
		if(mapArr[i]==-1)	
			mapMarkSprPaint2(i);
		else	
			mapMarkSprPaint(i);
		
		if(mapArr[i]==0)	
		{
			man mapstar=(man)maplightV.elementAt(2);
    		mapstar.manSetVisible(true);
    		mapstar.manFrame3(true,0,60);
    		mapstar.manSetXY(mapSprXY[i][0],mapSprXY[i][1]);
    		mapstar.manPaint(g);			
		}
		
	}		
}

  /**
   * Sets GF8NextStage for any nonzero selection; 0 leaves the flag as it was, and nothing here
   * clears it.
   */
  private void chomap(int selectmap)
  {
	if(selectmap!=0)	
	{
		GF8NextStage=true;	
	}
  }     
  

    private void passStagePassSprLoad()
    {    	
	    try {
	    	Image passMoney_img=Image.createImage("/images/sys_end_number02.png");
	    	// Ten frames of a tenth of the height each, as with the other digit strips.
	    	passStagePassSpr=new Sprite(passMoney_img,passMoney_img.getWidth(),passMoney_img.getHeight()/10);
	    	  } 
	    catch (IOException e) {}
    }


	private void passStagePassSprPaint()
	{
		passStagePassNum[0]=passStagePassMoney/10000000;
		passStagePassNum[1]=passStagePassMoney%10000000/1000000;
		passStagePassNum[2]=passStagePassMoney%10000000%1000000/100000;
		passStagePassNum[3]=passStagePassMoney%10000000%1000000%100000/10000;
		passStagePassNum[4]=passStagePassMoney%10000000%1000000%100000%10000/1000;
		passStagePassNum[5]=passStagePassMoney%10000000%1000000%100000%10000%1000/100;
		passStagePassNum[6]=passStagePassMoney%10000000%1000000%100000%10000%1000%100/10;
		passStagePassNum[7]=passStagePassMoney%10000000%1000000%100000%10000%1000%100%10;
		
	    // Same leading-zero logic as gameHintPassMoneySprPaint, drawn downward from bgX+255,
	    // bgY+228 in 15 px steps; e.g. 1200 starts at index 4 and paints 1, 2, 0, 0 at offsets 0,
	    // 15, 30, 45.
	    if(passStagePassMoney<10)
		{
		    passStagePassSpr.setFrame(passStagePassNum[7]);
		    passStagePassSpr.setPosition(bgX+255,bgY+228);
		    passStagePassSpr.paint(g);	
		}
	    else if(passStagePassMoney>=10&&passStagePassMoney<100)	
		{
	    	for(int i=6,j=0;i<=7;i++,j++)	
	    	{
	    	    passStagePassSpr.setFrame(passStagePassNum[i]);
	    	    passStagePassSpr.setPosition(bgX+255,bgY+228+15*j);	
	    		passStagePassSpr.paint(g);
		    }
		}
	    else if(passStagePassMoney>=100&&passStagePassMoney<1000)	
		{
	    	for(int i=5,j=0;i<=7;i++,j++)	
	    	{
	    		passStagePassSpr.setFrame(passStagePassNum[i]);
	    		passStagePassSpr.setPosition(bgX+255,bgY+228+15*j);				
	    		passStagePassSpr.paint(g);
		    }	
		}
	    else if(passStagePassMoney>=1000&&passStagePassMoney<10000)	
		{
	    	for(int i=4,j=0;i<=7;i++,j++)	
	    	{
	    		passStagePassSpr.setFrame(passStagePassNum[i]);
	    		passStagePassSpr.setPosition(bgX+255,bgY+228+15*j);			
	    		passStagePassSpr.paint(g);
		    }
		}
	    else if(passStagePassMoney>=10000&&passStagePassMoney<100000)	
		{
	    	for(int i=3,j=0;i<=7;i++,j++)	
	    	{
	    		passStagePassSpr.setFrame(passStagePassNum[i]);
	    		passStagePassSpr.setPosition(bgX+255,bgY+228+15*j);				
	    		passStagePassSpr.paint(g);
		    }	
		}
	    else if(passStagePassMoney>=100000&&passStagePassMoney<1000000)	
		{
	    	for(int i=2,j=0;i<=7;i++,j++)	
	    	{
	    		passStagePassSpr.setFrame(passStagePassNum[i]);
	    		passStagePassSpr.setPosition(bgX+255,bgY+228+15*j);					
	    		passStagePassSpr.paint(g);
		    }
		}
	    else if(passStagePassMoney>=1000000&&passStagePassMoney<10000000)	
		{
	    	for(int i=1,j=0;i<=7;i++,j++)	
	    	{
	    		passStagePassSpr.setFrame(passStagePassNum[i]);
	    		passStagePassSpr.setPosition(bgX+255,bgY+228+15*j);				
	    		passStagePassSpr.paint(g);
		    }
		}
		else
		{
	    	for(int i=0,j=0;i<=7;i++,j++)	
	    	{
	    		passStagePassSpr.setFrame(passStagePassNum[i]);
	    		passStagePassSpr.setPosition(bgX+255,bgY+228+15*j);					
	    		passStagePassSpr.paint(g);
			}
		}	
	}
	
	
    private void passTotalMoneySprLoad()
    {
	    try {
	    	Image passMoney_img=Image.createImage("/images/sys_end_number03.png");
	    	// The strip is split into ten digit frames; a failed load is ignored and leaves the
	    	// field unchanged.
	    	passTotalMoneySpr=new Sprite(passMoney_img,passMoney_img.getWidth(),passMoney_img.getHeight()/10);
	    	  } 
	    catch (IOException e) {}    	
    }


	private void passTotalMoneySprPaint()
	{
		passTotalMoneyNum[0]=passTotalMoney/10000000;
		passTotalMoneyNum[1]=passTotalMoney%10000000/1000000;
		passTotalMoneyNum[2]=passTotalMoney%10000000%1000000/100000;
		passTotalMoneyNum[3]=passTotalMoney%10000000%1000000%100000/10000;
		passTotalMoneyNum[4]=passTotalMoney%10000000%1000000%100000%10000/1000;
		passTotalMoneyNum[5]=passTotalMoney%10000000%1000000%100000%10000%1000/100;
		passTotalMoneyNum[6]=passTotalMoney%10000000%1000000%100000%10000%1000%100/10;
		passTotalMoneyNum[7]=passTotalMoney%10000000%1000000%100000%10000%1000%100%10;
		
	    // Downward column from bgX+145, bgY+229 in 20 px steps; e.g. 7 takes this first branch and
	    // paints only frame 7 at the origin, while 58 paints 5 at offset 0 and 8 at offset 20.
	    if(passTotalMoney<10)
		{
		    passTotalMoneySpr.setFrame(passTotalMoneyNum[7]);
		    passTotalMoneySpr.setPosition(bgX+145,bgY+229);
		    passTotalMoneySpr.paint(g);	
		}
	    else if(passTotalMoney>=10&&passTotalMoney<100)	
		{
	    	for(int i=6,j=0;i<=7;i++,j++)	
	    	{
	    	    passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
	    	    passTotalMoneySpr.setPosition(bgX+145,bgY+229+20*j);	
	    		passTotalMoneySpr.paint(g);
		    }
		}
	    else if(passTotalMoney>=100&&passTotalMoney<1000)	
		{
	    	for(int i=5,j=0;i<=7;i++,j++)	
	    	{
	    		passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
	    		passTotalMoneySpr.setPosition(bgX+145,bgY+229+20*j);				
	    		passTotalMoneySpr.paint(g);
		    }	
		}
	    else if(passTotalMoney>=1000&&passTotalMoney<10000)	
		{
	    	for(int i=4,j=0;i<=7;i++,j++)	
	    	{
	    		passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
	    		passTotalMoneySpr.setPosition(bgX+145,bgY+229+20*j);			
	    		passTotalMoneySpr.paint(g);
		    }
		}
	    else if(passTotalMoney>=10000&&passTotalMoney<100000)	
		{
	    	for(int i=3,j=0;i<=7;i++,j++)	
	    	{
	    		passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
	    		passTotalMoneySpr.setPosition(bgX+145,bgY+229+20*j);				
	    		passTotalMoneySpr.paint(g);
		    }	
		}
	    else if(passTotalMoney>=100000&&passTotalMoney<1000000)	
		{
	    	for(int i=2,j=0;i<=7;i++,j++)	
	    	{
	    		passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
	    		passTotalMoneySpr.setPosition(bgX+145,bgY+229+20*j);					
	    		passTotalMoneySpr.paint(g);
		    }
		}
	    else if(passTotalMoney>=1000000&&passTotalMoney<10000000)	
		{
	    	for(int i=1,j=0;i<=7;i++,j++)	
	    	{
	    		passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
	    		passTotalMoneySpr.setPosition(bgX+145,bgY+229+20*j);					
	    		passTotalMoneySpr.paint(g);
		    }
		}
		else
		{
	    	for(int i=0,j=0;i<=7;i++,j++)	
	    	{
	    		passTotalMoneySpr.setFrame(passTotalMoneyNum[i]);
	    		passTotalMoneySpr.setPosition(bgX+145,bgY+229+20*j);					
	    		passTotalMoneySpr.paint(g);
			}
		}
	}
}
