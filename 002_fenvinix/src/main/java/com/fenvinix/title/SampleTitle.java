/*
 * Runs the title screen. The constructor builds the sprites and a horizontal RollMenu, then starts
 * looping title music. run repaints about every 33 ms until sleeping is set, and reads keys only
 * while the menu is not rolling. In flow 0 the logo shows until any key is pressed; flow 1 shows
 * the menu. select is moved in step with the menu roll, so it tracks the item for frame ids
 * {0,1,2,4} now shown. Fire either starts the game, toggles the volume, blocks on the Info screen,
 * or exits.
 */
package com.fenvinix.title;

import com.fenvinix.game.RecordUsed;
import com.fenvinix.title.sound_util.SoundObj;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.newsprite.NewSprite;

public class SampleTitle {
	
	private long frameDelay;
	private boolean sleeping;
	KeyCodePerformer kcp;
	Graphics g;
	RollMenu rm;
	private int select;
	private int order=0;
	
	private Sprite back;

	private NewSprite effect_tile;
	private NewSprite effect_tile1;
	private NewSprite effect_tile2;
	private NewSprite effect_tile3;
	private NewSprite effect_menu;
	private int center;
	private int[] mapArr = new int[31];
	
	private Sprite logo;
	private Sprite choose_left;
	private Sprite choose_right;
	private Sprite cover_button0;
	private Sprite musicClose;
	private int menuX;
	private int menuY;
	private Sprite top_under_2;
	private Sprite top_under_3;

	private RecordUsed RU;
	private int playCount;
	private int stageMoney;
	int Eyseframe;
	int stopframe;
	/**
	 * 
	 * @param kcp : KeyCodePerformer
	 */
	public SampleTitle(KeyCodePerformer kcp, Graphics g) {
	    this.kcp = kcp;
	    this.g = g;
	    kcp.setFullScreenMode(true);
		// Clips to the full screen so later drawing can reach the whole display.
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());
	    frameDelay = 33L;
		init();
		KeyCodePerformer.musicPlayer = new SoundObj("/sounds/new_title.mid","audio/midi");
		KeyCodePerformer.musicPlayer.set_IsRepeat(true);
		KeyCodePerformer.musicPlayer.setVolume(KeyCodePerformer.getVolume());
		KeyCodePerformer.musicPlayer.playSound(-1);
	}
	/**
	 * Stores and returns the left offset that centres target inside back, for example (240-100)/2
	 * = 70.
	 */
	private int getCenter(int back,int target){
		center = (back-target)/2;
	 	return center;
	}
	/**
	 * Counts the calls made after the timer threshold passes. The 4th call paints top_under_2 and
	 * the 5th paints top_under_3. The 6th resets the counter and second, which restarts the wait
	 * before the next blink.
	 */
	private void eyesEffect(){
		
		Eyseframe++;
		if (Eyseframe == 4){
			top_under_2.paint(g); 
		}else if (Eyseframe == 5){
			top_under_3.paint(g); 
		}
		if(Eyseframe > 5){
			Eyseframe = 0;
			second = CommonFunction.getNewTime();
		}
		
		
	}
	
	private void init(){
		back = CommonFunction.createSprite("/images/title/title.png", 1, 1);
		back.setPosition((kcp.getWidth() - back.getWidth()) / 2, (kcp.getHeight() - back.getHeight()) / 2);
	
	 choose_left = CommonFunction.createSprite("/images/title/choose_left.png", 1, 1);
	 choose_right = CommonFunction.createSprite("/images/title/choose_right.png", 1, 1);
		cover_button0 = CommonFunction.createSprite("/images/title/cover_button1.png", 5, 1);
		menuX = getCenter(kcp.getWidth(),cover_button0.getWidth());
		// Places the menu so its bottom sits 15 pixels above the bottom edge of the background.
		menuY = (back.getY() +back.getHeight())-cover_button0.getHeight()-15;
		cover_button0.setPosition(menuX,menuY);
		//logo
		logo = CommonFunction.createSprite("/images/title/logo.png", 1, 1);
		logo.setPosition(kcp.getWidth() - logo.getWidth() , (back.getY() +back.getHeight())-logo.getHeight());
		effect_tile = NewSprite.getNewSprite("cover_light", "/newsprite/");
		effect_tile1 = NewSprite.getNewSprite("cover_light", "/newsprite/");
		effect_tile2 = NewSprite.getNewSprite("cover_light", "/newsprite/");
		effect_tile3 = NewSprite.getNewSprite("cover_light", "/newsprite/");
		effect_tile.setFrameSequenceData(0);
		effect_tile1.setFrameSequenceData(1);
		effect_tile2.setFrameSequenceData(2);
		effect_tile3.setFrameSequenceData(1);
	    musicClose = CommonFunction.createSprite("/images/title/musicClose.png", 1, 1);
	    musicClose.setPosition(menuX+cover_button0.getWidth()-musicClose.getWidth()-12,menuY);
	    top_under_2= CommonFunction.createSprite("/images/title/top_under_2.png", 1, 1);	    
	    top_under_3 = CommonFunction.createSprite("/images/title/top_under_3.png", 1, 1);	    
	    top_under_2.setPosition(43,67+back.getY());	    
	    top_under_3.setPosition(top_under_2.getX(),top_under_2.getY());
	    
	    
	    choose_left.setPosition(menuX-choose_left.getWidth(),menuY+2);
	    choose_right.setPosition(menuX+cover_button0.getWidth(),menuY+2);

	  rm = new RollMenu();
      rm.initial(menuX, menuY, "/images/title/cover_button0.png",5,1);
      // These frame ids match the values select can take, which is why select skips 3.
      rm.setMenu(new byte[]{0,1,2,4});
      rm.setMenuHori(true);
      // The clip width and height must be set here; otherwise the menu clip stays zero-sized and
      // nothing shows.
      rm.setMenuClip(menuX, menuY, 91,28);
 
	}


	
	private void keyWork() {
		// Any key press leaves the logo stage and shows the menu.
		if(flow==0){
			if(kcp.getKeyStates()!=0){
				flow++;
			}
		}else{
			// option 3 is not in the menu and is skipped
			switch (kcp.getKeyStates()) {
			case -5:
			case '5':
				
				fireKeyWork();
				isRW=true;
				break;
			case -4:
			case '6':
				// Wraps forward: 2 becomes 4 and 4 becomes 0, in step with rm.nextOption.
				select++;
				if(select>4){
					select=0;
				}else if(select==3){
					select=4;
				}
				rm.nextOption();
				break;
			case -3:
			case '4':
				// Wraps backward: 0 becomes 4 and 4 becomes 2.
				select--;
				if(select<0){
					select=4;
				}else if(select==3){
					select=2;
				}
				rm.previousOption();
				break;
			default:
				break;
			}
		}
	}
	
	private void fireKeyWork(){
		if(select==0){
			// Ends the run loop and leaves MainControl.flow at 9 for the caller.
			sleeping = true;
			MainControl.flow=9;
		}else if(select==1){
			if(KeyCodePerformer.getVolume()!=0){
				KeyCodePerformer.setVolume(0);
				KeyCodePerformer.musicPlayer.setVolume(0);
			}else{
				KeyCodePerformer.setVolume(100);				
				KeyCodePerformer.musicPlayer.setVolume(100);
			}	
		}else if(select==2){
			// run on Info blocks until that screen ends. sleeping is cleared again before the loop
			// re-checks it, so the title resumes.
			sleeping = true;
			Info IFCanvas=new Info(kcp, g);
			IFCanvas.run();
			IFCanvas=null;
			sleeping=false;
		}else if(select==3){
			try {		
		       GameMidlet.gm. platformRequest("http://games.example/");
		        GameMidlet.gm.exit();
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}	
		}else if(select==4){
			stop();
		}
	}
	
	private boolean isRW=false;
	private short flow;
	private int rd;
	/**
	 * For four frames after fire (rwFrame 1 to 4), paints the pressed button frame for select over
	 * the menu; the fifth frame clears the flag.
	 */
	private void rewards(int sequenceIndex){
		if(isRW){
			rwFrame++;
			if(rwFrame<5){
				cover_button0.setFrame(sequenceIndex);
				cover_button0.paint(g);
			}else{
				rwFrame=0;
				isRW=false;
			}
			
		}
	
	}
	int frame;
	private void stop() {	
		GameMidlet.gm.exit();			
		System.gc();
	}
	private void randomRD(){
		// Restarts the frame sequence of one of the four light sprites, chosen at random.
		rd = CommonFunction.getRandomValue(0, 3);
		switch (rd) {
		case 0:
			effect_tile1.setFrameSequenceData(1);
			break;
		case 1:
			effect_tile.setFrameSequenceData(0);
			break;
		case 2:
			effect_tile2.setFrameSequenceData(2);
			break;
		case 3:
			effect_tile3.setFrameSequenceData(1);
			break;
		default:	
			break;
		}
	}
	private void paintEffect(){
		
		effect_tile1.setPosition(14, back.getY()+21 );
		effect_tile1.nextFrameToEnd(50L);
		effect_tile1.paint(g);
		
		effect_tile.setPosition(175, back.getY() +15);
		effect_tile.nextFrameToEnd(50L);
		effect_tile.paint(g);
		
		effect_tile2.setPosition(135, back.getY() +65 );
		effect_tile2.nextFrameToEnd(50L);
		effect_tile2.paint(g);
		
		effect_tile3.setPosition(-10, back.getY()+180);
		effect_tile3.nextFrameToEnd(50L);
		effect_tile3.paint(g);
	}
	private int rwFrame;
	private int second;
	private void gamePaint(Graphics g){
		
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		back.paint(g);
		if(flow==0){
			logo.paint(g);
		}else if(flow==1){
			// Arrows, menu and press highlight are drawn in this order, so each one paints over
			// the previous.
			buttonEffect();
			rm.paintMenu(g);
			rewards(select);
			// The mute mark appears only after the roll has settled on the sound item.
			if((KeyCodePerformer.getVolume()==0)&&(rm.rollOver())&&(select==1)){
				musicClose.paint(g);
			}
		}
			paintEffect();
			
		
		// Blinks and resets one light effect once the time from getNewTime has passed second by 2
		// plus a random value.
		if(Lsecond-second>2+CommonFunction.getRandomValue(0, 3)){
			randomRD();
			eyesEffect();
			
		}
		kcp.flushGraphics();
	}
	
	private void buttonEffect(){
			frame++;
			// The counter runs 1 to 11 and then restarts. On counts 2 and 7 the arrows are moved
			// outward by frame/2, that is 1 and then 3 pixels, which makes them pulse.
			if(frame % 5 == 2){
				choose_left.setPosition(menuX-choose_left.getWidth()-frame/2,menuY+2);
				choose_right.setPosition(menuX+cover_button0.getWidth()+frame/2,menuY+2);
			}
			choose_left.paint(g);
			choose_right.paint(g);
			if(frame>10){
				frame = 0;
			}
			
		
	}
	private int Lsecond;
	public void run(){
		second = CommonFunction.getNewTime();
		while (!sleeping) {
			Lsecond = CommonFunction.getNewTime();
			// Keys are ignored while the menu rolls, so select cannot drift away from the shown
			// item.
			if(rm.rollOver()){
				keyWork();
			}
			gamePaint(g);
			
			try{
				Thread.sleep(frameDelay);
			}catch (InterruptedException ie){
				//Ignored
			}
		}
	}
}
