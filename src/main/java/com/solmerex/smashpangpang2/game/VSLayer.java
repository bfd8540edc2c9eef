/*
 * Builds a full-screen versus intro: a fading backdrop, a VS image dropping in, and two card
 * panels sliding in from opposite sides, each filled from one CardSocketSet. Destroy reverses
 * those animations and arms a 15-frame release countdown. A touch, the back key or the
 * constructor's timer can call it, and its guard lets only the first call act. Release reports to
 * the VSLayerListener before the base release. Destroy finds the children later by the CHILD_
 * user-data ids set here.
 */
package com.solmerex.smashpangpang2.game;

import card.CardFrame;
import card.CardImageSet;

import com.solmerex.base.BaseGame;
import com.solmerex.base.DynamicObject;
import com.solmerex.base.Image;
import com.solmerex.base.Rectangle;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import data.card.CardData;
import data.card.CardSocketSet;

class VSLayer extends DynamicObject implements TimerListener{
	private static final int TIMER_ANIMATION = 1;

	/**
	 * The grid below places MAXCARD cards three per row: 3*145+2*20 = 475 and 2*200+20 = 420,
	 * exactly the w and h of each panel.
	 */
	private final int MAXCARD = 6;
	private final int CARD_HEIGHT = 200;
	private final int CARD_WIDTH = 145;
	private final int CARD_GAP = 20;
	private final int CARD_HEIGHT_BOSS = 460;
	private final int CARD_WIDTH_BOSS = 334;
	private static final int LAYER_WIDTH = 1280;
	private static final int LAYER_HEIGHT = 800;
	private final int CHILD_CARDINFO_1 = 1;
	private final int CHILD_CARDINFO_2 = 2;
	private final int CHILD_BACKGROUND = 3;
	private final int CHILD_VS = 4;
	private VSLayerListener mListener;
	
	public VSLayer(CardSocketSet css1, CardSocketSet css2, VSLayerListener listener) {
		super(0, 0, LAYER_WIDTH, LAYER_HEIGHT);
		XYWH xywh = new XYWH();
		GameStage.GetMenuScreenXYWH(BaseGame.sGl2dDraw, xywh);

		mListener = listener;
		
		boolean boss;
		int w, h;
		w = 475;
		h = 420;

		Rectangle rect = new Rectangle(0, 0, LAYER_WIDTH, LAYER_HEIGHT, 0, 200);
		rect.SetUserData(CHILD_BACKGROUND);
		rect.SetDynamicAlpha(0, 15, 0, 0, 0, 0, 255);
		AddChild(rect);

		Image img = new Image(GlobalImage.Interface[9][3], LAYER_WIDTH/2, LAYER_HEIGHT/2, 1.0f);
		int x = img.GetScreenX();
		int y = img.GetScreenY();
		img.SetUserData(CHILD_VS);
		img.SetScreen(xywh.X, xywh.Y, xywh.W, xywh.H);
		// Drops the VS image from 500 above its centred spot.
		img.SetDynamicMove(0, 15, 2, 0, 0, x, y-500, x, y);
		AddChild(img);
		
		for(int j = 0; j < 2; j++)
		{
			boss = false;

			DynamicObject cardInfo = null;
			
			if(j == 0)
			{
				// The left panel sits at x = 640-475-130 = 35 and y = 400-210 = 190. It slides in
				// from -765, exactly 800 to the left, which matches Destroy's 800 exit.
				x = LAYER_WIDTH/2 - w - 130;
				y = LAYER_HEIGHT/2 - h/2;
				cardInfo = new DynamicObject(x, y, w, h);
				cardInfo.SetUserData(CHILD_CARDINFO_1);
				cardInfo.SetScreen(xywh.X, xywh.Y, xywh.W, xywh.H);
				cardInfo.SetDynamicMove(0, 15, 2, 0, 0, -765, y, x, y);
				// only the boss socket filled: show a single large card
				if(css1 != null && css1.getCardData(CardSocketSet.SOCKET_01_BOSS) != null 
						&& css1.getCardData(CardSocketSet.SOCKET_03_ANGEL) == null
						&& css1.getCardData(CardSocketSet.SOCKET_06_ESPER) == null
						&& css1.getCardData(CardSocketSet.SOCKET_05_NEWTYPE) == null
						&& css1.getCardData(CardSocketSet.SOCKET_02_RANGER) == null
						&& css1.getCardData(CardSocketSet.SOCKET_04_TYPEI) == null
						)
				{
					boss = true;
				}
			}
			else
			{
				// The right panel sits at x = 770 and enters from 1570, again 800 away.
				x = LAYER_WIDTH/2 + 130;
				y = LAYER_HEIGHT/2 - h/2;
				cardInfo = new DynamicObject(x, y, w, h);
				cardInfo.SetUserData(CHILD_CARDINFO_2);
				cardInfo.SetScreen(xywh.X, xywh.Y, xywh.W, xywh.H);
				cardInfo.SetDynamicMove(0, 15, 2, 0, 0, 1570, y, x, y);
				if(css2 != null && css2.getCardData(CardSocketSet.SOCKET_01_BOSS) != null 
						&& css2.getCardData(CardSocketSet.SOCKET_03_ANGEL) == null
						&& css2.getCardData(CardSocketSet.SOCKET_06_ESPER) == null
						&& css2.getCardData(CardSocketSet.SOCKET_05_NEWTYPE) == null
						&& css2.getCardData(CardSocketSet.SOCKET_02_RANGER) == null
						&& css2.getCardData(CardSocketSet.SOCKET_04_TYPEI) == null
						)
				{
					boss = true;
				}
			}
			AddChild(cardInfo);
			
			{
				// The boss layout needs the boss socket filled and every other named socket empty,
				// and a null set never qualifies.
				if(boss == true)
				{
					// Centres the large card at x = 237-167 = 70 and y = 210-230 = -20, so it
					// overhangs the panel top and bottom by 20.
					x = w/2 - CARD_WIDTH_BOSS/2;
					y = h/2 - CARD_HEIGHT_BOSS/2;
					cardInfo.AddChild(new CardFrame(x, y, CARD_WIDTH_BOSS, CARD_HEIGHT_BOSS, 1));
								
					CardData carddata = null;
					if(j == 0)
					{
						// css1 needs no null check here, because boss is only true when css1 was
						// non-null.
						carddata = css1.getCardData(CardSocketSet.SOCKET_01_BOSS);
					}
					else
					{
						if(css2 != null)
						{
							carddata = css2.getCardData(CardSocketSet.SOCKET_01_BOSS);
						}
					}
					if(carddata != null && carddata.getID() != -1)
					{
						CardImageSet cis = new CardImageSet(carddata);
						cis.Set(x, y, CARD_WIDTH_BOSS, CARD_HEIGHT_BOSS);
						cardInfo.AddChild(cis);
					}
				}
				else
				{
					for(int i = 0; i < MAXCARD; i++)
					{
						// Slot i goes to column i%3 and row i/3; for i = 4 that gives x = 165 and
						// y = 220.
						x = i%3*CARD_WIDTH + i%3*CARD_GAP;
						y = i/3*CARD_HEIGHT + i/3*CARD_GAP;
						// Every slot gets a frame even when its card is missing or the set is
						// null; only the image is skipped.
						cardInfo.AddChild(new CardFrame(x, y, CARD_WIDTH, CARD_HEIGHT, i+1));
								
						CardData carddata = null;
						if(j == 0)
						{
							if(css1 != null)
							{
								carddata = css1.getCardData(i);
							}
							else
							{
								continue;
							}
						}						
						else
						{
							if(css2 != null)
							{
								carddata = css2.getCardData(i);
							}
							else
							{
								continue;
							}
						}
						// An id of -1 is handled like an empty slot.
						if(carddata != null && carddata.getID() != -1)
						{
							CardImageSet cis = new CardImageSet(carddata);
							cis.Set(x, y, CARD_WIDTH, CARD_HEIGHT);
							cardInfo.AddChild(cis);
						}
					}
				}
			}
		}

		// Dismisses automatically, because onTimer calls Destroy when this fires.
		AddTimer(7000, TIMER_ANIMATION, this);
	}
	
	public void Release()
	{
		// The listener hears about the teardown before the base class releases this object.
		if(mListener != null)
		{
			mListener.onVSLayerDestroy(this);
		}
		super.Release();
	}
	
	public int Touch(TouchEvent te)
	{
		if(te.mAction == 0)
		{
			// Any action-0 touch dismisses the layer, yet the event still goes on to the base
			// class.
			Destroy();
		}
		
		return super.Touch(te);
	}
	
	public void Destroy()
	{
		// Acts once, because a running countdown blocks repeats. During the first 15 frames, the
		// length of the entry animations, dismissal is ignored.
		if(GetReleaseCountdown() == 0 && GetFrame() > 15)
		{
			DynamicObject background = (DynamicObject)GetChild(CHILD_BACKGROUND);
			if(background != null)
			{
				background.SetDynamicAlpha(0, 15, 0, 0, 0, 255, 0);
			}
			
			float x = 0;
			float y = 0;
			DynamicObject charaInfo1 = (DynamicObject)GetChild(CHILD_CARDINFO_1);
			if(charaInfo1 != null)
			{
				x = charaInfo1.GetScreenX();
				y = charaInfo1.GetScreenY();
				charaInfo1.SetDynamicMove(0, 15, 1, 0, 0, x, y, x - 800, y);
			}
			DynamicObject charaInfo2 = (DynamicObject)GetChild(CHILD_CARDINFO_2); 
			if(charaInfo2 != null)
			{
				x = charaInfo2.GetScreenX();
				y = charaInfo2.GetScreenY(); 
				charaInfo2.SetDynamicMove(0, 15, 1, 0, 0, x, y, x + 800, y);
			}

			DynamicObject vs = (DynamicObject)GetChild(CHILD_VS);
			if(vs != null)
			{
				vs.SetDynamicAlpha(0, 15, 0, 0, 0, 255, 0);				
			}

			// Leaves 15 frames for the fades and exit slides before release.
			SetReleaseCountdown(15);
		}
		
		return ;
	}
	
	public void onTimer(Timer timer, int timerid)
	{
		switch(timerid) {
		case TIMER_ANIMATION:
			{				
				Destroy();
			}
			break;
		}
		
		return ;
	}
	
	public int BackPress()
	{
		int res = super.BackPress();
		// A -1 from the base is turned into a dismissal, and 0 is returned instead.
		if(res == -1) {
			Destroy();
			res = 0;
		}
		
		return res;
	}
}
