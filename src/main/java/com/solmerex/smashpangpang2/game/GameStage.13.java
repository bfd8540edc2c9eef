package com.solmerex.smashpangpang2.game;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.smashpangpang2.R;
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

public class GameStage extends PhysicsWorld
		implements GameStageDefine,
		BallListener,
		GameMessageListener,
		TimerListener,
		SkillButtonListener,
		GameStageRecvListener,
		PrizeLayerListener,
		WorldTourResultBoardListener,
		ChampionshipResultBoardListener,
		BossResultBoardListener,
		RankingResultBoardListener,
		GameMenuBoardListener,
		GameSetupBoardListener,
		GlobalTextWindowListener,
		CardExpUpBoardListener,
		TutorialSceneListener,
		BaseButtonListener,
		GoogleRealtimeMultiplayerListener,
		MoveCoinListener,
		VSLayerListener
{	
	public static final int	SOUND_SWING_MISS1		= R.raw.swing_miss1;
	public static final int	SOUND_SWING_MISS2		= R.raw.swing_miss2;
	public static final int	SOUND_SWING_MISS3		= R.raw.swing_miss3;
	public static final int	SOUND_SWING_MISS5		= R.raw.swing_miss5;
	public static final int	SOUND_SWING_MISS6		= R.raw.swing_miss6;
	public static final int	SOUND_SWING_NORMAL1		= R.raw.swing_normal1;
	public static final int	SOUND_SWING_NORMAL2		= R.raw.swing_normal2;
	public static final int	SOUND_SWING_NORMAL3		= R.raw.swing_normal3;
	public static final int	SOUND_SWING_NORMAL4		= R.raw.swing_normal4;
	public static final int	SOUND_SWING_SMASH3		= R.raw.swing_smash3;

	public static final int	SOUND_ITEM_ELECTRIC		= R.raw.item_electric;
	public static final int	SOUND_ITEM_FIRE			= R.raw.item_fire;
	public static final int	SOUND_ITEM_GAS			= R.raw.item_gas;
	public static final int	SOUND_ITEM_INVISIBLE	= R.raw.item_invisible;
	public static final int	SOUND_ITEM_POWER		= R.raw.item_power;
	public static final int	SOUND_ITEM_SNAKE		= R.raw.item_snake;
	public static final int	SOUND_ITEM_SPIN			= R.raw.item_spin;
	public static final int	SOUND_ITEM_TWIN			= R.raw.item_twin;
	public static final int	SOUND_ITEM_WEB			= R.raw.item_web;

	public static final int	SOUND_BUBBLE_1			= R.raw.bubble_01;
	public static final int	SOUND_BUBBLE_2			= R.raw.bubble_02;
	public static final int	SOUND_BUBBLE_3			= R.raw.bubble_03;
	public static final int	SOUND_BUBBLE_4			= R.raw.bubble_04;
	public static final int	SOUND_BUBBLE_5			= R.raw.bubble_05;
	public static final int	SOUND_BUBBLE_6			= R.raw.bubble_06;
	public static final int	SOUND_BUBBLE_7			= R.raw.bubble_07;
	public static final int	SOUND_BUBBLE_8			= R.raw.bubble_08;
	public static final int	SOUND_BUBBLE_LASTPANG	= R.raw.bubble_lastpang;

	public static final int	SOUND_SHOUT1			= R.raw.shout1;
	public static final int	SOUND_SHOUT2			= R.raw.shout2;
	public static final int	SOUND_SHOUT3			= R.raw.shout3;
	public static final int	SOUND_SHOUT4			= R.raw.shout4;
	public static final int	SOUND_SHOUT5			= R.raw.shout5;
	public static final int	SOUND_SHOUT6			= R.raw.shout6;


	public int		SAFELINE_BOTTOM;
	public int		SAFELINE_LEFT;
	public int		SAFELINE_RIGHT;
	public int		SAFELINE_TOP;
	public int		SERVELINE_BOTTOM;
	public int		SERVELINE_LEFT;
	public int		SERVELINE_RIGHT;
	public int		SERVELINE_TOP;

	// AREA
	public int		SAFEZONE_X;
	public int		SAFEZONE_Z;
	public int		SAFEZONE_LENX;
	public int		SAFEZONE_LENZ;

	private GameStageSendListener mGameStageSendListener;

	public boolean	mAuto;
	public int		mGameState;
	public int		mGameType;
	public int		mReplayType;
	public int		mServiceCount;

	private boolean	mBossStage;

	public int		mGamePlayerCount;
	public boolean	mPVP;
	public String	mNetworkVsUserID;
	private int		mNetworkScoreMessage;
	public int		mNetworkDisconnectCheck;

	public Ball		mLastHitBall;

	@Override
	public void onSwingHit(Ball ball, Character chara)
	{
		boolean miss = false;
		boolean misssound = false;
		int activateitem = -1;
		int scoremessage = 1;		// 0:NICE 1:GOOD 2:MISS

		ball.ResetSlow();
		chara.CHARA_HitBall++;

		// In state 6 the swing position is left alone, so the recorded one is kept.
		if (mGameState != 6)
		{
			chara.CHARA_SwingHitPosition.Set(chara.mPosition);
		}

		float frame;

		// A ball carrying skill 12 is released when hit rather than returned. Only the team's own
		// side sends the packet for it.
		if (ball.BALL_ActiveSkill == 12)
		{
			chara.UseReadySkill();
			ball.Release();

			if (mPVP && mNetworkVsUserID != null && chara.IsUserTeam())
			{
				SendGamePacket(1013);
			}

			return;
		}

		if (GetTwinBall() != null)
		{
			GetTwinBall().Release();
		}

		DeleteMark();
		ball.DisableBoundPoint();
		ball.DisableSmashPoint();

		if (chara.IsUserTeam())
		{
			DeleteSwingTarget();
		}

		float targetx;
		float targety = -ball.mScale.y / 2;
		float targetz;
		float spinx = 0;
		float spiny = 0;
		int combo;

		// A boss hitting a ball that carries any active skill takes 15 damage. If its health runs
		// out, the method stops before the return is set up.
		if (chara.IsBoss() && ball.BALL_ActiveSkill != 0)
		{
			if (chara.Damage(15.0f) <= 0)
			{
				SetGameState(9);
				return;
			}
		}

		if (mGameState == 3)
		{
			AddEffect(20003, ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
			AddParticle(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
			mServiceCount++;

			float targetx_min;
			float targetx_max;
			float targetz_min;
			float targetz_max;

			if (chara.CHARA_Court == 0)
			{
				if (chara.mPosition.x < 208.0f)
				{
					// right
					targetx_min = 218.0f;
					targetx_max = SERVELINE_RIGHT - 10;
					targetz_min = SERVELINE_TOP + 10;
					targetz_max = SERVELINE_TOP + 70;

					SAFEZONE_X = 208;
					SAFEZONE_Z = SERVELINE_TOP;
					// The lengths add 1 because both the start and the end line are counted as
					// part of the zone.
					SAFEZONE_LENX = SERVELINE_RIGHT - SAFEZONE_X + 1;
					SAFEZONE_LENZ = 448 - SAFEZONE_Z + 1;
				}
				else
				{
					// left
					targetx_min = SERVELINE_LEFT + 10;
					targetx_max = 198.0f;
					targetz_min = SERVELINE_TOP + 10;
					targetz_max = SERVELINE_TOP + 70;

					SAFEZONE_X = SERVELINE_LEFT;
					SAFEZONE_Z = SERVELINE_TOP;
					SAFEZONE_LENX = 208 - SAFEZONE_X + 1;
					SAFEZONE_LENZ = 448 - SAFEZONE_Z + 1;
				}
			}
			else
			{
				if (chara.mPosition.x < 208.0f)
				{
					// right
					targetx_min = 218.0f;
					targetx_max = SERVELINE_RIGHT - 10;
					targetz_min = SERVELINE_BOTTOM - 70;
					targetz_max = SERVELINE_BOTTOM - 10;

					SAFEZONE_X = 208;
					SAFEZONE_Z = 454;
					SAFEZONE_LENX = SERVELINE_RIGHT - SAFEZONE_X + 1;
					SAFEZONE_LENZ = SERVELINE_BOTTOM - SAFEZONE_Z + 1;
				}
				else
				{
					// left
					targetx_min = SERVELINE_LEFT + 10;
					targetx_max = 198.0f;
					targetz_min = SERVELINE_BOTTOM - 70;
					targetz_max = SERVELINE_BOTTOM - 10;

					SAFEZONE_X = SERVELINE_LEFT;
					SAFEZONE_Z = 454;
					SAFEZONE_LENX = 208 - SAFEZONE_X + 1;
					SAFEZONE_LENZ = SERVELINE_BOTTOM - SAFEZONE_Z + 1;
				}
			}

			float tmp;
			// Low accuracy shrinks the serve window on both sides. Accuracy 0 cuts 50 from each x
			// edge and 20 from each z edge. The window must stay wider than twice this cut for the
			// min/max to stay in order.
			tmp = 50 - 50 * chara.GetAvility_Acc_Lerp();
			targetx = WipiRand.Randf(targetx_min + tmp, targetx_max - tmp);
			tmp = 20 - 20 * chara.GetAvility_Acc_Lerp();
			targetz = WipiRand.Randf(targetz_min + tmp, targetz_max - tmp);

			frame = 25.0f;
			ServiceGauge sg = GetServiceGauge();
			float lerp = sg.Lerp();

			// Only a full gauge counts as a max serve. It gives the shortest flight (11 frames),
			// the shouts and the coin rewards.
			if (lerp == 1.0f)
			{
				frame -= 14.0f;

				if (chara.CHARA_PetIdx == -1)
				{
					switch (WipiRand.Rand(0, 6))
					{
					case 0: PlaySound(SOUND_SHOUT1, false); break;
					case 1: PlaySound(SOUND_SHOUT2, false); break;
					case 2: PlaySound(SOUND_SHOUT3, false); break;
					case 3: PlaySound(SOUND_SHOUT4, false); break;
					case 4: PlaySound(SOUND_SHOUT5, false); break;
					case 5: PlaySound(SOUND_SHOUT6, false); break;
					}
				}

				PlaySound(SOUND_SWING_SMASH3, false);
				StartVib(500);

				chara.CHARA_ComboScore = 0;

				if (chara.CHARA_IsUser)
				{
					SetShake(10.0f);
					AddScreenEffect(20100, 0.0f, 0.0f, 20, 2);

					if (chara.CHARA_Attribute[11] > 0 && WipiRand.CheckPercent(30))
					{
						AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 15, WipiRand.Rand(1, 4));
					}
					else
					{
						if (mBossStage)
						{
							AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 10, WipiRand.Rand(1, 4));
						}
						else
						{
							AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 5, WipiRand.Rand(1, 4));
						}
					}

					if (mGameStageSendListener != null)
					{
						mGameStageSendListener.onGameStageSend_GamePlay_MaxServe();
					}
				}
			}
			else
			{
				frame -= (6.0f * lerp);
				PlaySound(SOUND_SWING_SMASH3, false);
				StartVib(100);

				chara.CHARA_ComboScore = 1;
			}

			// A serve gauge below 0.4 pushes the target deeper along z, toward the far court. For
			// example, a lerp of 0.1 adds 600 × 0.3 = 180.
			if (lerp < 0.4f)
			{
				if (chara.CHARA_Court == 0)
				{
					targetz += 600 * (0.4f - lerp);
				}
				else
				{
					targetz -= 600 * (0.4f - lerp);
				}
			}

			switch (mGameType)
			{
			case 0:
				SetGameState(4);
				break;
			}

			DeleteServiceGauge();
		}
		else
		{
			if (chara.CHARA_IsUser == false || mAuto)
			{
				if (ball.BALL_HitCount == 1)
				{
					if (ball.BALL_ComboScore == 0)
					{
						scoremessage = 2;
					}
					else if (WipiRand.CheckPercent(10))
					{
						scoremessage = 2;
					}
				}
				else
				{
					if (chara.CHARA_Motion == 1 || chara.CHARA_Motion == 2)
					{
						scoremessage = 2;
					}
					else
					{
						if (chara.IsEnemyTeam() && ball.BALL_Swing == 7)
						{
							// The chance drops with the AI level. Lerp 0 gives 80 percent and lerp
							// 1 gives 50 percent.
							int hitpercent = 80 - (int)(30 * chara.GetAILV_Lerp(3));
							if (WipiRand.CheckPercent(hitpercent))
							{
								scoremessage = 2;
							}
						}
					}

					if (scoremessage != 2)
					{
						switch (ball.BALL_ComboScore)
						{
						case 0:
							if (WipiRand.CheckPercent(5 + (int)(35 * chara.GetAILV_Lerp(3))))
							{
								scoremessage = 0;
							}
							else if (WipiRand.CheckPercent(30 - (int)(20 * chara.GetAILV_Lerp(3))))
							{
								if (chara.IsEnemyTeam())
								{
									scoremessage = 2;
								}
							}
							break;
						case 1:
							if (WipiRand.CheckPercent(10 + (int)(45 * chara.GetAILV_Lerp(3))))
							{
								scoremessage = 0;
							}
							else if (WipiRand.CheckPercent(20 - (int)(15 * chara.GetAILV_Lerp(3))))
							{
								if (chara.IsEnemyTeam())
								{
									scoremessage = 2;
								}
							}
							break;
						case 2:
							if (WipiRand.CheckPercent(20 + (int)(55 * chara.GetAILV_Lerp(3))))
							{
								scoremessage = 0;
							}
							break;
						}
					}
				}

				if (chara.IsEnemyTeam() && scoremessage != 2)
				{
					// A low AI level makes the enemy miss more often. Level lerp 0 gives a 70
					// percent miss chance, and 1 gives 0.
					float tmp = 70 - 70 * chara.GetAILV_Lerp(2);
					if (WipiRand.CheckPercent((int)tmp))
					{
						scoremessage = 2;
					}
				}

				// In a connected match, the score message from the network replaces the locally
				// rolled one. This keeps both sides judging the swing the same way.
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null)
				{
					scoremessage = mNetworkScoreMessage;
				}

				SwingJudge(chara, scoremessage);
			}

			if (chara.CHARA_Motion == 7)
			{
				AddEffect(20002, ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
				AddParticle(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
			}
			else
			{
				AddEffect(20001, ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
				AddParticle(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
			}

			if (mGameState != 6)
			{
				if (ball.mPosition.y > -20)
				{
					ball.SetPosition(ball.mPosition.x, -20, ball.mPosition.z);
				}

				if (chara.CHARA_Motion == 7 && ball.mPosition.y > -90)
				{
					ball.SetPosition(ball.mPosition.x, -90, ball.mPosition.z);
				}

				if (chara.CHARA_Motion == 7 && ball.mPosition.y < -110)
				{
					ball.SetPosition(ball.mPosition.x, -110, ball.mPosition.z);
				}

				if (chara.CHARA_IsUser)
				{
					if (ball.mPosition.y > -45)
					{
						ball.SetPosition(ball.mPosition.x, -45, ball.mPosition.z);
					}
				}

				if (ball.BALL_Court == 1)
				{
					ball.SetPosition(ball.mPosition.x, WipiTools.MIN(-30.0f, ball.mPosition.y), WipiTools.MIN(ball.mPosition.z, 421.0f));
				}
				else
				{
					ball.SetPosition(ball.mPosition.x, WipiTools.MIN(-30.0f, ball.mPosition.y), WipiTools.MAX(ball.mPosition.z, 481.0f));
				}

				if (chara.IsUserTeam())
				{
					switch (chara.CHARA_ComboScore)
					{
					case 0:
						combo = GetCurrentCombo() - 1;
						// Every 8th step of the combo (combo % 8 == 7, not 0) gives the large coin
						// bonus. This lines up with the last bubble sound played further down.
						if (combo != 0 && combo % 8 == 7 && chara.CHARA_IsUser)
						{
							AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 30, WipiRand.Rand(1, 4));
						}
						else
						{
							if (chara.CHARA_Attribute[11] > 0 && WipiRand.CheckPercent(30))
							{
								AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 9, WipiRand.Rand(1, 4));
							}
							else
							{
								if (mBossStage)
								{
									AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 6, WipiRand.Rand(1, 4));
								}
								else
								{
									AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 3, WipiRand.Rand(1, 4));
								}
							}
						}
						break;
					case 1:
						if (chara.CHARA_Attribute[13] > 0)
						{
							if (WipiRand.CheckPercent(50))
							{
								AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 2, WipiRand.Rand(1, 4));
							}
							else
							{
								AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 1, WipiRand.Rand(1, 4));
							}
						}
						break;
					case 2:
						break;
					}
				}
			}

			float targetx_min = SAFELINE_LEFT + 10;
			float targetx_max = SAFELINE_RIGHT - 10;
			float targetz_min;
			float targetz_max;
			if (chara.CHARA_Court == 0)
			{
				targetz_min = 0.0f;
				targetz_max = 351.0f;
			}
			else
			{
				targetz_min = 551.0f;
				targetz_max = 903.0f;
			}

			float tmpx;
			float tmpz;

			// With one player per side, the x spread from accuracy is half what it is in doubles.
			if (mGamePlayerCount == 1)
			{
				tmpx = 50 - 50 * chara.GetAvility_Acc_Lerp();
			}
			else
			{
				tmpx = 100 - 100 * chara.GetAvility_Acc_Lerp();
			}
			targetx = WipiRand.Randf(targetx_min + tmpx, targetx_max - tmpx);

			tmpz = 40 - 40 * chara.GetAvility_Acc_Lerp();
			targetz = WipiRand.Randf(targetz_min + tmpz, targetz_max - tmpz);

			// On the first hit the chance is 15 percent. After that it is combo times 50, so a
			// combo of 2 or more always takes this branch.
			if (mGameState != 6 && chara.CHARA_ComboScore == 0 && WipiRand.CheckPercent((ball.BALL_HitCount == 1) ? 15 : chara.CHARA_Combo * 50))
			{
				if (chara.CHARA_Motion == 7)
				{
					tmpx /= 3;
					tmpz /= 3;
				}

				if (chara.CHARA_Motion == 0 || chara.CHARA_Motion == 3)
				{
					tmpx /= 2;
					tmpz /= 2;
				}

				// Here the hitter is never on the user team, so the chosen pair is always the
				// user's characters. That pair is aimed away from.
				if (!chara.IsUserTeam() && (!mPVP || mNetworkDisconnectCheck != 0 || mNetworkVsUserID == null))
				{
					Character c1;
					Character c2;
					if (chara.IsUserTeam())
					{
						c1 = GetComCharacter();
						c2 = GetComPet();
					}
					else
					{
						c1 = GetUserCharacter();
						c2 = GetUserPet();
					}

					if (mGamePlayerCount == 1)
					{
						if (c1.mPosition.x < 208.0f)
						{
							targetx = targetx_max - tmpx;
						}
						else
						{
							targetx = targetx_min + tmpx;
						}
					}
					else
					{
						if (c1.mPosition.x < 208.0f && c2.mPosition.x < 208.0f)
						{
							targetx = targetx_max - tmpx;
						}
						else if (c1.mPosition.x > 208.0f && c2.mPosition.x > 208.0f)
						{
							targetx = targetx_min + tmpx;
						}
						else
						{
							if (WipiRand.CheckPercent(50))
							{
								targetx = targetx_max - tmpx;
							}
							else
							{
								targetx = targetx_min + tmpx;
							}
						}
					}
				}
				else
				{
					Character c1;
					Character c2;
					if (chara.IsUserTeam())
					{
						c1 = GetComCharacter();
						c2 = GetComPet();
					}
					else
					{
						c1 = GetUserCharacter();
						c2 = GetUserPet();
					}

					if (mGamePlayerCount == 1)
					{
						if (c1.mPosition.x < 208.0f)
						{
							targetx = targetx_max - tmpx;
						}
						else
						{
							targetx = targetx_min + tmpx;
						}
					}
					else
					{
						if (c1.mPosition.x < 208.0f && c2.mPosition.x < 208.0f)
						{
							targetx = targetx_max - tmpx;
						}
						else if (c1.mPosition.x > 208.0f && c2.mPosition.x > 208.0f)
						{
							targetx = targetx_min + tmpx;
						}
						else
						{
							if (chara.mPosition.x < 208.0f)
							{
								if (c2.mPosition.x < 208.0f)
								{
									// This picks whichever opponent stands on the hitter's side of
									// the center line (x < 208).
									c1 = c2;
								}

								if (c1.CHARA_PairPosition == 0)
								{
									targetx = targetx_max - tmpx;

									if (chara.CHARA_Court == 0)
									{
										targetz = targetz_max - tmpz;
									}
									else
									{
										targetz = targetz_min + tmpz;
									}
								}
								else
								{
									if (WipiTools.ABS(c1.mPosition.x - c2.mPosition.x) > 200.0f)
									{
										targetx = (c1.mPosition.x + c2.mPosition.x) / 2;
										targetz = (c1.mPosition.z + c2.mPosition.z) / 2;
									}
									else
									{
										targetx = targetx_min + tmpx;
										if (chara.CHARA_Court == 0)
										{
											targetz = targetz_max - tmpz;
										}
										else
										{
											targetz = targetz_min + tmpz;
										}
									}
								}
							}
							else
							{
								if (c2.mPosition.x > 208.0f)
								{
									c1 = c2;
								}

								if (c1.CHARA_PairPosition == 0)
								{
									if (WipiRand.CheckPercent(50))
									{
										targetx = targetx_min + tmpx;

										if (chara.CHARA_Court == 0)
										{
											targetz = targetz_max - tmpz;
										}
										else
										{
											targetz = targetz_min + tmpz;
										}
									}
								}
								else
								{
									if (WipiTools.ABS(c1.mPosition.x - c2.mPosition.x) > 200.0f)
									{
										targetx = (c1.mPosition.x + c2.mPosition.x) / 2;
										targetz = (c1.mPosition.z + c2.mPosition.z) / 2;
									}
									else
									{
										targetx = targetx_max - tmpx;
										if (chara.CHARA_Court == 0)
										{
											targetz = targetz_max - tmpz;
										}
										else
										{
											targetz = targetz_min + tmpz;
										}
									}
								}
							}
						}
					}
				}
			}

			// While this status is active, the shot is aimed within ±40 of the opposing character.
			// Its z is then clamped inside the target court.
			if (chara.CHARA_Status[2] > 0)
			{
				Character c1;
				if (chara.IsUserTeam())
				{
					c1 = GetComCharacter();
				}
				else
				{
					c1 = GetUserCharacter();
				}

				if (chara.CHARA_Court == 0)
				{
					targetx = c1.mPosition.x + WipiRand.Randf(-40.0f, 40.0f);
					targetz = c1.mPosition.z + WipiRand.Randf(-40.0f, 40.0f);

					if (targetz < 20.0f)
					{
						targetz = 20.0f;
					}

					if (targetz > 351.0f)
					{
						targetz = 351.0f;
					}
				}
				else
				{
					targetx = c1.mPosition.x + WipiRand.Randf(-40.0f, 40.0f);
					targetz = c1.mPosition.z + WipiRand.Randf(-40.0f, 40.0f);

					if (targetz > 883.0f)
					{
						targetz = 883.0f;
					}

					if (targetz < 551.0f)
					{
						targetz = 551.0f;
					}
				}
			}

			// The power skill uses a fixed 55 frames and pushes the hitter 15 along the ball's
			// current direction.
			if (ball.BALL_ActiveSkill == 9)
			{
				frame = WipiRand.Randf(55.0f, 55.0f);
				StartVib(200);

				// Push the character along the ball's current direction
				float angle = WipiTools.GetAngle360(0, 0, ball.mForce.x, ball.mForce.z);
				float powx = WipiTools.GetArcX(angle, 15.0f);
				float powy = 0.0f;
				float powz = WipiTools.GetArcY(angle, 15.0f);
				chara.AddForce(powx, powy, powz);
			}
			else if (chara.CHARA_Status[5] > 0)
			{
				frame = WipiRand.Randf(55.0f, 55.0f);
				StartVib(200);
			}
			else
			{
				switch (chara.CHARA_Motion)
				{
				case 0:
				case 3:
					switch (chara.CHARA_ComboScore)
					{
					case 0:		// NICE
						StartVib(300);
						frame = WipiRand.Randf(27.0f, 29.0f);
						break;
					case 1:		// GOOD
						StartVib(100);
						frame = WipiRand.Randf(30.0f, 32.0f);
						break;
					default:		// MISS
						StartVib(100);
						frame = WipiRand.Randf(40.0f, 42.0f);
						break;
					}
					break;

				case 7:
					switch (chara.CHARA_ComboScore)
					{
					case 0:		// NICE
						StartVib(500);
						frame = WipiRand.Randf(11.0f, 13.0f);
						break;
					case 1:		// GOOD
						StartVib(200);
						frame = WipiRand.Randf(14.0f, 16.0f);
						break;
					default:		// MISS
						StartVib(200);
						frame = WipiRand.Randf(24.0f, 26.0f);
						break;
					}
					break;

				default:
					switch (chara.CHARA_ComboScore)
					{
					case 0:		// NICE
						StartVib(400);
						frame = WipiRand.Randf(40.0f, 40.0f);
						break;
					case 1:		// GOOD
						StartVib(150);
						frame = WipiRand.Randf(45.0f, 45.0f);
						break;
					default:		// MISS
						StartVib(150);
						frame = WipiRand.Randf(50.0f, 50.0f);
						break;
					}
					break;
				}
			}

			if (mGameType == 0)
			{
				if (chara.IsEnemyTeam())
				{
					if (mBossStage == false)
					{
						float tmp = 0;
						if (ball.BALL_HitCount > 10)
						{
							// This is integer division, so the chance steps up every 4 hits after
							// the 10th. For example, 18 hits gives (18 - 10) / 4 = 2 percent.
							tmp += (ball.BALL_HitCount - 10) / 4;
						}

						if (WipiRand.CheckPercent((int)(tmp)))
						{
							miss = true;
							misssound = true;
							switch (WipiRand.Rand(0, 4))
							{
							case 0: targetx = WipiRand.Rand(SAFELINE_LEFT - 100, SAFELINE_LEFT - 20); break;
							case 1: targetx = WipiRand.Rand(SAFELINE_RIGHT + 20, SAFELINE_RIGHT + 100); break;
							case 2: if (chara.CHARA_Court == 1) targetz = WipiRand.Rand(SAFELINE_BOTTOM + 20, SAFELINE_BOTTOM + 100);
								else targetz = WipiRand.Rand(SAFELINE_TOP - 20, SAFELINE_TOP - 100); break;
							case 3:
								frame = WipiRand.Randf(15.0f, 20.0f);
								if (chara.CHARA_Court == 1) targetz = WipiRand.Rand(451, 456);
								else targetz = WipiRand.Rand(451, 446);
								break;
							}
						}
					}
				}

				if (chara.CHARA_Court == 1)
				{
					SAFEZONE_X = SAFELINE_LEFT;
					SAFEZONE_Z = 454;
					SAFEZONE_LENX = SAFELINE_RIGHT - SAFEZONE_X + 1;
					SAFEZONE_LENZ = 903 - SAFEZONE_Z + 1;
				}
				else
				{
					SAFEZONE_X = SAFELINE_LEFT;
					SAFEZONE_Z = 0;
					SAFEZONE_LENX = SAFELINE_RIGHT - SAFEZONE_X + 1;
					SAFEZONE_LENZ = 448 - SAFEZONE_Z + 1;
				}
			}

			// 여기서 사운드 넣고
			if (ball.BALL_ActiveSkill == 9)
			{
				PlaySound(SOUND_ITEM_POWER, false);
			}
			else
			{
				if (misssound)
				{
					switch (WipiRand.Rand(0, 5))
					{
					case 0: PlaySound(SOUND_SWING_MISS1, false); break;
					case 1: PlaySound(SOUND_SWING_MISS2, false); break;
					case 2: PlaySound(SOUND_SWING_MISS3, false); break;
					case 3: PlaySound(SOUND_SWING_MISS5, false); break;
					case 4: PlaySound(SOUND_SWING_MISS6, false); break;
					}
				}
				else
				{
					switch (chara.CHARA_ComboScore)
					{
					case 0:
						if (chara.CHARA_Motion == 7)
						{
							if (chara.CHARA_PetIdx == -1)
							{
								switch (WipiRand.Rand(0, 6))
								{
								case 0: PlaySound(SOUND_SHOUT1, false); break;
								case 1: PlaySound(SOUND_SHOUT2, false); break;
								case 2: PlaySound(SOUND_SHOUT3, false); break;
								case 3: PlaySound(SOUND_SHOUT4, false); break;
								case 4: PlaySound(SOUND_SHOUT5, false); break;
								case 5: PlaySound(SOUND_SHOUT6, false); break;
								}
							}
						}

						PlaySound(SOUND_SWING_SMASH3, false);

						if (mGameState != 6)
						{
							if (chara.CHARA_IsUser)
							{
								combo = GetCurrentCombo() - 1;
								switch (combo % 8)
								{
								case 0: PlaySound(SOUND_BUBBLE_1, false); break;
								case 1: PlaySound(SOUND_BUBBLE_2, false); break;
								case 2: PlaySound(SOUND_BUBBLE_3, false); break;
								case 3: PlaySound(SOUND_BUBBLE_4, false); break;
								case 4: PlaySound(SOUND_BUBBLE_5, false); break;
								case 5: PlaySound(SOUND_BUBBLE_6, false); break;
								case 6: PlaySound(SOUND_BUBBLE_7, false); break;
								// The 8th step of each combo cycle plays both the final bubble
								// sound and the last-pang sound.
								case 7: PlaySound(SOUND_BUBBLE_8, false); PlaySound(SOUND_BUBBLE_LASTPANG, false); break;
								}
							}
						}
						break;
					case 1:
						switch (WipiRand.Rand(0, 4))
						{
						case 0: PlaySound(SOUND_SWING_NORMAL1, false); break;
						case 1: PlaySound(SOUND_SWING_NORMAL2, false); break;
						case 2: PlaySound(SOUND_SWING_NORMAL3, false); break;
						case 3: PlaySound(SOUND_SWING_NORMAL4, false); break;
						}
						break;
					case 2:
						switch (WipiRand.Rand(0, 5))
						{
						case 0: PlaySound(SOUND_SWING_MISS1, false); break;
						case 1: PlaySound(SOUND_SWING_MISS2, false); break;
						case 2: PlaySound(SOUND_SWING_MISS3, false); break;
						case 3: PlaySound(SOUND_SWING_MISS5, false); break;
						case 4: PlaySound(SOUND_SWING_MISS6, false); break;
						}
						break;
					}
				}
			}

			switch (ball.BALL_ActiveSkill)
			{
			case 1:
			{
				// In a connected match, objects are only created by the user-team side. The other
				// side receives them through the create-object packets.
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectBanana(1008, ball.mPosition.x, 0.0f, ball.mPosition.z, chara.CHARA_Court);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}
			}
			break;

			case 14:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectMole(1005, ball.mPosition.x, 0.0f, ball.mPosition.z, chara.CHARA_Court, chara);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}
			}
			break;

			case 3:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectElectric(1009, ball.mPosition.x, 0.0f, ball.mPosition.z, chara.CHARA_Court);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}

				PlaySound(SOUND_ITEM_ELECTRIC, false);
			}
			break;

			case 4:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				// Five fire objects are created at the ball's position, each one sent separately
				// when it is added.
				for (int i = 0; i < 5; i++)
				{
					GamePhysicsObject itemobject = new ObjectFire(1002, ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, chara.CHARA_Court);
					if (AddObject(itemobject))
					{
						SendGamePacket_CreateObject(itemobject);
					}
				}

				PlaySound(SOUND_ITEM_FIRE, false);
			}
			break;

			case 5:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				for (int i = 0; i < 4; i++)
				{
					// Each gas object is scattered within ±60 of the ball in x and z.
					GamePhysicsObject itemobject = new ObjectGas(1003, ball.mPosition.x + WipiRand.Rand(-60, 60), 0.0f, ball.mPosition.z + WipiRand.Rand(-60, 60), chara.CHARA_Court);
					if (AddObject(itemobject))
					{
						SendGamePacket_CreateObject(itemobject);
					}
				}

				PlaySound(SOUND_ITEM_GAS, false);
			}
			break;

			case 7:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectWeb(1007, ball.mPosition.x, ball.mPosition.z, chara.CHARA_Court);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}

				PlaySound(SOUND_ITEM_WEB, false);
			}
			break;

			case 13:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectPin(1006, ball.mPosition.x, 0.0f, ball.mPosition.z, chara.CHARA_Court);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}
			}
			break;

			default: break;
			}

			// Use active skill
			ball.ResetActiveSkill();
			if (mGameState != 6)
			{
				activateitem = chara.UseActivateItem();

				if (activateitem == -1)
				{
					activateitem = chara.UseReadySkill();
				}

				if (activateitem != -1 && chara.CHARA_IsUser && mGameStageSendListener != null)
				{
					mGameStageSendListener.onGameStageSend_GamePlay_UseSkill();
				}
			}

			if (activateitem != -1)
			{
				// Skill 12 is not put on the hit ball itself. It only spawns the twin below, and
				// the twin alone carries skill 12.
				if (activateitem > 0 && activateitem != 12)
				{
					ball.SetActiveSkill(activateitem);
				}

				switch (activateitem)
				{
				case 6:			// Spin
					// Spin bends toward the target's side. It is negative when the target lies
					// left of the hitter.
					spinx = WipiRand.Rand(25, 30);
					if (chara.mPosition.x > targetx)
					{
						spinx = -spinx;
					}
					PlaySound(SOUND_ITEM_SPIN, false);
					break;

				case 8:
					PlaySound(SOUND_ITEM_INVISIBLE, false);
					break;

				case 9:			// Power
					if (ball.BALL_Court == 0)
					{
						spiny = WipiRand.Rand(-5, -10);
					}
					else
					{
						spiny = WipiRand.Rand(5, 10);
					}
					// Power cuts the flight time by 30 percent. Strength is applied after this.
					frame *= 0.7f;
					break;

				case 11:		// Snake
					if (WipiRand.CheckPercent(50))
					{
						spinx = 35;
					}
					else
					{
						spinx = -35;
					}
					PlaySound(SOUND_ITEM_SNAKE, false);
					break;

				case 12:		// Twin

					// Targets within 90 of the center are snapped to 118 or 298. This keeps the
					// ball and its mirrored twin at least 180 apart.
					if (WipiTools.ABS(targetx - 208.0f) < 90.0f)
					{
						// Keep the first ball at least 90 away from the center so the mirrored twin lands apart
						if (targetx < 208.0f)
						{
							targetx = 118.0f;
						}
						else if (targetx > 208.0f)
						{
							targetx = 298.0f;
						}
						else
						{
							if (WipiRand.CheckPercent(50))
							{
								targetx = 118.0f;
							}
							else
							{
								targetx = 298.0f;
							}
						}
					}
					PlaySound(SOUND_ITEM_TWIN, false);
					break;
				}
			}
		}

		// Set target
		SetTargetBall(ball, 0);
		SetTargetBall(ball, 1);

		// Higher strength shortens the flight time
		float tmp = chara.GetAvility_Str_Lerp(); // 0 ~ 1
		// Strength 0 keeps the frame count as is, and strength 1 halves it. For example, a
		// strength of 1 turns 30 frames into 15, so the ball flies faster.
		frame -= (frame * tmp) * 0.5f;

		// This scales the frame count by the horizontal distance to the target, relative to 722.4.
		// For example, 30 frames over a distance of 361.2 gives 15 frames. A zero distance gives
		// zero frames.
		frame = WipiTools.ABS(WipiTools.GetLen(ball.mPosition.x, ball.mPosition.z, targetx, targetz)) * frame / 722.4f;

		// The super ball can only roll on a user hit that is not part of a network match.
		if (chara.CHARA_IsUser && (mPVP == false || mNetworkVsUserID == null))
		{
			if (mBossStage == false && chara.CHARA_ComboScore == 0)
			{
				switch (chara.CHARA_Motion)
				{
				case 0:
				case 3:
					// The 499.5 threshold accepts a combo power that is just under 500 because of
					// float rounding.
					if (chara.CHARA_ComboPower >= 499.5f && WipiRand.CheckPercent(15))
					{
						ball.SetSuper();
					}
					break;

				case 7:
					if (WipiRand.CheckPercent(20))
					{
						ball.SetSuper();
					}
					break;

				case 17:
					if (WipiRand.CheckPercent(15))
					{
						ball.SetSuper();
					}
					break;
				}
			}
		}

		ball.BALL_HitCount++;
		ball.BALL_Bound = 0;
		ball.BALL_Net = 0;
		// After a hit, the ball always belongs to the court opposite the hitter.
		ball.BALL_Court = (chara.CHARA_Court == 0) ? 1 : 0;
		ball.BALL_Swing = chara.CHARA_Motion;
		ball.BALL_ComboScore = chara.CHARA_ComboScore;
		ball.BALL_LastHitChara = chara;

		ball.m3dObject.SetRotateX(WipiRand.Randf(0, 360));
		ball.m3dObject.AddRotateY(WipiRand.Randf(0, 360));
		ball.m3dObject.AddRotateZ(WipiRand.Randf(0, 360));

		// The serve (first hit) and forced misses skip the move-line check. A miss is meant to
		// land out, so it must not be retried into a valid path.
		if (ball.BALL_HitCount == 1 || miss)
		{
			ball.SetForceToTarget_Frame(targetx, targety, targetz, frame, spinx, spiny);
			RefreshBallMoveLine(ball, true);
		}
		else
		{
			// Each try recomputes the force and asks for a move line. A null line means the shot
			// was rejected, so the flight is lengthened by 3 frames and tried again. The loop
			// leaves only once a line is returned.
			while (true)
			{
				ball.SetForceToTarget_Frame(targetx, targety, targetz, frame, spinx, spiny);

				if (ball.mBML != null)
				{
					ball.mBML.Release();
				}

				ball.mBML = ball.GetBallMoveLine(true);
				if (ball.mBML != null)
				{
					break;
				}
				frame += 3.0f;
			}

			RefreshBallMoveLine(ball, false);
		}

		if (activateitem == 12)
		{
			Ball twinball = new Ball(ball);
			// The twin is mirrored around x = 208. For example, a target of 118 puts the twin at
			// 416 - 118 = 298.
			twinball.SetForceToTarget_Frame(416.0f - targetx, targety, targetz, frame, spinx, spiny);
			twinball.SetActiveSkill(12);
			AddObject(twinball);
			
			RefreshBallMoveLine(twinball, true);
			
			// The twin becomes the opponent's target only half the time. Otherwise the original
			// ball, set above, stays the target.
			if (WipiRand.CheckPercent(50))
			{
				SetTargetBall(twinball, ball.BALL_Court);
			}
		}

		chara.ResetAI();

		// A paired character in any of the listed motions is forced into motion 10. It is then
		// retargeted to the new ball and its AI is reset.
		Character pair = GetPairCharacter(chara);
		if (pair != null)
		{
			switch (pair.CHARA_Motion)
			{
			case 6:
			case 11:
			case 12:
			case 13:
				pair.SetMotion(10, true);
				break;
			}

			pair.SetTargetBall(ball);
			pair.ResetReadyMotion();
			pair.ResetAI();
			pair.ResetReserveMotion();

			if (pair.CHARA_IsUser)
			{
				DeleteTargetPoint();
			}
		}

		// A hit in state 6 does not back anything up. With replay type 4, it overwrites the force
		// just computed with the backed-up hit.
		if (mGameState == 6)
		{
			if (mReplayType == 4)
			{
				// Restore the last hit point of the ball
				ball.Restore(mLastHitBall);
				ball.ResetActiveSkill();
				ball.SetActiveSkill(mLastHitBall.BALL_ActiveSkill);
				ball.EnableBoundPoint(mLastHitBall.BALL_BoundPointX, mLastHitBall.BALL_BoundPointY, mLastHitBall.BALL_BoundPointZ);
			}
		}
		else if (chara.CHARA_IsUser)
		{
			// Back up ball info
			mLastHitBall.Restore(ball);
			mLastHitBall.EnableBoundPoint(ball.BALL_BoundPointX, ball.BALL_BoundPointY, ball.BALL_BoundPointZ);
		}
		else if (chara.IsUserTeam())
		{
			GetUserCharacter().ResetAI();
			GetUserCharacter().ResetReadyMotion();
		}

		if (mGameState == 4)
		{
			Character com = GetComCharacter();
			if (com != null && chara.IsUserTeam())
			{
				if (com.IsBoss())
				{
					float damage;
					switch (ball.BALL_ComboScore)
					{
					case 0: damage = com.Damage(30.0f); break;
					case 1: damage = com.Damage(15.0f); break;
					default: damage = com.Damage(10.0f); break;
					}

					// This ends on damage at or below zero, the same check the boss's own hit uses
					// above.
					if (damage <= 0)
					{
						SetGameState(9);
					}
				}
			}
		}

		if (mPVP && mNetworkVsUserID != null)
		{
			if (chara.IsUserTeam())
			{
				SendGamePacket(1004);
			}
		}
	}

}
