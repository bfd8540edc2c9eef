package com.solmerex.smashpangpang2.game;
import com.solmerex.base.PhysicsObject;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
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

public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener, GameMessageListener, TimerListener, SkillButtonListener, GameStageRecvListener,PrizeLayerListener
,WorldTourResultBoardListener,ChampionshipResultBoardListener,BossResultBoardListener,RankingResultBoardListener,GameMenuBoardListener,GameSetupBoardListener
,GlobalTextWindowListener,CardExpUpBoardListener,TutorialSceneListener,BaseButtonListener,GoogleRealtimeMultiplayerListener,MoveCoinListener,VSLayerListener {
	
	public int SAFELINE_LEFT;
	public int SAFELINE_RIGHT;
	
	public int mGameState;
	public int mGameType;
	public int mGamePlayerCount;
	public int mTutorial;
	private int mTutorialStep;
	public boolean mAuto;
	public boolean mPVP;
	public String mNetworkVsUserID;
	public int mNetworkDisconnectCheck;
	
	private void AIProcess()
	{
		if( (mTutorial == 1 || mTutorial == 2)
		&& !((mTutorialStep == 2 || mTutorialStep == 5 || mTutorialStep == 11 || mTutorialStep == 14) && GetTutorialScene() == null) )
		{
			return;
		}

        // Characters are read by index until GetCharacter returns null. The list must stay
        // gap-free, or characters after the first null are never processed.
        for(int i=0; ; i++)
		{
			Character c = GetCharacter(i);
			if( c == null )
			{
				break;
			}
			
			// In a live PVP match, the enemy team is driven by the remote player and skipped here.
			// Once mNetworkDisconnectCheck becomes nonzero, or there is no opponent ID, the AI
			// takes those characters over again.
			if( mPVP == true && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && c.IsEnemyTeam() )
			{
				continue;
			}
			
			if( c.CHARA_Status[6] != 0 )
			{
				continue;
			}

			Ball b = c.CHARA_TargetBall;
			
			// A target ball whose mType has become -1 is dropped from the character, so none of
			// the branches below act on it.
			if( b != null && b.mType == -1 )
			{
				c.SetTargetBall(null);
				b = null;
			}
			
			if( mGameState == 4 && b != null )
			{
				if( mGamePlayerCount == 1 )
				{
					if( c.mType == 1 )
					{
						//코스가 맞을때
						if( b.BALL_Court == c.CHARA_Court )
						{
							if( c.CHARA_Item[0] != 0 && c.CHARA_ActivateItem == -1 && (c.CHARA_AliveCount % 15) == 0 && WipiRand.CheckPercent( 20 + c.CHARA_ItemCount*5 ) != false )
							{
								c.SetActivateItem(0);
							}
							
							//우리편 공이 아닐때만
							if( c.CHARA_MyBall == 0 && (b.BALL_ActiveSkill != 8 || !(WipiTools.ABS(b.mPosition.z - c.mPosition.z) > 150.0F)) )
							{
								switch( c.CHARA_Motion )
								{
								case 0:
								case 1:
								case 2:
								case 3:
								case 7:
								case 11:
								case 12:
								case 13:
									break;
								default:
									// The repositioning interval shrinks as the AI level rises. A
									// lerp of 0 gives every 28 ticks, 0.5 gives every 14, and 1.0
									// gives every tick. The lerp must stay at or below about 1.03,
									// or the divisor truncates to 0 and the modulo throws.
									if( c.CHARA_AliveCount % (int)(28.0f - c.GetAILV_Lerp(0)*27.0f) == 0 )
									{
										if( b.BALL_ActiveSkill != 10 && b.BALL_ActiveSkill != 11 )
										{
											if( c.CheckMovePoint(b,true,mGamePlayerCount) == false )
											{
												c.CheckMovePoint(b,false,mGamePlayerCount);
											}
										}
										else
										{
											c.CheckMovePoint(b,false,mGamePlayerCount);
										}
									}
									else
									{
										// Between the periodic checks, the move point is still
										// refreshed whenever the ball is within 100 units of
										// depth, so close balls are tracked every tick.
										if( WipiTools.ABS(c.mPosition.z - b.mPosition.z) < 100.0F )
										{
											c.CheckMovePoint(b,false,mGamePlayerCount);
										}
									}
									break;
								}
							}
							
							
							//공 위치에 따라 예약모션 초기화
							if( (c.CHARA_Court == 0 && c.mPosition.z < b.mPosition.z)
							|| (c.CHARA_Court == 1 && c.mPosition.z > b.mPosition.z) )
							{
								c.ResetReserveMotion();
							}
						}
						else if( c.CHARA_Motion == 10 && WipiRand.CheckPercent(35) != false )
						{
							// A higher AI level keeps the wander target further inside the safe
							// lines. At lerp 0.5 the x range is narrowed by 50 on each side.
							int tmpNum = (int)(100*c.GetAILV_Lerp(1));
							//자기 진영 안에서 이동위치 설정
							int x,z;
							// Court 0 wanders in z 653..953, and court 1 in z -50..250. These are
							// the deep halves of each side.
							if( c.CHARA_Court == 0 )
							{
								x = WipiRand.Rand(SAFELINE_LEFT+tmpNum, SAFELINE_RIGHT-tmpNum);
								z = WipiRand.Rand(653, 953);
							}
							else
							{
								x = WipiRand.Rand(SAFELINE_LEFT+tmpNum, SAFELINE_RIGHT-tmpNum);
								z = WipiRand.Rand(-50, 250);
							}
							if( c.mPosition.x != x || c.mPosition.z != z )
							{
								c.SetMoveTarget(x,z);
							}	
						}
					}
					else
					{
						Character pair = GetPairCharacter(c);
						//파트너와의 거리가 너무가까우면 떨어져준다
						if( GetCharacterDistance(pair,c) < 70.0F )
						{
							if( c.CHARA_Motion == 10 || c.CHARA_Motion == 6 )
							{
								float fAngle = GetCharacterAngle(pair,c);
								c.SetMoveTarget(c.mPosition.x + WipiTools.GetArcX(fAngle,10.0F),c.mPosition.z + WipiTools.GetArcY(fAngle,10.0F));
							}
						}
						else if( c.CHARA_Motion == 10 && (c.CHARA_AliveCount % 10) == 0 && WipiRand.CheckPercent(35) != false )
						{
							int x,z;
							if( c.CHARA_Court == 0 )
							{
								x = WipiRand.Rand(SAFELINE_LEFT, SAFELINE_RIGHT);
								z = WipiRand.Rand(653, 953);
							}
							else
							{
								x = WipiRand.Rand(SAFELINE_LEFT, SAFELINE_RIGHT);
								z = WipiRand.Rand(-50, 250);
							}
							if( c.mPosition.x != x || c.mPosition.z != z )
							{
								c.SetMoveTarget(x,z);
							}
						}
					}
				}
				else
				{
					// In doubles, the player with pair position 0 stays out of the rally until the
					// ball has been hit more than once.
					if( c.CHARA_PairPosition != 0 || b.BALL_HitCount > 1 )
					{
						//코스가 맞을때
						if( b.BALL_Court == c.CHARA_Court )
						{
							if( c.CHARA_Item[0] != 0 && c.CHARA_ActivateItem == -1 && (c.CHARA_AliveCount % 15) == 0 && WipiRand.CheckPercent( 20 + c.CHARA_ItemCount*5 ) != false )
							{
								c.SetActivateItem(0);
							}
							
							//우리편 공이 아닐때만
							if( c.CHARA_MyBall == 0 && (b.BALL_ActiveSkill != 8 || !(WipiTools.ABS(b.mPosition.z - c.mPosition.z) > 150.0F)) )
							{
								switch( c.CHARA_Motion )
								{
								case 0:
								case 1:
								case 2:
								case 3:
								case 7:
								case 11:
								case 12:
								case 13:
									break;
								default:
									if( c.CHARA_AliveCount % (int)(28.0f - c.GetAILV_Lerp(0)*27.0f) == 0 )
									{
										if( b.BALL_ActiveSkill != 10 && b.BALL_ActiveSkill != 11 )
										{
											if( c.CheckMovePoint(b,true,mGamePlayerCount) == false )
											{
												c.CheckMovePoint(b,false,mGamePlayerCount);
											}
										}
										else
										{
											c.CheckMovePoint(b,false,mGamePlayerCount);
										}
									}
									else
									{
										if( WipiTools.ABS(c.mPosition.z - b.mPosition.z) < 100.0F )
										{
											c.CheckMovePoint(b,false,mGamePlayerCount);
										}
									}
									break;
								}
							}
							
							
							//공 위치에 따라 예약모션 초기화
							if( (c.CHARA_Court == 0 && c.mPosition.z < b.mPosition.z)
							|| (c.CHARA_Court == 1 && c.mPosition.z > b.mPosition.z) )
							{
								c.ResetReserveMotion();
							}
							
							if( c.CHARA_ReserveMotion == 11 || c.CHARA_ReserveMotion == 12 )
							{
                                boolean usercheck = true;
                                if( usercheck == false )
								{
									c.ResetReserveMotion();
								}
							}
						}
						else if( c.CHARA_Motion == 10 && WipiRand.CheckPercent(50) != false )
						{
							Character pair = GetPairCharacter(c);
							int x,z;
							if( c.CHARA_Court == 0 )
							{
								if( c.CHARA_PairPosition == 0 )
								{
									// Doubles depth is split by pair position. On court 0,
									// position 0 sits near z 551 and position 1 near z 853. On
									// court 1, position 0 sits near 351 and position 1 near 50.
									// Each gets ±50 jitter.
									z = 551 + WipiRand.Rand(-50,50);
								}
								else
								{
									z = 853 + WipiRand.Rand(-50,50);
								}
							}
							else
							{
								if( c.CHARA_PairPosition == 0 )
								{
									z = 351 + WipiRand.Rand(-50,50);
								}
								else
								{
									z = 50 + WipiRand.Rand(-50,50);
								}
							}
							// The x jitter is 10 + 50 * lerp, so it ranges from 10 to 60 around
							// the lane centres 104 and 312. x = 208 divides the two lanes.
							int tmpNum = 10 + (int)(50*c.GetAILV_Lerp(1));
							
							if( c.IsUserTeam() != false )
							{
								// When both user-team partners are in the same lane, the one
								// nearer the centre line crosses over. The other stays, so the
								// pair ends up split across both lanes.
								if( (c.mPosition.x < 208.0F && pair.mPosition.x < 208.0F) 
								|| (c.mPosition.x > 208.0F && pair.mPosition.x > 208.0F) )
								{
									//같은 자리에 있을경우 가까운쪽에
									if( WipiTools.ABS(c.mPosition.x - 208.0F) < WipiTools.ABS(pair.mPosition.x - 208.0F) )  
									{
										if( c.mPosition.x < 208.0F )
										{
											x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
										}
										else
										{
											x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
										}
									}
									else
									{
										if( c.mPosition.x > 208.0F )
										{
											x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
										}
										else
										{
											x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
										}
									}
								}
								else
								{
									if( c.mPosition.x > 208.0F )
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
									}
									else
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
									}
								}
							}
							else
							{
								// On the enemy team, pair position 0 keeps its current lane, and
								// position 1 takes the lane opposite its partner.
								if( c.CHARA_PairPosition == 0 )
								{
									if( c.mPosition.x > 208.0F )
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
									}
									else
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
									}
								}
								else
								{
									if( pair.mPosition.x < 208.0F )
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
									}
									else
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
									}
								}
							}

							
							if( c.mPosition.x != x || c.mPosition.z != z )
							{
								c.SetMoveTarget(x,z);
							}	
						}
					}
				}
				
				//아이템박스로 이동
				if( c.CHARA_Motion == 10 && c.CHARA_Attribute[0] > 0 
				&& (b.BALL_Court != c.CHARA_Court || (mGamePlayerCount == 1 && c.mType == 2)) && (c.CHARA_AliveCount % 10) == 0 && WipiRand.CheckPercent(35) != false )
				{
					ItemBox itembox = GetItemBox(c.CHARA_Court);
					if( itembox != null )
					{
						// Item boxes are divided by distance from z 451. A box within 225 belongs
						// to pair position 0, and one farther out belongs to position 1. In
						// singles, either player may take any box.
						float gap = WipiTools.ABS(itembox.mPosition.z - 451.0F);
						if( mGamePlayerCount == 1 || (c.CHARA_PairPosition == 0 && gap <225) || (c.CHARA_PairPosition == 1 && gap >= 225) )
						{
							int x,z;
							x = (int)itembox.mPosition.x;
							z = (int)itembox.mPosition.z;
							
							if( c.mPosition.x != x || c.mPosition.z != z )
							{
								c.SetMoveTarget(x,z);
							}
						}
					}
				}
				
				//가까운 나쁜 오브젝트로 이동
				if( c.CHARA_Motion == 10 && c.CHARA_Attribute[2] > 0 && mGamePlayerCount == 1 && c.mType == 2
				&& (c.CHARA_AliveCount % 10) == 0 && WipiRand.CheckPercent(35) != false )
				{
					PhysicsObject obj = GetNearBadObject(c);
					if( obj != null )
					{
						int x,z;
						x = (int)obj.mPosition.x;
						z = (int)obj.mPosition.z;
						
						if( c.mPosition.x != x || c.mPosition.z != z )
						{
							c.SetMoveTarget(x,z);
						}
					}
				}
				
				if( c.mType == 1 || mGamePlayerCount == 2 )
				{
					if( c == GetUserPet() && GetTargetPoint() != null )
					{
						switch( c.CHARA_Motion )
						{
						case 11:
						case 12:
						case 13:
							c.SetMotion(10,true);
							break;
						}
					}
					else if( c.CHARA_IsUser != false && mAuto == false )
					{
						// The auto swing fires only when the ball has bounced fewer than twice and
						// its landing point is in. It also needs the ball to be on the player's
						// court, moving toward the player, and due to reach the player's depth
						// within about three ticks of its current z force. For example, with
						// force.z 20 on court 0, the ball must be less than 60 units in front.
						if( mGameType != 1 && b != null && b.BALL_Bound < 2 && c.mPosition.y > -c.mScale.y/2-1.0F && c.CHARA_Court == b.BALL_Court
						&& CheckBallIn(b.BALL_BoundPointX,b.BALL_BoundPointZ,b.mScale.x,b.mScale.z) != false 
						&& ((c.CHARA_Court == 0 && c.mPosition.z >= b.mPosition.z && c.mPosition.z - b.mForce.z*3.0F < b.mPosition.z && b.mForce.z > 0.0F)
						|| (c.CHARA_Court == 1 && c.mPosition.z <= b.mPosition.z && c.mPosition.z - b.mForce.z*3.0F > b.mPosition.z && b.mForce.z < 0.0F)) )
						{
							// This assist runs only while a skill button is readied. The readied
							// skill replaces the manual swing target, which is deleted first.
							if( GetReadySkillButton() != null )
							{
								DeleteSwingTarget();
								switch( c.CHARA_Motion )
								{
								case 0:
								case 1:
								case 2:
								case 3:
								case 7:
									break;
								case 11:
									// Balls within 50 units in x get a standing swing. Balls from
									// 50 to 130 get a lunging swing with a 10-unit shove toward
									// the ball. Balls farther away leave the motion unchanged.
									if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
									{
										c.SetMotion(0,true);
									}
									else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
									{
										if( c.CHARA_Court == 0 )
										{	
											c.AddForce(-10,0,0);
										}
										else
										{
											c.AddForce(10,0,0);
										}
										c.SetMotion(1,true);
									}
									break;
								case 12:
									if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
									{
										c.SetMotion(3,true);
									}
									else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
									{
										if( c.CHARA_Court == 0 )
										{	
											c.AddForce(10,0,0);
										}
										else
										{
											c.AddForce(-10,0,0);
										}
										c.SetMotion(2,true);
									}
									break;
								case 13:
									c.SetMotion(7,true);
									break;
								default:
									// A ball at shoulder height, between y -90 and -75 and within
									// 20 in x, gets motion 7. Otherwise the ball must be higher
									// than y -50 for the side-based choice below.
									if( b.mPosition.y > -90.0F && b.mPosition.y < -75.0F && WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 20 )
									{
										c.SetAutoSwingPower();
										c.SetMotion(7,true);
									}
									else if( b.mPosition.y >  -50 )
									{
										c.SetAutoSwingPower();
										
										// Forehand and backhand sides are mirrored between courts.
										// That is why court 1 compares x with >= and reverses the
										// shove direction.
										if( (c.CHARA_Court == 0 && b.mPosition.x < c.mPosition.x) || (c.CHARA_Court == 1 && b.mPosition.x >= c.mPosition.x) )
										{
											if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
											{
												c.SetMotion(0,true);
											}
											else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
											{
												if( c.CHARA_Court == 0 )
												{	
													c.AddForce(-10,0,0);
												}
												else
												{
													c.AddForce(10,0,0);
												}
												c.SetMotion(1,true);
											}
										}
										else
										{
											if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
											{
												c.SetMotion(3,true);
											}
											else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
											{
												if( c.CHARA_Court == 0 )
												{	
													c.AddForce(10,0,0);
												}
												else
												{
													c.AddForce(-10,0,0);
												}
												c.SetMotion(2,true);
											}
										}
									}	
									break;
								}
							}
							
							// Once a swing motion is set, the character turns toward its prepared
							// aim, and the touch target point and AI state are cleared. Motions 11
							// to 13 are left waiting.
							switch( c.CHARA_Motion )
							{
							case 0:
							case 1:
							case 2:
							case 3:
							case 7:
								c.SetMoveAngle(c.CHARA_ReadyPowerX,c.CHARA_ReadyPowerZ);
								DeleteTargetPoint();
								c.ResetAI();
								break;
							case 11:
							case 12:
							case 13:
								break;
							}
						}
					}
					else if( b != null && b.BALL_Bound < 2 && c.mPosition.y > -c.mScale.y/2-1.0F && (c.CHARA_PairPosition != 0 || b.BALL_HitCount > 1) && c.CHARA_Court == b.BALL_Court
					&& CheckBallIn(b.BALL_BoundPointX,b.BALL_BoundPointZ,b.mScale.x,b.mScale.z) != false 
					&& ((c.CHARA_Court == 0 && c.mPosition.z >= b.mPosition.z && c.mPosition.z - b.mForce.z*3.0F < b.mPosition.z && b.mForce.z > 0.0F)
					|| (c.CHARA_Court == 1 && c.mPosition.z <= b.mPosition.z && c.mPosition.z - b.mForce.z*3.0F > b.mPosition.z && b.mForce.z < 0.0F)) )
					{
						switch( c.CHARA_Motion )
						{
						case 0:
						case 1:
						case 2:
						case 3:
						case 7:
							break;
						case 11:
							// Bosses swing at any x distance and never lunge.
							if( c.IsBoss() )
							{
								c.SetMotion(0,true);
								// Each AI swing readies the character's usable skill, if it has
								// one, and zooms the camera in on the hit.
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
							{
								c.SetMotion(0,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
							{
								if( c.CHARA_Court == 0 )
								{	
									c.AddForce(-10,0,0);
								}
								else
								{
									c.AddForce(10,0,0);
								}
								c.SetMotion(1,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							break;
						case 12:
							if( c.IsBoss() )
							{
								c.SetMotion(3,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
								break;
							}
							else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
							{
								c.SetMotion(3,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
							{
								if( c.CHARA_Court == 0 )
								{	
									c.AddForce(10,0,0);
								}
								else
								{
									c.AddForce(-10,0,0);
								}
								c.SetMotion(2,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							break;
						case 13:
							c.SetMotion(7,true);
							if( c.GetUsableSkill() != null )
							{
								c.GetUsableSkill().SetReady();
								SetZoomIn(c,b);
							}
							break;
						default:
							if( c.IsBoss() )
							{
								if( (c.CHARA_Court == 0 && b.mPosition.x < c.mPosition.x) || (c.CHARA_Court == 1 && b.mPosition.x >= c.mPosition.x) )
								{
									c.SetMotion(0,true);
								}
								else
								{
									c.SetMotion(3,true);
								}
							}
							
							else if( b.mPosition.y > -90.0F && b.mPosition.y < -75.0F 
								  && WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 20
								  && c.CHARA_Motion != 11
								  && c.CHARA_Motion != 12 )
							{
								c.SetMotion(7,true);
							}
							
							else if( b.mPosition.y >  -50 )
							{
                                //파트너가 스윙타겟 근처에 있으면 컨트롤하지 않는다
                                boolean usercheck = true;
                                // An AI partner on the user's team yields when the user's partner
                                // is within 80 units in x of a live swing target, so the two do
                                // not both go for the ball.
                                if( c.CHARA_IsUser == false && c.IsUserTeam() != false )
								{
									SwingTarget s = GetSwingTarget();
									if( s != null && s.IsMiss() == false && WipiTools.ABS(GetPairCharacter(c).mPosition.x-s.mPosition.x) < 80 )
									{
										usercheck = false;
									}
								}
								
								if( usercheck != false )
								{
									if( (c.CHARA_Court == 0 && b.mPosition.x < c.mPosition.x) || (c.CHARA_Court == 1 && b.mPosition.x >= c.mPosition.x) )
									{
										if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
										{
											c.SetMotion(0,true);
										}
										else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
										{
											if( b.mPosition.x > c.mPosition.x )
											{
												c.AddForce(10,0,0);
											}
											else
											{
												c.AddForce(-10,0,0);
											}
											c.SetMotion(1,true);
										}
									}
									else
									{
										if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
										{
											c.SetMotion(3,true);
										}
										else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
										{
											if( b.mPosition.x > c.mPosition.x )
											{
												c.AddForce(10,0,0);
											}
											else
											{
												c.AddForce(-10,0,0);
											}
											c.SetMotion(2,true);
										}
									}
								}
							}
							
							switch( c.CHARA_Motion )
							{
							case 0:
							case 1:
							case 2:
							case 3:
							case 7:
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
								break;
							default:
								break;
							}
							break;
						}
					}
				}
			}
		
			if( c.mType == 1 || mGamePlayerCount == 2 )
			{
				// -1 marks that no facing target was found this tick, and the current angle is
				// kept.
				float fAngle = -1;
				
				switch( c.CHARA_Motion )
				{
				case 0:
				case 7:
				case 3:
					if( b != null )
					{
						if( c.CHARA_Court == b.BALL_Court )
						{
							Character c2;
							if( c.IsEnemyTeam() != false )
							{
								c2 = GetUserCharacter();
							}
							else
							{
								c2 = GetComCharacter();
							}
							fAngle = WipiTools.GetAngle360(c.mPosition.x,c.mPosition.z,c2.mPosition.x,c2.mPosition.z);
						}
						else
						{
							fAngle = WipiTools.GetAngle360(c.mPosition.x,c.mPosition.z,b.BALL_BoundPointX,b.BALL_BoundPointZ);
						}
					}
					break;
				case 1:
				case 2:
					if( c.CHARA_Court == 1 )
					{
						fAngle = 180.0F;
					}
					else
					{
						fAngle = 0.0F;
					}
					break;
				case 10:
				case 11:
				case 12:
				case 13:
					// While mGameState is 5 or 6, waiting characters keep their facing instead of
					// tracking the opponent.
					if( mGameState == 5 || mGameState == 6 )
					{
						break;
					}
					// A waiting character faces the opposing main character only while the ball
					// has not yet passed behind it.
					if( b != null 
					&& ((c.CHARA_Court != 0 || c.mPosition.z >= b.mPosition.z) && (c.CHARA_Court != 1 || c.mPosition.z <= b.mPosition.z)) )
					{
						Character c2;
						if( c.IsEnemyTeam() != false )
						{
							c2 = GetUserCharacter();
						}
						else
						{
							c2 = GetComCharacter();
						}
						fAngle = WipiTools.GetAngle360(c.mPosition.x,c.mPosition.z,c2.mPosition.x,c2.mPosition.z);
					}
					break;
				}
				
				//각도변화량은 자신의 각도와의 차이의 1/3
				if( fAngle != -1 )
				{
					// Facing eases toward the target by a third of the signed difference each
					// tick. From 90 toward 180, the steps are 120, then 140, then about 153.
					fAngle = c.CHARA_MoveAngle + WipiTools.GetAngleChange(c.CHARA_MoveAngle,fAngle)/3;
					
					c.SetMoveAngle(fAngle);
				}
			}
		}
	}
}
