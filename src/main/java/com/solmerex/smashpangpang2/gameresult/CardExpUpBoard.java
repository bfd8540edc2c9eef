/*
 * Shows up to six cards in a 2x3 grid and animates the experience they gain over 50 Step calls,
 * then offers an OK button. The constructor saves each card's starting level and level points.
 * Every Step restores that saved state and applies a growing share of the total experience, adding
 * a CardLevelUpEffect and a sound when a card passes its last shown level. On the 50th step the OK
 * button is added and the listener's completion callback fires; closing the window then notifies
 * the listener again and releases the board. While the bonus percent is positive, Draw places a
 * bobbing bonus badge over each card.
 */
package com.solmerex.smashpangpang2.gameresult;

import android.util.Log;

import card.CardFrame;
import card.CardImageSet;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import data.card.CardData;
import data.card.CardSocketSet;
import data.level.LevelTotalPoint;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;

public class CardExpUpBoard extends GlobalBaseWindow implements GlobalBaseWindowListener
{
	private static final int CARDWIDTH = 203;
	private static final int CARDHEIGHT = 280;
	
	private static final int MAXCARD = 6;
	private static final int EXPUPTOTALCOUNT = 50;
	
	private static final int OBJECT_BUTTON_OK            = 1;
	
	private boolean mClose;
	
	private float  mBonusExpPercent;
	private float  mBonusExpPercent_X;
	private float  mBonusExpPercent_Y;
	private int    mBonusExpPercent_Frame;
	
	private int    mExp;
	private int    mExpUpCount;
	/**
	 * Per-slot level and points saved in the constructor. Step resets each card to these values on
	 * every tick, so experience is never applied twice.
	 */
	private int[]  mPrevLevel;
	private int[]  mPrevLevelPoint;
	/**
	 * Highest level already celebrated per slot, so each new level triggers only one effect.
	 */
	private int[]  mLastLevel;
	
	private CardSocketSet mCardSocketSet;
	private CardExpUpBoardListener mListener;
	
	private CardImageSet[] mCardImageSet;
	
	public CardExpUpBoard(int exp, float bonusexppercent, CardSocketSet cardsocketset, CardExpUpBoardListener listener)
	{
		super(0, 0, 1280, 800, true, false, false);
		
		SetListener(this);
		SetUserData(30025);
		
		mClose = false;
		
		mExp = exp;
		mBonusExpPercent = bonusexppercent;
		mExpUpCount = 0;
		
		mCardSocketSet = cardsocketset;
		mListener = listener;
		
		mCardImageSet = new CardImageSet[MAXCARD];
		mPrevLevel = new int[MAXCARD];
		mPrevLevelPoint = new int[MAXCARD];
		mLastLevel = new int[MAXCARD];
		for (int i=0; i<MAXCARD; ++i)
		{
			mCardImageSet[i] = null;
			CardData carddata = mCardSocketSet.getCardData(i);
			
			// Slots fill rows of three: i = 4 gives x = 1 * 320 + 219 = 539 and y = 1 * 300 + 60 =
			// 360.
			int x = i % 3 * (CARDWIDTH+117) + 16 + 203;
			int y = i / 3 * (CARDHEIGHT+20) + 60;
			// A frame is added for every slot, including empty ones. Card images are added only
			// for slots holding a card whose ID is not -1.
			AddChild(new CardFrame(x, y, CARDWIDTH, CARDHEIGHT, i+1));
			
			if (carddata != null && carddata.getID() != -1)
			{
				mPrevLevel[i] = carddata.getLevelHandler().getLevel();
				mLastLevel[i] = mPrevLevel[i];
				mPrevLevelPoint[i] = carddata.getLevelHandler().getLevelPoint();
				
				mCardImageSet[i] = new CardImageSet(carddata);
				mCardImageSet[i].Set(x, y, CARDWIDTH, CARDHEIGHT);
				AddChild(mCardImageSet[i]);
			}
		}
	}
	
	@Override
	public void Release()
	{
		mCardSocketSet = null;
		mListener = null;
		
		if (mCardImageSet != null)
		{
			for (int i=0; i<MAXCARD; ++i)
			{
				mCardImageSet[i] = null;
			}
		
			mCardImageSet = null;
		}
		
		mPrevLevel = null;
		mPrevLevelPoint = null;
		mLastLevel = null;
		
		super.Release();
	}
	
	@Override
	public synchronized int Step()
	{
		//카드 경험치 오름 연출
		if (mExpUpCount < EXPUPTOTALCOUNT)
		{
			boolean levelup = false;
			
			// The counter runs from 1 to 50. Once it reaches 50, the outer check stops all further
			// work.
			mExpUpCount++;
			
			for (int i=0; i<MAXCARD; ++i)
			{
				CardData carddata = mCardSocketSet.getCardData(i);
				if (carddata == null || carddata.getID() == -1)
					continue;
				
				GameStage stage = (GameStage)GetParent();
				if (GameStage.mTestMode)
					GameStage.Log("CardExpUpBoard", "EXP UP ::: " + i + ", " + carddata.getLevelHandler().getLevel() + "," + (int)carddata.getStarLevel() + ",   " + 
					LevelTotalPoint.getCardExp(carddata.getLevelHandler().getLevel(), carddata.getStarLevel()));
				
				//다시 레벨 계산
				carddata.getLevelHandler().setLevel(mPrevLevel[i], mPrevLevelPoint[i]);
				// Applies the share exp * count / 50 to the restored state. The multiply comes
				// first so integer division does not drop small shares: exp 1000 at step 10 gives
				// 200, and at step 50 the full 1000.
				carddata.getLevelHandler().calLevel((mExp * mExpUpCount) / EXPUPTOTALCOUNT, carddata.getStarLevel());
				
				// Compares against the last celebrated level, not the saved start level. A card
				// that jumps two levels in one tick gets one effect, and later ticks at the same
				// level get none.
				if (mLastLevel[i] < carddata.getLevelHandler().getLevel())
				{
					//레벨업이 되었을경우에 이펙트
					AddChild(new CardLevelUpEffect(mCardImageSet[i].GetScreenX() + CARDWIDTH/2, mCardImageSet[i].GetScreenY() + 140));
					mLastLevel[i] = carddata.getLevelHandler().getLevel();
					
					levelup = true;
				}
				
				GameStage stage1 = (GameStage)GetParent();
				if (GameStage.mTestMode)
					Log.e("CardExpUpBoard", "EXP UP ::: " + i + " :: " + (mExp * mExpUpCount / EXPUPTOTALCOUNT) + ", " + carddata.getLevelHandler().getLevel() + ", " + carddata.getLevelHandler().getLevelPoint());
			}
			
			//레벨업 했으면 사운드를 넣어주고
			if (levelup)
			{
				((GameStage)GetParent()).PlaySound(GameStage.SOUND_LEVELUP, false);
			}

			//다 완료되었을 경우 버튼을 출력
			if (mExpUpCount == EXPUPTOTALCOUNT)
			{
				//BaseButton
				BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[2][2], GlobalImage.Interface[2][3]);
				bbis.setIconImage(GlobalImage.Interface[2][13],  62, 47, 42, 32, 48);
				bbis.setIconImage(GlobalImage.Interface[2][14], 120, 47, 61, 35, 48);
				
				// The button is added only on the final tick, so Close() does nothing while the
				// animation runs.
				BaseButton bb = new BaseButton(OBJECT_BUTTON_OK, 537, 660, 206, 94, bbis);
				bb.SetListener(this);
				bb.SetTouchArea(-30, -30, 60, 60);
				AddChild(bb);
				
				if (mListener != null)
				{
					// Fires exactly once, on the tick where the counter reaches 50.
					mListener.onCardExpUpComplete();
				}
			}
		}
		
		return super.Step();
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) 
	{
		super.Draw(gl2ddraw);
		
		//추가 경험치를 출력
		if (mBonusExpPercent > 0)
		{
			//BonusExp EFFECT
			switch(mBonusExpPercent_Frame%16)
			{
			// The 16-frame cycle rises from 0 to 12 and falls back symmetrically; for example,
			// frames 4 and 11 both give 8, so the badge bobs smoothly.
			case 0: case 15: mBonusExpPercent_Y = 0; break;
			case 1: case 14: mBonusExpPercent_Y = 1; break;
			case 2: case 13: mBonusExpPercent_Y = 2; break;
			case 3: case 12: mBonusExpPercent_Y = 4; break;
			case 4: case 11: mBonusExpPercent_Y = 8; break;
			case 5: case 10: mBonusExpPercent_Y = 10; break;
			case 6: case 9:  mBonusExpPercent_Y = 11; break;
			case 7: case 8:  mBonusExpPercent_Y = 12; break;
			}
			
			for (int i=0; i<MAXCARD; ++i)
			{
				CardData carddata = mCardSocketSet.getCardData(i);
				// Skips slots without an image, matching the slots filled in the constructor.
				if (carddata == null || carddata.getID() == -1 || mCardImageSet[i] == null)
					continue;
				
				Gl2dImage image = GlobalImage.Interface[3][45];
				gl2ddraw.DrawImageScale(image, mCardImageSet[i].GetScreenX() + mBonusExpPercent_X, mCardImageSet[i].GetScreenY() + mBonusExpPercent_Y, 77, 89, 48, 0, 0, 9999, 9999);
			}
			
			// Advances once per Draw call, so the bob speed follows the draw rate rather than
			// Step.
			mBonusExpPercent_Frame++;
		}
	}

	public void Close()
	{
		if (GetChild(OBJECT_BUTTON_OK) != null)
		{
			// Simulates an OK press. Before the animation ends the button does not exist, so
			// nothing happens.
			OnButtonClick((BaseButton)GetChild(OBJECT_BUTTON_OK));
		}
	}
	
	@Override
	public void closeWindow()
	{
		mClose = true;
		
		super.closeWindow();
	}
	
	@Override
	public void OnButtonClick(BaseButton btn)
	{
		((GameStage)GetParent()).PlaySound(GameStage.SOUND_MENU_SELECT, false);
		
		// The sound plays for any click; the base class handles the button itself.
		super.OnButtonClick(btn);
	}
	
	@Override
	public void onGlobalBaseWindowClose(GlobalBaseWindow object) 
	{
		if (mListener != null)
			mListener.onCardExpUpBoardDistroy();
		
		// The listener is notified before Release clears the reference to it.
		Release();
	}
}
