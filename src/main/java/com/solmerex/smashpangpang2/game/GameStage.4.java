package com.solmerex.smashpangpang2.game;

import card.NewCardProc;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.VertexPackage;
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
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

import data.card.CardData;
import data.card.CardSocketSet;
import data.level.LevelTotalPoint;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

// This file is an excerpt of the GameStage class. It holds the code that spawns user and computer
// characters and pets and sets their stats and skills, the vertex package drawing calls, and the
// helpers that compute and apply the menu and game screen layout.
// Used here, declared elsewhere in the class:
//   public static void Log(String tag, String msg)
//   public Character AddCharacter(int charatype, float x, float y, float z, int head, int body, int racket, int hand, int foot)
//   public Character AddCharacter(int charatype, float x, float y, float z, int petidx)
//   public void AddSkillButton(int x, int y, int w, int h, Character c, CharacterSkill skill, SkillButtonListener listener)
public class GameStage extends PhysicsWorld implements	GameStageDefine, BallListener, GameMessageListener, TimerListener, SkillButtonListener, GameStageRecvListener, PrizeLayerListener, WorldTourResultBoardListener, ChampionshipResultBoardListener, BossResultBoardListener, RankingResultBoardListener, GameMenuBoardListener, GameSetupBoardListener,	GlobalTextWindowListener, CardExpUpBoardListener, TutorialSceneListener, BaseButtonListener, GoogleRealtimeMultiplayerListener,	MoveCoinListener, VSLayerListener
{
	private static XYWH		sXYWH	= new XYWH();
	private static boolean	mMovieScreen;
	private static float	mMovieScreenX;
	private static float	mMovieScreenY;
	private static float	mMovieScreenW;
	private static float	mMovieScreenH;
	
	private CardSocketSet				mCardSocketSet2;
	public int							mDifficulty;
	private GoogleRealtimeMultiplayer	mGRM;
	public int							mGamePlayerCount;
	public int							mLeague;
	public int							mNetworkMyNumber;
	public int							mNetworkVsUserNumber;
	public boolean						mPVP;
	public int							mTutorial;
	private VertexPackage[]				mVertexPackage;
	
	public void AddUserChara(Character userChara)
	{
		// The user is spawned at z 903 and the computer at z 0, on opposite ends.
		Character chara = AddCharacter(1, 208, 0, 903, userChara.CHARA_Costume_Head, userChara.CHARA_Costume_Body, userChara.CHARA_Costume_Racket, userChara.CHARA_Costume_Hand, userChara.CHARA_Costume_Foot);
		if(mPVP)
		chara.SetParticipantData(mGRM.getMyParticipantID(), mGRM.getMyParticipantNumber(), mGRM.getMyParticipantIconUri(), userChara.mParticipantCountry);
		
		// 유저 캐릭터
		chara.SetUser(true);
		
		// In PVP player number 1 plays on court 1, and the opponent is placed to match in
		// AddComChara.
		if(mPVP && mNetworkMyNumber == 1)
		{
			chara.SetCourt(1);
		}
		
		chara.SetAvility(userChara.CHARA_Avility_Str, userChara.CHARA_Avility_Spd, userChara.CHARA_Avility_Acc, userChara.CHARA_Avility_Sta, userChara.CHARA_Avility_Luk);

		chara.SetAILV(100, 100, 100, 100);
		
		
		// Only attributes 6 to 9 are copied; other entries of the array are ignored here.
		if(userChara.CHARA_Attribute[6] == 1)
		chara.SetAttribute(6);
		if(userChara.CHARA_Attribute[7] == 1)
		chara.SetAttribute(7);
		if(userChara.CHARA_Attribute[8] == 1)
		chara.SetAttribute(8);
		if(userChara.CHARA_Attribute[9] == 1)
		chara.SetAttribute(9);

		// 스킬 셋팅
		for(int i = 0; true; i++)
		{
			CharacterSkill srcSkill = userChara.GetSkill(i);
			if(srcSkill == null)
			{
				break;
			}
			
			// Only the first two skills get on-screen buttons, on the right and then the left. Any
			// further skill is not added to the character at all.
			if(i == 0)
			{
				AddSkillButton
				(1050, 350, 200, 200, chara, chara.AddSkill(srcSkill), this);
			}
			else if(i == 1)
			{
				AddSkillButton
				(30, 350, 200, 200, chara, chara.AddSkill(srcSkill), this);
			}
		}
		
		// 전부 풀쿨타임
		for(int i = 0;true;i++)
		{
			CharacterSkill skill = chara.GetSkill(i);
			if(skill == null) break;
			
			skill.FullCooldown();
		}
	}

	public void AddComChara(Character userChara)
	{
		Character chara = null;
		
		// A pet index of -1 means a costumed human opponent. Any other value spawns a pet model
		// that may be a boss with its own maximum HP.
		if(userChara.CHARA_PetIdx == -1)
		{
			chara = AddCharacter(1, 208, 0, 0, userChara.CHARA_Costume_Head, userChara.CHARA_Costume_Body, userChara.CHARA_Costume_Racket, userChara.CHARA_Costume_Hand, userChara.CHARA_Costume_Foot);
		}
		else 
		{
			chara = AddCharacter(1, 208, 0, 0, userChara.CHARA_PetIdx);
			chara.SetBoss(userChara.IsBoss(), userChara.CHARA_MaxHP);
		}
		
		if(mPVP)
		chara.SetParticipantData(userChara.mParticipantID, userChara.mParticipantNumber, userChara.mIconUri, userChara.mParticipantCountry);
		
		// Outside PVP the computer always takes court 1. In PVP the side follows the opponent's
		// network number, matching how AddUserChara uses the player's own number.
		if(!mPVP || mNetworkVsUserNumber == 1)
		{
			chara.SetCourt(1);
		}
		
		if(mPVP)
		{
			chara.SetAvility(userChara.CHARA_Avility_Str, userChara.CHARA_Avility_Spd, userChara.CHARA_Avility_Acc, userChara.CHARA_Avility_Sta, userChara.CHARA_Avility_Luk);
		}
		else
		{
			if(chara.IsBoss())
			{
				// A boss gets difficulty * 50 added to every ability, and its speed is never lower
				// than 200.
				chara.SetAvility(userChara.CHARA_Avility_Str + mDifficulty * 50, WipiTools.MAX(200, userChara.CHARA_Avility_Spd + mDifficulty * 50), userChara.CHARA_Avility_Acc + mDifficulty * 50, userChara.CHARA_Avility_Sta + mDifficulty * 50, userChara.CHARA_Avility_Luk + mDifficulty * 50);
				
				// 카드 데이터 세팅
				if(mCardSocketSet2 == null)
				{
					mCardSocketSet2 = new CardSocketSet();

					final byte cardType 		= 1;
					final byte cardID			= (byte)chara.CHARA_PetIdx;
					int 	  arg1;
					int		  arg2;
					byte	  startlevel;
					int		  level;
					int		  exp;
					
					// Picks a random value within 50 of difficulty * 30 + 150; its hundreds give
					// the start level, clamped to 1..6, and its last two digits give the level.
					// Example: difficulty 2 gives 210, a roll of 187 makes start level 1 and level
					// 87 * 30 / 100 + 1 = 27.
					arg1 = mDifficulty * 30 + 150;
					arg1 = WipiRand.Rand(arg1 - 50, arg1 + 50);
					arg2 = arg1 % 100;
					
					startlevel  = (byte)(arg1 / 100);
					if(startlevel > 6) startlevel = 6;
					if(startlevel < 1) startlevel = 1;
					
					// The level stays within 1..30. At 30 the experience is set to the full amount
					// instead of a random part of it.
					level = (int)WipiTools.MIN(30, (arg2 * 30 / 100) + 1);
					exp = WipiRand.Rand(0, LevelTotalPoint.getCardExp(level, startlevel));
					if(level == 30) 
					{
						exp = LevelTotalPoint.getCardExp(level, startlevel);
					}
					
					CardData	   card = NewCardProc.makeAdCard(cardType, cardID, startlevel);
					card.setLevel(level, exp);
					card.setID((byte)2);
					mCardSocketSet2.setCardData(cardType, card);
				}
			}
			else
			{
				if(mLeague == 1)
				{
					// In a league game the computer's abilities ignore the source character: each
					// is difficulty * 50 with a random change of up to a quarter of that. Example:
					// difficulty 4 gives 200, with each value in 150..250.
					int diffAvility = mDifficulty * 50 / 4;
					int Avility = mDifficulty * 50;
					
					// 어빌리티 랜덤
					chara.SetAvility
					(
						Avility + WipiRand.Rand(-diffAvility, diffAvility), 
						Avility + WipiRand.Rand(-diffAvility, diffAvility), 
						Avility + WipiRand.Rand(-diffAvility, diffAvility), 
						Avility + WipiRand.Rand(-diffAvility, diffAvility), 
						Avility + WipiRand.Rand(-diffAvility, diffAvility)
					);
					
					// 카드 데이터가 null인 애들은 놔둬~!!!
					if(mCardSocketSet2 != null)
					{
						// 0~5까지만 하자
						for(int i=0; i<6; i++)
						{
							CardData card = mCardSocketSet2.getCardData(i);
							if(card != null)
							{
								int 	   arg1;
								int		   arg2;
								byte	   startlevel;
								int		   level;
								int		   exp;
								
								arg1 = mDifficulty * 30 + 150;
								arg1 = WipiRand.Rand(arg1 - 50, arg1 + 50);
								arg2 = arg1 % 100;
								
								startlevel  = (byte)(arg1 / 100);
								if(startlevel > 6) startlevel = 6;
								if(startlevel < 1) startlevel = 1;
								
								level = (int)WipiTools.MIN(30, (arg2 * 30 / 100) + 1);
								exp = WipiRand.Rand(0, LevelTotalPoint.getCardExp(level, startlevel));
								if(level == 30) 
								{
									exp = LevelTotalPoint.getCardExp(level, startlevel);
								}
								
								card.setStartLevel(startlevel);
								card.setLevel(level, exp);
							}
						}
					}
				}
				else
				{
					chara.SetAvility(userChara.CHARA_Avility_Str + mDifficulty * 50, userChara.CHARA_Avility_Spd + mDifficulty * 50, userChara.CHARA_Avility_Acc + mDifficulty * 50, userChara.CHARA_Avility_Sta + mDifficulty * 50, userChara.CHARA_Avility_Luk + mDifficulty * 50);
					
					// 카드 레벨 수정
					if(mCardSocketSet2 != null)
					{
						// The card level is kept and only the experience within that level is
						// re-rolled.
						for(int i=0; i<6; i++)
						{
							CardData card = mCardSocketSet2.getCardData(i);
							if(card != null && card.getLevelHandler() != null)
							{
								int level = card.getLevelHandler().getLevel();
								int exp = WipiRand.Rand(0, LevelTotalPoint.getCardExp(level, card.getStarLevel()));
								if(level == 30) 
								{
									exp = LevelTotalPoint.getCardExp(level, card.getStarLevel());
								}
								card.setLevel(level, exp);
							}
						}
					}
				}
			}
		}
		
		if(mPVP || chara.IsBoss())
		{
			chara.SetAILV(100, 100, 100, 100);
		}
		else
		{
			{
				// 자동 조종
				int AILV = 5 + 
				(
					(chara.GetAvility_Acc() + chara.GetAvility_Luk() + chara.GetAvility_Spd() + 
					 chara.GetAvility_Sta() + chara.GetAvility_Str()) * 300 / 4995
				);
				Log("@#$$", "@@@@@@@@@@@@@@@@@@@@@@ " + AILV);
				chara.SetAILV(AILV, AILV, AILV, AILV);
			}
		}
		
		if(userChara.CHARA_Attribute[6] == 1)
		chara.SetAttribute(6);
		if(userChara.CHARA_Attribute[7] == 1)
		chara.SetAttribute(7);
		if(userChara.CHARA_Attribute[8] == 1)
		chara.SetAttribute(8);
		if(userChara.CHARA_Attribute[9] == 1)
		chara.SetAttribute(9);

		// Tutorial mode 1 gives the computer no skills.
		if(mTutorial != 1)
		{
			// 스킬 셋팅
			for(int i = 0; true; i++)
			{
				CharacterSkill srcSkill = userChara.GetSkill(i);
				if(srcSkill == null)
				{
					break;
				}
				
				chara.AddSkill(srcSkill);
			}
		}
	}
	
	public void AddUserPet(Character userPet)
	{
		Character pet = AddCharacter(2, 208, 0, 903, userPet.CHARA_PetIdx);
		if(mPVP && mNetworkMyNumber == 1)
		{
			pet.SetCourt(1);
		}
		pet.SetAvility(userPet.CHARA_Avility_Str, userPet.CHARA_Avility_Spd, userPet.CHARA_Avility_Acc, userPet.CHARA_Avility_Sta, userPet.CHARA_Avility_Luk);
		
		pet.SetAILV(100, 100, 100, 100);
		
		if(userPet.CHARA_Attribute[6] == 1)
		pet.SetAttribute(6);
		if(userPet.CHARA_Attribute[7] == 1)
		pet.SetAttribute(7);
		if(userPet.CHARA_Attribute[8] == 1)
		pet.SetAttribute(8);
		if(userPet.CHARA_Attribute[9] == 1)
		pet.SetAttribute(9);

		// With a single player the pet is drawn at 70% size and set to ignore objects.
		if(mGamePlayerCount == 1)
		{
			pet.SetScale(0.7f);
			pet.SetIgnoreObject();
		}

		// 스킬 셋팅
		for(int i = 0; true; i++)
		{
			CharacterSkill srcSkill = userPet.GetSkill(i);
			if(srcSkill == null)
			{
				break;
			}
			
			pet.AddSkill(srcSkill);
		}
	}
	
	public void AddComPet(Character userPet)
	{
		Character pet = AddCharacter(2, 208, 0, 0, userPet.CHARA_PetIdx);
		if(!mPVP || mNetworkVsUserNumber == 1)
		{
			pet.SetCourt(1);
		}
		if(mPVP)
		{
			pet.SetAvility(userPet.CHARA_Avility_Str, userPet.CHARA_Avility_Spd, userPet.CHARA_Avility_Acc, userPet.CHARA_Avility_Sta, userPet.CHARA_Avility_Luk);
		}
		else 
		{
			if(mLeague == 1)
			{
				// In a league game the pet has the same random spread as the computer character, a
				// quarter of difficulty * 50 either way.
				int diffAvility = mDifficulty * 50;
				int Avility = mDifficulty * 50;
				
				// 어빌리티 랜덤
				pet.SetAvility
				(
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4), 
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4), 
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4), 
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4), 
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4)
				);
			}
			else
			{
				pet.SetAvility(userPet.CHARA_Avility_Str + mDifficulty * 50, userPet.CHARA_Avility_Spd + mDifficulty * 50, userPet.CHARA_Avility_Acc + mDifficulty * 50, userPet.CHARA_Avility_Sta + mDifficulty * 50, userPet.CHARA_Avility_Luk + mDifficulty * 50);
			}
		}
		
		// 자동 조종
		int AILV = 33 + 
		(
			(pet.GetAvility_Acc() + pet.GetAvility_Luk() + pet.GetAvility_Spd() + 
			 pet.GetAvility_Sta() + pet.GetAvility_Str()) * 200 / 4995
		);
		pet.SetAILV(AILV, AILV, AILV, AILV);
		
		if(userPet.CHARA_Attribute[6] == 1)
		pet.SetAttribute(6);
		if(userPet.CHARA_Attribute[7] == 1)
		pet.SetAttribute(7);
		if(userPet.CHARA_Attribute[8] == 1)
		pet.SetAttribute(8);
		if(userPet.CHARA_Attribute[9] == 1)
		pet.SetAttribute(9);
		
		if(mGamePlayerCount == 1)
		{
			pet.SetScale(0.7f);
			pet.SetIgnoreObject();
		}

		if(mTutorial != 1)
		{
			// 스킬 셋팅
			for(int i = 0; true; i++)
			{
				CharacterSkill srcSkill = userPet.GetSkill(i);
				if(srcSkill == null)
				{
					break;
				}
				
				pet.AddSkill(srcSkill);
			}
		}
	}

	// ----------------------------------------------------------------------------------------------

	public VertexPackage GetVertexPackage(int vertexPackageIdx)
	{
		// Returns null before the packages exist. Otherwise the index is not checked.
		return mVertexPackage == null ? null : mVertexPackage[vertexPackageIdx];
	}

	public void DrawVertexPackage_UI(Gl2dDraw gl2ddraw)
	{
		if(mVertexPackage != null)
		{
			// The UI packages use the menu layout, and the last one switches back to the full game
			// screen, so this call leaves the game screen active.
			GameStage.SetMenuScreen(gl2ddraw);
			mVertexPackage[6].Draw(gl2ddraw);
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[3].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			
			GameStage.SetGameScreen(gl2ddraw);
			mVertexPackage[16].Draw(gl2ddraw);
		}
	}

	public void DrawVertexPackage_Object(Gl2dDraw gl2ddraw)
	{
		if(mVertexPackage != null)
		{
			gl2ddraw.EnableDepthTest(true);
			// Objects are depth-tested but do not write depth, so the draw order below decides
			// which overlapping object shows.
			gl2ddraw.SetDepthMask(false);

			
			mVertexPackage[15].Draw(gl2ddraw);
			mVertexPackage[1].Draw(gl2ddraw);
			mVertexPackage[8].Draw(gl2ddraw);
			// Culling is turned off only for package 0 and turned back on right after it.
			gl2ddraw.EnableCullFace(false);
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[0].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			gl2ddraw.EnableCullFace(true);
			mVertexPackage[7].Draw(gl2ddraw);
			mVertexPackage[13].Draw(gl2ddraw);
			mVertexPackage[14].Draw(gl2ddraw);
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[12].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			mVertexPackage[10].Draw(gl2ddraw);
			mVertexPackage[11].Draw(gl2ddraw);
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[9].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[5].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			
			// Restores the depth state that was set at the start of this method.
			gl2ddraw.SetDepthMask(true);
			gl2ddraw.EnableDepthTest(false);
		}
	}

	// ----------------------------------------------------------------------------------------------
	
	public static void GetMenuScreenXYWH(Gl2dDraw gl2ddraw, XYWH xywh_out) 
	{
		if(xywh_out != null)
		{
			float x, y, w, h;
			{
				float width_rate = (float)gl2ddraw.mWidth / gl2ddraw.mWidthBase;
				float height_rate = (float)gl2ddraw.mHeight / gl2ddraw.mHeightBase;
				
				if(mMovieScreen)
				{
					width_rate = (float)mMovieScreenW / gl2ddraw.mWidthBase;
					height_rate = (float)mMovieScreenH / gl2ddraw.mHeightBase;
				}

				// The smaller of the two rates wins so the base layout fits inside the screen
				// without distortion. Example: base 1280x720 on a 2400x1080 screen gives rates
				// 1.875 and 1.5, so the area is 1920x1080.
				if(width_rate > height_rate)
				{
					w = gl2ddraw.mWidthBase * height_rate;
					h = gl2ddraw.mHeightBase * height_rate;
					
					// When the screen is wider than the base ratio, width is raised to at least
					// 94% of the screen width; height is not raised with it, so the area can be
					// stretched horizontally. In the example above, 1920 < 2256, so w becomes
					// 2256.
					float minW = gl2ddraw.mWidth * 0.94f;
	
					if(mMovieScreen)
					minW = (float)mMovieScreenW * 0.94f;
					
					if(w < minW) w =  minW;
				}
				else
				{
					w = gl2ddraw.mWidthBase * width_rate;
					h = gl2ddraw.mHeightBase * width_rate;
				}
				
				// x and y centre the area on the full screen, even in movie-screen mode where the
				// rates came from the movie size.
				x = (gl2ddraw.mWidth / 2) - w / 2;
				y = (gl2ddraw.mHeight / 2) - h / 2;
			}
			
			xywh_out.Set(x, y, w, h);
		}
	}
	
	public static void SetMenuScreen(Gl2dDraw gl2ddraw) 
	{
		// Uses the shared static XYWH, so this is not safe to call from more than one thread at
		// once.
		XYWH xywh = sXYWH;
		GetMenuScreenXYWH(gl2ddraw, xywh);
		gl2ddraw.SetScreen(xywh.X, xywh.Y, xywh.W, xywh.H);

		// The clip is the whole physical screen mapped back into base units, so menu art can
		// extend past the letterboxed area. Example: base 1280 wide, screen 1600, menu width 1500
		// gives 1280 + 1280 * (1600/1500 - 1) ≈ 1365 wide, with x ≈ -43, centred on the base area.
		float w = gl2ddraw.mWidthBase + gl2ddraw.mWidthBase * ((float)gl2ddraw.mWidth / xywh.W - 1);
		float h = gl2ddraw.mHeightBase + gl2ddraw.mHeightBase * ((float)gl2ddraw.mHeight / xywh.H - 1);
		float x = (gl2ddraw.mWidthBase - w) / 2.0f;
		float y = (gl2ddraw.mHeightBase - h) / 2.0f;
		
		gl2ddraw.SetClip(x, y, w, h);
	}
	
	public static void SetGameScreen(Gl2dDraw gl2ddraw) 
	{
		// The clip is removed in both cases so the game screen is not limited by the menu clip.
		if(mMovieScreen)
		{
			gl2ddraw.ResetClip();
			gl2ddraw.SetScreen(mMovieScreenX, mMovieScreenY, mMovieScreenW, mMovieScreenH);
		}
		else
		{
			gl2ddraw.ResetClip();
			gl2ddraw.SetScreen(0, 0, (float)gl2ddraw.mWidth, (float)gl2ddraw.mHeight);
		}
	}
}
