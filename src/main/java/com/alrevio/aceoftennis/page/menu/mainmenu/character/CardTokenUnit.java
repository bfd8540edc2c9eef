/*
 * Shows one token in a card's token list. SetUnit adds the background, the token icon, a
 * description with the star level, and equip and sell buttons. Clicks go to a
 * CardTokenUnitListener as event 1 for equip and 2 for any other button. The TokenUnit is only
 * borrowed, so Release drops the reference without freeing it.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import data.card.CardDefine;
import data.card.CardToken;
import data.token.TokenDefine;
import data.token.TokenUnit;

import global.GlobalLoadText;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseString;
import tools.BaseStringArea;
import tools.ListUnit;

public class CardTokenUnit extends ListUnit implements BaseButtonListener {

	private final String LOG_TAG = "CardTokenUnit";
	
	private final int BUTTON_EQUIP = 1001;
	private final int BUTTON_SELL = 1002;
	
	private CardToken mCardToken;
	private TokenUnit mToken;
	
	private CardTokenUnitListener mListener;
	
	/**
	 * The token must be non-null before SetUnit, which reads its ID; the card token may be null.
	 */
	public CardTokenUnit(CardToken card_token, TokenUnit unit){
		mCardToken = card_token;
		mToken = unit;
	}
	
	public void Release() {
		mToken = null; // 삭제 금지
		super.Release();
	}
	
	public void SetUnit(int x, int y, int w, int h) {
		Set(x, y, w, h);
		
		// 바탕 이미지
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgCharacterToken[1], 0, 0, 609, 106, 0);
		AddChild(mImg);
		
		// 토큰 이미지
		int index = TokenDefine.getTokenIndexByID(mToken.getID());
		BaseImage mImg1 = new BaseImage(GlobalImageMenu.ImgCharacterToken[4 + index], 27, 19, 63, 63, 0);
		AddChild(mImg1);
		
		// 토큰 텍스트
		{
			int txt_index = 0;
			
			// IDs 1 to 4 select text entries 0 to 3 of group 5; any other ID keeps entry 0.
			switch (mToken.getID()) {
			case 1:
				txt_index = 0;
				break;
			case 2:
				txt_index = 1;
				break;
			case 3:
				txt_index = 2;
				break;
			case 4:
				txt_index = 3;
				break;
			default:
				break;
			}
			
			BaseString mBStr = new BaseString();
			// The text is added only for a known token index. Placeholder 0 in the loaded text is
			// replaced by the star level string.
			if (index != -1) {
				String mText = GlobalLoadText.LoadText(5, txt_index);
				mText = WipiTools.Replace(mText, 0, CardDefine.getStarLevelString(mToken.getStarLevel()));
				mBStr = new BaseString(mText);
				BaseStringArea mStrArea = new BaseStringArea(112, 38, 250, 50, mBStr, 0, 30, 0x8D5F23);
				AddChild(mStrArea);
			}
		}

		boolean bState = true;
		// The equip button gets state false when there is no card token or the card reports this
		// token's ID as locked.
		if (mCardToken == null || mCardToken != null && mCardToken.isLock(mToken.getID()))
			bState = false;
		
		// 버튼(세트)
		{
			BaseButtonImageSet imgset = new BaseButtonImageSet(GlobalImageMenu.ImgCharacterToken[2]);
			LocalButton btn = new LocalButton(BUTTON_EQUIP, 385, 19, 97, 64, imgset, bState);
			AddChild(btn);
			btn.SetTouchSize(110);
			btn.SetListener(this);
		}
		
		// 버튼(판매)
		{
			BaseButtonImageSet imgset = new BaseButtonImageSet(GlobalImageMenu.ImgCharacterToken[3]);
			LocalButton btn = new LocalButton(BUTTON_SELL, 488, 19, 97, 64, imgset);
			AddChild(btn);
			btn.SetTouchSize(110);
			btn.SetListener(this);
		}
	}
	
	public void SetListener(CardTokenUnitListener listener) {
		mListener = listener;
	}
	
	public TokenUnit getTokenUnit() {
		return mToken;
	}

	@Override
	public void OnButtonClick(BaseButton btn) {
		if (mListener != null) {
			// The equip button sends 1 and anything else, here the sell button, sends 2; without a
			// listener, clicks are ignored.
			if (btn.GetUserData() == BUTTON_EQUIP) {
				mListener.onCardTokenUnitEvent(this, 1);
			}
			else {
				mListener.onCardTokenUnitEvent(this, 2);
			}
		}
	}

}
