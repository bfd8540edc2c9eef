/*
 * Shows an upgrade outcome: a dark background, the card over a base image, a ribbon and an OK
 * button that move into place, and point text when points were gained. Success adds a card-back
 * layer and plays the success sound; failure plays the fail sound. Step advances a float frame by
 * 0.6 and steps the children only when its whole part changes. Draw uses that frame to sweep a
 * clipped effect across the card on success, or to play a ten-image overlay on failure. OK and
 * back both send event 2 to the listener.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import card.CardImageSet;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import data.card.CardData;

import global.GlobalImageBase;
import global.GlobalLoadText;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseNumber;
import tools.BaseTextArea;
import tools.Debug;

public class CharacterUpgradeResult extends BaseObject implements BaseButtonListener{
	private final String LOG_TAG = "CharacterUpgradeResult";
	
	private boolean bSuccess;
	private float nFloatFrame;
	private int nFrame;
	
	private final int BUTTON_OK = 1001;
	private final int CHILD_CARD_BACK =1002;
	private final int CHILD_CARD_FRONT =1003;
	
	private CharacterUpgradeListener mListener;
	
	public CharacterUpgradeResult(int X, int Y, int W, int H, CardData card_data, boolean success, int type, byte upgrade_point, byte upgrade_total_point) {
		super(X, Y, W, H);
		
		bSuccess = success;
		
		// 어둡게 하는 배경
		GlobalDarkBackground back = new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND);
		AddChild(back);
		back.setType(1);
		
		// 카드 나타나는 부분 아래 이미지
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgradeResult[10], 430, 117, 431, 532, 0);
		AddChild(mImg);
		
		
		if(bSuccess) {
			// 카드가 나타나는 부분 뒷면
			ResultSuccessCardBack cardback = new ResultSuccessCardBack(0, 0, W, H);
			AddChild(cardback);
		
			GlobalSoundMenu.playSound( R.raw.upgrade_success);
		}
		else {
			// 업그레이드 실패 사운드
			GlobalSoundMenu.playSound( R.raw.upgrade_fail);
		}
		
		CardImageSet mFrontCard = new CardImageSet(card_data);
		AddChild(mFrontCard);
		mFrontCard.Set(511, 199, 268, 368);
		mFrontCard.SetUserData(CHILD_CARD_FRONT);
		
		// Ribbon
		ResultRibbonImageSet ribbon = new ResultRibbonImageSet(380, -138, 521, 138, bSuccess,type);
		AddChild(ribbon);
		// The ribbon is created at y -138, its own height above the top, and given a move toward
		// 380, 35.
		ribbon.SetDynamicMove(0, 5, 0, 0, 0, 380, -138, 380, 35);
		
		
		// 버튼
		BaseButtonImageSet img_set = new BaseButtonImageSet( GlobalImageMenu.ImgLotteryResult[ 1], GlobalImageMenu.ImgLotteryResult[ 2]);
		img_set.setIconImage( GlobalImageMenu.ImgLotteryResult[ 3], 102, 48, 105, 42, 48);
		// The button is created at H + 30, below the visible area, and given a move toward H -
		// 150.
		LocalButton btn = new LocalButton( BUTTON_OK, 538, H + 30, 204, 96, img_set);
		AddChild( btn);
		btn.SetTouchSize( 110);
		btn.SetListener( this);
		btn.SetDynamicMove( 0, 5, 0, 0, 0, 538,H, 538, H - 150);
		
		Debug.Log( LOG_TAG, "CharacterUpgradeResult() : upgrade_point = " + (int)upgrade_point);
		// 업그레이드 포인트가 있을 경우에만 표시하는 Text
		if(upgrade_point > 0) {
			String message = GlobalLoadText.LoadText(6, 11);
			
			message = WipiTools.Replace(message, 0, upgrade_point);
			
			BaseTextArea upgradeText = new BaseTextArea(0, H-230+10, W, 70, message, 17, 0xffffff, 30);
			AddChild(upgradeText);
			
			message = GlobalLoadText.LoadText(6, 6);
			BaseTextArea labelText = new BaseTextArea(20, 210, 300, 50, message, 17, 0xd0be9b, 30);
			AddChild(labelText);
			
			BaseNumber pointNumber = new BaseNumber(upgrade_total_point, GlobalImageBase.ImgNumberAssetBig, GlobalImageBase.ImgNumberAssetBig[12], 160, 250, 9, 100, 0);
			AddChild(pointNumber);
			pointNumber.setType(2);
			
			// The total points are shown next to a fixed maximum of 100.
			BaseNumber maxNumber = new BaseNumber(100L, GlobalImageBase.ImgNumberAssetBig, 160, 250, 5, 100);
			AddChild(maxNumber);
		}
	}

	@Override
	public void Release() {
		super.Release();
	}

	@Override
	public synchronized int Step() {
		int oldFrame = (int)nFloatFrame;
		
		nFloatFrame += 0.6F;
		nFrame = (int)nFloatFrame;
		
		// Children step only when the integer frame changes. At 0.6 per call it moves on about
		// three calls in five; for example, 0 to 0.6 skips and 0.6 to 1.2 steps.
		if(oldFrame == nFrame) {
			return 0;
		}else {
			return super.Step();
		}
	}

	public void SetListener(CharacterUpgradeListener listener) {
		mListener = listener;
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw g) {
		XYWHi r = GetScreenXYWHi();
		
		super.Draw(g);
		
		if(bSuccess) {
			if(nFrame >= 7 && nFrame <= 13) {
				int xx = 44;
				int yy = 61;
				// The effect moves 44 right and 61 up per frame; at nFrame 7, dx = -90 and dy =
				// 123, and at 13, dx = 174 and dy = -243.
				int dx = ((nFrame - 7) + 1) * xx - 134;
				int dy =184 - ((nFrame - 7) + 1) * yy;
				
				g.SaveConfig();
				// The clip keeps the sweep inside the card rectangle, and RestoreConfig removes it
				// afterward.
				g.IntersectClip(r.X + 511, r.Y + 199, 268, 368);
				
				g.SetAlpha(180);
				
				g.DrawImageScale(GlobalImageBase.ImgLotteryEffectBoom[12], r.X + 511 + dx, r.Y + 199 + dy, 268, 368, 0, 0, 0, 9999, 9999);
				
				g.ResetAlpha();
				
				g.RestoreConfig();
			}
		}
		else {
			int alpha = 255;
			
			g.SetAlpha(alpha);
			
			g.DrawImageScale(GlobalImageMenu.ImgCharacterUpgradeResult[12], r.X + 511, r.Y + 199, 268, 368, 0, 0, 0, 9999, 9999);
			g.ResetAlpha();
			
			// Frames 0..9 draw overlay images 13..22, one per frame; from frame 10 on, only the
			// failure card image stays.
			if(nFrame < 10) {
				int index = nFrame;
				
				g.SetAlpha(alpha);
				
				g.DrawImageScale(GlobalImageMenu.ImgCharacterUpgradeResult[index+13], r.X + 511 - 90, r.Y + 199+60, 512, 512, 0, 0, 0, 9999, 9999);
				
				g.ResetAlpha();
			}
		}
	}

	@Override
	public void OnButtonClick(BaseButton btn) {
		if(mListener != null) {
			mListener.onCharacterUpgradeEvent(this, 2);
		}
	}
	
	@Override
	public int BackPress()
	{
		// A result of -1 from the children is handled like OK, sending event 2, and the method
		// then reports 0.
		int touchret = super.BackPress();
		
		if( touchret == -1) {
			if(mListener != null) {
				mListener.onCharacterUpgradeEvent(this, 2);
			}
			return 0;
		}
		
		return touchret;
	}
}
