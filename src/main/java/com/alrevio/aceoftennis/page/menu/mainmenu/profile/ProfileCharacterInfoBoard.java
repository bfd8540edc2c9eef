/*
 * Draws a semi-transparent panel with a character's stats: a header strip with a title, then five
 * stat rows and, if the character has a buff, a line naming it with its percentage. Draw lays out
 * the background and title and hands the text area to drawText. drawText gets each row's string
 * from getStatValue or getBuffValueString and releases it once drawn. The CharacterProc built from
 * the given data is the only source for stat, token and buff values, and Release frees it.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.profile;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

import data.buff.BuffDefine;
import data.character.CharacterData;
import data.character.CharacterProc;
import data.stat.StatDefine;

import global.GlobalImageBase;
import global.GlobalLoadText;

import tools.BaseString;
import tools.StaticTools;

public class ProfileCharacterInfoBoard extends BaseObject {
	private final String LOG_TAG = "ProfileCharacterInfoBoard";
	/**
	 * Opacity set before the background and text are drawn; it is reset before child objects draw,
	 * so children are not faded by it.
	 */
	private int nAlpha;
	private CharacterProc mChara;
	
	public ProfileCharacterInfoBoard(int x, int y, int width, int height, int alpha, CharacterData chara_data) {
		super(x, y, width, height);
		
		nAlpha = alpha;
		
		// Wraps the character data so base stats, tokens and buff can be summed per stat id; owned
		// by this panel and freed in Release.
		mChara = new CharacterProc(chara_data);
	}
	
	public void Release() {
		if (mChara != null) {
			mChara.release();
			// Nulling the reference keeps a second Release call from releasing the same
			// CharacterProc twice.
			mChara = null;
		}
		
		super.Release();
	}
	
	public synchronized void Draw(Gl2dDraw gc) {
		XYWHi xywh = GetScreenXYWHi();
		
		gc.SetAlpha(nAlpha);
		
		// Background is a 70 px header image and a body image filling the rest of the height; the
		// title text is drawn in the header at the horizontal centre.
		gc.DrawImageScale(GlobalImageBase.ImgProfilePlayer[1], xywh.X, xywh.Y, xywh.W, 70, 0, 0, 0, 9999, 9999);
		gc.DrawImageScale(GlobalImageBase.ImgProfilePlayer[2], xywh.X, xywh.Y + 70, xywh.W, xywh.H - 70, 0, 0, 0, 9999, 9999);
		
		gc.SetColor(0xffffff);
		gc.SetFontSize(35);
		gc.DrawString(GlobalLoadText.LoadText(17, 0), xywh.X + xywh.HalfW, xywh.Y + 20, 17);
		
		// The text area is inset 40 px on each side and starts 90 px down, just below the header.
		drawText(gc, xywh.X + 40, xywh.Y + 90, xywh.W - 80, xywh.H - 90);
		
		gc.ResetAlpha();
		
		super.Draw(gc);
	}
	
	private void drawText(Gl2dDraw gc, int x, int y, int width, int height) {
		int text_y = 0;
		// Stat rows are 42 px apart; the name is drawn in gold at the left and the value string
		// gets the full row width.
		for (int i = 0; i < 5; i++) {
			byte stat_id = StatDefine.getStatIDByIndex(i);
			
			gc.SetColor(0xdbc000);
			gc.DrawString(StatDefine.getStringByID(stat_id), x, y + text_y, 0);
			
			gc.SetColor(0xffffff);
			BaseString str = getStatValue(stat_id);
			gc.DrawText(str.get(), x, y + text_y, 9, width, height, 0, 0, null);
			// Each value string is released right after drawing, since getStatValue builds a new
			// one per row.
			str.release();
			
			text_y += 42;
		}
		
		if (mChara.isBuff() == true) {
			// The buff line sits an extra 10 px below the last stat row.
			text_y += 10;
			
			gc.SetColor(0xb5b2ff);
			gc.DrawString(BuffDefine.getBuffName(mChara.getBuffID()), x, y + text_y, 0);
			
			BaseString str = getBuffValueString(mChara.getBuffID());
			gc.DrawString(str.get(), x + width, y + text_y, 9);
			str.release();
		}
	}
	
	private BaseString getStatValue(byte stat_id) {
		BaseString str = new BaseString();
		// The main number is the base stat plus the buff bonus; the token bonus is left out of it
		// and shown apart in parentheses.
		float stat_value = mChara.sumStat(stat_id);
		
		int token_value = mChara.sumToken(stat_id);

		int buff_percent = mChara.getBuffPercent(stat_id);
		float buff_value = 0;
		if (buff_percent > 0) {
			// The buff percentage is applied to base plus token, e.g. base 50 and token 10 with
			// 20% gives calPercent(60, 20).
			buff_value = StaticTools.calPercent(stat_value + token_value, buff_percent);
		}
		
		str.strcat("$ffffff");
		// The sum is cast to int, so any fractional part is dropped.
		str.strcat((int) (stat_value + buff_value));
		
		// The token part is added in a different colour only when positive, giving e.g. "50
		// (+10)".
		if (token_value > 0) {
			str.strcat("$CEF279"); str.strcat(" "); str.strcat("(+"); str.strcat(token_value); str.strcat(")");
		}

		return str;
	}
	
	private BaseString getBuffValueString(byte buff_id) {
		BaseString str = new BaseString();
		byte stat_id = BuffDefine.getStatIDByBuffID(buff_id);

		// The percentage is read for the stat the buff acts on, so a buff on a stat with 15% shows
		// "+15%".
		int buff_percent = mChara.getBuffPercent(stat_id);

		str.strcat("+"); str.strcat(buff_percent); str.strcat("%");
		
		return str;
	}
	
	private BaseString makeStatString(BaseString str, byte stat_id, float value) {
		str.strcat("$ffffff");
		str.strcat(StatDefine.getStringByID(stat_id));
		str.strcat(" ");
		str.strcat((int) value); str.strcat(" ");
		return str;
	}
	
	public BaseString makeRacketPercentString(BaseString str, float value) {
		str.strcat("$ff0000(+"); str.strcat(value); str.strcat(")");
		return str;
	}
	
	public BaseString makeTokenString(BaseString str, byte token_id, float value) {
		// Appends a bracketed bonus only when the value is positive, truncated to int; zero or
		// negative values leave str unchanged.
		if (value > 0) {
			str.strcat("$0000ff(+"); str.strcat((int) value); str.strcat(")");
		}
		return str;
	}
	
	public BaseString makeBuffString(BaseString str, byte buff_id, float value) {
		if (value > 0) {
			str.strcat("$00ff00(+"); str.strcat((int) value); str.strcat(")");
		}
		return str;
	}
}
