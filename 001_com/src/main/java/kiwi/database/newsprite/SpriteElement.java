/*
 * Base type for sprite node elements. Subclasses override readData to load themselves from a
 * stream, and paint to draw using the owning and reference sprites, positions, a type and a
 * transform code. Both default implementations do nothing. getTrans maps a reference sprite's
 * transform code and an element's own code to one resulting code.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public abstract class SpriteElement {
	
	/** 节点元素的读入的接口 */
	public void readData(DataInputStream dis) {}
	
	// 节点元素的绘制模块
	public void paint(Graphics g, NewSprite ns, NewSprite refns, int x, int y, int posx, int posy, int type, int trans) {}

	/** 求出节点元素的trans */
	public static int getTrans(int refnsTrans, int trans) {
		// Table lookup over codes 0 to 7. A reference code of 0 returns trans unchanged and a
		// trans of 0 returns the reference code; for example, getTrans(2, 1) returns 3 and
		// getTrans(4, 5) returns 2.
		switch(refnsTrans) {
		case 0:return trans;
		case 1:
			switch(trans) {
			case 0:return refnsTrans;
			case 1:return 0;
			case 2:return 3;
			case 3:return 2;
			case 4:return 5;
			case 5:return 4;
			case 6:return 7;
			case 7:return 6;
			}
			break;
		case 2:
			switch(trans) {
			case 0:return refnsTrans;
			case 1:return 3;
			case 2:return 0;
			case 3:return 1;
			case 4:return 6;
			case 5:return 7;
			case 6:return 4;
			case 7:return 5;
			}
			break;
		case 3:
			switch(trans) {
			case 0:return refnsTrans;
			case 1:return 2;
			case 2:return 1;
			case 3:return 0;
			case 4:return 7;
			case 5:return 6;
			case 6:return 5;
			case 7:return 4;
			}
			break;
		case 4:
			switch(trans) {
			case 0:return refnsTrans;
			case 1:return 6;
			case 2:return 5;
			case 3:return 7;
			case 4:return 0;
			case 5:return 2;
			case 6:return 1;
			case 7:return 3;
			}
			break;
		case 5:
			switch(trans) {
			case 0:return refnsTrans;
			case 1:return 7;
			case 2:return 4;
			case 3:return 6;
			case 4:return 1;
			case 5:return 3;
			case 6:return 0;
			case 7:return 2;
			}
			break;
		case 6:
			switch(trans) {
			case 0:return refnsTrans;
			case 1:return 4;
			case 2:return 7;
			case 3:return 5;
			case 4:return 2;
			case 5:return 0;
			case 6:return 3;
			case 7:return 1;
			}
			break;
		case 7:
			switch(trans) {
			case 0:return refnsTrans;
			case 1:return 5;
			case 2:return 6;
			case 3:return 4;
			case 4:return 3;
			case 5:return 1;
			case 6:return 2;
			case 7:return 0;
			}
			break;
		}
		// Reached only when either argument lies outside 0 to 7, which yields 0.
		return 0;
	}
}
