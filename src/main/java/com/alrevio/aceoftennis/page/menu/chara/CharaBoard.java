/*
 * A board showing one character's model, its pet or both, built from the character's card socket
 * set, with an optional look icon that toggles an info panel. setChara releases the old model, pet
 * and info children, found by their UserData tags, before adding new ones, so calling it again
 * replaces the view. Models are sized as percentages of the board's screen rect, and Draw clips
 * all children to the board minus 10 px on each side.
 */
package com.alrevio.aceoftennis.page.menu.chara;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.page.global.GlobalIcon;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import data.card.CardSocketSet;
import data.character.CharacterData;

import tools.BaseIcon;
import tools.BaseIconListener;
import tools.BaseImage;
import tools.BaseImageSetObject;
import tools.StaticTools;

public class CharaBoard extends BaseObject implements BaseIconListener {

	private final String LOG_TAG = "CharaBoard";
	
	private final int CHILD_LEVELUI = 1001;
	private final int CHILD_LOOK = 1002;
	private final int CHILD_NAMEUI = 1003;
	private final int CHILD_CHARA = 1004;
	private final int CHILD_PET = 1005;
	private final int CHILD_CHARAINFO = 1006;
	
	private CharacterData mCharacter;
	private int nBoardType;

	public CharaBoard(int x, int y , int w, int h) {
		super(x, y, w, h);

		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgCharaBoard[0], 0, 0, w, h, 0);
		AddChild(mImg);
	}
	
	/**
	 * The level UI moves left from x 62 to x 32 when the look icon is present, to make room for
	 * it.
	 */
	private void setLevelUIPos() {
		if(this.GetChild(CHILD_LEVELUI) != null) {
			if(this.GetChild(CHILD_LOOK) == null) {
				this.GetChild(CHILD_LEVELUI).Set(62, 14, 250, 61);
			} else {
				this.GetChild(CHILD_LEVELUI).Set(32, 14, 250, 61);
			}
		}
	}
	
	/**
	 * Each call adds another icon, and then the level UI is repositioned for the icon.
	 */
	public void setLook() {
		GlobalIcon mLook = new GlobalIcon(270, 8, 70, 71);
		this.AddChild(mLook);
		mLook.SetUserData(CHILD_LOOK);
		mLook.SetImageSet(new BaseImageSetObject(GlobalImageMenu.ImgCharaBoard[6], GlobalImageMenu.ImgCharaBoard[6]));
		mLook.SetTouchSize(120);
		mLook.SetBaseIconListener(CharaBoard.this);

		setLevelUIPos();
	}
	
	@Override
	public void OnSelect(BaseIcon icon) {
		if(this.GetChild(CHILD_CHARAINFO) == null) {
			XYWHi mXYWHi = GetScreenXYWHi();
			
			CharaInfoBoard mInfo = new CharaInfoBoard((mXYWHi.W - 300) / 2, (mXYWHi.H - 494) / 2 + 30, 300, 494, 200, nBoardType, mCharacter);
			this.AddChild(mInfo);
			mInfo.SetUserData(CHILD_CHARAINFO);
		} else {
			this.GetChild(CHILD_CHARAINFO).Release();
		}
	}

	public void setNameUI() {
		PetNameUI mNameUI = new PetNameUI(31, 12, 310, 61);
		this.AddChild(mNameUI);
		mNameUI.SetUserData(CHILD_NAMEUI);
	}

	public void setChara(int type, CharacterData chara) {
		// Type and character are stored even when the character is null, but then the existing
		// children are kept.
		nBoardType = type;
		mCharacter = chara;
		
		if(mCharacter != null) {
			CardSocketSet mSocket = mCharacter.getCardSocketSet();

			if(this.GetChild(CHILD_CHARA) != null) {
				this.GetChild(CHILD_CHARA).Release();
			}

			if(this.GetChild(CHILD_PET) != null) {
				this.GetChild(CHILD_PET).Release();
			}

			if(this.GetChild(CHILD_CHARAINFO) != null) {
				this.GetChild(CHILD_CHARAINFO).Release();
			}
			
			XYWHi mXYWHi = GetScreenXYWHi();

			// Pet type shows only the pet, and only when the pet slot is not -1.
			if(nBoardType == CharaBoardDefine.TYPE_PET) {

				if(mSocket.getPetCardKind() != -1) {
					BaseCharacterModel mPet = new BaseCharacterModel(mSocket.getPetCardKind(), StaticTools.calPercent(mXYWHi.W, 20), StaticTools.calPercent(mXYWHi.H, 25), StaticTools.calPercent(mXYWHi.W, 60), StaticTools.calPercent(mXYWHi.H, 60));
					this.AddChild(mPet);
					mPet.SetUserData(CHILD_PET);
				}
			} else if(nBoardType != CharaBoardDefine.TYPE_CHARACTER && mSocket.getPetCardKind() >= 0) {
				//캐릭터와 펫을 함께 표시
				BaseCharacterModel mChara = new BaseCharacterModel(mSocket.getHeadCardKind(),mSocket.getBodyCardKind(),mSocket.getRacketCardKind(),mSocket.getHandCardKind(),mSocket.getFootCardKind(), 0, StaticTools.calPercent(mXYWHi.H, 15), StaticTools.calPercent(mXYWHi.W, 70), StaticTools.calPercent(mXYWHi.H, 70));
				this.AddChild(mChara);
				mChara.SetUserData(CHILD_CHARA);
				mChara.SetZ(500);
				
				if(mSocket.isFullSet()) {
					mChara.SetBuff(mSocket.getFullSetEffectID());
				}
				
				BaseCharacterModel mPet = new BaseCharacterModel(mSocket.getPetCardKind(), StaticTools.calPercent(mXYWHi.W, 55), StaticTools.calPercent(mXYWHi.H, 44), StaticTools.calPercent(mXYWHi.W, 40), StaticTools.calPercent(mXYWHi.H, 40));
				this.AddChild(mPet);
				mPet.SetUserData(CHILD_PET);
				mPet.SetZ(300);
			} else {
				BaseCharacterModel mChara = new BaseCharacterModel(mSocket.getHeadCardKind(),mSocket.getBodyCardKind(),mSocket.getRacketCardKind(),mSocket.getHandCardKind(),mSocket.getFootCardKind(), StaticTools.calPercent(mXYWHi.W, 10), StaticTools.calPercent(mXYWHi.H, 5), StaticTools.calPercent(mXYWHi.W, 80), StaticTools.calPercent(mXYWHi.H, 80));
				this.AddChild(mChara);
				mChara.SetUserData(CHILD_CHARA);
				mChara.SetZ(500);
				
				if(mSocket.isFullSet()) {
					mChara.SetBuff(mSocket.getFullSetEffectID());
				}
			}
		}
	}

	public synchronized void Draw(Gl2dDraw g2d) {
		
		XYWHi mXYWHi = GetScreenXYWHi();
		// The config is saved before narrowing the clip and restored afterwards, so the clip does
		// not leak into later drawing.
		g2d.SaveConfig();

		g2d.IntersectClip(mXYWHi.X + 10, mXYWHi.Y, mXYWHi.W - 20, mXYWHi.H);
		super.Draw(g2d);
		
		g2d.RestoreConfig();
	}
}
