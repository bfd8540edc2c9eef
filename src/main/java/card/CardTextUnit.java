/*
 * Lays out the text on the back of a card. Stat rows come first, with the name on the left and the
 * value on the right. Token rows follow for positive values, then a skill title line and one
 * centered line per skill. getHeight predicts the vertical space that Draw uses: rows are font+3
 * apart, and a half-font gap comes before the token and skill sections. SetUnit must run before
 * Draw, because it builds the skill title string.
 */
package card;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

import data.card.CardData;
import data.card.CardDefine;
import data.stat.StatDefine;
import data.stat.StatUnit;
import data.token.TokenDefine;

import global.GlobalLoadText;

import tools.BaseString;
import tools.ListUnit;

public class CardTextUnit extends ListUnit {
	private int nFontSize;
	private CardData mCardData;
	private BaseString mPetSkillText;
	
	/**
	 * This constructor drops the text and leaves mCardData null. getHeight and Draw dereference
	 * mCardData, so they require the data constructor.
	 */
	public CardTextUnit(BaseString text, int font_size) {
		nFontSize = font_size;
	}
	
	public CardTextUnit(CardData data, int font_size) {
		mCardData = data;
		nFontSize = font_size;
	}
	
	@Override
	public void SetUnit(int x, int y, int w, int h) {
		Set(0, 0, w, h);
		
		mPetSkillText = new BaseString("[ ");
		mPetSkillText.strcat(GlobalLoadText.LoadText(21, 36));
		mPetSkillText.strcat(" ]");
	}
	
	@Override
	public void Release() {
		if (mPetSkillText != null) {
			mPetSkillText.release();
			mPetSkillText = null;
		}
		
		super.Release();
	}
	
	public int getHeight() {
		int h = 0;
		
		// STAT
		int count = mCardData.getStat().getCount();
		// Example with font 20: 3 stats give 69. Two tokens add 10+46, and two skills add 10+69
		// for the title plus two lines, for 204 in total.
		h += (nFontSize + 3) * count;
		
		// TOKEN
		count = mCardData.getToken().getCount();
		if (count > 0) {
			h += nFontSize / 2;
			h += (nFontSize + 3) * count;
		}
	
		// SKILL (title line plus one line per skill)
		count = mCardData.getSkill().getCount();
		if (count > 0) {
			h += nFontSize / 2;
			h += (nFontSize + 3) * (count + 1);
		}
			
		return h;
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		XYWHi xywh = GetScreenXYWHi();
		int text_y = 0;
		
		// STAT
		int count = mCardData.getStat().getCount();
		gl2ddraw.SetFontSize(nFontSize);
		
		for (int i = 0; i < count; i++) {
			StatUnit unit = mCardData.getStat().get(i);
			gl2ddraw.SetColor(0xdbc000);
			gl2ddraw.DrawString(StatDefine.getStringByID(unit.getID()), xywh.X + 5, xywh.Y + text_y, 0);
			
			float value = mCardData.getStatValue(unit.getID());
			int upgrade_value = mCardData.getUpgradeLevelValue(value);
			gl2ddraw.SetColor(0xffffff);
			// The value is placed 5 pixels inside the right edge with flag 9, opposite the
			// left-placed name that uses flag 0.
			gl2ddraw.DrawString(CardDefine.getStatValueString((int) value, upgrade_value), xywh.X + xywh.W - 5, xywh.Y + text_y, 9);
			
			text_y += (nFontSize + 3);
		}
		
		// TOKEN
		count = 4;
		if (mCardData.getToken().getCount() > 0) {
			text_y += nFontSize / 2;
			
			for (int i = 0; i < count; i++) {
				float value = mCardData.getTokenValueByIndex(i);
				if (value > 0) {
					gl2ddraw.SetFontSize(nFontSize - 5);
					gl2ddraw.SetColor(0xcef279);
					gl2ddraw.DrawString(TokenDefine.getStringByID((byte) (i + 1)), xywh.X + 5, xywh.Y + text_y, 0);
					
					gl2ddraw.SetFontSize(nFontSize);
					gl2ddraw.SetColor(0xffffff);
					gl2ddraw.DrawString(CardDefine.getTokenValueString((int) value), xywh.X + xywh.W - 5, xywh.Y + text_y, 9);
					
					text_y += (nFontSize + 3);
				}
			}
		}
		
		// SKILL
		gl2ddraw.SetFontSize(nFontSize);
		
		count = mCardData.getSkill().getCount();
		if (count > 0) {
			text_y += nFontSize / 2;
			
			gl2ddraw.SetColor(0x79aaff);
			// Flag 17 at HalfW centers the title. The skill lines below are centered the same way.
			gl2ddraw.DrawString(mPetSkillText.get(), xywh.X + xywh.HalfW, xywh.Y + text_y, 17);
			text_y += (nFontSize + 3);
			
			gl2ddraw.SetColor(0xffffff);
			for (int i = 0; i < count; i++) {
				gl2ddraw.DrawString(mCardData.getSkillString(i), xywh.X + xywh.HalfW, xywh.Y + text_y, 17);
				text_y += (nFontSize + 3);
			}
		}
		
		super.Draw(gl2ddraw);
	}
}
