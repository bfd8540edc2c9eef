package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.filemanager.FileManager;
import com.solmerex.resmanager.RmAssetsStatic;
import com.solmerex.smashpangpang2.MainGame;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.cyvarel.TXT_QUEST;
import com.solmerex.smashpangpang2.cyvarel.TXT_QUEST_CHI;
import com.solmerex.smashpangpang2.cyvarel.TXT_QUEST_ENG;
import com.solmerex.smashpangpang2.cyvarel.TXT_QUEST_JAP;
import com.solmerex.smashpangpang2.cyvarel.TXT_STORY;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiTools;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener, GameMessageListener,
		TimerListener, SkillButtonListener, GameStageRecvListener, PrizeLayerListener, WorldTourResultBoardListener,
		ChampionshipResultBoardListener, BossResultBoardListener, RankingResultBoardListener, GameMenuBoardListener,
		GameSetupBoardListener, GlobalTextWindowListener, CardExpUpBoardListener, TutorialSceneListener,
		BaseButtonListener, GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener
{
	static private int mLanguage;
	static public String LoadStoryText(int idx)
	{
		String ret;
		switch(mLanguage)
		{
		case 1:	ret = RmAssetsStatic.LoadText("Txt_Story.bar", TXT_STORY.offset[idx]);		break;
		case 2:	ret = RmAssetsStatic.LoadText("Txt_Story.bar", TXT_STORY.offset[idx]);		break;
		case 3:	ret = RmAssetsStatic.LoadText("Txt_Story.bar", TXT_STORY.offset[idx]);		break;
		default:	ret = RmAssetsStatic.LoadText("Txt_Story.bar", TXT_STORY.offset[idx]);		break;
		}
		return ret;
	}
	static public String LoadQuestText(int idx)
	{
		String ret;
		switch(mLanguage)
		{
		case 1:	ret = RmAssetsStatic.LoadText("Txt_Quest_Eng.bar", TXT_QUEST_ENG.offset[idx]);		break;
		case 2:	ret = RmAssetsStatic.LoadText("Txt_Quest_Jap.bar", TXT_QUEST_JAP.offset[idx]);		break;
		case 3:	ret = RmAssetsStatic.LoadText("Txt_Quest_Chi.bar", TXT_QUEST_CHI.offset[idx]);		break;
		default:	ret = RmAssetsStatic.LoadText("Txt_Quest.bar", TXT_QUEST.offset[idx]);		break;
		}
		return ret;
	}

	static public TutorialScene CreateQuest(int step, TutorialSceneListener listener)
	{
		// Scenes cover a fixed 1280 x 800 area.
		TutorialScene ts = new TutorialScene(0,0, 1280, 800, listener);
		ts.AddEvent_FocusOff(false);
		ts.AddEvent_Talk(LoadQuestText(step), true);
		ts.NextEvent();
		return ts;
	}
	static public TutorialScene CreateStartStory(int stage, int step, TutorialSceneListener listener)
	{
		int offset = 0;
		switch(stage)
		{
		case 1:	offset = 20;		break;
		case 3:	offset = 52;		break;
		}
		TutorialScene ts = new TutorialScene(0,0, 1280, 800, listener);
		ts.AddEvent_FocusOff(false);
		// Each story step uses two entries, start at step*2 plus the stage offset and end at the
		// next one; stages other than 1 and 3 use offset 0.
		ts.AddEvent_Talk(LoadStoryText(step*2+offset), true);
		ts.NextEvent();
		return ts;
	}
	static public TutorialScene CreateEndStory(int stage, int step, TutorialSceneListener listener)
	{
		int offset = 0;
		switch(stage)
		{
		case 1:	offset = 20;		break;
		case 3:	offset = 52;		break;
		}
		TutorialScene ts = new TutorialScene(0,0, 1280, 800, listener);
		ts.AddEvent_Talk(LoadStoryText(step*2+offset+1), true);
		// Only end-story scenes carry tutorial ID 9999.
		ts.SetTutorialID(9999);
		ts.NextEvent();
		return ts;
	}

	public int mDifficulty;

	public int mScore;
	public int mGamePoint[];

	public int mPerfectCount;
	public int mNiceCount;
	public int mBadCount;

	public boolean mPVP;
	public boolean mPvpWait;

	private GameStageSendListener mGameStageSendListener;
	private GoogleRealtimeMultiplayer mGRM;

    public void SaveGameData()
    {
    	FileManager fm = null;
    	int filesize = 28;
    	byte[] buf = null;
    	// File access happens only when no send listener is set; with one, only mScore is updated
    	// and buf and fm stay null, so every later use of them must stay under the same check.
    	if(mGameStageSendListener == null)
    	{
		    fm = new FileManager(((MainGame)GetTopParent()).mActivity);
		    buf = new byte[filesize];
		    // A short or failed read leaves buf unreliable, so the offsets 0, 12, 20 and 24 that
		    // this method never writes are zeroed; 4, 8 and 16 are overwritten below anyway.
		    if(fm.Read("gamedata.sav", buf, 0, filesize) != filesize)
		    {
		    	// 없거나 깨져있으므로 0으로 초기화
		    	WipiTools.IntToByteArray(buf, 0, 0);
		    	WipiTools.IntToByteArray(buf, 0, 12);
		    	WipiTools.IntToByteArray(buf, 0, 20);
		    	WipiTools.IntToByteArray(buf, 0, 24);
		    }
	
		    WipiTools.IntToByteArray(buf, mGamePoint[0], 4);
		    WipiTools.IntToByteArray(buf, mGamePoint[1], 8);
    	}
	    
		// Base score rises 1100 per difficulty step, e.g. difficulty 2 gives 1000 + 2200 = 3200
		// before bonuses.
		int score = 1000 + (mDifficulty) * 1100;

		// Fewer points conceded by side 1 earns more: 0 adds 3000, 1 adds 2000, 2 adds 1000, three
		// or more add nothing.
		if(mGamePoint[1] == 0) score += 3000;
		else if(mGamePoint[1] == 1) score += 2000; 
		else if(mGamePoint[1] == 2) score += 1000;

		int totalcount = (mPerfectCount + mNiceCount + mBadCount);
		// Guards the division when no hit was judged; then only the base and point bonuses count.
		if(totalcount > 0) 
		{
			// Integer division happens before the multiply, so the ratio is truncated to a whole
			// percent first; e.g. 7 perfect of 9 hits gives 77 * 10 = 770.
			score += (mPerfectCount * 100) / totalcount * 10;
			score += (mNiceCount * 100) / totalcount * 5;
		}

	    // Floor of 100 on the stored score.
	    if(score < 100) score = 100;

		// In PVP mScore is not the computed score: 3 for a win by side 0, 1 otherwise, and 0 for
		// invite games or while mPvpWait is set.
		if(mPVP)
		{
			boolean invitegame = false;
			if(mPVP && mGRM != null && mGRM.isInviteGame())
			{
				invitegame = true;
			}

			if(!invitegame && !mPvpWait)
			{
				if(mGamePoint[0] > mGamePoint[1])
					mScore = 3;
				else
					mScore = 1;
			}
			else
			{
				mScore = 0;
			}
		}
		else
		{
			if(mPvpWait)
			{
				mScore = 0;
			}
			else
			{
				mScore = score;
			}
		}
	
    	if(mGameStageSendListener == null)
    	{
		    // The computed score is saved even in PVP, where mScore holds something else.
		    WipiTools.IntToByteArray(buf, score, 16);
		    
		    // The whole 28-byte record is rewritten each call, preserving the other fields read
		    // above.
		    fm.Write("gamedata.sav", buf, 0, filesize);
		    fm.Release();
    	}
    }
}
