/*
 * Shows one row of the world tour game list. The constructor gathers the game's data: the round to
 * display, the reward type and an optional quest banner text. SetUnit must then be called to place
 * the row and add the ready button. DynamicDraw paints the row layer by layer, with a locked
 * overlay when the unit is disabled. A ready click and a touch on the row body are reported to
 * WorldTourBoardListener.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.worldtour;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import data.tournament.TournamentDefine;
import data.tournament.TournamentUnit;

import global.GlobalLoadText;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.ListUnit;

public class WorldTourUnit extends ListUnit implements BaseButtonListener {
	private WorldTourBoardListener mListener;
	
	private final String LOG_TAG="WorldTourUnit";
	
	private final int BUTTON_READY=1001;
	
	/**
	 * Stays -1 only until the constructor sets it.
	 */
	private int nStageIndex=-1;
	private int nGameIndex=-1;
	/**
	 * Enables the ready button, and when false makes DynamicDraw paint the locked overlay and
	 * quest banner.
	 */
	private boolean bState=false;

	private MainTime mMainTime;

	private MainTournament mMainTournament;
	private TournamentUnit mGameUnit;
	private int iGameTotalCount;

	private QuestData mQuestData;
	private boolean bOpendGame;

	/**
	 * Stays 0 for locked units. DynamicDraw then shows the unit's total round, and a non-zero
	 * value shows the round in progress.
	 */
	private int nRound;
	
	private int nRewardType;

	private String mStrQuest;

	// STATE: bState  0false 1true
	public WorldTourUnit(int stage_index, int game_index, boolean state) {
		nStageIndex=stage_index;
		nGameIndex=game_index;
		bState=state;

		mMainTime=MainTime.getInstance();
		mMainTournament=MainTournament.getInstance();
		mGameUnit=mMainTournament.getGameUnit(stage_index, game_index);
		iGameTotalCount=mMainTournament.getGameCount(nStageIndex);

		mQuestData=QuestData.getInstance();

		bOpendGame=false;
		if(mMainTournament.getOpenedStage()==stage_index
				&& mMainTournament.getOpenedGame()==game_index)
			bOpendGame=true;

		// 퀘스트1 조건이면 1라운드로 표시
		if(bState) {
			// Only enabled units read a round, and the quest 1 condition forces 1.
			nRound=mMainTournament.getRound(stage_index, game_index);
			if(mQuestData.checkQuest1(nStageIndex, nGameIndex))
				nRound=1;
		}

		nRewardType=mMainTournament.getRewardType(stage_index, game_index);
		
		if(mQuestData.isQuestStage(nStageIndex, nGameIndex)) {
			// The stage's quest number minus 1, kept at least 1: number 3 gives 2 and number 1
			// gives 1. Text 13 is used when the player's quest number is above it, text 12
			// otherwise, and quest_num+1 (3 or 2 here) is passed to Replace.
			int quest_num=mQuestData.isQuestNumberStage(nStageIndex, nGameIndex)-1;
			if(quest_num<=0)
				quest_num=1;
			
			if(mQuestData.getQuestNum()>quest_num)
				mStrQuest=GlobalLoadText.LoadText(19, 13);
			else
				mStrQuest=GlobalLoadText.LoadText(19, 12);
			
			mStrQuest=WipiTools.Replace(mStrQuest, 0, quest_num+1);
		}
	}	
	
	public void Release() {
		mGameUnit=null;
		mListener=null;
		mMainTime=null;
		mStrQuest=null;

		mQuestData=null;
		
		super.Release();
	}
	
	public void SetUnit(int x, int y, int w, int h) {
		Set(x, y, w, h);
		
		BaseButtonImageSet img=new BaseButtonImageSet(
				GlobalImageMenu.ImgTournamentStadiumUnit[11],
				GlobalImageMenu.ImgTournamentStadiumUnit[12]);
		img.setIconImage(GlobalImageMenu.ImgTournamentStadiumUnit[13], 30, 27, 168, 48, 0);
		img.setIconImage(GlobalImageMenu.ImgTournamentStadiumUnit[14], 200, 18, 69, 66, 0);
		
		img.setState(bState);
		
		// The button's enabled state follows bState, and its touch size is set to 110.
		LocalButton btn=new LocalButton(BUTTON_READY, 414, 151, 296, 104, img, bState);
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchSize(110);
		
		// The effect appears only on enabled doubles games while the pet-win quest applies.
		if(bState)
			if(mQuestData.isPlayWithPetWin() && mGameUnit.getPlayerCount()==2)
				btn.setEffect();
	}
	
	public void SetListener(WorldTourBoardListener listener) {
		mListener=listener;
	}
	
	synchronized public int Step() {
		
		return super.Step();
	}
	
	synchronized public void DynamicDraw(
			Gl2dDraw gl2ddraw) {
		XYWHi xywh=GetScreenXYWHi();
		
		// BG
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTournamentStadiumUnit[0], xywh.X, xywh.Y, xywh.W, xywh.H, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		
		// 프로파일
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTournamentStadiumUnit[2], 
				xywh.X+12, xywh.Y+8, 268, 260, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		
		// 이미지
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTournamentStadium[nStageIndex][nGameIndex%5], 
				xywh.X+12, xywh.Y+8, 268, 260, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		
		// 제목
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTournamentStadiumUnit[3], xywh.X+284, xywh.Y+13, 425, 114, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		
		// Games with final plays get an extra profile frame and try-list image 2 over the stadium
		// image.
		if(mMainTournament.getFinalPlayCount(nStageIndex, nGameIndex)>0) {
			int index=0;
			int img_w;
			int img_h;
			int img_x=xywh.X+12+41, img_y=xywh.Y+23+5;

			index=2;
			img_w=185;
			img_h=131;
			// 프로파일
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTournamentStadiumUnit[1], 
					xywh.X+12, xywh.Y+8, 268, 260, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
			
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgProfileTryList[index], img_x, img_y, img_w, img_h, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		}
		
		// 토너먼트 명칭
		gl2ddraw.SetColor(0xFFFFFF);
		gl2ddraw.SetFontSize(30);
		gl2ddraw.DrawString(TournamentDefine.getTitleString(nStageIndex,
				nGameIndex,
				iGameTotalCount),
				xywh.X+284+212+25, xywh.Y+13+25,
				17);
		
		// 경기진행방식
		gl2ddraw.SetColor(0xFFFFFF);
		gl2ddraw.SetFontSize(20);
		gl2ddraw.DrawString(TournamentDefine.getStringPlayerCount(
				mGameUnit.getPlayerCount()),
				xywh.X+284+50, xywh.Y+13+25+45+10,
				5);
		
		// 토너먼트 라운드
		gl2ddraw.SetFontSize(20);
		gl2ddraw.SetColor(0xD2E5A8);
		if(nRound==0) 
			gl2ddraw.DrawString(TournamentDefine.getStringRound(mGameUnit.getRound()), 
					xywh.X+284+425-50, xywh.Y+13+25+45+10,
					9);
		else
			gl2ddraw.DrawString(TournamentDefine.getStringPlayingRound(nRound), 
					xywh.X+284+425-50, xywh.Y+13+25+45+10,
					9);
		
		// 기본 보상
		gl2ddraw.DrawImageScale(
				GlobalImageMenu.ImgTournamentStadiumUnit[4], 
				xywh.X+282, xywh.Y+135, 
				132, 132, 
				0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		gl2ddraw.DrawImageScale(
				GlobalImageMenu.ImgTournamentStadiumUnit[nRewardType-1+5], 
				xywh.X+282+66, xywh.Y+135+66, 
				101, 88,
				48, 0.0F, 0.0F, 9999.0F, 9999.0F);
		
		// 비활성화
		if(bState==false) {	
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTournamentStadiumUnit[1], 
					xywh.X, xywh.Y, 
					xywh.W, xywh.H, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTournamentStadiumUnit[15], xywh.X+289, xywh.Y+47,
					98, 130.9f, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
			
			if(mStrQuest!=null) {
				gl2ddraw.SetFontSize(30);
				// The banner is the text width plus 80, centered on the row's half width.
				int width=gl2ddraw.GetStringWidth(mStrQuest)+80;
				gl2ddraw.DrawImageScale(GlobalImageMenu.ImgCharaBoard[8], 
						xywh.X+xywh.HalfW-width/2, xywh.Y+xywh.H-100, 
						width, 100, 
						0, 0.0F, 0.0F, 9999.0F, 9999.0F);
				gl2ddraw.SetColor(0xFFFF00);
				gl2ddraw.DrawString(mStrQuest, 
						xywh.X+xywh.HalfW, xywh.Y+xywh.H-100+50, 
						48);
			}
		}
		
	}
	
	public void OnButtonClick(BaseButton btn) {
		switch(btn.GetUserData()) {
		case BUTTON_READY:
			
			if(mListener!=null)
				mListener.onTournamentBoardEvent(this, nGameIndex, 1);
			Analytics.SendScreen("Screen_WorldtourJoin");
			
			break;
		}
	}
	
	public int Touch(TouchEvent te) {
		// Children get the touch first. Only when none consumed it (-1) and the action is 0 inside
		// this row is the row touch reported. A child's own result is passed through unchanged.
		int touchret=super.Touch(te);
		
		if(touchret==-1) {
			if(te.mAction==0)
				if(TouchCheck(te)) {
					if(mListener!=null)
						mListener.onTournametnBoardTouchEvent(this);
					return -1;
				}
		} else
			return touchret;
		
		return -1;
	}
}
