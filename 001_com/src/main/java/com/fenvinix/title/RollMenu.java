/*
 * Draws a menu as a strip of sprite frames, clipped to a window, that slides one item at a time
 * along a horizontal or vertical axis. initial, setMenu and setMenuClip must all run before
 * paintMenu; the frame list given to setMenu is rotated in place. nextOption and previousOption
 * set a target offset. Each paintMenu call moves toward it and draws, and on arrival it rotates
 * the list and resets, so the selected slot then holds another item.
 */
package com.fenvinix.title;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class RollMenu{
	private Graphics g_Game = null;
	private Sprite titleMenuWord_Spr;

	private byte selected = 0;
	private boolean hori = false;
	private byte[] menuIndex;
	private byte menuWord_gep = 1;
	/**
	 * menu_start is the first item's coordinate on the scroll axis. menu_tag is the target offset
	 * (0 at rest, negative toward the next item, positive toward the previous) and menu_offset is
	 * the distance moved so far.
	 */
	private short menu_start = 0,menu_tag = 0,menu_offset = 0;
	private short[] menuClip = {0,0,0,0};
	private short[] restoreClip = {0,0,0,0};
	
	private short x, y;
	
//	constructor 
	public RollMenu() {}	
	public void initial(int x_POS,int y_POS,String filename,int x_frame,int y_frame){
		try{ 
			Image tempImg = Image.createImage(filename);
			titleMenuWord_Spr = new Sprite(tempImg,tempImg.getWidth()/x_frame,tempImg.getHeight()/y_frame);
			tempImg = null;
			System.gc();
		}catch (IOException e){
			System.err.println("Failed loading images");
		}catch(Exception e){
			e.printStackTrace();
		}
		x = (short) x_POS;
		y = (short) y_POS;
		menuClip[0] = x;
		menuClip[1] = y;
		menu_start = hori ? x : y;
		titleMenuWord_Spr.setPosition(x, y);
	}
//	Set
	public void setMenuHori(boolean h){
		hori = h;
		menu_start = hori ? x : y;
	}
	public void setMenu(byte[] menu){
		menuIndex = menu;
	}
	/**
	 * The clip origin stays at the position from initial; only the width and height are stored
	 * here.
	 */
	public void setMenuClip(int x,int y,int w,int h){
		menuClip[2] = (short)w;
		menuClip[3] = (short)h;		
	}
	
	public void nextOption(){
		if(hori){
			// One step is a frame plus the gap, so a 40-pixel-wide frame gives -41.
			menu_tag = (short) -(titleMenuWord_Spr.getWidth() + menuWord_gep);
		}else{
			menu_tag = (short) -(titleMenuWord_Spr.getHeight() + menuWord_gep);
		}
	}
	public void previousOption(){
		if(hori){
			menu_tag = (short) (titleMenuWord_Spr.getWidth() + menuWord_gep);
		}else{
			menu_tag = (short) (titleMenuWord_Spr.getHeight() + menuWord_gep);
		}
	}
	public void menuProc(){
		if(!rollOver()){
			menu_offset += smoothMove(menu_offset,menu_tag);
		}
	}
	public boolean rollOver(){
		return menu_offset == menu_tag;
	}
	
	public void paintMenu(Graphics g){
		//Logic
		menuProc();
		
		//Backup clip data
		restoreClip[0] = (short) g.getClipX();
	    restoreClip[1]= (short) g.getClipY();
	    restoreClip[2] = (short) g.getClipWidth();
	    restoreClip[3] = (short) g.getClipHeight();
	    //Paint 
		g.setClip(menuClip[0], menuClip[1], menuClip[2], menuClip[3]);
		if(menu_tag == 0){
			for(int i=0;i<menuIndex.length;i++){
				if(hori){		
					titleMenuWord_Spr.setPosition(menu_start + i * (titleMenuWord_Spr.getWidth() + menuWord_gep), titleMenuWord_Spr.getY());
				}else{
					titleMenuWord_Spr.setPosition(titleMenuWord_Spr.getX(), menu_start + i * (titleMenuWord_Spr.getHeight() + menuWord_gep));
				}
				
				if(i >= titleMenuWord_Spr.getRawFrameCount()){
					// With more items than sprite frames, slots past the frame count reuse entries
					// from the start of the list: with 3 frames, slot 3 shows menuIndex[0].
					titleMenuWord_Spr.setFrame(menuIndex[i - titleMenuWord_Spr.getRawFrameCount()]);
				}else{
					titleMenuWord_Spr.setFrame(menuIndex[i]);
				}
				
				titleMenuWord_Spr.paint(g);
			}
		}else if(menu_tag < 0){
			// One extra slot after the last draws menuIndex[0], so the first item slides in behind
			// the last as the strip moves.
			for(int i=0;i<menuIndex.length + 1;i++){
				if(hori){			
					titleMenuWord_Spr.setPosition(menu_start + i * (titleMenuWord_Spr.getWidth() + menuWord_gep) + menu_offset, titleMenuWord_Spr.getY());
				}else{
					titleMenuWord_Spr.setPosition(titleMenuWord_Spr.getX(), menu_start + i * (titleMenuWord_Spr.getHeight() + menuWord_gep) + menu_offset);
				}
				
				if(i >= menuIndex.length){
					titleMenuWord_Spr.setFrame(menuIndex[0]);
				}else{
					titleMenuWord_Spr.setFrame(menuIndex[i]);
				}
				
				titleMenuWord_Spr.paint(g);
			}
			// The check runs after painting, so the full step is drawn once. The list is then
			// rotated left, and the strip returns to rest positions showing the same picture.
			if(menu_offset == menu_tag){
				menu_offset = 0;
				menu_tag = 0;
				rotateLeftArray(menuIndex);
			}
		}else{
			for(int i=menuIndex.length-1;i>=-1;i--){
				if(hori){
					titleMenuWord_Spr.setPosition(menu_start + i * (titleMenuWord_Spr.getWidth() + menuWord_gep) + menu_offset, titleMenuWord_Spr.getY());
				}else{
					titleMenuWord_Spr.setPosition(titleMenuWord_Spr.getX(), menu_start + i * (titleMenuWord_Spr.getHeight() + menuWord_gep) + menu_offset);
				}
				
				if(i < 0){
					// Slot -1, one step before the start, shows the last item sliding in.
					titleMenuWord_Spr.setFrame(menuIndex[menuIndex.length - 1]);
				}else{
					titleMenuWord_Spr.setFrame(menuIndex[i]);
				}
				
				titleMenuWord_Spr.paint(g);
			}
			if(menu_offset == menu_tag){
				menu_offset = 0;
				menu_tag = 0;
				rotateRightArray(menuIndex);
			}
		}
		g.setClip(restoreClip[0], restoreClip[1], restoreClip[2], restoreClip[3]);
	}
	public void setSelect(int sel) {
		selected = (byte) sel;
	}
	public int getSelect() { return (int) menuIndex[selected]; }
	public int getMenuX() { return (int) x; }
	public int getMenuY() { return (int) y; }
	public int getMenuClipX() { return (int) menuClip[0]; }
	public int getMenuClipY() { return (int) menuClip[1]; }
	public int getMenuClipW() { return (int) menuClip[2]; }
	public int getMenuClipH() { return (int) menuClip[3]; }
//	Common Tools
	public void rotateLeftArray(byte[] data){
		//(a,b,c,d)->(b,c,d,a), swapping in place without a temporary
		for(int i=data.length-1;i>0;i--){
			// In each swap of data[0] with data[i], the sum wraps modulo 256, but the subtractions
			// recover both bytes exactly. Going from the end, (a,b,c,d) becomes (d,b,c,a), then
			// (c,b,d,a), then (b,c,d,a).
			data[0] += data[i];
			data[i] = (byte) (data[0] - data[i]);
			data[0] -= data[i];
		}
	}
	public void rotateRightArray(byte[] data){
		//(a,b,c,d)->(d,a,b,c), swapping in place without a temporary
		for(int i=0;i<data.length-1;i++){
			// Swapping each item with the last, from the front: (a,b,c,d) becomes (d,b,c,a), then
			// (d,a,c,b), then (d,a,b,c).
			data[i] += data[data.length-1];
			data[data.length-1] = (byte) (data[i] - data[data.length-1]);
			data[i] -= data[data.length-1];
		}		
	}
	/**
	 * Returns the step toward end: half the remaining distance by arithmetic shift (rounding
	 * toward negative infinity), or ±1 when within 2. Moving from 0 to -41, the offset goes -21,
	 * -31, -36, -39, -40, -41.
	 */
	public short smoothMove(int start,int end){
		start = end - start;
		if(start == 0){
			return 0;
		}else if(start <= 2 && start >= -2){
			if(start > 0){
				return 1;
			}else{
				return -1;
			}
		}else{
			return (short)(start >> 1);
		}		
	}
}
