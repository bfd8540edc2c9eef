package com.solmerex.smashpangpang2.game;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.smashpangpang2.R;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoard;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoard;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.Prize;
import com.solmerex.smashpangpang2.gameresult.PrizeLayer;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoard;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

import data.card.CardData;
import data.card.CardSocketSet;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener, GameMessageListener, TimerListener, SkillButtonListener, GameStageRecvListener, PrizeLayerListener, WorldTourResultBoardListener, ChampionshipResultBoardListener, BossResultBoardListener, RankingResultBoardListener, GameMenuBoardListener, GameSetupBoardListener, GlobalTextWindowListener, CardExpUpBoardListener, TutorialSceneListener, BaseButtonListener, GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener
{
	final static public int SOUND_ITEM_BOMB = R.raw.item_bomb;
	final static public int SOUND_ITEMGET = R.raw.itemget;
	final static public int SOUND_BOUND1 = R.raw.bound1;
	
	public float mBonusExpPercent;
	
	public boolean mAuto;
	
	public int mRound;
	public int mTotalRound;
	
	public boolean mGuest;
	
	public boolean mRetry;
	private int mBossContinueCount;
	private int mBossContinueTicketCount;
	private boolean mBossStage;
	
	private GameStageSendListener mGameStageSendListener;
	
	public Character mServiceCharacer;
	public int mServiceCount;
	
	public Character mReceiveCharacer;
	
	public int mGameState;
	public int mReplayWinnerCourt;
	
	public int mLeague;
	
	public int mGameType;
	
	public float mTrainingSuccessCount;
	
	public Ball mLastHitBall;
	
	public int[] mGameScore = new int[2];
	public int[] mGamePoint = new int[2];
	
	public boolean mPVP;
	
	public String mNetworkVsUserID;
	public int mNetworkDisconnectCheck;
	private boolean mNetworkDisconnectDraw;
	
	private CardSocketSet mCardSocketSet;
	public int mExp;
	
	public int mTutorial;
	private int mTutorialStep;
	
	private boolean mSkillZoomIn;
	
	public int SAFELINE_LEFT;
	public int SAFELINE_RIGHT;
	public int SAFELINE_TOP;
	
	@Override
	public void onBound(Ball b, int boundcount, int hitcount)
	{
		if (mGameState == 4 || mGameState == 6)
			if (boundcount <= 2)
				AddEffect(20000, b.mPosition.x, -1, b.mPosition.z);
		
		if (b.BALL_ActiveSkill == 12)
		{
			// Skill 12 balls vanish on their second bounce or on landing out, and skip all scoring
			// below.
			if (boundcount >= 2 || CheckBallIn(b) == false)
				b.Release();
		}
		else
		{
			// Type 102 and 103 balls never reach the scoring switch; 102 falls through on its
			// first bounce only.
			if (b.mType == 102)
			{
				if (boundcount >= 2)
				{
					b.Release();
					
					if (mGameType == 3)
					{
						GetUserCharacter().ResetReadyMotion();						
						DeleteTargetPoint();
					}
					
					return;
				}	
			}
			else if (b.mType == 103)
			{
				if (boundcount >= 2)
					b.Release();
				
				return;
			}
				
			// Runs on every scoring bounce before the switch so the previous landing mark never
			// outlives it.
			DeleteMark();
			
			switch (boundcount)
			{
			case 1:
				if (b.BALL_ActiveSkill == 2)
				{
					PlaySound(SOUND_ITEM_BOMB, false);
					
					// the ball is enlarged while checking which characters it catches
					b.SetScale(b.mScale.x * 8, b.mScale.x * 8, b.mScale.x * 8);
										
					// Unbounded loop: GetCharacter returns null past the last character, which is
					// the only exit.
					for (int i = 0; ; i++)
					{
						Character c = GetCharacter(i);		
						if (c == null)
							break;						
						
						// In training a character the blast misses counts as a success; one it
						// catches gets a fail message instead.
						if (b.CheckTrigger(c) == false)
						{
							if (mGameType == 1)
								mTrainingSuccessCount++;
						}
						else
						{
							if (mGameType == 1)
								AddTrainingMessage(2, c.mPosition.x, c.mPosition.y - 60, c.mPosition.z - 10);
						}
					}
					
					// Divides by the same factor of 8 to restore the scale set before the check;
					// the two must stay paired or the ball keeps its trigger size.
					b.SetScale(b.mScale.x / 8, b.mScale.x / 8, b.mScale.x / 8);
					
					b.ResetActiveSkill();
					
					AddEffect(20007, b.mPosition.x, -1, b.mPosition.z + 10);
					
					AddObject(new ObjectHole(1004, b.mPosition.x, b.mPosition.z, 35));					
				}
				else
				{
					PlaySound(SOUND_BOUND1, false);

					if (b.BALL_ActiveSkill == 9)
					{
						AddObject(new ObjectHole(1004, b.mPosition.x, b.mPosition.z, 35));
						
						AddEffect(20012, b.mPosition.x, 0, b.mPosition.z);
					}
					else
						AddObject(new ObjectHole(1004, b.mPosition.x, b.mPosition.z, 8));
				}
				
				if (mGameType == 0 && b.mType == 101 && GetGameMessage() == null)
				{
					switch (b.BALL_ActiveSkill)
					{
					case 6:				
					case 11:
						b.ResetActiveSkill();
						break;
					}					
					
					if (hitcount == 0)
					{
						if (mPVP == false && mGameState == 3)
						{
							DeleteServiceGauge();
							
							SetGameMessage(2);
						}						
					}
					else if (hitcount == 1)
					{
						if (CheckBallIn(b))
						{
							if (b.BALL_Net != 0)
							{
								// A service touching the net but landing in is a let: the count is
								// reduced so it can be retried.
								mServiceCount--;
								
								if (mTutorial == 1 && mTutorialStep <= 1)
									SetTutorial(1, 1);
								else
									SetGameMessage(4);
							}							
							else if (mTutorial == 1 && mTutorialStep <= 1)
								SetTutorial(1, 2);
						}							
						else
						{
							// With one or fewer services left, a fault ends the service with
							// message 2 instead of a retry with message 3.
							if (mServiceCount <= 1)
							{
								if (mTutorial == 1 && mTutorialStep <= 1)
									SetTutorial(1, 1);
								else
									SetGameMessage(2);
							}							
							else
							{
								if (mTutorial == 1 && mTutorialStep <= 1)
									SetTutorial(1, 1);
								else
									SetGameMessage(3);
							}
						}						
					}
					else
					{
						if (mGameState == 4)
						{
							if (CheckBallIn(b) == false)
							{
								SetGameMessage(9);
								b.ResetActiveSkill();
							}
						}						
					}					
				}
				
				break;
				
			case 2:
				if (mTutorial == 1 || mTutorial == 2)
				{
					if (mTutorialStep == 2)
					{
						if (mGameState == 4)
						{
							if (b.BALL_Court == GetUserCharacter().CHARA_Court)
							{
								// Tutorial step 2 restarts the service when the ball dies in the
								// user's own court rather than scoring.
								SetServicePosition();
								break;
							}
						}
					}
					else if (mTutorialStep == 3)
						SetTutorial(1, 4);
					else if (mTutorialStep == 12)
						SetTutorial(2, 13);
				}
				
				DeleteSwingTarget();
				
				float r = 5;
				
				PlaySound(SOUND_BOUND1, false, (int) (r));
				
				if (mGameType == 0 && b.mType == 101 && GetGameMessage() == null)
				{				
					b.ResetActiveSkill();
					
					// In tutorials the second bounce scores nothing until the scoring steps are
					// reached.
					if (mTutorial == 1 && mTutorialStep < 5)
						break;
					if (mTutorial == 2 && mTutorialStep < 14)
						break;
					if (mGameState != 4)
						break;
			
					if (b.BALL_Court == GetUserCharacter().CHARA_Court)
					{
						SetCurrentCombo(0);
					}					
					
					if (mPVP)
					{
						// In a live network match only the side whose own court took the second
						// bounce reports the point and sends packet 1005, so both peers do not
						// award it; once disconnected or with no opponent ID, this side awards
						// either way.
						if (mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null)
						{
							if (b.BALL_Court == GetUserCharacter().CHARA_Court)
							{
								SetPointUp(1);
								
								SendGamePacket(1005);
							}		
						}
						else
						{
							if (b.BALL_Court == GetUserCharacter().CHARA_Court)
								SetPointUp(1);
							else
								SetPointUp(0);
						}
					}
					else
					{
						if (b.BALL_LastHitChara.CHARA_IsUser && (b.BALL_Swing == 7 || b.BALL_Swing == 0 || b.BALL_Swing == 3 || b.BALL_Swing == 1||b.BALL_Swing == 2))					
						{					
							// Winner is the court opposite the one the ball bounced twice in; the
							// replay timer awards the point later instead of SetPointUp here.
							mReplayWinnerCourt = (b.BALL_Court != 0) ? 0 : 1;
							
							AddTimer(500, 0, this);
						}					
						else if (b.BALL_Court == GetUserCharacter().CHARA_Court)
						{
							mReplayWinnerCourt = (b.BALL_Court != 0) ? 0 : 1;
							
							AddTimer(500, 0, this);
						}
						else
							SetPointUp((b.BALL_Court != 0) ? 0 : 1);
					}						
				}
				break;
				
				
			case 3:
				PlaySound(SOUND_BOUND1, false, 2);
			break;
				
			case 4:
				PlaySound(SOUND_BOUND1, false, 1);
			break;

			default:
				if (mGameType == 0 && b.mType == 101 && GetGameMessage() == null)
				{	
					// Default covers bounce counts above 4; a disconnected match must still end a
					// service that was never hit.
					if (hitcount == 0 && mPVP && mNetworkDisconnectCheck != 0)
					{
						DeleteServiceGauge();
						
						SetGameMessage(2);
					}	
				}
				
				if (mGameType == 0 && b.mType == 101 && GetGameMessage() == null)
					if (mGameState == 4 && mPVP && (mNetworkDisconnectCheck != 0 || mNetworkVsUserID == null))
					{
						if (b.BALL_Court == GetUserCharacter().CHARA_Court)
							SetPointUp(1);
						else
							SetPointUp(0);
					}
					
				break;
			}
		}
	}
	
	
	
	@Override
	public void onTargetHit(Ball b, TrainingTarget t, float point)
	{
		mTrainingSuccessCount += point;
		
		if (point == 1)
			AddTrainingMessage(0, t.mPosition.x, t.mPosition.y - 20, t.mPosition.z + 5);
		else if (point >= 0.5)
			AddTrainingMessage(1, t.mPosition.x, t.mPosition.y - 20, t.mPosition.z + 5);
		else
			AddTrainingMessage(2, t.mPosition.x, t.mPosition.y - 20, t.mPosition.z + 5);
	}
	
	@Override
	public void onGameMessageDestroy(int gamemessagetype)
	{		
		switch (gamemessagetype)
		{
		case 2:
		case 4:
			SetServicePosition();
			break;
			
		case 3:
			if (mPVP)
			{
				// Court 0 awards to the ball's court index; court 1 awards to the opposite index,
				// so both peers convert to the same side.
				if (GetUserCharacter().CHARA_Court == 0)
					SetPointUp(GetBall().BALL_Court);
				else
					SetPointUp((GetBall().BALL_Court != 0) ? 0 : 1);
			}
			else
			{
				// A computer-court ball gets a replay through timer 0 on the next tick; any other
				// is scored at once.
				if (GetBall().BALL_Court == GetComCharacter().CHARA_Court)
				{
					mReplayWinnerCourt = GetBall().BALL_Court;
					
					AddTimer(1, 0, this);
				}				
				else
					SetPointUp(GetBall().BALL_Court);
			}
			
			break;
			
		case 5:
		case 6:
		case 7:
			SetServiceCharacter(mServiceCharacer, mReceiveCharacer);
			break;
			
		case 8:
		case 10:
		case 13:
		case 14:	
			// Message 14 during tutorials 1 and 2 advances the tutorial instead of ending the
			// match.
			if (mTutorial == 1 && gamemessagetype == 14)
			{
				SetTutorial(1, 10);
			}
			else if (mTutorial == 2 && gamemessagetype == 14)
			{
				SetTutorial(2, 15);
			}
			else 
			{	
				if (mPVP == false)
				{
					if (mBossStage)
					{
						Analytics.SendEvent("GameScore_Boss", GetStageTitle() + " : " + ((mGamePoint[0] > mGamePoint[1]) ? "Win" : "Lose"), mGamePoint[0] + " : " + mGamePoint[1]);
					}
					else if (mGuest)
					{
						Analytics.SendEvent("GameScore_Guest", GetStageTitle() + " : " + ((mGamePoint[0] > mGamePoint[1]) ? "Win" : "Lose"), mGamePoint[0] + " : " + mGamePoint[1]);
					}
					else if (mLeague == 0)
					{
						Analytics.SendEvent("GameScore_Worldtour", GetStageTitle() + " : " + ((mGamePoint[0] > mGamePoint[1]) ? "Win" : "Lose"), mGamePoint[0] + " : " + mGamePoint[1]);					
					}
					else if (mLeague == 1)
					{
						Analytics.SendEvent("GameScore_Championship", GetStageTitle() + " : " + ((mGamePoint[0] > mGamePoint[1]) ? "Win" : "Lose"), mGamePoint[0] + " : " + mGamePoint[1]);										
					}
				}
				
				SetGameState(8);
				
				AddDarkBackground(200);
				
				Log("@#$#$", "eeeeeeeeeeeeeeeeeeee " + mLeague + ", " + mCardSocketSet.getCount());
				// Card experience is only offered in league 0 with at least one socketed card and
				// positive mExp; otherwise the destroy callback runs directly so the result flow
				// still continues.
				if (mLeague == 0 && mCardSocketSet.getCount() > 0 && mExp > 0)
				{
					int exp = mExp;
					
					// fewer points won give a smaller share of the experience
					switch(mGamePoint[0])
					{	
					case 0 : exp = (int)(exp * 0.2f);	break;
					case 1 : exp = (int)(exp * 0.4f);	break;
					case 2 : exp = (int)(exp * 0.6f);	break;
					case 3 : exp = (int)(exp * 0.8f);	break;
					}
					
					Log("@#$#$", "EEEEEEEEEEEEEEEEEEEEEEEEE " + mExp + ", " + exp);
					AddPopupChild( new CardExpUpBoard(exp, mBonusExpPercent, mCardSocketSet, this));
				}
				else
				{
					onCardExpUpBoardDistroy();
				}
			}
			
			break;
			
		case 9:
		{
			if (mPVP)
			{
				if (GetUserCharacter().CHARA_Court == 0)
					SetPointUp(GetBall().BALL_Court);
				else
					SetPointUp((GetBall().BALL_Court != 0) ? 0 : 1);
			}
			else
			{
				if (GetBall().BALL_Court == GetComCharacter().CHARA_Court)
				{
					mReplayWinnerCourt = GetBall().BALL_Court;
					
					AddTimer(1, 0, this);
				}				
				else
					SetPointUp(GetBall().BALL_Court);
			}
		}
			break;
		}		
	}

	// timer 0: replay after a point, 1: automatic service swing, 2: network disconnect check
	@Override
	public void onTimer(Timer timer, int timerid)
	{
		if (timerid == 0)
		{			
			// The computer winning gets replay type 6; only the user's winning points draw from
			// the other types.
			if (mReplayWinnerCourt == GetComCharacter().CHARA_Court)
			{
				SetReplay(6, 1, mReplayWinnerCourt);
			}						
			else
			{
				// A near-line replay needs the bounce within 40 units of a safeline, an active
				// skill other than 10 or 11, and a 30 percent roll; mLastHitBall must be non-null
				// here.
				if ((WipiTools.ABS(mLastHitBall.BALL_BoundPointX - SAFELINE_LEFT) < 40 || WipiTools.ABS(mLastHitBall.BALL_BoundPointX - SAFELINE_RIGHT) < 40 || WipiTools.ABS(mLastHitBall.BALL_BoundPointZ - SAFELINE_TOP) < 40) && mLastHitBall.BALL_ActiveSkill != 10 && mLastHitBall.BALL_ActiveSkill != 11 && WipiRand.CheckPercent(30))
					SetReplay(4, 1, mReplayWinnerCourt);
				else
				{
					// Assumes Rand(0, 4) excludes 4; if it returned 4 no replay would start and
					// the point would not advance.
					switch (WipiRand.Rand(0, 4))
					{
					case 0 :	SetReplay(1, 1, mReplayWinnerCourt);	break;
					case 1 :	SetReplay(2, 1, mReplayWinnerCourt);	break;
					case 2 :	SetReplay(3, 1, mReplayWinnerCourt);	break;
					case 3 :	SetReplay(5, 1, mReplayWinnerCourt);	break;
					}
				}		
			}					
		}
		else if (timerid == 1)
		{
			if (mGameState == 2 && mServiceCharacer == GetUserCharacter())
				TouchSwing(0);
		}
		else if (timerid == 2)
		{
			if (mPVP && mNetworkDisconnectCheck == 0)
			{
				// Fires once: the check latches to 1, after which bounces use the offline scoring
				// paths.
				mNetworkDisconnectCheck = 1;
				
				mNetworkDisconnectDraw = true;
			}
		}
	}

	
	

	@Override
	public void onButtonTouch(SkillButton button)
	{
		// Auto play and fast swing ignore skill buttons entirely, not even a plain swing.
		if (mAuto || IsFastSwing())
			return;
		
		if (mGameState == 4)
		{
			Character c = GetUserCharacter();
			
			// A skill swing needs a swing target, no other readied skill, status 6 clear, the
			// character near the ground and a full cooldown; otherwise a normal swing follows.
			if (CheckControlable() && GetSwingTarget() != null && GetReadySkillButton() == null && c.CHARA_Status[6] == 0 && c.mPosition.y > -c.mScale.y / 2 - 1 && button.GetCharacterSkill().GetCooldownLerp() == 1)
			{	
				if (mTutorial == 1 || mTutorial == 2)
				{
					if (mTutorialStep == 2 || mTutorialStep == 11)
					{
						// At tutorial steps 2 and 11 the skill is refused until the tutorial scene
						// exists.
						if (GetTutorialScene() == null)
							return;
					}
					else if (mTutorialStep == 3 || mTutorialStep == 12)
					{
						if (GetTutorialScene() == null)
							Resume();
					}
				}
				
				button.SetReady();				
				
				button.Click();
				
				// The flag is set only around TouchSwing so code it triggers can tell a skill
				// swing from a normal one.
				mSkillZoomIn = true;
				
				TouchSwing(0);
				
				SetZoomIn(GetUserCharacter(), GetUserCharacter().CHARA_TargetBall);
				
				mSkillZoomIn = false;				
				
				return;
			}	
		}
		
		TouchSwing(0);
	}

	

	@Override
	public void onPrizeLayerChangeStep(int step)
	{
		if (mTutorial == 1)
		{
			switch (mTutorialStep)
			{
			case 5 : if (step == 2) SetTutorial(1, 6); break;
			case 6 : if (step == 4) SetTutorial(1, 7); break;
			case 7 :
			case 8 : if (step == 4) SetTutorial(1, 9); break;
			}			
		}
	}

	@Override
	public void onGetPrize(Prize prize)
	{
		if (mTutorial == 2)
			((PrizeLayer) GetChild(30004)).SetTutorial(0);
		
		if (mGameStageSendListener != null)
		{
			PlaySound(SOUND_ITEMGET, false);
			
			CardData carddata = null;
		
			if (prize.GetCard() != null)
			{
				carddata = prize.GetCard().getCardData();			
			}
			// Loading is shown before the item request goes to the listener; a null listener
			// grants nothing.
			mGameStageSendListener.onGameStageSend_LoadingOn();
			mGameStageSendListener.onGameStageSend_GetItem(prize.GetCoin(), carddata); 
		}
	}

	@Override
	public boolean onPrizeLayerButtonTouch(int button)
	{
		if (mTutorial == 1 && (mTutorialStep == 7 || mTutorialStep == 8) && button == 1)
		{
			SetTutorial(1, 8);
			
			return false;
		}
		
		return true;
	}

	@Override
	public void onPrizeLayerDistroy()
	{
		if (mBossStage)
		{
			// The continue board appears only on a lost or tied boss match with no continues used
			// and a ticket left.
			if (mGameScore[0] <= mGameScore[1] && mBossContinueCount <= 0 && mBossContinueTicketCount > 0)
			{
				AddPopupChild(new BossResultBoard(this));				
			}
			else
			{
				Exit(false);
			}
		}
		else
		{	
			// Retry is offered only when enabled and rounds remain.
			AddPopupChild(new WorldTourResultBoard(mRound, mGameScore[0] > mGameScore[1], (mRetry == true && mRound < mTotalRound) ? true : false, this));
		}			
	}

	@Override
	public void onPrizeLayerRetry()
	{
		if (mGameStageSendListener != null)
		{
			// A retry costs 10 gold bars, free in tutorial 1; without a listener the layer retries
			// locally at no charge.
			int retrygoldbar = 10;
			
			if (mTutorial == 1)
				retrygoldbar = 0;
			
			mGameStageSendListener.onGameStageSend_LoadingOn();
			mGameStageSendListener.onGameStageSend_WorldTour_RetryPrize(retrygoldbar);
		}		
		else
			((PrizeLayer) GetChild(30004)).Retry();
	}
		
}
