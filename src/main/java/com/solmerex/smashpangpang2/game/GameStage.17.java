package com.solmerex.smashpangpang2.game;

import com.solmerex.base.ByteQueue;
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
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener, GameMessageListener, TimerListener, SkillButtonListener, GameStageRecvListener, PrizeLayerListener, WorldTourResultBoardListener, ChampionshipResultBoardListener, BossResultBoardListener, RankingResultBoardListener, GameMenuBoardListener, GameSetupBoardListener, GlobalTextWindowListener, CardExpUpBoardListener, TutorialSceneListener, BaseButtonListener, GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener {
  
  public static final int SOUND_ITEM_INVISIBLE = R.raw.item_invisible;
  public static final int SOUND_ITEM_MOLE = R.raw.item_mole;
  public static final int SOUND_ITEM_SNAKE = R.raw.item_snake;
  public static final int SOUND_ITEM_TWIN = R.raw.item_twin;
  public static final int SOUND_ITEM_FIRE = R.raw.item_fire;
  public static final int SOUND_ITEM_SPIN = R.raw.item_spin;
  public static final int SOUND_ITEM_ELECTRIC = R.raw.item_electric;
  public static final int SOUND_ITEM_BANANA = R.raw.item_banana;
  

  public boolean mPVP;
  
  public int mGameState;
  public int mNetworkMyNumber;
  public String mNetworkVsUserID;
  public int mNetworkDisconnectCheck;
  private int mNetworkRecvCount;
  private int mNetworkSendCount;
  private ByteQueue mNetworkData;
  public Character mReceiveCharacer;
  public Character mServiceCharacer;
  private GoogleRealtimeMultiplayer mGRM;
  private int mNetworkScoreMessage;
  private boolean mNetworkVsUserIsReady;
  private boolean mNetworkEndGame;
  private boolean mNetworkVsUserIsOldVersion;


  public void NetworkRecvData(){
    // A pending disconnect is handled before any data is read. Queued packets are then left unread
    // for this call.
    if(mPVP && mNetworkDisconnectCheck == 1 && mNetworkEndGame == false){
      PVPDisconnect(mNetworkDisconnectCheck == 1 ? true : false);
    }
    else if(mGRM != null){
      Character user = GetUserCharacter();
      Character c = GetComCharacter();
      Ball b = GetBall();
      if(c != null && c.mIsReleased == false){
        // Drains every queued payload in one call, so several packets can be applied within a
        // single frame. The loop ends only when GetRecvedData returns null.
        while(true){
          byte[] mNetworkDataRecv = mGRM.GetRecvedData();
          if(mNetworkDataRecv == null){
            break;
          }
          
          // A payload of exactly 1000 bytes marks the other player as running the older version.
          // Once set, the flag is never cleared in this method, and later branches skip stamina
          // and skill data for such payloads.
          if(mNetworkDataRecv.length == 1000){
            //구버전 체크.
            mNetworkVsUserIsOldVersion = true;
          }
          
          //연결 체크
          if(GetTimer(2) != null){
            GetTimer(2).Release();
          }
          AddTimer(10000L, 2, this);
          
          mNetworkRecvCount++;
          ByteQueue recvbuf = new ByteQueue(mNetworkDataRecv);
          // Every packet opens with three ints: the packet id, then the sender's player number and
          // send count, which the sender writes as its second and third fields. Both are read here
          // only to move past them.
          int packet = recvbuf.GetInt();
          recvbuf.GetInt();
          recvbuf.GetInt();
          
          // Packets 1000 to 1007 share a common prefix of nine floats: position, force and instant
          // force. Packet 1008 reuses these locals for its own fields, and 1004 applies them to
          // the ball rather than to the character.
          float position_x = 0.0f, position_y = 0.0f, position_z = 0.0f, force_x = 0.0f, force_y = 0.0f, force_z = 0.0f, forceinstant_x = 0.0f, forceinstant_y = 0.0f, forceinstant_z = 0.0f;
          switch(packet){
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
              position_x = recvbuf.GetFloat();
              position_y = recvbuf.GetFloat();
              position_z = recvbuf.GetFloat();
              force_x = recvbuf.GetFloat();
              force_y = recvbuf.GetFloat();
              force_z = recvbuf.GetFloat();
              forceinstant_x = recvbuf.GetFloat();
              forceinstant_y = recvbuf.GetFloat();
              forceinstant_z = recvbuf.GetFloat();
              // In 1004 these nine floats describe the ball, and 1006 does not use them, so
              // neither touches the character here.
              if(packet != 1004 && packet != 1006){
                // Only 1000 snaps the character to the sent position. The other packets store the
                // difference from the local position, so the gap can be closed over time instead
                // of jumping.
                if(packet == 1000){
                  c.SetPosition(position_x, position_y, position_z);
                }
                else{
                  c.mNetworkPositionGapX = position_x - c.mPosition.x;
                  c.mNetworkPositionGapY = position_y - c.mPosition.y;
                  c.mNetworkPositionGapZ = position_z - c.mPosition.z;
                }
                c.SetForce(force_x, force_y, force_z);
                c.SetForceInstant(forceinstant_x, forceinstant_y, forceinstant_z);
              }
            break;
          }
          
          
          // The second switch reads each packet's own fields, which follow the shared prefix read
          // above. Fields must be read in the same order the sender wrote them.
          switch(packet){
            case 1000:{
              // Movement updates are ignored in game states 1 and 2, and 1003 uses the same rule.
              // Their extra fields are then left unread, which is fine because the buffer is
              // dropped at the end of the loop.
              if(mGameState != 1 && mGameState != 2){
                float moveangle = recvbuf.GetFloat();
                int motion = recvbuf.GetInt();
                int stamina = recvbuf.GetInt();
                
                c.SetMoveAngle(moveangle);
                // A character in motion 6 is first reset into motion 10. From motion 10, only the
                // sent motions 11 to 13 are copied; other motion values are ignored.
                switch(c.CHARA_Motion){
                  case 6:
                    c.ResetAI();
                    c.SetMotion(10, true);
                  break;
                  case 10:
                    switch(motion){
                      case 11:
                      case 12:
                      case 13:
                        c.SetMotion(motion);
                      break;
                    }
                  break;
                }
                
                if(mNetworkDataRecv.length != 1000){
                  // A stamina of zero or below is never applied, so the local value stays as it
                  // is.
                  if(stamina > 0){
                    c.CHARA_Stamina = stamina;
                  }
                }
              }
            }break;
            case 1001:{
              // A service update creates the service gauge if one is missing, then applies the
              // sent power. If the gauge still could not be created, the packet has no effect.
              if(mGameState != 3 && mGameState != 4){
                float moveangle = recvbuf.GetFloat();
                int power = recvbuf.GetInt();
                
                if(GetGameMessage() != null){
                  GetGameMessage().Destroy();
                }
                if(GetServiceGauge() == null){
                  ServiceStep(c, 0);
                }
                if(GetServiceGauge() != null){
                  GetServiceGauge().SetPower(power);
                  ServiceStep(c, 1);
                  c.SetMoveAngle(moveangle);
                }
              }
            }break;
            case 1002:{
              float moveangle = recvbuf.GetFloat();
              int motion = recvbuf.GetInt();
              
              c.SetMotion(motion, true);
              c.SetMoveAngle(moveangle);
            }break;
            case 1003:{
              if(mGameState != 1 && mGameState != 2){
                float moveangle = recvbuf.GetFloat();
                float movetarget_x = recvbuf.GetFloat();
                float movetarget_z = recvbuf.GetFloat();
                int stamina = recvbuf.GetInt();

                switch(c.CHARA_Motion){
                  case 11:
                  case 12:
                  case 13:
                   c.SetMotion(10, true);
                  break;
                }
                c.SetMoveAngle(moveangle);
                c.SetMoveTarget(movetarget_x, movetarget_z);
                if(mNetworkDataRecv.length != 1000){
                  if(stamina > 0){
                    c.CHARA_Stamina = stamina;
                  }
                }
              }
            }break;
            case 1004:{
              if(b != null && c != null && b.mIsReleased == false && c.mIsReleased == false){
                // The hit is applied only while the ball is on the opponent's court. Otherwise
                // nothing past the shared prefix is read, and the ball stays where local physics
                // has it.
                if(b.BALL_Court == c.CHARA_Court){
                  float spin_x = recvbuf.GetFloat();
                  float spin_y = recvbuf.GetFloat();
                  mNetworkScoreMessage = recvbuf.GetInt();
                  
                  boolean boundpointenable = recvbuf.GetBoolean();
                  float boundpointx = recvbuf.GetFloat();
                  float boundpointy = recvbuf.GetFloat();
                  float boundpointz = recvbuf.GetFloat();
  
                  boolean smashpointenable = recvbuf.GetBoolean();
                  float smashpointx = recvbuf.GetFloat();
                  float smashpointy = recvbuf.GetFloat();
                  float smashpointz = recvbuf.GetFloat();
                  
                  int activeskill = recvbuf.GetInt();
                  int alivecount = recvbuf.GetInt();
                  long randseed = recvbuf.GetLong();
                  float target_x = recvbuf.GetFloat();
                  float target_y = recvbuf.GetFloat();
                  float target_z = recvbuf.GetFloat();
                  
                  // onSwingHit runs before the ball state is overwritten, so the position, force
                  // and spin received from the sender win over anything the hit handler set.
                  onSwingHit(b, c);
                  b.SetPosition(position_x, position_y, position_z);
                  b.SetForce(force_x, force_y, force_z);
                  b.SetForceInstant(forceinstant_x, forceinstant_y, forceinstant_z);
                  
                  b.SetSpin(spin_x, spin_y);
                      
                  DeleteMark();
                  DeleteSwingTarget();
                  RefreshBallMoveLine(b, true);
  
                  //바운드 포인트 설정
                  DeleteMark();
                  b.DisableBoundPoint();
                  b.DisableSmashPoint();
                  if(boundpointenable){
                    b.EnableBoundPoint(boundpointx, boundpointy, boundpointz);
                  }
                  if(smashpointenable){
                    b.EnableSmashPoint(smashpointx, smashpointy, smashpointz);
                    AddMark(10006, b.BALL_SmashPointX, b.BALL_SmashPointZ, 50.0f);
                  }
                  //구버전 체크.
                  if(mNetworkDataRecv.length != 1000){
                    if(activeskill > 0){
                      switch(activeskill){
                        case 11: PlaySound(SOUND_ITEM_SNAKE, false); break;
                        case 12: PlaySound(SOUND_ITEM_TWIN, false); break;
                        case 8: PlaySound(SOUND_ITEM_INVISIBLE, false); break;
                        case 6: PlaySound(SOUND_ITEM_SPIN, false); break;
                      }
  
                      //트윈 아이템
                      if(activeskill == 12){
                        Ball twinball = new Ball(b);
                        twinball.SetForceToTarget_ForceY(416f - target_x, target_y, target_z,  b.mForce.y,  spin_x, spin_y);
                        twinball.SetActiveSkill(activeskill);
                        AddObject(twinball);
                        RefreshBallMoveLine(twinball, true);
                        if(WipiRand.CheckPercent(50)){
                          SetTargetBall(twinball, b.BALL_Court);
                        }
                      }
                      else{
                        b.SetActiveSkill(activeskill);
                        b.SetAliveCount(alivecount);
                        // The received random seed, alive count and target are copied so the
                        // ball's skill behaviour replays the same way as on the sender.
                        b.mWRL.SetRandSeed(randseed);
                        
                        b.mTarget.x = target_x;
                        b.mTarget.y = target_y;
                        b.mTarget.z = target_z;
                        RefreshBallMoveLine(b, true);
                        
                        DeleteMark();
                        DeleteSwingTarget();
  
                        CharacterResetAI();
                        
                        switch(user.CHARA_Motion){
                          case 6:
                          case 10:break;
                          default:user.SetMotion(10, true);break;
                        }
                      }
                    }
                  }
                }
              }
            }break;
            case 1005:{
              // A received true gives the point to side 0, and false gives it to side 1.
              SetPointUp(recvbuf.GetBoolean() ? 0 : 1);
            }break;
            case 1006:{
              SetServiceCharacter(mServiceCharacer, mReceiveCharacer);
              mNetworkVsUserIsReady = true;
            }break;
            case 1007:{
              //서브 시작
              float moveangle = recvbuf.GetFloat();
              int motion = recvbuf.GetInt();
              c.SetMotion(motion, true);
              c.SetMoveAngle(moveangle);
              //카메라 줌인
              SetZoomIn(c, b);
            }break;
            case 1008:{
              int type = recvbuf.GetInt();
              int objectid = recvbuf.GetInt();
              position_x = recvbuf.GetFloat();
              position_y = recvbuf.GetFloat();
              position_z = recvbuf.GetFloat();
              force_x = recvbuf.GetFloat();
              force_y = recvbuf.GetFloat();
              force_z = recvbuf.GetFloat();
              
              GamePhysicsObject itemobject;
              switch(type){
                case 1002:
                  itemobject = new ObjectFire(type, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  // The sender's object id is stored so that later 1009 and 1014 to 1016 packets
                  // can find this object through GetNetworkObject.
                  itemobject.SetObjectID(objectid);
                  // Objects created from the network get a very large delete countdown, so they do
                  // not expire on their own locally. They are removed by a 1009 packet instead.
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1003:
                  // Gas is built with type 1002, the same type used for fire, rather than the
                  // received 1003.
                  itemobject = new ObjectGas(1002, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1005:
                  // A mole always starts at height 0 no matter what y was sent, and it is tied to
                  // the opponent character.
                  itemobject = new ObjectMole(type, position_x, 0f, position_z, GetComCharacter().CHARA_Court, GetComCharacter());
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1006:
                  itemobject = new ObjectPin(type, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1007:
                  itemobject = new ObjectWeb(type, position_x, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1008:
                  itemobject = new ObjectBanana(type, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1009:
                  itemobject = new ObjectElectric(type, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
              }
            }break;
            case 1009:{
              int objectid = recvbuf.GetInt();
              if(GetNetworkObject(objectid) != null){
                GetNetworkObject(objectid).Release();
              }
            }break;
            case 1010:{
              int status = recvbuf.GetInt();
              GetComCharacter().SetStatus(status, 99999999);
              switch(status){
                case 5: PlaySound(SOUND_ITEM_FIRE, false); break;
                case 4: PlaySound(SOUND_ITEM_MOLE, false); break;
                case 3: PlaySound(SOUND_ITEM_BANANA, false); break;
              }
            }break;
            case 1011:{
              int status = recvbuf.GetInt();
              GetComCharacter().ResetStatus(status);
            }break;
            case 1012:{
              int type = recvbuf.GetInt();
              position_x = recvbuf.GetFloat();
              position_y = recvbuf.GetFloat();
              position_z = recvbuf.GetFloat();
              AddEffect(type, position_x, position_y, position_z);
              switch(type){
                case 20008:
                  PlaySound(SOUND_ITEM_FIRE, false);
                  break;
                case 20009:
                  PlaySound(SOUND_ITEM_ELECTRIC, false);
                  break;
              }
            }break;
            case 1013:{
              if(GetTwinBall() != null){
                GetTwinBall().Release();
              }
            }break;
            case 1014:{
              int objectid = recvbuf.GetInt();
              // The object found by this id is cast to ObjectMole without a type check. The id
              // must therefore refer to a mole, or the cast throws.
              if(GetNetworkObject(objectid) != null){
                ((ObjectMole)GetNetworkObject(objectid)).MoleEffect();
              }
            }break;
            case 1015:{
              int objectid = recvbuf.GetInt();
              if(GetNetworkObject(objectid) != null){
                ((ObjectMole)GetNetworkObject(objectid)).MoleDown();
              }
            }break;
            case 1016:{
              int objectid = recvbuf.GetInt();
              position_x = recvbuf.GetFloat();
              position_z = recvbuf.GetFloat();
              if(GetNetworkObject(objectid) != null){
                ((ObjectMole)GetNetworkObject(objectid)).MoleUp(position_x, position_z);
              }
            }break;
          }
          // The buffer is released after every packet, including packets whose fields were skipped
          // or whose id matched no case.
          recvbuf.Release();
        }
      }
    }
  }
  

  
  /**
   * Each sender writes the header in the order id, player number and send count, matching the
   * three ints skipped on receive. The fields after that must stay in the same order that
   * NetworkRecvData reads them.
   */
  public void SendGamePacket_CreateObject(GamePhysicsObject gpo){
    // Sending only happens in a connected PVP match with a known opponent and a disconnect flag of
    // 0.
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1008);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(gpo.mType);
      mNetworkData.Add(gpo.mObjectID);
      mNetworkData.Add(gpo.mPosition.x);
      mNetworkData.Add(gpo.mPosition.y);
      mNetworkData.Add(gpo.mPosition.z);
      mNetworkData.Add(gpo.mForce.x);
      mNetworkData.Add(gpo.mForce.y);
      mNetworkData.Add(gpo.mForce.z);
      SendGamePacket(mNetworkData);
    }
  }
  public void SendGamePacket_DeleteObject(int objectid){
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1009);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(objectid);
      SendGamePacket(mNetworkData);
    }
  }
  
  public void SendGamePacket_SetStatus(int status){
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1010);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(status);
      SendGamePacket(mNetworkData);
    }
  }
  public void SendGamePacket_ResetStatus(int status){
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1011);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(status);
      SendGamePacket(mNetworkData);
    }
  }
  public void SendGamePacket_Effect(Effect e){
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1012);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(e.mType);
      mNetworkData.Add(e.mPosition.x);
      mNetworkData.Add(e.mPosition.y);
      mNetworkData.Add(e.mPosition.z);
      SendGamePacket(mNetworkData);
    }
  }
}
