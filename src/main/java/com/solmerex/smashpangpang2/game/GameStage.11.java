package com.solmerex.smashpangpang2.game;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.resmanager.RmAssetsStatic;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.cyvarel.TXT_GAME;
import com.solmerex.smashpangpang2.cyvarel.TXT_GAME_CHI;
import com.solmerex.smashpangpang2.cyvarel.TXT_GAME_ENG;
import com.solmerex.smashpangpang2.cyvarel.TXT_GAME_JAP;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiSound;
import com.solmerex.wipi.WipiTools;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld implements
    GameStageDefine,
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
  public int                         mTutorial;

  // Game Data
  public int                         mGameState;
  public Character                   mServiceCharacer                 = null;
  public boolean                     mPVP;
  public String                      mNetworkVsUserID;
  public boolean                     mAuto;
  private int                        mTutorialStep;
  public int                         mBadCount;
  public int                         mNiceCount;
  public int                         mPerfectCount;

  // Swing
  private boolean                    mSkillZoomIn                     = false;

  // Sound buffer
  public int                         mGameBGMID;
  private int                        mServiceGaugeSoundId;
  private int                        mSetupBgm;
  private int                        mSetupSfx;
  
  
  public boolean TouchSwing(int touchkey)
  {
    boolean ret = false;

    if ( CheckControlable() == true )
    {
      switch ( mGameState )
      {
      case 2: // 서브
        switch ( touchkey )
        {
        case 0:
          // Only the serving character may serve by touch. A touch from the receiver does nothing
          // and returns false.
          if ( mServiceCharacer == GetUserCharacter() )
          {          
            // Timer 1 is released before the serve is sent, so it cannot fire after the serve has
            // started.
            if ( GetTimer(1) != null )
            {
              GetTimer(1).Release();
            }
            
            SendGamePacket(1001);            
            ServiceStep(GetUserCharacter(), 1);
          }          
          break;
        }
        break;

      case 4: // 게임 진행 중
        switch ( touchkey )
        {
        case 0:
          
          Character user = GetUserCharacter();
          // 조작할 수 있는 캐릭터가 존재해야 함.
          if ( user != null && user.CHARA_Status[6] == 0 && user.mPosition.y > -user.mScale.y / 2 - 1.0f )
          {
            // 타입이 -1인 볼은 타겟에서 해제
            Ball ball = user.CHARA_TargetBall;
            // A ball of type -1 is dropped from the target before anything else. This way the null
            // check below skips the whole swing instead of judging it.
            if (ball != null && ball.mType == -1) 
            {
              user.SetTargetBall(null);
              ball = null;
            }
            if ( ball != null )
            {
              SwingTarget swing_target = GetSwingTarget();
              if ( swing_target != null )
              {
                int score = swing_target.GetScoreMessage();
                // && binds tighter than ||, so tutorial step 2 alone lets the swing through even
                // when IsFastSwing() reports an early swing. Outside that step, an early swing is
                // ignored entirely: no judge, no packet, and the method returns false.
                if ( mTutorial == 1 && mTutorialStep == 2 || IsFastSwing() == false )
                {
                  if ( swing_target.IsMiss() )
                  {
                    // 공을 놓쳤을 경우

                    // 스윙 타겟이 바닥에 근접했을 경우 근접 Miss 동작 취함.
                    if ( WipiTools.ABS(user.mPosition.x - swing_target.mPosition.x)<15.0f && swing_target.mPosition.y<=-75.0f )
                    {
                      user.SetMotion(7, true);
                    }
                    else if ( (user.CHARA_Court==0 && user.mPosition.x<swing_target.mPosition.x) || (user.CHARA_Court==1 && user.mPosition.x>=swing_target.mPosition.x) )
                    {
                      if ( user.CHARA_Court==0 )
                      {
                        user.AddForce(10.0f, 0.0f, 0.0f);
                      }
                      else
                      {
                        user.AddForce(-10.0f, 0.0f, 0.0f);
                      }
                      user.SetMotion(2, true);
                    }
                    else
                    {
                      if ( user.CHARA_Court==0 )
                      {
                        user.AddForce(-10.0f, 0.0f, 0.0f);
                      }
                      else
                      {
                        user.AddForce(10.0f, 0.0f, 0.0f);
                      }
                      user.SetMotion(1, true);
                    }
                  }
                  else
                  {
                    // 준비 모션 설정
                    switch(user.CHARA_Motion)
                    {
                    case 11:
                    case 12:
                    case 13:
                    {
                    }break;
                    default:
                    {
                      user.SetReadyMotion(ball);
                    }break;
                    }

                    // 준비 모션과 볼 위치에 따라 스윙 모션 설정
                    switch(user.CHARA_Motion)
                    {
                    case 11:
                    {
                      // Within 50 units of the ball the ready motion turns into a real swing (0 or
                      // 3). Farther away, the character is pushed and plays a whiff motion
                      // instead.
                      if ( WipiTools.ABS(user.mPosition.x - ball.mPosition.x) < 50.0f )
                      {
                        user.SetMotion(0, true);
                      }
                      else
                      {
                        if ( user.CHARA_Court==0 )
                        {
                          user.AddForce(-10.0f, 0.0f, 0.0f);
                        }
                        else
                        {
                          user.AddForce(10.0f, 0.0f, 0.0f);
                        }
                        user.SetMotion(1, true);
                      }
                    }break;
                    case 12:
                    {
                      if ( WipiTools.ABS(user.mPosition.x - ball.mPosition.x) < 50.0f )
                      {
                        user.SetMotion(3, true);
                      }
                      else
                      {
                        // 캐릭터 진동
                        if ( user.CHARA_Court==0 )
                        {
                          user.AddForce(10.0f, 0.0f, 0.0f);
                        }
                        else
                        {
                          user.AddForce(-10.0f, 0.0f, 0.0f);
                        }
                        
                        user.SetMotion(2, true);
                      }
                    }break;
                    case 13:
                    {
                      user.SetMotion(7, true);
                    }break;
                    }
                  }
                  
                  // 스윙 타입 7인 볼은 평가를 한 단계 낮춤
                  if ( ball.BALL_Swing == 7 && ball.BALL_ComboScore == 0 )
                  {
                    switch ( score )
                    {
                      case 0: score = 1; break;
                      case 1: score = 2; break;
                      default: break;
                    }
                  }

                  // The packet id tells the peer whether this swing happened during the skill
                  // zoom-in. It is sent before SwingJudge changes any combo state.
                  if ( mSkillZoomIn )
                      SendGamePacket(1007);
                  else
                      SendGamePacket(1002);

                  SwingJudge(user, score);
                  ret = true;
                }
              }
            }
          }
          break;
        } 
        break;
      default:
        break;
      }
    }
    return ret;
  }
  
  /**
   * Returns true when the swing ring is still too large, meaning the touch came too early. The
   * limit is 3.0 while the target shows score message 2, and 2.1 otherwise. With no swing target
   * it returns false.
   */
  public boolean IsFastSwing()
  {
    boolean result = false;
    
    SwingTarget swing_target = GetSwingTarget();
    
    // 일정 시간 후에 스윙한 경계 설정
    if ( swing_target != null )
    {
      if ( 2 == swing_target.GetScoreMessage() )
      {
        result = swing_target.GetRingScale() > 3.0f;
      }
      else
      {
        result = swing_target.GetRingScale() > 2.1f;
      }
    }    
    
    return result;
  }
  
  /**
   * Score 0 is Perfect, 1 is Nice, and any other value is Bad and resets both the combo and the
   * gauge power. The user branch also updates the counters and analytics and deletes the swing
   * target. The opponent branch only updates the combo.
   */
  public void SwingJudge(Character user, int score)
  {
    // Active skill 12 on the targeted ball forces a Bad result, overriding the score passed in,
    // including the downgrade applied by TouchSwing.
    if ( user.CHARA_TargetBall != null && user.CHARA_TargetBall.BALL_ActiveSkill == 12 )
    {
      score = 2;
    }
    
    if ( user.CHARA_IsUser == true )
    {
      switch ( score )
      {
      case 0: // 퍼펙트
        // Gauge power is added only when a combo was already running, so the first good swing of a
        // chain only starts the combo and adds no power. The increment below must stay after this
        // check.
        if ( user.CHARA_Combo>0 )
        {
          if ( mPVP && mNetworkVsUserID != null )
          {
            // 네트워크 대전에서는 볼의 히트 횟수만큼 게이지를 더 채움.
            user.CHARA_ComboPower += 24.975f;
            // The bonus scales with the ball's hit count in a network match. For example, 10 hits
            // add 999 * 10 / 100 = 99.9 on top of the flat 24.975. The value is float because of
            // the 999.0f factor, so there is no integer truncation.
            user.CHARA_ComboPower += 999.0f * GetBall().BALL_HitCount / 100.0f;
          }
          else
          {
            // Offline, a Perfect adds 999 / 12 = 83.25 and a Nice adds 999 * 0.05 = 49.95.
            user.CHARA_ComboPower += 83.25f;
          }
        }
        user.CHARA_Combo++;
        
        mPerfectCount++;
        // A Perfect extends the current combo, while Nice and Bad both reset it to 0, even though
        // a Nice still raises CHARA_Combo.
        AddCurrentCombo(+1);
        
        // Analytics are sent only for single-player, non-auto play.
        if ( mPVP == false && mAuto == false )
        {
          Analytics.SendEvent("SwingJudge", GetStageTitle(), "Perfect");
        }
        
        break;
      case 1: // 나이스
        if ( user.CHARA_Combo>0 )
        {
          if ( mPVP && mNetworkVsUserID != null )
          {
            // 네트워크 대전에서는 볼의 히트 횟수만큼 게이지를 더 채움.
            user.CHARA_ComboPower += 14.985001f;
            user.CHARA_ComboPower += 999.0f * GetBall().BALL_HitCount / 100.0f;
          }
          else
          {
            user.CHARA_ComboPower += 49.95f;
          }
        }
        user.CHARA_Combo++;
        
        mNiceCount++;
        SetCurrentCombo(0);
        
        if ( mPVP == false && mAuto == false )
        {
          Analytics.SendEvent("SwingJudge", GetStageTitle(), "Nice");
        }
        break;
      default:
        user.CHARA_Combo = 0;
        user.CHARA_ComboPower = 0;
        
        mBadCount++;
        SetCurrentCombo(0);
        
        if ( mPVP == false && mAuto == false )
        {
          Analytics.SendEvent("SwingJudge", GetStageTitle(), "Bad");
        }
        break;
      }
      
      user.CHARA_ComboScore = score;
      // The user's message is drawn 60 above the character and 1 nearer on z, while the opponent's
      // uses z + 1.
      AddTrainingMessage(score, user.mPosition.x, user.mPosition.y-60.0f, user.mPosition.z-1.0f);

      // 퍼펙트일 때 콤보 게이지에 따라 화면 흔들림과 플래시 효과
      if ( score == 0 )
      {
        if ( user.CHARA_ComboPower == 0.0f )
        {
          SetShake(3.0f);
          AddScreenEffect(20100, 0.0f, 0.0f, 7, 0);
        }
        else if ( user.CHARA_ComboPower <= 999*0.25f )
        {
          SetShake(6.0f);
          AddScreenEffect(20100, 0.0f, 0.0f, 13, 1);
        }
        else
        {
          SetShake(10.0f);
          AddScreenEffect(20100, 0.0f, 0.0f, 20, 2);
        }
      }
      
      DeleteSwingTarget();
    }
    else
    {
      switch ( score )
      {
      case 0:
        if ( user.CHARA_Combo>0 )
        {
          // The opponent gains more per hit than the user offline: 199.8 = 999 * 0.2 for a Perfect
          // and 99.9 = 999 * 0.1 for a Nice.
          user.CHARA_ComboPower += 199.8f;
        }
        user.CHARA_Combo++;
        break;
      case 1:
        if ( user.CHARA_Combo>0 )
        {
          user.CHARA_ComboPower += 99.9f;
        }
        user.CHARA_Combo++;
        break;
      default:
        user.CHARA_Combo = 0;
        user.CHARA_ComboPower = 0;
        break;
      }
      user.CHARA_ComboScore = score;
      AddTrainingMessage(score, user.mPosition.x, user.mPosition.y-60.0f, user.mPosition.z+1.0f);
    }
  }
  
  public void PlayBGM()
  {
    // The BGM loops at volume 2, which becomes 0.2 after the 0.1 scale in PlaySound.
    mGameBGMID = PlaySound(SOUND_GAMEBGM, true, 2);
  }

  /**
   * The default volume is 10, which is full volume after scaling.
   */
  public int PlaySound(int id, boolean loop)
  {
    int volume = 10;    

    return PlaySound(id, loop, volume);
  }

  /**
   * volume is on a 0 to 10 scale, and 10 gives 1.0 after the 0.1 factor. A setup flag of 0 mutes
   * the sound by playing it at volume 0 rather than skipping the call, so an id is still returned.
   */
  public int PlaySound(int id, boolean loop, int volume)
  {
    if ( id == SOUND_GAMEBGM )
    {
      if ( mSetupBgm == 0 )
      {
        volume = 0;
      }
    }
    else
    {
      if ( mSetupSfx == 0 )
      {
        volume = 0;
      }
    }

    return WipiSound.Play(id, loop, volume * 0.1f);
  }

  public void StopSound()
  {
    WipiSound.Stop();
  }

  /**
   * Stops only the stream whose id is held in mServiceGaugeSoundId.
   */
  public void StopLoopSP()
  {
    WipiSound.StopMP(mServiceGaugeSoundId);
  }

  public void StartVib(int duration)
  {
  }

  /**
   * Uses the same 0 to 10 scale as PlaySound.
   */
  public void SetVolumeMP(int volume)
  {
    WipiSound.SetVolumeMP(volume * 0.1f);
  }

  // Sound Id
  public static final int            SOUND_SWING_AIR                  = com.solmerex.smashpangpang2.R.raw.swing_air;
  public static final int            SOUND_SWING_MISS1                = com.solmerex.smashpangpang2.R.raw.swing_miss1;
  public static final int            SOUND_SWING_MISS2                = com.solmerex.smashpangpang2.R.raw.swing_miss2;
  public static final int            SOUND_SWING_MISS3                = com.solmerex.smashpangpang2.R.raw.swing_miss3;
  public static final int            SOUND_SWING_MISS4                = com.solmerex.smashpangpang2.R.raw.swing_miss4;
  public static final int            SOUND_SWING_MISS5                = com.solmerex.smashpangpang2.R.raw.swing_miss5;
  public static final int            SOUND_SWING_MISS6                = com.solmerex.smashpangpang2.R.raw.swing_miss6;
  public static final int            SOUND_SWING_NORMAL1              = com.solmerex.smashpangpang2.R.raw.swing_normal1;
  public static final int            SOUND_SWING_NORMAL2              = com.solmerex.smashpangpang2.R.raw.swing_normal2;
  public static final int            SOUND_SWING_NORMAL3              = com.solmerex.smashpangpang2.R.raw.swing_normal3;
  public static final int            SOUND_SWING_NORMAL4              = com.solmerex.smashpangpang2.R.raw.swing_normal4;
  public static final int            SOUND_SWING_SMASH1               = com.solmerex.smashpangpang2.R.raw.swing_smash1;
  public static final int            SOUND_SWING_SMASH2               = com.solmerex.smashpangpang2.R.raw.swing_smash2;
  public static final int            SOUND_SWING_SMASH3               = com.solmerex.smashpangpang2.R.raw.swing_smash3;
  public static final int            SOUND_SWING_WEAK                 = com.solmerex.smashpangpang2.R.raw.swing_weak;

  public static final int            SOUND_ITEM_BANANA                = com.solmerex.smashpangpang2.R.raw.item_banana;
  public static final int            SOUND_ITEM_BOMB                  = com.solmerex.smashpangpang2.R.raw.item_bomb;
  public static final int            SOUND_ITEM_BREAKING              = com.solmerex.smashpangpang2.R.raw.item_breaking;
  public static final int            SOUND_ITEM_ELECTRIC              = com.solmerex.smashpangpang2.R.raw.item_electric;
  public static final int            SOUND_ITEM_FIRE                  = com.solmerex.smashpangpang2.R.raw.item_fire;
  public static final int            SOUND_ITEM_GAS                   = com.solmerex.smashpangpang2.R.raw.item_gas;
  public static final int            SOUND_ITEM_INVISIBLE             = com.solmerex.smashpangpang2.R.raw.item_invisible;
  public static final int            SOUND_ITEM_MOLE                  = com.solmerex.smashpangpang2.R.raw.item_mole;
  public static final int            SOUND_ITEM_PIN                   = com.solmerex.smashpangpang2.R.raw.item_pin;
  public static final int            SOUND_ITEM_POWER                 = com.solmerex.smashpangpang2.R.raw.item_power;
  public static final int            SOUND_ITEM_SNAKE                 = com.solmerex.smashpangpang2.R.raw.item_snake;
  public static final int            SOUND_ITEM_SPIN                  = com.solmerex.smashpangpang2.R.raw.item_spin;
  public static final int            SOUND_ITEM_TWIN                  = com.solmerex.smashpangpang2.R.raw.item_twin;
  public static final int            SOUND_ITEM_WEB                   = com.solmerex.smashpangpang2.R.raw.item_web;

  public static final int            SOUND_ITEMCREATE                 = com.solmerex.smashpangpang2.R.raw.itemcreate;
  public static final int            SOUND_ITEMGET                    = com.solmerex.smashpangpang2.R.raw.itemget;
  public static final int            SOUND_ITEMREADY                  = com.solmerex.smashpangpang2.R.raw.itemready;
  public static final int            SOUND_ITEMUSE                    = com.solmerex.smashpangpang2.R.raw.itemuse;

  public static final int            SOUND_COIN                       = com.solmerex.smashpangpang2.R.raw.coin;
  public static final int            SOUND_BUBBLE_1                   = com.solmerex.smashpangpang2.R.raw.bubble_01;
  public static final int            SOUND_BUBBLE_2                   = com.solmerex.smashpangpang2.R.raw.bubble_02;
  public static final int            SOUND_BUBBLE_3                   = com.solmerex.smashpangpang2.R.raw.bubble_03;
  public static final int            SOUND_BUBBLE_4                   = com.solmerex.smashpangpang2.R.raw.bubble_04;
  public static final int            SOUND_BUBBLE_5                   = com.solmerex.smashpangpang2.R.raw.bubble_05;
  public static final int            SOUND_BUBBLE_6                   = com.solmerex.smashpangpang2.R.raw.bubble_06;
  public static final int            SOUND_BUBBLE_7                   = com.solmerex.smashpangpang2.R.raw.bubble_07;
  public static final int            SOUND_BUBBLE_8                   = com.solmerex.smashpangpang2.R.raw.bubble_08;
  public static final int            SOUND_BUBBLE_LASTPANG            = com.solmerex.smashpangpang2.R.raw.bubble_lastpang;
  public static final int            SOUND_SHELL                      = com.solmerex.smashpangpang2.R.raw.shell;
  public static final int            SOUND_MENU_SELECT                = com.solmerex.smashpangpang2.R.raw.menu_select;
  public static final int            SOUND_LEVELUP                    = com.solmerex.smashpangpang2.R.raw.levelup;
  public static final int            SOUND_BOUND1                     = com.solmerex.smashpangpang2.R.raw.bound1;
  public static final int            SOUND_NET                        = com.solmerex.smashpangpang2.R.raw.net;
  public static final int            SOUND_VS                         = com.solmerex.smashpangpang2.R.raw.vs;
  public static final int            SOUND_GAMESCORE                  = com.solmerex.smashpangpang2.R.raw.gamescore;
  public static final int            SOUND_SHOUT1                     = com.solmerex.smashpangpang2.R.raw.shout1;
  public static final int            SOUND_SHOUT2                     = com.solmerex.smashpangpang2.R.raw.shout2;
  public static final int            SOUND_SHOUT3                     = com.solmerex.smashpangpang2.R.raw.shout3;
  public static final int            SOUND_SHOUT4                     = com.solmerex.smashpangpang2.R.raw.shout4;
  public static final int            SOUND_SHOUT5                     = com.solmerex.smashpangpang2.R.raw.shout5;
  public static final int            SOUND_SHOUT6                     = com.solmerex.smashpangpang2.R.raw.shout6;
  public static final int            SOUND_NICE                       = com.solmerex.smashpangpang2.R.raw.nice;

  public static final int            SOUND_GAMEBGM                    = com.solmerex.smashpangpang2.R.raw.gamebgm;

  public static final int            SOUND_KUNG                       = com.solmerex.smashpangpang2.R.raw.kung;

  // Sound data (BGM is not preloaded)
  public static void LoadSoundData()
  {
    // Every id here must already be loaded before it is played as a short sound. SOUND_GAMEBGM is
    // left out on purpose.
    WipiSound.LoadSoundSP(SOUND_SWING_AIR);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS1);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS2);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS3);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS4);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS5);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS6);
    WipiSound.LoadSoundSP(SOUND_SWING_NORMAL1);
    WipiSound.LoadSoundSP(SOUND_SWING_NORMAL2);
    WipiSound.LoadSoundSP(SOUND_SWING_NORMAL3);
    WipiSound.LoadSoundSP(SOUND_SWING_NORMAL4);
    WipiSound.LoadSoundSP(SOUND_SWING_SMASH1);
    WipiSound.LoadSoundSP(SOUND_SWING_SMASH2);
    WipiSound.LoadSoundSP(SOUND_SWING_SMASH3);
    WipiSound.LoadSoundSP(SOUND_SWING_WEAK);
    WipiSound.LoadSoundSP(SOUND_ITEM_BANANA);
    WipiSound.LoadSoundSP(SOUND_ITEM_BOMB);
    WipiSound.LoadSoundSP(SOUND_ITEM_BREAKING);
    WipiSound.LoadSoundSP(SOUND_ITEM_ELECTRIC);
    WipiSound.LoadSoundSP(SOUND_ITEM_FIRE);
    WipiSound.LoadSoundSP(SOUND_ITEM_GAS);
    WipiSound.LoadSoundSP(SOUND_ITEM_INVISIBLE);
    WipiSound.LoadSoundSP(SOUND_ITEM_MOLE);
    WipiSound.LoadSoundSP(SOUND_ITEM_PIN);
    WipiSound.LoadSoundSP(SOUND_ITEM_POWER);
    WipiSound.LoadSoundSP(SOUND_ITEM_SNAKE);
    WipiSound.LoadSoundSP(SOUND_ITEM_SPIN);
    WipiSound.LoadSoundSP(SOUND_ITEM_TWIN);
    WipiSound.LoadSoundSP(SOUND_ITEM_WEB);
    WipiSound.LoadSoundSP(SOUND_ITEMCREATE);
    WipiSound.LoadSoundSP(SOUND_ITEMGET);
    WipiSound.LoadSoundSP(SOUND_ITEMREADY);
    WipiSound.LoadSoundSP(SOUND_ITEMUSE);
    WipiSound.LoadSoundSP(SOUND_COIN);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_1);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_2);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_3);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_4);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_5);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_6);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_7);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_8);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_LASTPANG);
    WipiSound.LoadSoundSP(SOUND_SHELL);
    WipiSound.LoadSoundSP(SOUND_MENU_SELECT);
    WipiSound.LoadSoundSP(SOUND_LEVELUP);
    WipiSound.LoadSoundSP(SOUND_BOUND1);
    WipiSound.LoadSoundSP(SOUND_NET);
    WipiSound.LoadSoundSP(SOUND_VS);
    WipiSound.LoadSoundSP(SOUND_GAMESCORE);
    WipiSound.LoadSoundSP(SOUND_SHOUT1);
    WipiSound.LoadSoundSP(SOUND_SHOUT2);
    WipiSound.LoadSoundSP(SOUND_SHOUT3);
    WipiSound.LoadSoundSP(SOUND_SHOUT4);
    WipiSound.LoadSoundSP(SOUND_SHOUT5);
    WipiSound.LoadSoundSP(SOUND_SHOUT6);
    WipiSound.LoadSoundSP(SOUND_NICE);
    WipiSound.LoadSoundSP(SOUND_KUNG);
  }

  // Multi language
  public static String LoadText(int id)
  {
    String text = null;

    // Language 1 is English, 2 Japanese, 3 Chinese, and any other value falls back to the default
    // table. id must be a valid index into the chosen offset table, otherwise an
    // ArrayIndexOutOfBoundsException is thrown.
    switch ( mLanguage )
    {
    case 1: // English
      text = RmAssetsStatic.LoadText("Txt_Game_Eng.bar", TXT_GAME_ENG.offset[id]);
      break;
    case 2: // Japanese
      text = RmAssetsStatic.LoadText("Txt_Game_Jap.bar", TXT_GAME_JAP.offset[id]);
      break;
    case 3: // Chinese
      text = RmAssetsStatic.LoadText("Txt_Game_Chi.bar", TXT_GAME_CHI.offset[id]);
      break;
    default:
      text = RmAssetsStatic.LoadText("Txt_Game.bar", TXT_GAME.offset[id]);
      break;
    }

    return text;
  }
}
