package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class paintStringContent {
	KeyCodePerformer kcp;
	Graphics g;

	public paintStringContent(KeyCodePerformer kcp, Graphics g) {
		this.kcp = kcp;
		this.g = g;
		intset();
	}

	int lineCount = 3; // 限制对话行数

	static char systemchar = '\uff10'; // 用全角字符取得字符宽度
	static int char_width_unit; // 中文字符所占的宽度
	/**
	 * Fixed line pitch in pixels, not measured from the font.
	 */
	static int char_height_unit;

	int line1_y;
	int line2_y;
	int line3_y;
	int line4_y;
	int line5_y;
	int line6_y;
	int line1_width;
	int line2_width;
	int line3_width; // 第三行每行可以显示的字数。
	int line4_width;
	int line5_width;
	int line6_width;

	int speakFrame_y; // 对话框的y坐标

	String temp_text_content;

	int speed;// 让文字跑动的时候用（暂时用不到）

	int char_count = 0;
	int page_char_count3 = 0;
	int page_char_count4 = 0;
	int page_char_count5 = 0;
	int page_char_count6 = 0;
	int show_start_x = 0;
	int width_unit = 0;
	int char_position = 0;
	int AllPageCount;
	int PageCount;
	String[] TempStr;

	/**
	 * Example with a 240-pixel canvas and a 12-pixel full-width glyph: char_count = (240 - 8) / 12
	 * = 19, show_start_x = (240 - 228) / 2 = 6, and the line y values are 32, 49, 66, 83, 100 and
	 * 117. The two unit fields are static, so the most recently constructed instance sets them for
	 * all instances.
	 */
	private void intset() {

		Font f = null;
		f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(f);
		char_height_unit = 17;
		char_width_unit = f.charWidth(systemchar);

		width_unit = char_width_unit;

		// 每行可显示的字符数
		char_count = (kcp.getWidth() - 8) / width_unit;

		page_char_count3 = char_count * 3;

		page_char_count4 = char_count * 4;

		page_char_count5 = char_count * 5;

		page_char_count6 = char_count * 6;

		// 文字水平居中的起始x
		show_start_x = (kcp.getWidth() - (char_count * width_unit)) / 2;
		speakFrame_y = 17;
		line1_y = 0 * char_height_unit + 15 + speakFrame_y;
		line2_y = 1 * char_height_unit + 15 + speakFrame_y;
		line3_y = 2 * char_height_unit + 15 + speakFrame_y;
		line4_y = 3 * char_height_unit + 15 + speakFrame_y;
		line5_y = 4 * char_height_unit + 15 + speakFrame_y;
		line6_y = 5 * char_height_unit + 15 + speakFrame_y;

		line1_width = char_count;
		line2_width = char_count;
		line3_width = char_count;
		line4_width = char_count;
		line5_width = char_count;
		line6_width = char_count;
	}

	// 按每页字数把字符串切成若干页
	public void strContentLoad(String str, int pagecount) {

		// Integer division plus one decides the page count. A 25-character string with pagecount
		// 10 gives the pages [0,10), [10,20) and [20,25). A 20-character string also gives three
		// pages, the last one empty. A pagecount of zero throws ArithmeticException here.
		PageCount = (str.length() / pagecount) + 1;

		AllPageCount = PageCount - 1;

		TempStr = new String[PageCount];

		int i = 0;
		int z = pagecount + (pagecount * i);
		for (; i < TempStr.length; i++) {
			if (i == (TempStr.length - 1))
				z = str.length();
			else
				z = pagecount + (pagecount * i);
			TempStr[i] = str.substring(pagecount * i, z);

		}

		for (int i1 = 0; i1 < TempStr.length; i1++) {
		}
		// PageCount is set back to 0 after it sizes the array, which leaves AllPageCount as the
		// index of the last page.
		PageCount = 0;
	}

	public boolean paintStringContentinY(String p_content, Graphics g, int show_start_x, int start_index, int end_index, int char_count, int totalpage, int y1, int y2,
			int y3, int y4, int y5, int y6) {

		String speakdata = p_content;
		int line = 0;
		int char_x = 0;
		// 当对话框为两行的时候，某一页(如第二页)只有一行的文字显示时，会重新画第一行的文字（第一行的最后一个汉字），这一页
		// 就变成了两行，即多执行了exetender
		if (lineCount == 2) {
			line1_width = char_count;
			line2_width = char_count - 1;
		}

		// Spacing uses the static measured glyph width, not the instance field of the same name.
		int width_unit = char_width_unit;

		boolean changepage = false;
		for (int i = start_index; i < end_index; i++) {
			if (speakdata.charAt(i) == ('\n')) {
				line++;
				char_x = 0;
				continue;
			}

			if (line < totalpage) {
				switch (line) {

				case 0:

					g.drawChar(speakdata.charAt(i), show_start_x + char_x * width_unit, y1, 0);
					char_x++;

					if (char_x >= line1_width) {
						line++;
						char_x = 0;
					}
					break;
				case 1:
					g.drawChar(speakdata.charAt(i), show_start_x + char_x * width_unit, y2, 0);
					char_x++;
					if (char_x >= line2_width) {
						line++;
						char_x = 0;
					}
					break;
				case 2:
					g.drawChar(speakdata.charAt(i), show_start_x + char_x * width_unit, y3, 0);
					char_x++;
					if (char_x >= line3_width) {
						line++;
						char_x = 0;
					}
					break;
				case 3:
					g.drawChar(speakdata.charAt(i), show_start_x + char_x * width_unit, y4, 0);
					char_x++;
					if (char_x >= line4_width) {
						line++;
						char_x = 0;
					}
					break;
				case 4:
					g.drawChar(speakdata.charAt(i), show_start_x + char_x * width_unit, y5, 0);
					char_x++;
					if (char_x >= line5_width) {
						line++;
						char_x = 0;
					}
					break;
				case 5:
					g.drawChar(speakdata.charAt(i), show_start_x + char_x * width_unit, y6, 0);
					char_x++;
					if (char_x >= line6_width) {
						line++;
					}
					break;
				default:
					break;
				}
			}
		}
		if (line >= totalpage) {
			changepage = true;
		}

		return changepage;
	}

}
