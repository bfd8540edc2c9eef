/*
 * A list unit that stores a string and a font size. Each SetUnit call sizes the unit to the given
 * width and height and adds a TextArea of that string filling it.
 */
package com.alrevio.aceoftennis.page.menu;

import com.solmerex.base.TextArea;

import tools.ListUnit;

class TextUnit extends ListUnit {
	private String mStr;
	private int iFontSize;
	
	public TextUnit(String str, int font_size) {
		mStr = str;
		iFontSize = font_size;
	}

	@Override
	public void SetUnit(int sx, int sy, int sw, int sh) {
		Set(0, 0, sw, sh);
		TextArea mText = new TextArea(0, 0, sw, sh, mStr, 0, 0, iFontSize);
		AddChild(mText);		
	}

}; // class TextUnit
