/*
 * Shows a card over a dark background, fades in an image around it, and then notifies its listener
 * once. nFrame grows by 0.3 per Step. Once it passes 11, after about 37 steps, the listener gets
 * event 1, and bCheck stops this from repeating.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import card.Card;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import data.card.CardData;

public class CharacterUpgradeEvent extends BaseObject {
	private final String LOG_TAG = "CharacterUpgradeEvent";
	private int nEventType;
	private float nFrame;
	
	private boolean bCheck;
	
	private CharacterUpgradeListener mListener;
	
	public CharacterUpgradeEvent(int X, int Y, int W, int H, CardData card_data) {
		super(X, Y, W, H);
		
		GlobalDarkBackground back = new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND);
		AddChild(back);
		
		Card mCard = new Card(card_data);
		mCard.SetUnit(511, 199, 268, 368);
		AddChild(mCard);
		
		bCheck = false;
	}

	@Override
	public synchronized int Step() {
		nFrame += 0.3;
		// With no listener set, bCheck stays false, so the event fires on the first step after one
		// is set.
		if(nFrame > 11 && !bCheck) {
			if(mListener != null) {
				mListener.onCharacterUpgradeEvent(this, 1);
				bCheck = true;
			}
		}
		return super.Step();
	}

	@Override
	public synchronized void Draw(Gl2dDraw g) {
		super.Draw(g);
		XYWHi r = GetScreenXYWHi();
		
		// Alpha grows by 25 per whole frame; for example, frame 4 gives 100 and frame 10 gives
		// 250.
		int alpha = (int)nFrame * 25;
		
		g.SetAlpha(alpha);
		
		// Drawn 81 and 82 px up and left of the card at 511,199, so the 431x532 image surrounds
		// the 268x368 card.
		g.DrawImageScale(GlobalImageMenu.ImgCharacterUpgradeResult[10], r.X + 511 - 81, r.Y + 199 - 82, 431, 532, 0, 0, 0, 9999, 9999);
		
		g.ResetAlpha();
	}
	

	public void SetListener(CharacterUpgradeListener listener) {
		mListener = listener;
	}
	
	@Override
	public int BackPress() {
		return 0;
	}
}
