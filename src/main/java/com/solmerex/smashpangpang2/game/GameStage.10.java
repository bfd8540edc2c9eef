package com.solmerex.smashpangpang2.game;
import com.solmerex.base.PhysicsCamera;
import com.solmerex.base.PhysicsObject;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener, GameMessageListener, TimerListener, SkillButtonListener, GameStageRecvListener, PrizeLayerListener, WorldTourResultBoardListener, ChampionshipResultBoardListener, BossResultBoardListener, RankingResultBoardListener, GameMenuBoardListener, GameSetupBoardListener, GlobalTextWindowListener, CardExpUpBoardListener, TutorialSceneListener, BaseButtonListener, GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener
{
	public boolean mPVP;
	public String mNetworkVsUserID;
	public int[] mGamePoint;
	public int[] mGameScore;
	public int mWinCount;
	public int mServiceCourtLR;
	public int mGameType;
	public int mTrainingMaxCount;
	public float mTrainingSuccessCount;
	public int mLastPointUpCourt;
	public Character mServiceCharacer;
	public boolean mPause;
	public float mShakeX;
	public float mShakeY;
	public int mReplayType;
	public int mReplayStep;
	public int mReplayFrame;
	public float mReplayAngle;
	public int mReplayAngleDirection;
	public int mReplayWinnerCourt;
	public int mZoomInFrame;
	public Character mZoomInCharacter;
	public Ball mZoomInBall;
	private boolean mNetworkEndGame;
	private boolean mBossStage;
	private GameStageSendListener mGameStageSendListener;
	
	public void CharacterResetAI()
	{
		// The loop walks character indices until GetCharacter returns null, so characters are
		// expected at consecutive indices from 0.
		for(int i = 0;;i++)
		{
			Character c = GetCharacter(i);
			if(c == null)
			{
				break;
			}
			
			c.ResetAI();
		}
	}
	
	public void CharacterResetStatus(int it)
	{
		for(int i = 0;;i++)
		{
			Character c = GetCharacter(i);
			if(c == null)
			{
				break;
			}
			
			c.ResetStatus(it);
		}
	}
	
	public void SetGameMessage(int it)
	{
		// AI is reset and the state set before the message is shown, so no character keeps acting
		// under the message.
		CharacterResetAI();
		
		SetGameState(5);
		{
			Character c = GetUserCharacter();
			// A user character caught in motion 6 is switched to motion 10 as the message opens.
			if(c.CHARA_Motion == 6)
			{
				c.SetMotion(10,true);
			}
		}
		
		DeleteTargetPoint();
		
		// Only one game message lives at a time, kept as child 1. A second call while one is
		// showing changes state but adds no new message.
		if(GetGameMessage() == null)
		{
			XYWH xywh = GetScreenXYWH();
			float w = xywh.W;
			float h = 150.0f;		
			float y = xywh.Y+(xywh.H/2.0f)-(h/2.0f);
			GameMessage gm = new GameMessage(it,xywh.X,y,w,h,mGamePoint,mGameScore,mTrainingMaxCount,mTrainingSuccessCount);
			gm.SetUserData(1);
			gm.SetListener(this);
			AddChild(gm);
		}
	}
	
	public GameMessage GetGameMessage()
	{
		GameMessage ret = (GameMessage)GetChild(1);
		return ret;
	}
	
	public int GetGameMessageType()
	{
		GameMessage gm =  (GameMessage)GetChild(1);
		if(gm == null)
		{
			return -1;
		}
		
		return gm.GetGameMessageType();
	}
	
	/**
	 * Input is blocked while paused or while any game message is on screen.
	 */
	public boolean CheckControlable()
	{
		boolean ret = true;
		
		if(mPause)
		{
			ret = false;
		}
		else if(GetGameMessage() != null)
		{
			ret = false;
		}
		
		return ret;
	}
	
	public void AddWinnerPoint(int court)
	{
		// Points are stored for every point won, and the game data is saved at once.
		mGamePoint[court]++;
		
		SaveGameData();
	}
	
	public void AddWinnerScore(int court)
	{
		mGameScore[court]++;
	}
	
	public void SetPointUp(int court)
	{
		int gamemessagetype = 5;
		
		Ball b = GetBall();
	
		Character c = GetUserCharacter();
		Character com = GetComCharacter();
	
		// The point is added before the game end test below, so the test sees the new total.
		AddWinnerPoint(court);
		
		mLastPointUpCourt = court;
	
		if(GetComCharacter() != null)
		{
			GetComCharacter().RefreshMoveSpeed();
		}
		
		if(GetComPet() != null)
		{
			GetComPet().RefreshMoveSpeed();			
		}
		

		// Listener events are raised only when the user's court won the point and the ball ended
		// on the other court. Combo score 2 and a last hit by the user's pet each send their own
		// event.
		if(b != null && c != null)
		{
			if(court == c.CHARA_Court)
			{
				if(court != b.BALL_Court)
				{
					if(b.BALL_ComboScore == 2)
					{
						if(mGameStageSendListener != null)		mGameStageSendListener.onGameStageSend_GamePlay_PointByBad();
					}
					
					if(b.BALL_LastHitChara == GetUserPet())
					{
						if(mGameStageSendListener != null)		mGameStageSendListener.onGameStageSend_GamePlay_PointByPet();
					}
						
				}
			}
		}
		
		// Game ends when a side has at least 4 points and leads by 2 or more. Example: 4-2 ends
		// the game, while 4-3 goes on as advantage.
		if((mGamePoint[0] >= 4 || mGamePoint[1] >= 4) && WipiTools.ABS(mGamePoint[0] - mGamePoint[1]) >= 2)
		{
			AddWinnerScore(court);
			
			if(mGamePoint[0] > mGamePoint[1])
			{
				// On a boss stage the user's win does not end the game yet: the boss takes damage
				// equal to its remaining HP and the state moves to 9 instead of showing a game
				// message.
				if(mBossStage && com != null && com.CHARA_HP > 0.0f)
				{
					com.Damage(com.CHARA_HP);
					SetGameState(9);
					return;
				}
				gamemessagetype = 13;
				mWinCount++;
			}
			else
			{
				gamemessagetype = 14;
				// A lost game resets the win streak to zero, while a won game adds one to it.
				mWinCount = 0;
			}
			
			if(mGameStageSendListener != null)		mGameStageSendListener.onGameStageSend_GamePointResult(mGamePoint[0],mGamePoint[1]);
			if(mGameStageSendListener != null)		mGameStageSendListener.onGameStageSend_ShowMissionComplete(gamemessagetype == 13);
			
			if(mPVP)
			{
				// A PVP game is only flagged as ended here. The scoreboard refresh and the game
				// message below still run.
				mNetworkEndGame = true;
			}
		}
		else
		{
			// The game goes on: the service switches sides
			mServiceCourtLR = mServiceCourtLR == 0 ? 1 : 0;
			
			// Both sides at 3 or more and less than 2 apart: message 6 on equal points, message 7
			// when one side leads by one.
			if(mGamePoint[0] >= 3 && mGamePoint[1] >= 3 && WipiTools.ABS(mGamePoint[0] - mGamePoint[1]) < 2)
			{
				if(mGamePoint[0] == mGamePoint[1])
				{
					gamemessagetype = 6;
				}
				else
				{
					gamemessagetype = 7;
				}
			}
		}
		
		RefreshScoreBoard();
		
		// Type 5 is the plain point message. Only that type lowers the scoreboard, while deuce,
		// advantage and game results leave it as is.
		if(gamemessagetype == 5)
		{
			GetScoreBoard().Down();
		}
		
		SetGameMessage(gamemessagetype);		
	}
	
	public void RefreshScoreBoard()
	{
		if(GetScoreBoard() != null)
		{
			// Point counts are shown as tennis scores (15, 30, 40)
			int score0 = mGamePoint[0];
			int score1 = mGamePoint[1];
			
			// Points of 3 and above all show as 40, so 5-4 displays as 40-40. Deuce and advantage
			// come from the game message type.
			if(score0 == 1)	
			{
				score0 = 15;
			}
			else if(score0 == 2)
			{
				score0 = 30;
			}
			else if(score0 >= 3)
			{
				score0 = 40;
			}
			
			if(score1 == 1)	
			{
				score1 = 15;
			}
			else if(score1 == 2)
			{
				score1 = 30;
			}
			else if(score1 >= 3)
			{
				score1 = 40;
			}
			
			GetScoreBoard().SetScore(score0,score1);
		}
	}
	
	public void SetTargetPoint(float x,float y,float z)
	{
		TargetPoint tp = GetTargetPoint();
		if(tp == null)
		{
			tp = new TargetPoint(10003,x,y,z);
			
			AddObject(tp);
		}
		else
		{
			tp.SetPosition(x,y,z);
		}
	}
	
	public void DeleteTargetPoint()
	{
		TargetPoint tp = GetTargetPoint();
		if(tp != null)
		{
			tp.Release();
		}
	}
	
	public TargetPoint GetTargetPoint()
	{
		TargetPoint tp = (TargetPoint)GetObject(10003,0);
		
		return tp;
	}
	
	public UI_ScoreBoard GetScoreBoard()
	{
		UI_ScoreBoard ret = (UI_ScoreBoard)GetChild(30016,0);
		
		return ret;
	}
	
	public void SetZoomIn(Character c,Ball b)
	{
		SetGameState(7);
		
		mZoomInFrame = 0;
		
		mZoomInCharacter = c;
		mZoomInBall = b;
		
		Pause();
		
		// Darken everything except the zoomed character and ball
		for(int i = 0;;i++)
		{
			PhysicsObject o = GetObject(i);
			if(o == null)
			{
				break;
			}
			
			GamePhysicsObject bc = (GamePhysicsObject)o;
			bc.SetColorMultiply(0x555555,30);
		}
		
		c.SetColorMultiply(0xffffff,0);
		b.SetColorMultiply(0xffffff,0);
		
		
		switch(c.CHARA_Motion)
		{
		// The effect is placed on the racket side of the swing. The horizontal offset flips sign
		// with the court, so court 1 mirrors court 0.
		case 0:
			if(c.CHARA_Court == 0)
			{
				AddEffect(20013,c.mPosition.x-35.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			else
			{
				AddEffect(20013,c.mPosition.x+35.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			break;
		case 1:
			if(c.CHARA_Court == 0)
			{
				AddEffect(20013,c.mPosition.x-50.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			else
			{
				AddEffect(20013,c.mPosition.x+50.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			break;
		case 2:
			if(c.CHARA_Court == 0)
			{
				AddEffect(20013,c.mPosition.x+50.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			else
			{
				AddEffect(20013,c.mPosition.x-50.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			break;
		case 3:
			if(c.CHARA_Court == 0)
			{
				AddEffect(20013,c.mPosition.x+35.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			else
			{
				AddEffect(20013,c.mPosition.x-35.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			break;
		case 7:
			AddEffect(20013,c.mPosition.x,c.mPosition.y-55.0f,c.mPosition.z+1.0f);
			break;
		}
	}
	
	public void ResetZoomIn()
	{
		SetGameState(4);
		
		mZoomInFrame = 0;
		
		mZoomInCharacter = null;
		mZoomInBall = null;
		
		Resume();
	}
	
	public void SetShake(float p)
	{
		// The shake amount is split between X and Y with a random share, so X plus Y always equals
		// p. The sign is also random.
		if(WipiRand.CheckPercent(50))
		{
			p = -p;
		}
		mShakeX = WipiRand.Randf(0.0f,1.0f)*p;
		mShakeY = p-mShakeX;
	}
	
	public void SetShake()
	{
		SetShake(WipiRand.Randf(7.0f, 10.0f));
	}
	
	public void SetReplay(int replaytype,int step,int winnercourt)
	{
		SetGameState(6);
		
		mReplayType = replaytype;
		mReplayStep = step;
		mReplayFrame = 0;
		mReplayAngle = 0.0f;
		mReplayWinnerCourt = winnercourt;
		
		// Replay type 0 or step 0 only sets the state and fields. No character, ball or camera is
		// touched.
		if(mReplayType == 0 || mReplayStep == 0)
		{
			return;
		}
		
		Character c = GetUserCharacter();
		if(c != null)
		{
			c.ResetActivateItem();
		}
		
		c = GetComCharacter();
		if(c != null)
		{
			c.ResetActivateItem();
		}
		
		Ball b = GetBall();
		if(b == null)
		{
			return;
		}

		
		// Type 6 replays the loser, picked from the user's court. Other types replay whoever hit
		// the ball last.
		if(mReplayType == 6)
		{
			if(mReplayWinnerCourt == GetUserCharacter().CHARA_Court)
			{
				c = GetComCharacter();
			}
			else
			{	
				c = GetUserCharacter();
			}
		}
		else
		{
			c = b.BALL_LastHitChara;
		}

		if(c == null)
		{
			return;
		}
		
		c.ResetStatus(6);
		c.ResetStatus(3);
		c.ResetStatus(4);			
		
		c.SetForce(0.0f,0.0f,0.0f);
		c.SetForceInstant(0.0f,0.0f,0.0f);
		c.Stop();
		
		// A character that hit the ball goes back to its swing hit point, with Y set to half its
		// height above the ground line.
		if(c.CHARA_HitBall > 0)
		{
			c.SetPosition(c.CHARA_SwingHitPosition.x,-c.mScale.y/2.0f,c.CHARA_SwingHitPosition.z);
		}
		

		switch(mReplayType)
		{
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
			// The replayed character's X is clamped to between 150 and 266 for these types, so the
			// camera framing stays on court.
			if(c.mPosition.x < 150.0f)
			{
				c.SetPosition(150.0f,c.mPosition.y,c.mPosition.z);
			}
			else if(c.mPosition.x > 266.0f)
			{
				c.SetPosition(266.0f,c.mPosition.y,c.mPosition.z);
			}
			break;
		}
		
		
		c.ResetMoveAngle();
		c.ResetHeadAngle();
		c.ResetAI();

		
		PhysicsCamera camera = null;
		
		// Type 1 relies on mReplayStep being 1, 2 or 3. Any other step leaves camera null, and the
		// move after it would fail.
		switch(mReplayType)
		{
		case 1:
			switch(mReplayStep)
			{
			case 1:
				camera = SetCamera(c.mPosition.x+200.0f,c.mPosition.y+10.0f,c.mPosition.z-150.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				break;
			case 2:
				camera = SetCamera(c.mPosition.x-200.0f,c.mPosition.y+10.0f,c.mPosition.z-150.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				break;
			case 3:
				camera = SetCamera(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z-250.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				break;
			}
			{
				// The camera then moves a fifth of the way toward the character. Example: camera
				// 200 units to the side ends up 160 away.
				float xlen = (c.mPosition.x-camera.mPosition.x);
				float ylen = (c.mPosition.z-camera.mPosition.z);
				SetCameraTo(camera.mPosition.x+(xlen/5.0f),camera.mPosition.y,camera.mPosition.z+(ylen/5.0f),camera.mSeeX,camera.mSeeY,camera.mSeeZ,0.2f);
			}
			break;
		case 2:
			// X 208 is used as the midpoint between the two sides. The camera starts on the far
			// side and swings across.
			if(c.mPosition.x > 208.0f)
			{
				camera = SetCamera(c.mPosition.x-800.0f,c.mPosition.y-100.0f,c.mPosition.z-600.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				SetCameraTo(c.mPosition.x+100.0f,c.mPosition.y+10.0f,c.mPosition.z-180.0f,camera.mSeeX,camera.mSeeY,camera.mSeeZ,0.15f);
			}
			else
			{
				camera = SetCamera(c.mPosition.x+800.0f,c.mPosition.y-100.0f,c.mPosition.z-600.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				SetCameraTo(c.mPosition.x-100.0f,c.mPosition.y+10.0f,c.mPosition.z-180.0f,camera.mSeeX,camera.mSeeY,camera.mSeeZ,0.15f);
			}
			Pause();
			break;
		case 3:
		{
			camera = SetCamera(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z-230.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
			SetCameraTo(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z-230.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z,1.0f);
			Pause();
			mReplayAngleDirection = WipiRand.Rand(0,2);
		}
			break;
		case 4:
		{
			if(b.BALL_BoundPointX < 208.0f)
			{
				SetCamera(b.BALL_BoundPointX+50.0f,-50.0f,b.BALL_BoundPointZ,b.mPosition.x,b.mPosition.y,b.mPosition.z);
			}
			else
			{
				SetCamera(b.BALL_BoundPointX-50.0f,-50.0f,b.BALL_BoundPointZ,b.mPosition.x,b.mPosition.y,b.mPosition.z);
			}
			Pause();
		}
			break;
		case 5:
		case 6:
			if(c.CHARA_Court == 0)
			{
				camera = SetCamera(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z-250.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
			}
			else
			{
				camera = SetCamera(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z+250.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				c.SetMoveAngle(180.0f);
			}
			
			if(mReplayWinnerCourt == c.CHARA_Court)
			{
				if(WipiRand.CheckPercent(50))
				{
					c.SetMotion(18,true);
				}
				else
				{
					c.SetMotion(19,true);
				}
			}
			else
			{
				if(WipiRand.CheckPercent(50))
				{
					c.SetMotion(20,true);
				}
				else
				{
					c.SetMotion(21,true);
				}
			}
			
			{
				float xlen = (c.mPosition.x-camera.mPosition.x);
				float ylen = (c.mPosition.z-camera.mPosition.z);
				SetCameraTo(camera.mPosition.x+(xlen/5.0f),camera.mPosition.y,camera.mPosition.z+(ylen/5.0f),camera.mSeeX,camera.mSeeY,camera.mSeeZ,0.2f);
			}
			break;
		}
		
		
		// Types 5 and 6 show a reaction motion and hide pets. The other types rebuild the hit
		// moment and hide every non-user character.
		if(mReplayType != 5 && mReplayType != 6)
		{
			b.ResetSuper();
			b.BALL_Bound = 0;

			// Put the ball back at the racket for the swing being replayed
			switch(b.BALL_Swing)
			{
			case 0:
				b.SetPosition(c.mPosition.x-25.0f,c.mPosition.y,c.mPosition.z-20.0f);	
				break;
			case 1:
				b.SetPosition(c.mPosition.x-30.0f,c.mPosition.y,c.mPosition.z-20.0f);	
				break;
			case 2:
				b.SetPosition(c.mPosition.x+30.0f,c.mPosition.y,c.mPosition.z-20.0f);	
				break;
			case 3:
				b.SetPosition(c.mPosition.x+25.0f,c.mPosition.y,c.mPosition.z-20.0f);	
				break;
			case 7:
				b.SetPosition(c.mPosition.x+10.0f,c.mPosition.y-40.0f,c.mPosition.z-20.0f);	
				break;
			}
			
			b.BALL_Court = c.CHARA_Court;
			b.Stop();
			
			// Only type 4 clears the ball's previous position after it is moved back.
			if(mReplayType == 4)
			{
				b.ResetPrevPosition();
			}
			
			c.SetMotion(b.BALL_Swing,true);
			c.Stop();	

			for(int i = 0;;i++)
			{
				c = GetCharacter(i);
				if(c == null)
				{
					break;
				}
				
				if(c.CHARA_IsUser == false)
				{
					c.SetVisible(false);
				}
			}
		}
		else
		{
			for(int i = 0;;i++)
			{
				c = GetCharacter(i);
				if(c == null)
				{
					break;
				}
				
				if(c.CHARA_PetIdx != -1 && !c.IsBoss())
				{
					c.SetVisible(false);				
				}
			}
		}

	}
	
	public void ResetReplay()
	{
		mReplayType = 0;
		mReplayStep = 0;
		
		mReplayFrame = 0;
		mReplayAngle = 0.0f;
	}	
	
	public void ServiceStep(Character c,int step)
	{
		switch(step)
		{
		case 0:
			if(c.CHARA_Motion == 14)
			{
				c.SetMotion(15,true);				

				// The gauge is drawn on the court-centre side of the server, and is mirrored on
				// the right half.
				if(c.mPosition.x < 208.0f)
				{
					AddServiceGauge(c.mPosition.x+20.0f,c.mPosition.y-35.0f,c.mPosition.z+1.0f,false);
				}
				else
				{
					AddServiceGauge(c.mPosition.x-20.0f,c.mPosition.y-35.0f,c.mPosition.z+1.0f,true);				
				}
				
				SetGameState(2);
				
				// In PVP, when the local user serves, a 5000 ms timer with id 1 is restarted,
				// replacing any one still running.
				if(mPVP && mNetworkVsUserID != null && mServiceCharacer == GetUserCharacter())
				{
					if(GetTimer(1) != null)		GetTimer(1).Release();
					AddTimer(5000L,1,this);
				}
			}		
			break;
		case 1:
			{
				StopLoopSP();
				ServiceGauge sg = GetServiceGauge();
				sg.SetLock(true);
				// The training type (4), or a gauge not stopped at its full value 1.0, gives
				// motion 16. Only a full gauge gives motion 17.
				if(mGameType == 4 || sg.Lerp() != 1.0f)
				{
					c.SetMotion(16,true);
				}
				else
				{
					c.SetMotion(17,true);
				}
				SetGameState(3);
			}
			break;
		}
	}
}
