package com.solmerex.smashpangpang2.game;
import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.smashpangpang2.R;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import data.card.CardSocketSet;
import data.player.PlayerUnit;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener,
        GameMessageListener, TimerListener, SkillButtonListener, GameStageRecvListener,
        PrizeLayerListener, WorldTourResultBoardListener, ChampionshipResultBoardListener,
        BossResultBoardListener, RankingResultBoardListener, GameMenuBoardListener,
        GameSetupBoardListener, GlobalTextWindowListener, CardExpUpBoardListener, TutorialSceneListener,
        BaseButtonListener, GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener
	{
	public static boolean mTestMode = false;
	
	public static final int SOUND_POWERGAUGE = R.raw.powergauge;

	public Gl3dObject m3dtest;
	public Gl3dObject m3dtest2;
	public Gl3dObject m3dtest3;
	public Gl3dObject m3dtest4;
	public Gl3dObject []m3dtestlist;
	
	public int mStage;
    public int mFrame;
    public int mGameState;
	public int mGameStateFrame;
	public int mServiceFrame;
	public boolean mPause;
    public float mShakeX, mShakeY;
    public int mReplayStep;
    public int mNetworkDisconnectCheck;
	
	public int mGameBGMID;

    public int mGamePlayerCount;
	public int []mGamePoint;
	public int []mGameScore;
	public int []mGameBasePoint;
	
	public boolean mPVP;
    private GoogleRealtimeMultiplayer mGRM;
	public String mNetworkMyID;
	public int mNetworkMyNumber;
	public String mNetworkVsUserID;
	public int mNetworkVsUserNumber;
	private ByteQueue mNetworkData;
	private int mNetworkSendCount;
	private int mNetworkRecvCount;
	private int mEndNetworkGameStep;
	private Gl2dDraw mGl2dDraw;
	
	public Ball mLastHitBall;
	public Character mServiceCharacer;
	public Character mReceiveCharacer;
	
	private PlayerUnit mUserPlayerUnit;
	private PlayerUnit mVsUserPlayerUnit;

	public Character mZoomInCharacter;
	
	private CardSocketSet mCardSocketSet;
	private CardSocketSet mCardSocketSet2;

	private GameStageSendListener mGameStageSendListener;
	private int mServiceGaugeSoundId;
	
	private boolean mBossStage;
	
	private PlayerUnit mLoserPlayerUnit;
	
	private float []mVector;
	
	private VertexPackage []mVertexPackage;
	
	/**
	 * Releases the network, ball, models, images and vertex packages before the base release,
	 * which runs last. Network numbers are reset to -1.
	 */
	public void Release()
		{
		if (mGRM != null)
			{
			mGRM.Release();
			mGRM = null;
			}
			
		if (mNetworkData != null)
			{
			mNetworkData.Release();
			mNetworkData = null;
			}
		mNetworkMyID = null;
		mNetworkMyNumber = -1;
		mNetworkVsUserID = null;
		mNetworkVsUserNumber = -1;

		mGamePoint = null;
		mGameScore = null;
		mGameBasePoint = null;
		
		mServiceCharacer = null;
		mReceiveCharacer = null;
		
		if (mLastHitBall != null)
			{
			mLastHitBall.Release();
			mLastHitBall = null;
			}
			
		if (m3dtest != null) m3dtest.Release();
		if (m3dtest2 != null) m3dtest2.Release();
		if (m3dtest3 != null) m3dtest3.Release();
		if (m3dtest4 != null) m3dtest4.Release();
		
		if (m3dtestlist != null)
			{
			for(int i = 0; i < m3dtestlist.length; i++)
				{
				if (m3dtestlist[i] != null)
					m3dtestlist[i].Release();
				}
			}
		
		// Clears the shared global model and image caches, not just this stage's entries.
		Global3dModel.Clear();
		GlobalImage.Clear();
      
		StopSound();

		mGameBGMID = 0;
		
		mGameStageSendListener = null;

		mCardSocketSet = null;
		mCardSocketSet2 = null;
		mUserPlayerUnit = null; 
		mVsUserPlayerUnit = null;
		mLoserPlayerUnit = null;
		
		mVector = null;
		
		// Each package is released and its slot nulled, so a second Release() skips them.
		if (mVertexPackage != null)
			{
			for(int i = 0; i < mVertexPackage.length; i++)
				{
				if (mVertexPackage[i] != null)
					{
					mVertexPackage[i].Release();
					mVertexPackage[i] = null;
					}
				}
			
			mVertexPackage = null;
			}
		

		// super.Release() runs after the collection request, so base state is freed last.
		System.gc();
		
		super.Release();
		}
	
	public void SetPers(boolean depthtest, Gl2dDraw gl2ddraw)
		{
		super.SetPers(depthtest, 50, 10000, 25, gl2ddraw);
		}

	/**
	 * In PVP, a disconnect check of 0 or 2 becomes 1 on pause. Any other value is left as it is.
	 */
	public void onPause() 
	    {
	    super.onPause();

        if (mPVP == true)
            {
            if ((mNetworkDisconnectCheck == 0) || (mNetworkDisconnectCheck == 2))
                {
                mNetworkDisconnectCheck = 1;
                }
            }
        
	    StopSound();
	    }

	/**
	 * The same disconnect rule applies on resume. After that, images are cleared and all stage,
	 * effect, object, character and pet assets are reloaded between loading on and off.
	 */
	public void onResume() 
		{
		super.onResume();
		
        if (mPVP == true)
            {
            if ((mNetworkDisconnectCheck == 0) || (mNetworkDisconnectCheck == 2))
                {
                 mNetworkDisconnectCheck = 1;
                }
            }
			
        PlayBGM();
        
        if (mGameStageSendListener != null)
            mGameStageSendListener.onGameStageSend_LoadingOn();
        
        // Clearing before loading means every image is reloaded from scratch, not reused.
        GlobalImage.Clear();
        
        System.gc();

        GlobalImage.LoadStageImage(mStage);
        
        GlobalImage.LoadEffectImage();
		
		GlobalImage.LoadObjectImage();
		
		Global3dModel.LoadStageModel(mStage);
		Global3dModel.LoadObjectModel();
		Global3dModel.LoadCharaModel();

		// Pet models load only for pets that exist, by their CHARA_PetIdx.
		if (GetUserPet() != null)
			Global3dModel.LoadPetModel(GetUserPet().CHARA_PetIdx);
		if (GetComPet() != null)
			Global3dModel.LoadPetModel(GetComPet().CHARA_PetIdx);
			
        if (mGameStageSendListener != null)
            mGameStageSendListener.onGameStageSend_LoadingOff();
		
		// The looping gauge sound restarts only when unpaused in state 2 with a service gauge
		// present, because onPause stopped all sounds.
		if ((mPause == false) && (mGameState == 2))
			{
			if (GetServiceGauge() != null)
				mServiceGaugeSoundId = PlaySound(SOUND_POWERGAUGE, true);
			}
		}

	/**
	 * GetCamera().Resume() runs after super.Pause(), so the camera is left running whatever the
	 * base pause did to it.
	 */
	public void Pause()
		{
		super.Pause();
		
		GetCamera().Resume();
		}
	
	private boolean IsPause()
		{
		return mPause;
		}
		
	public void Resume()
		{
		super.Resume();
		}

	/**
	 * Runs once per frame. A pending network game end (step 2) is handled first: the step is
	 * cleared before Exit(false) so the exit fires once, and nothing else, including receiving,
	 * runs that frame.
	 */
	public int Step()
		{
		int ret = 0;

		if (mEndNetworkGameStep == 2)
			{
			mEndNetworkGameStep = 0;
			
			Exit(false);
			}
		else
			{
			// Received packets are read even while paused, so the network queue keeps draining.
			NetworkRecvData();

			// While paused only these object groups keep stepping
			if (IsPause() == true)
				{
				// Paused frames return early: AI, game logic, the frame counters, the shake decay,
				// sending and super.Step() are all skipped, so only the listed groups advance.
				int count = 0;
				while(true)
					{
					BaseObject obj = (BaseObject)GetChild(30006, count);
					if (obj == null) 
						break;
						
					obj.Step();

					count++;
					}

				count = 0;
				while(true)
					{
					BaseObject obj = (BaseObject)GetChild(30007, count);
					if (obj == null) 
						break;
						
					obj.Step();

					count++;
					}

				count = 0;
				while(true)
					{
					BaseObject obj = (BaseObject)GetChild(30005, count);
					if (obj == null) 
						break;
						
					obj.Step();

					count++;
					}

				count = 0;
				while(true)
					{
					BaseObject obj = (BaseObject)GetChild(30017, count);
					if (obj == null) 
						break;
						
					obj.Step();

					count++;
					}

                count = 0;
                while(true)
                    {
                    BaseObject obj = (BaseObject)GetChild(30008, count);
                    if (obj == null) 
                        break;
                        
                    obj.Step();

                    count++;
                    }
				
				return ret;
				}

            AIProcess();
				
            GameProcess();
			
			mFrame++;
			mGameStateFrame++;
			
            // mServiceFrame only counts during states 1 to 3. mGameStateFrame counts in every
            // unpaused state.
            switch(mGameState)
                {
                case 1:
                case 2:
                case 3:
                    mServiceFrame++;
                    break;
                        
                default:   
                    break;
                }

			// Screen shake flips direction and decays until it dies out
			if ((mShakeX > 0.5f) || (mShakeX < -0.5f))
				mShakeX = -mShakeX * 0.7f;
			else
				mShakeX = 0;

			if ((mShakeY > 0.5f) || (mShakeY < -0.5f))
				mShakeY = -mShakeY * 0.7f;
			else
				mShakeY = 0;
				
			// Sending starts only after at least one packet has arrived and the opponent ID is
			// known.
			if ((mPVP == true) && (mNetworkVsUserID != null) && (mNetworkRecvCount > 0))
				{
				// The post-increment sends on counts 0, 5, 10 and so on, which is one packet every
				// fifth frame.
				if ((mNetworkSendCount++ % 5) == 0)
					{
					boolean send = true;

					Character character = GetUserCharacter();
					
					// Every listed game type applies the same rule. After more than 100 sends,
					// nothing is sent while the user character is in motion 10. Types not listed
					// never hold back a send.
					int gametype = GetGameMessageType();
                    switch(gametype)
							{
							case 1:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 2:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 3:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 4:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 5:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 6:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 7:
							case 11:
							case 12:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							}

					if (send == true)
						{
						// Packet 1003 goes out only for AI 5 outside motion 10. Every other case
						// sends 1000.
						if ((character.CHARA_AI == 5) && (character.CHARA_Motion != 10))
							{
							SendGamePacket(1003);
							}
						else
							
							SendGamePacket(1000);
						}
					}
				}

			// The base world steps last, after game logic and sending.
			ret = super.Step();
			}

		return ret;
		}

	public void Draw(Gl2dDraw gl2ddraw)
		{
	    mGl2dDraw = gl2ddraw;
        InitMovieScreen(gl2ddraw);
        SetGameScreen(gl2ddraw); 
			
		Character character = GetUserCharacter();
		if (character != null)
			{
			// The camera is aimed only when mReplayStep is 0. Otherwise the previous camera target
			// is left as it was.
			if (mReplayStep == 0)
				{
				Character compcharacter = GetComCharacter();

				// Camera looks toward the opponent, or the court centre without one
				float charx = 208;
				if (compcharacter != null)
					charx = compcharacter.mPosition.x;
				float basez = character.mPosition.z;
					
				switch(mGameState)
					{
                    case 2:
                    case 3:
					case 1:
						if (mBossStage == true)
							{
							if (GetUserCharacter().CHARA_Court == 0)
								{
								// The look-at x sits halfway between the court centre and the
								// opponent. For example, charx 308 gives (308 - 208) / 2 + 208 =
								// 258. Court 0 views from +320 in z, the other court from -320
								// looking toward z 903.
								SetCameraTo(character.mPosition.x, 
									((character.mPosition.y + (character.mScale.y / 2)) - 130) + 40, 
									character.mPosition.z + 320, 
									(charx - 208) / 2 + 208, -10, 0, 0.1f);
								}
							else
								{
								SetCameraTo(character.mPosition.x, 
									((character.mPosition.y + (character.mScale.y / 2)) - 130) + 40, 
									character.mPosition.z - 320, 
									(charx - 208) / 2 + 208, -10, 903, 0.1f);
								}
							}
						else
							{
							// When the user's pet is receiving, the camera follows the pet instead
							// of the user.
							if (mReceiveCharacer == GetUserPet())
								character = GetUserPet();
							
							if (GetUserCharacter().CHARA_Court == 0)
								{
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2)) - 130, 
									character.mPosition.z + 320, 
									(charx - 208) / 2 + 208, 140, 0, 0.1f);
								}
							else
								{
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2)) - 130, 
									character.mPosition.z - 320, 
									(charx - 208) / 2 + 208, 140, 903, 0.1f);
								}
							}
						break;
					case 7:
						// mZoomInCharacter must be set before entering state 7, because it is
						// dereferenced without a null check.
						character = mZoomInCharacter;
					
						if (GetUserCharacter().CHARA_Court == 0)
							{	
							SetCameraTo(character.mPosition.x, 
								character.mPosition.y + (character.mScale.y / 2) - 30, 
								character.mPosition.z + 250, character.mPosition.x + (mShakeX * 100), 
								character.mPosition.y + (character.mScale.y / 2) - 50 + (mShakeY * 100), character.mPosition.z, 0.01f);
							}
						else
							{	
							SetCameraTo(character.mPosition.x, 
								character.mPosition.y + (character.mScale.y / 2) - 30, 
								character.mPosition.z - 250, character.mPosition.x + (mShakeX * 100), 
								character.mPosition.y + (character.mScale.y / 2) - 50 + (mShakeY * 100), character.mPosition.z, 0.01f);
							}
						break;
					default: 
						float ballheight = 0;
						Ball ball = GetBall();
						if (ball != null)
							{
							// Height only counts past -100. A ball at y -300 gives ballheight (300
							// - 100) * 0.5 = 100, which raises and pulls back the camera.
							if (ball.mPosition.y < -100)
								ballheight = ((-ball.mPosition.y - 100) * 0.5f);

							// Keep the ball's bounce point in view
							if (GetUserCharacter().CHARA_Court == 0)
								{
								// basez is only ever pushed toward the far side, never back, so
								// the bounce point, the partner and the active pet all stay in
								// frame.
								if (basez < ball.BALL_BoundPointZ)
									basez = ball.BALL_BoundPointZ;
								}
							else if (basez > ball.BALL_BoundPointZ)
								basez = ball.BALL_BoundPointZ;
							}
							
						if (mGamePlayerCount == 2)
							{
							Character pairCharacter = GetPairCharacter(character);
								
							if (pairCharacter != null)
								{
								if (GetUserCharacter().CHARA_Court == 0)
									{
									if (basez < pairCharacter.mPosition.z)
										basez = pairCharacter.mPosition.z;
									}
								else if (basez > pairCharacter.mPosition.z)
									basez = pairCharacter.mPosition.z;
								}
							}
						else if (mGamePlayerCount == 1)
							{
							Character pairCharacter = GetUserPet();
								
							if (pairCharacter != null)
								{
								// The pet only widens the view in motions 0 to 3 and 7.
								switch(pairCharacter.CHARA_Motion)
									{
									case 0: 
									case 1: 
									case 2: 
									case 3: 
									case 7: 
										if (GetUserCharacter().CHARA_Court == 0)
											{
											if (basez < pairCharacter.mPosition.z)
												basez = pairCharacter.mPosition.z;
											}
										else if (basez > pairCharacter.mPosition.z)
											basez = pairCharacter.mPosition.z;
										break;
									default:
										break;
									}
								}
							}
							
						// Shake offsets the look-at point, not the eye, scaled by 100.
						charx += (mShakeX * 100);
						ballheight += (mShakeY * 100);
							
						float z;
							
						float team2addx = 0;
						float team2addy = 0;
						// On boss stages team2addx is added to the eye height and team2addy to the
						// target height.
						if (mBossStage == true)
							{
							team2addx = 50;
							team2addy = -60;
							}

						if (GetUserCharacter().CHARA_Court == 0)
							{
							// Before z 903, z is negative and pulls the camera in. For example,
							// basez 803 gives z -100, so the eye rises by 70, eye z drops by 50,
							// and target z becomes 170 instead of 200.
							if (basez < 903)
								{
								z = basez - 903;
									
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2) - 400 - ballheight - (0.7f * z)) + team2addx, 
									(650 + basez + ballheight) + (0.5f * z), (charx - 208) / 2 + 208, 140 - ballheight + (0.5f * z) + team2addy, 200 + (0.3f * z), 0.1f);
								}
							else
								{
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2) - 400 - ballheight) + team2addx, 
									650 + basez + ballheight, (charx - 208) / 2 + 208, 140 - ballheight + team2addy, 200, 0.1f);
								}
							}
						else
							{
							// This mirrors the court 0 case around z 0, with the target at 703.
							if (basez > 0)
								{
								z = 0 - basez;
									
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2) - 400 - ballheight - (0.7f * z)) + team2addx, 
									basez - 650 + ballheight - (0.5f * z), (charx - 208) / 2 + 208, 140 - ballheight + (0.5f * z) + team2addy, 703 + (0.3f * z), 0.1f);
								}
							else
								{
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2) - 400 - ballheight) + team2addx, 
									basez - 650 + ballheight, (charx - 208) / 2 + 208, 140 - ballheight + team2addy, 703, 0.1f);
								}
							}
						break;
					}
				}
			}

        super.Draw(gl2ddraw);
		
  		// The test overlay assumes the user and com characters exist. Only the pets are
  		// null-checked.
  		if (mTestMode == true)
			{
			if (GetGameMenu() != null)
				{
				gl2ddraw.SetColor(0xffffff);
				gl2ddraw.SetFontSize(30);
				
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Str, 15, 250, 0);
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Acc, 15, 285, 0);
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Spd, 15, 320, 0);
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Sta, 15, 355, 0);
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Luk, 15, 390, 0);
				
				if (GetUserPet() != null)
					{
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Str, 15, 460, 0);
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Acc, 15, 495, 0);
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Spd, 15, 530, 0);
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Sta, 15, 565, 0);
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Luk, 15, 600, 0);
					}

				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Str, 1265, 250, 9);
				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Acc, 1265, 285, 9);
				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Spd, 1265, 320, 9);
				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Sta, 1265, 355, 9);
				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Luk, 1265, 390, 9);

				if (GetComPet() != null)
					{
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Str, 1265, 460, 9);
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Acc, 1265, 495, 9);
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Spd, 1265, 530, 9);
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Sta, 1265, 565, 9);
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Luk, 1265, 600, 9);
					}
				}
			}
			
		if (mTestMode == true)
			{
			XYWH screenxywh = GetScreenXYWH();
			gl2ddraw.SetColor(0xff0000);
			gl2ddraw.SetFontSize(70);
			gl2ddraw.DrawString("Test mode", screenxywh.HalfW, 10, 17);
			}
		}
		}
