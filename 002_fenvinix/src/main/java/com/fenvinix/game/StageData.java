/*
 * Holds the tuning values for one stage of play, filled once by the constructor from a hard-coded
 * table keyed by stage number 0 to 30. The constructor first copies the screen origin from
 * KeyCodePerformer into private fields, choosing the copy method by the default screen width. It
 * then calls dataLoad, which sets the public fields that other game code reads directly. No method
 * here changes those values after construction, so loading another stage means building a new
 * instance.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

public class StageData {

	/**
	 * Screen origin copied from KeyCodePerformer. It stays 0 when DEFAULT_WIDTH falls between 177
	 * and 239, because the constructor then calls neither screen method.
	 */
	private int bgX, bgY;
	private Random randFree;
	
	/**
	 * stageTime is 99 for stage 0, then 30 rising by 10 every three stages, reaching 120 at stages
	 * 28 to 30. countTime is 40 for any stage number, even one outside the table. gameTime starts
	 * at 0 in every listed stage.
	 */
	public int stageLv,
			   stageTime,
			   countTime,
			   gameTime;
	/**
	 * Set only for stage numbers 0 to 30, and all three ranges give the same file name; any other
	 * number leaves it null.
	 */
	public String stagebackName;
	/**
	 * Rises with every stage: 100 at stage 0, 800 at stage 1, then +200 per stage up to 2400 at
	 * stage 9, 2750 and 3000 at stages 10 and 11, +300 per stage up to 6000 at stage 21, +500 up
	 * to 8500 at stage 26, and +1000 up to 12500 at stage 30.
	 */
	public int stagePassMoney;
	/**
	 * Not assigned anywhere here, so it starts at 0 for every stage.
	 */
	public int stageMoney;
	/**
	 * 10 customers at stages 0 and 1, 15 from stage 2 on.
	 */
	public int custNum;
	/**
	 * 200 at stages 0 and 1, 180 at stage 2, and 150 from stage 3 on.
	 */
	public int custWaitTime;
	
	
	/**
	 * Thirteen flags where 1 marks an index as allowed for the stage and 0 as excluded. Index 0 is
	 * 0 in every stage, and each later stage keeps all indexes enabled by the one before it.
	 */
	public int[] possQuestNum;

	
	/**
	 * 8 in every listed stage.
	 */
	public int QANum;
	
	/**
	 * 2 for stages 0 to 2, 3 for stages 3 and 4, 4 for stages 5 to 9, 5 for stages 10 to 15, 6 for
	 * stages 16 to 22, and 7 for stages 23 to 30.
	 */
	public int limitLayer;
	
	
	/**
	 * For a stagenum outside 0 to 30, no branch of dataLoad matches, so the public fields keep
	 * their Java defaults. possQuestNum is then null, and indexing it would throw a
	 * NullPointerException.
	 */
	public StageData(int stagenum){
		randFree=new Random();
		// Widths of 240 or more take the first branch and 176 or less the second. Screen origin
		// setup must run before dataLoad only by convention, since dataLoad does not read bgX or
		// bgY.
		if( 240 <= KeyCodePerformer.DEFAULT_WIDTH ){
			Screen240();
		}else if( KeyCodePerformer.DEFAULT_WIDTH <= 176 ){
			Screen176();
		}
		
		dataLoad(stagenum);

	}
	
	/**
	 * Picks the background name by range, sets countTime for every input, and then matches the
	 * exact stage number to fill the remaining fields. Each branch rebuilds possQuestNum as a new
	 * 13-slot array, so there is no sharing between instances.
	 */
	private void dataLoad(int stagelv){
		if( 0 <= stagelv && stagelv <= 11 ){
			stagebackName="sys01.png";
		}else if( 12 <= stagelv && stagelv <= 21 ){
			stagebackName="sys01.png";
		}else if( 22 <= stagelv && stagelv <= 30 ){
			stagebackName="sys01.png";
		}
				
		
		// Kept outside the per-stage chain, so it is set even when the stage number matches no
		// branch.
		countTime=40;
		
		
		
		// Stage 0 gets a stageTime of 99 and a pass target of only 100, well apart from the 30 and
		// 800 of stage 1.
		if( stagelv==0 ){
			stageLv=stagelv;
			limitLayer=2;
			stageTime=99;
			gameTime=0;		
			stagePassMoney=100;
			custWaitTime=200;
			custNum=10;
			QANum=8;
			
			// The loop writes every slot, so nothing depends on the array's default zeros. For
			// stage 0 the result is 0,1,0,0,1,1,0,0,0,0,1,0,0: indexes 1, 4, 5 and 10 are allowed.
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==4|| i==5 || i ==10 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}		
			
		}else if( stagelv==1 ){
			stageLv=stagelv;
			limitLayer=2;
			stageTime=30;
			gameTime=0;		
			stagePassMoney=800;
			custWaitTime=200;
			custNum=10;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==4|| i==5 || i ==10 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==2 ){
			stageLv=stagelv;
			limitLayer=2;
			stageTime=30;
			gameTime=0;		
			stagePassMoney=1000;
			custWaitTime=180;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==4|| i==5 || i ==10 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==3 ){
			stageLv=stagelv;
			limitLayer=3;
			stageTime=30;
			gameTime=0;		
			stagePassMoney=1200;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==4|| i==5 || i ==10 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==4 ){
			stageLv=stagelv;
			limitLayer=3;
			stageTime=40;
			gameTime=0;		
			stagePassMoney=1400;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				// Stage 4 is the first stage to add index 6 to the allowed set.
				if( i==1 || i==4|| i==5  || i==6 || i ==10 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==5 ){
			stageLv=stagelv;
			limitLayer=4;
			stageTime=40;
			gameTime=0;		
			stagePassMoney=1600;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==4|| i==5 || i==6 || i ==10 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==6 ){
			stageLv=stagelv;
			limitLayer=4;
			stageTime=40;
			gameTime=0;		
			stagePassMoney=1800;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==4|| i==5 || i==6 || i ==10 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==7 ){
			stageLv=stagelv;
			limitLayer=4;
			stageTime=50;
			gameTime=0;		
			stagePassMoney=2000;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				// Stage 7 adds index 2, giving 1, 2, 4, 5, 6 and 10.
				if( i==1 || i==2|| i==4|| i==5 || i==6 || i ==10 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==8 ){
			stageLv=stagelv;
			limitLayer=4;
			stageTime=50;
			gameTime=0;		
			stagePassMoney=2200;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==4|| i==5 || i==6 || i ==10 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==9 ){
			stageLv=stagelv;
			limitLayer=4;
			stageTime=50;
			gameTime=0;		
			stagePassMoney=2400;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				// Stage 9 adds index 11.
				if( i==1 || i==2||i==4|| i==5 || i==6 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==10 ){
			stageLv=stagelv;
			limitLayer=5;
			stageTime=60;
			gameTime=0;		
			// The pass target steps by 350 here instead of the 200 used for stages 1 to 9.
			stagePassMoney=2750;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==4|| i==5 || i==6 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==11 ){
			stageLv=stagelv;
			limitLayer=5;
			stageTime=60;
			gameTime=0;		
			stagePassMoney=3000;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==4|| i==5 || i==6 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==12 ){
			stageLv=stagelv;
			limitLayer=5;
			stageTime=60;
			gameTime=0;		
			stagePassMoney=3300;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2|| i==4|| i==5 || i==6 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==13 ){
			stageLv=stagelv;
			limitLayer=5;
			stageTime=70;
			gameTime=0;		
			stagePassMoney=3600;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				// Stage 13 adds index 7.
				if( i==1 || i==2||i==4|| i==5 || i==6 || i==7 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==14 ){
			stageLv=stagelv;
			limitLayer=5;
			stageTime=70;
			gameTime=0;		
			stagePassMoney=3900;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==4|| i==5 || i==6 || i==7 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==15 ){
			stageLv=stagelv;
			limitLayer=5;
			stageTime=70;
			gameTime=0;		
			stagePassMoney=4200;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				// Stage 15 adds index 3, so indexes 1 to 7, 10 and 11 are allowed.
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==16 ){
			stageLv=stagelv;
			limitLayer=6;
			stageTime=80;
			gameTime=0;		
			stagePassMoney=4500;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==17 ){
			stageLv=stagelv;
			limitLayer=6;
			stageTime=80;
			gameTime=0;		
			stagePassMoney=4800;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==18 ){
			stageLv=stagelv;
			limitLayer=6;
			stageTime=80;
			gameTime=0;		
			stagePassMoney=5100;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				// Stage 18 adds index 8.
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==19 ){
			stageLv=stagelv;
			limitLayer=6;
			stageTime=90;
			gameTime=0;		
			stagePassMoney=5400;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==20 ){
			stageLv=stagelv;
			limitLayer=6;
			stageTime=90;
			gameTime=0;		
			stagePassMoney=5700;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==21 ){
			stageLv=stagelv;
			limitLayer=6;
			stageTime=90;
			gameTime=0;		
			stagePassMoney=6000;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==22 ){
			stageLv=stagelv;
			limitLayer=6;
			stageTime=100;
			gameTime=0;		
			// From stage 22 the pass target steps by 500 instead of 300.
			stagePassMoney=6500;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 || i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==23 ){
			stageLv=stagelv;
			limitLayer=7;
			stageTime=100;
			gameTime=0;		
			stagePassMoney=7000;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				// Stage 23 adds index 9, leaving only 0 and 12 excluded.
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 ||i==9|| i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==24 ){
			stageLv=stagelv;
			limitLayer=7;
			stageTime=100;
			gameTime=0;		
			stagePassMoney=7500;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 ||i==9|| i ==10 || i==11 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==25 ){
			stageLv=stagelv;
			limitLayer=7;
			stageTime=110;
			gameTime=0;		
			stagePassMoney=8000;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				// From stage 25 every index except 0 is allowed, and this stays true through stage
				// 30.
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 ||i==9|| i ==10 ||i==11 || i==12 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==26 ){
			stageLv=stagelv;
			limitLayer=7;
			stageTime=110;
			gameTime=0;		
			stagePassMoney=8500;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 ||i==9|| i ==10 ||i==11 || i==12 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==27 ){
			stageLv=stagelv;
			limitLayer=7;
			stageTime=110;
			gameTime=0;		
			// The pass target now steps by 1000 per stage, from 9500 up to 12500 at stage 30.
			stagePassMoney=9500;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 ||i==9|| i ==10 ||i==11 || i==12 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==28 ){
			stageLv=stagelv;
			limitLayer=7;
			stageTime=120;
			gameTime=0;		
			stagePassMoney=10500;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 ||i==9|| i ==10 ||i==11 || i==12 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==29 ){
			stageLv=stagelv;
			limitLayer=7;
			stageTime=120;
			gameTime=0;		
			stagePassMoney=11500;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 ||i==9|| i ==10 ||i==11 || i==12 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}else if( stagelv==30 ){
			stageLv=stagelv;
			limitLayer=7;
			stageTime=120;
			gameTime=0;		
			stagePassMoney=12500;
			custWaitTime=150;
			custNum=15;
			QANum=8;
			
			possQuestNum=new int[13];
			for( int i=0; i < possQuestNum.length; i++ ){			
				if( i==1 || i==2||i==3||i==4|| i==5 || i==6 || i==7 || i==8 ||i==9|| i ==10 ||i==11 || i==12 ){
					possQuestNum[i]=1;
				}else{
					possQuestNum[i]=0;
				}			
			}			
		}
	}
	

	
	/**
	 * Copies KeyCodePerformer's current screenX and screenY into the private origin fields. It is
	 * public, so other code can call it again to refresh the copy.
	 */
	public void Screen240() {
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
	
	
	/**
	 * Has the same body as Screen240, so both width branches of the constructor end with the same
	 * origin values.
	 */
	public void Screen176() {
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
	
	
}
