/*
 * Shows how the ranks changed after a match, as a window with an OK button, a boast button and two
 * or three RankingResultBar rows. Three rows are used when a loser is passed in, with the loser
 * and the user swapping places. Otherwise two rows are shown, winner above loser, and they swap if
 * the winner now ranks lower. The first button click stores its id and closes the window. The
 * close callback then reports 1 for boast or 0 for anything else to the listener and releases the
 * references.
 */
package com.solmerex.smashpangpang2.gameresult;

import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import data.player.PlayerUnit;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;

public class RankingResultBoard extends GlobalBaseWindow implements GlobalBaseWindowListener
{
	private static final int OBJECT_BUTTON_OK		= 1;
	private static final int OBJECT_BUTTON_BOAST	= 2;

	private RankingResultBoardListener mListener;

	/**
	 * Stays 0 until the first button is handled. It blocks later clicks and picks the value passed
	 * to onRankingBoardDistroy.
	 */
	private int mButtonIdx;
	
	private PlayerUnit 	mUser;
	private PlayerUnit 	mVsUser; 
	private PlayerUnit 	mLoser;
	
	private static final int W = 670;
	private static final int H = 510;
	
	public RankingResultBoard(PlayerUnit user, PlayerUnit vsuser, PlayerUnit loser, RankingResultBoardListener listener)
	{
		super(	305, 
				145, 
				W, 
				H, 
				true, false, false);
		// The board listens to its own window so that onGlobalBaseWindowClose receives the close
		// event.
		this.SetListener(this);
		
		this.SetUserData(30020);
		
		mListener = listener;
		mButtonIdx = 0;
		
		// user data paste
		mUser 	= user;
		mVsUser = vsuser;
		mLoser	= loser;
		
		// button
		BaseButtonImageSet bbis;
		BaseButton bb;
				
		// ok
		bbis = 
			new BaseButtonImageSet(GlobalImage.Interface[2][2], GlobalImage.Interface[2][3]);
		bbis.setIconImage(GlobalImage.Interface[2][13], 62, 47, 42, 32, 48);
		bbis.setIconImage(GlobalImage.Interface[2][14], 120, 47, 61, 35, 48);
		bb = 
			new BaseButton(	OBJECT_BUTTON_OK,  115, 415 + (mLoser != null? 75 : 0), 
							206, 94, 
							bbis);
		bb.SetListener(this);
		bb.SetTouchArea(-30, -30, 60, 60);
		this.AddChild(bb);
		
		// 자랑하러가기
		bbis = 
			new BaseButtonImageSet(GlobalImage.Interface[2][0], GlobalImage.Interface[2][1]);
		bbis.setIconImage(GlobalImage.Interface[2][15], 123, 47, 119, 35, 48);
		bb = 
			new BaseButton(	OBJECT_BUTTON_BOAST,  320, 415 + (mLoser != null? 75 : 0), 
							246, 94, 
							bbis);
		bb.SetListener(this);
		bb.SetTouchArea(-30, -30, 60, 60);
		this.AddChild(bb);
		
		
		// The rows are centred at 90, 240 and 390, 150 apart, which matches the bar's slide
		// distance. The vs row stays put, the loser row moves down to 390 and the user row moves
		// up to 240.
		if(mLoser != null)
		{
			// bar vs
			this.AddChild(
				new RankingResultBar(
					335, 
					90, 
					mVsUser.getRank(),
					mVsUser.getPoint(),
					mVsUser.getNickName().get(),
					mVsUser.getImgURL().get(),
					0));
			
			// bar lose
			this.AddChild(
				new RankingResultBar(
						335, 
						240,
						mLoser.getRank(),
						mLoser.getPoint(),
						mLoser.getNickName().get(),
						mLoser.getImgURL().get(),
						RankingResultBar.DOWN));
				
			// bar user
			this.AddChild(					
				new RankingResultBar(
						335, 
						390,
						mUser.getRank(),
						mUser.getPoint(),
						mUser.getNickName().get(),
						mUser.getImgURL().get(),
						RankingResultBar.UP));
		}
		else
		{
			// 승자
			PlayerUnit winner 	= mUser.getPrevRank() < mVsUser.getPrevRank()? mUser : mVsUser;
			// 패자
			loser 	= mUser.getPrevRank() >= mVsUser.getPrevRank()? mUser : mVsUser;
			int up_down = 0;
			
			// A new rank number larger than the loser's means the former winner fell behind: the
			// winner row at 165 slides down and the loser row at 315 slides up. Otherwise neither
			// row moves or shows an arrow.
			if(winner.getRank() > loser.getRank())
				up_down = RankingResultBar.DOWN;
			this.AddChild(					
				new RankingResultBar(
						335, 
						165, 
						winner.getRank(),
						winner.getPoint(),
						winner.getNickName().get(),
						winner.getImgURL().get(),
						up_down));
			up_down = 0;
			
			if(winner.getRank() > loser.getRank())
				up_down = RankingResultBar.UP;
			// bar lose
			this.AddChild(					
				new RankingResultBar(
						335, 
						315,
						loser.getRank(),
						loser.getPoint(),
						loser.getNickName().get(),
						loser.getImgURL().get(),
						up_down));
		}
	}
	
	public void Release()
	{
		mListener = null;
		mUser = null;
		mVsUser = null;
		mLoser = null;
		
		super.Release();
	}
	
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = this.GetScreenXYWH();
		
		float x = xywh.X;
		float y = xywh.Y;
		float w = xywh.W;
		float h = xywh.H;
		
		// With three rows the title moves up 75, to match the taller layout.
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][12],
								x + w/2, 
								y - 25 + (mLoser != null? -75 : 0), 
								347, 88, 
								17, 0, 0, 1E08F, 1E08F);
		
		super.Draw(gl2ddraw);
	}
	
	/**
	 * Close sends child 1 through OnButtonClick, so it follows the same path as a touch.
	 */
	public void Close()
	{
		if(this.GetChild(1) != null)
			this.OnButtonClick((BaseButton)this.GetChild(1));
	}
	
	public void onGlobalBaseWindowClose(GlobalBaseWindow object)
	{
		if(mListener != null)
			mListener.onRankingBoardDistroy(mButtonIdx == OBJECT_BUTTON_BOAST? 1 : 0);
		
		Release();
	}
	
	/**
	 * Only the first click is acted on. The parent is cast to GameStage, so the board must be
	 * added to a GameStage. super.OnButtonClick still runs for every click.
	 */
	public void OnButtonClick(BaseButton btn)
	{
		// 기존 동작하고 있는 버튼이 없는 경우
		if(mButtonIdx == 0)
		{
			((GameStage)this.GetParent()).PlaySound(GameStage.SOUND_MENU_SELECT, false);
			
			mButtonIdx = btn.GetUserData();
			
			switch(mButtonIdx)
			{
				case OBJECT_BUTTON_OK:
				case OBJECT_BUTTON_BOAST:
					this.closeWindow();
					break;
			}
		}
	
		super.OnButtonClick(btn);
	}
}
