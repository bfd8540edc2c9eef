/*
 * Shows one prize on the game result screen, holding either a card image set or a coin amount,
 * drawn centered on the point given to its constructor. It fades in when built, can be marked
 * selected to get a rotating highlight behind it, and GetProbability turns its contents into a
 * weight. Delete starts a ten-step fade-out, after which Step releases the prize and its card.
 */
package com.solmerex.smashpangpang2.gameresult;

import card.CardImageSet;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import tools.StaticNumber;

public class Prize extends DynamicObject
{
	private PrizeBox	mLinkPrizeBox;
	
	private boolean		mSelected;

	
	private CardImageSet	mCard;
	private int				mCoin;
	

	private int				mDeleteCountdown;
	
		
	public final static int	W = 218;
	public final static int	H = 300;
	
	
	/**
	 * The given x and y are the center; subtracting half of W and H gives the top-left corner the
	 * base object stores.
	 */
	public Prize(int coin, float x, float y)
	{
		super(x-(W/2), y-(H/2), W, H);
		
		SetUserData(30002);
		
		mCoin = coin;
		mCard = null;
		
		// -1 means no deletion is pending, since Step only counts down positive values.
		mDeleteCountdown = -1;
		
		SetDynamicAlpha(0, 10, 0, 0, 0, 0, 255);
	}

	public Prize(CardImageSet card, float x, float y)
	{
		super(x-(W/2), y-(H/2), W, H);
		
		SetUserData(30002);
		
		mCard = card;
		
		mCoin = 0;
		
		mDeleteCountdown = -1;
		
		SetDynamicAlpha(0, 10, 0, 0, 0, 0, 255);
	}
	
	
	public void Select()
	{
		mSelected = true;
	}
	
	public boolean IsSelected()
	{
		return mSelected;
	}

	/**
	 * Cards start at 30000 and shrink by star level, so a type 7 card at 4 stars gives 15000 and
	 * any other card at 6 stars gives 60; star levels outside 2 to 6 keep 30000.
	 */
	public int GetProbability()
	{
		int ret = 0;
		
		if (mCard != null)
		{
			float prob = 30000;
			
			if (mCard.getCardData().getType() == 7)
			{
				switch (mCard.getCardData().getStarLevel())
				{
				case 2 : prob = prob * 0.9f; break;
				case 3 : prob = prob * 0.7f; break;
				case 4 : prob = prob * 0.5f; break;
				case 5 : prob = prob * 0.3f; break;
				case 6 : prob = prob * 0.1f; break;
				}
			}
			else
			{
				switch (mCard.getCardData().getStarLevel())
				{
				case 2 : prob = prob * 0.7f; break;
				case 3 : prob = prob * 0.4f; break;
				case 4 : prob = prob * 0.2f; break;
				case 5 : prob = prob * 0.02f; break;
				case 6 : prob = prob * 0.002f; break;
				}
			}
			
			ret = (int)prob;
		}
		else
		{
			// Coins score 50000 minus the amount, so 2000 coins give 48000 and larger amounts
			// score less.
			ret =  50000 - mCoin;
		}
		
		// Keeps the weight at least 1, so a coin amount of 50000 or more still yields 1 instead of
		// zero or a negative number.
		if (ret < 1)
		{
			ret = 1;
		}
		
		return ret;
	}
	
	public void Delete()
	{
		mDeleteCountdown = 10;
		
		// Passes the current alpha and 0 where the constructor passed 0 and 255, so the alpha runs
		// the other way over the same 10 steps as the countdown.
		SetDynamicAlpha(0, mDeleteCountdown, 0, 0, 0, GetAlpha(), 0);
	}
	

	public void SetLinkPrizeBox(PrizeBox prizebox)
	{
		mLinkPrizeBox = prizebox;
	}
	
	public PrizeBox GetLinkPrizeBox()
	{
		return mLinkPrizeBox;
	}
	
	
	public CardImageSet GetCard()
	{
		return mCard;
	}
	
	public int GetCoin()
	{
		return mCoin;
	}
	
	
	@Override
	public synchronized int Step()
	{
		// Counts 10 down to 0 over ten steps; on the last one the prize is released and the base
		// Step is skipped.
		if (mDeleteCountdown > 0)
		{
			mDeleteCountdown--;
			
			if (mDeleteCountdown <= 0)
			{
				Release();
				
				return 0;
			}
		}
		
		return super.Step();
	}

	@Override
	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();

		if (IsSelected() == true)
		{
			// Starting from the frame count makes the whole ring of rays turn as frames advance.
			int angle = GetFrame();
			
			GlobalImage.Interface[3][24].SetHotspot(0, 64, 0);
			GlobalImage.Interface[3][24].SetLowQuality();
			
			gl2ddraw.EnableStencilTest(true);
			gl2ddraw.StencilFunc(517, 16, 0xffffffff);
			gl2ddraw.StencilOp(7680, 7680, 7681);
			
			gl2ddraw.SetAlpha(180);
			gl2ddraw.SetColorEffect(8);
			
			// Eight copies 45 degrees apart cover the full 360 degrees around the center.
			for (int i=0; i<8; i++)
			{
				gl2ddraw.SetRotate(angle);
				
				gl2ddraw.DrawImageScale(GlobalImage.Interface[3][24], xywh.X+xywh.HalfW, xywh.Y+xywh.HalfH, 345.1f, 106.4f, 36, 0, 0, 9999, 9999);
				
				gl2ddraw.ResetRotate();
				
				angle += 45;
			}
			
			gl2ddraw.ResetAlpha();
			gl2ddraw.ResetColorEffect();
			
			gl2ddraw.EnableStencilTest(false);
		}
		
		if (mCard != null)
		{
			mCard.draw(gl2ddraw, (int)xywh.X, (int)xywh.Y, (int)xywh.W, (int)xywh.H);
		}
		
		if (mCoin > 0)
		{
			gl2ddraw.DrawImageScale(GlobalImage.Interface[3][25], xywh.X+xywh.HalfW, xywh.Y+xywh.HalfH, 223, 166, 48, 0, 0, 100000000, 100000000);
			
			gl2ddraw.SetColor(0xFF7700);
			gl2ddraw.SetFontSize(50);

			// The coin amount is written with commas, 100 pixels below the center of the prize.
			StaticNumber.DrawNumberCommaImage(gl2ddraw, mCoin, GlobalImage.Number[0], GlobalImage.Number[0][10], (int)(xywh.X+xywh.HalfW), (int)(xywh.Y+xywh.HalfH+100), 48, 200, 0);
		}
		
		super.DynamicDraw(gl2ddraw);
	}
	

	@Override
	public void Release()
	{
		// Frees the card images and drops the box link before the base release.
		if (mCard != null)
		{
			mCard.Release();
			mCard = null;
		}
		
		mLinkPrizeBox = null;
		
		super.Release();
	}

	
}
