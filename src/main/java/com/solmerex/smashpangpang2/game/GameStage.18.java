package com.solmerex.smashpangpang2.game;
import android.util.Log;
import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.PhysicsObject;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoard;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoard;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoard;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoard;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayer;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoard;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoard;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiTools;

import define.GameStageDefine;

import global.GlobalTextWindow;
import global.GlobalTextWindowListener;

import tools.BaseButton;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld implements
GameStageDefine,
BallListener, GameMessageListener,
TimerListener, SkillButtonListener,
GameStageRecvListener,
PrizeLayerListener, WorldTourResultBoardListener, ChampionshipResultBoardListener, BossResultBoardListener, RankingResultBoardListener,
GameMenuBoardListener, GameSetupBoardListener,
GlobalTextWindowListener, CardExpUpBoardListener,
TutorialSceneListener,BaseButtonListener ,GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener{

	public String mLeagueTitle;

	public int mServiceFrame;

	private int mCurrentCombo;

	public int mNetworkMyNumber;

	public String mNetworkMyID;
	public String mNetworkVsUserID;

	public int mNetworkDisconnectCheck;

	private boolean mNetworkDisconnected;

	private boolean mNetworkVsUserIsReady;

	private boolean mNetworkVsUserIsOldVersion;

	public int mLastPointUpCourt;

	private int mEndNetworkGameStep;

	public boolean mGuest;

	public int mDifficulty;

	private boolean mBossStage;
	private int mBossContinueCount;

	public int mLeague;

	public int mRound;

	public int mTotalRound;

	public int mGamePlayerCount;

	public boolean mPVP;

	private int mNetworkObjectID;

	private int mNetworkSendCount;

	private int mNetworkStepSkipCount;

	public Character mServiceCharacer;


	public int mServiceCount;


	public int mMoveCoinCount;

	private GoogleRealtimeMultiplayer mGRM;
	private ByteQueue mNetworkData;

	private GameStageSendListener mGameStageSendListener;

	/**
	 * Mole packets 1014 to 1016 share the common header followed by the mole id, and 1016 adds x
	 * and z. They are sent only in PVP with a room and an opponent, and only while no disconnect
	 * check is running.
	 */
	public void SendGamePacket_Mole_Effect(int id)
	{
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				mNetworkData.Clear();
				mNetworkData.Add(1014);
				mNetworkData.Add(mNetworkMyNumber);
				mNetworkData.Add(mNetworkSendCount);
				mNetworkData.Add(id);
				SendGamePacket(mNetworkData);
			}
		}
	}

	public void SendGamePacket_Mole_Down(int id)
	{
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				mNetworkData.Clear();
				mNetworkData.Add(1015);
				mNetworkData.Add(mNetworkMyNumber);
				mNetworkData.Add(mNetworkSendCount);
				mNetworkData.Add(id);
				SendGamePacket(mNetworkData);
			}
		}
	}

	public void SendGamePacket_Mole_Up(int id, float x, float z)
	{
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				mNetworkData.Clear();
				mNetworkData.Add(1016);
				mNetworkData.Add(mNetworkMyNumber);
				mNetworkData.Add(mNetworkSendCount);
				mNetworkData.Add(id);
				mNetworkData.Add(x);
				mNetworkData.Add(z);
				SendGamePacket(mNetworkData);
			}
		}
	}

	public void SendGamePacket(int packet)
	{
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				Character c = GetUserCharacter();
				Ball b = GetBall();

				// Every packet starts with packet number, my player number and send count, in that
				// order. The buffer is shared, so it is cleared before each build.
				mNetworkData.Clear();
				mNetworkData.Add(packet);
				mNetworkData.Add(mNetworkMyNumber);
				mNetworkData.Add(mNetworkSendCount);
				switch( packet )
				{
				case 1006:
					// 헤더만 전송
					break;
				// 1004 serialises the ball; 1013 adds no body; every other packet serialises the
				// user character, so c must be non-null for those.
				case 1004:
					// 공 상태 (위치/힘)
					mNetworkData.Add(b.mPosition.x);
					mNetworkData.Add(b.mPosition.y);
					mNetworkData.Add(b.mPosition.z);
					mNetworkData.Add(b.mForce.x);
					mNetworkData.Add(b.mForce.y);
					mNetworkData.Add(b.mForce.z);
					mNetworkData.Add(b.mForceInstant.x);
					mNetworkData.Add(b.mForceInstant.y);
					mNetworkData.Add(b.mForceInstant.z);
					break;
				case 1013:
					break;
				default:
					// 캐릭터 상태 (위치/힘)
					mNetworkData.Add(c.mPosition.x);
					mNetworkData.Add(c.mPosition.y);
					mNetworkData.Add(c.mPosition.z);
					mNetworkData.Add(c.mForce.x);
					mNetworkData.Add(c.mForce.y);
					mNetworkData.Add(c.mForce.z);
					mNetworkData.Add(c.mForceInstant.x);
					mNetworkData.Add(c.mForceInstant.y);
					mNetworkData.Add(c.mForceInstant.z);
					break;
				}

				// The second switch appends fields after the common position/force block, so the
				// receiver reads the block for 1004 (ball) or the default (character) first. 1006
				// and 1013 carry only the three-int header.
				switch( packet )
				{
				case 1000:
					// 이동각도, 모션, 스태미나
					mNetworkData.Add(c.CHARA_MoveAngle);
					mNetworkData.Add(c.CHARA_Motion);
					mNetworkData.Add(c.CHARA_Stamina);
					break;
				case 1001:
					// 서비스 이동각도, 파워
					mNetworkData.Add(c.CHARA_MoveAngle);
					mNetworkData.Add(GetServiceGauge().GetPower());
					break;
				case 1002:
				case 1007:
					// 이동각도, 모션
					mNetworkData.Add(c.CHARA_MoveAngle);
					mNetworkData.Add(c.CHARA_Motion);
					break;
				case 1003:
					// 이동각도, 이동목적지, 스태미나
					mNetworkData.Add(c.CHARA_MoveAngle);
					mNetworkData.Add(c.CHARA_MoveTargetX);
					mNetworkData.Add(c.CHARA_MoveTargetZ);
					mNetworkData.Add(c.CHARA_Stamina);
					break;
				case 1004:
					// 공회전, 콤보, 스윙데이터, 스킬정보
					mNetworkData.Add(b.mSpin.x);
					mNetworkData.Add(b.mSpin.y);
					mNetworkData.Add(c.CHARA_ComboScore);
					mNetworkData.Add(b.BALL_BoundPointEnable);
					mNetworkData.Add(b.BALL_BoundPointX);
					mNetworkData.Add(b.BALL_BoundPointY);
					mNetworkData.Add(b.BALL_BoundPointZ);
					mNetworkData.Add(b.BALL_SmashPointEnable);
					mNetworkData.Add(b.BALL_SmashPointX);
					mNetworkData.Add(b.BALL_SmashPointY);
					mNetworkData.Add(b.BALL_SmashPointZ);

					// The alive count is set before it is written below, so the sent value is
					// always 1001.
					b.SetAliveCount(1001);

					// With a twin ball present, skill 12 is sent in place of the ball's own active
					// skill.
					if( GetTwinBall() != null ) {
						mNetworkData.Add(12);
					} else {
						mNetworkData.Add(b.BALL_ActiveSkill);
					}

					mNetworkData.Add(b.BALL_AliveCount);
					mNetworkData.Add(b.mWRL.GetRandSeed());
					mNetworkData.Add(b.mTarget.x);
					mNetworkData.Add(b.mTarget.y);
					mNetworkData.Add(b.mTarget.z);
					// Each 1004 send sets the step skip count to 10.
					mNetworkStepSkipCount = 10;
					break;
				case 1005:
					// 마지막 득점 코트 플래그
					mNetworkData.Add((mLastPointUpCourt != 0));
					break;
				}

				SendGamePacket(mNetworkData);
			}
		}
	}

	public void SendGamePacket(ByteQueue data)
	{
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				// Against an old-version opponent, packets 1007 to 1016 are dropped before
				// sending, so features built on them must work without them arriving.
				if( mNetworkVsUserIsOldVersion == true )
				{
					switch( WipiTools.GetIntFromByteArray(data.mBuffer, 0) )
					{
					case 1007:
					case 1008:
					case 1009:
					case 1010:
					case 1011:
					case 1012:
					case 1013:
					case 1014:
					case 1015:
					case 1016:
						// 구버전에서는 통신하지 말아야 하는 패킷들...
						return;
					}
				}

				// Until the opponent is marked ready, only packet 1006 (header only) goes out;
				// every other packet is dropped silently, not queued.
				if( mNetworkVsUserIsReady == true || WipiTools.GetIntFromByteArray(data.mBuffer, 0) == 1006 )
				{
					boolean check = true;

					try
					{
						int packetnumber = WipiTools.GetIntFromByteArray(data.mBuffer, 0);

						switch( packetnumber )
						{
						// 1001 and 1004 go out twice, once unreliable and once reliable, so the
						// receiver can see the same packet twice and must tolerate it.
						case 1001:
							mGRM.sendUnreliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1004:
							mGRM.sendUnreliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1005:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1006:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1008:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1009:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1010:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1011:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						// Any packet number not listed, including 1000, 1002, 1003, 1007 and 1012
						// to 1016, is sent unreliable only and may be lost.
						default:
							mGRM.sendUnreliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						}
						check = false;
					}
					catch(Exception e)
					{
					}

					// 전송 실패 시 연결 끊김 확인 시작
					if( check == true )
					{
						Log("@@@@", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! 3");
						if( mNetworkDisconnectCheck == 0 || mNetworkDisconnectCheck == 2 )
						{
							mNetworkDisconnectCheck = 1;
						}
					}
				}
			}
		}
	}

	public void PVPDisconnect(boolean user)
	{
		// Runs only once; later calls do nothing, even with a different user flag.
		if( mNetworkDisconnected == false )
		{
			mNetworkDisconnected = true;

			if (GetTimer(2) != null) {
				GetTimer(2).Release();
			}

			if( mGRM != null )
			{
				mGRM.leave();
			}
			// Without a local network ID, only the timer is released and the room left; the game
			// objects and popup stay untouched. The user flag picks text 33 with window id 30023
			// or text 34 with window id 30024, and BackPress looks for both.
			if( mNetworkMyID != null )
			{
				StopLoopSP();
				if (GetBall() != null) {
					GetBall().Release();
				}
				if (GetServiceGauge() != null) {
					GetServiceGauge().Release();
				}
				if (GetGameMessage() != null) {
					GetGameMessage().Release();
				}
				SetGameState(0);
				if (user == true) {
					AddInstantDarkBackground(200).SetDrawDepth(10.0F);
					GlobalTextWindow window = AddPopupTextWindow(LoadText(33), 2, this);
					window.SetUserData(30023);
					window.SetDrawDepth(10.0F);
				} else {
					AddInstantDarkBackground(200).SetDrawDepth(10.0F);
					GlobalTextWindow window = AddPopupTextWindow(LoadText(34), 2, this);
					window.SetUserData(30024);
					window.SetDrawDepth(10.0F);
				}
			}
		}
	}

	@Override
	public void onCloseButtonTouch()
	{
	}

	@Override
	public void onSetupBoardClosed()
	{
	}

	@Override
	public void onRoomCreated(boolean success)
	{
	}

	/**
	 * Leaving the room is a two-step handshake with another path that also sets the step to 1.
	 * Only the second arrival reaches step 2 and turns loading off, whichever path comes first.
	 */
	@Override
	public void onLeftRoom(boolean success)
	{
		if( mEndNetworkGameStep == 1 )
		{
			mEndNetworkGameStep = 2;

			if( mGameStageSendListener != null )
			{
				mGameStageSendListener.onGameStageSend_LoadingOff();
			}
		}
		else
		{
			mEndNetworkGameStep = 1;
		}
	}

	@Override
	public void onP2PConnected(String participantid)
	{
	}

	@Override
	public void onCoinGoal(MoveCoin coin)
	{
		XYWH pos = coin.GetXYWH();
		int count = coin.GetCoin();
		// 파티클 생성
		for( int i = 0; i < 3 + count; i++ ) {
			Particle2D particle = new Particle2D(this, pos.X, pos.Y);
			particle.SetUserData(30028);
			AddChild(particle);
		}

		// 코인 표시 갱신
		CoinCount cc = (CoinCount)GetChild( 30033 );
		// The display shows mMoveCoinCount, not this coin's value, so the field must already be
		// updated when this runs.
		if( cc != null )
			cc.SetCount( mMoveCoinCount );
	}

	@Override
	public void onVSLayerDestroy( VSLayer layer )
	{
		mServiceFrame = 0;

		DeleteMark();
		DeleteSwingTarget();
		ResetReplay();

		// A service count of 0 picks message 11; any other count picks 12.
		if( mServiceCount == 0 )
		{
			SetGameMessage(11);
		}
		else
		{
			SetGameMessage(12);
		}

		SetGameState(1);

		DeleteBall();
		// The service character must be set before the VS layer is destroyed.
		mServiceCharacer.SetMotion(14,true);
	}

	/**
	 * IDs encode the owner as player number times 1,000,000 plus a running counter. Player 2's
	 * third object gets 2000003. The counter must stay below 1,000,000, or IsMyNetworkObject picks
	 * the wrong owner.
	 */
	public int GetNetworkObjectID()
	{
		mNetworkObjectID++;

		int n = mNetworkMyNumber*1000000;
		n += mNetworkObjectID;

		return n;
	}

	public boolean IsMyNetworkObject(GamePhysicsObject gpo)
	{
		if( gpo.mObjectID/1000000 == mNetworkMyNumber )
			return true;
		else
			return false;
	}

	/**
	 * Scans objects from index 0 until GetObject returns null, so the object list must have no
	 * null gaps. Only types strictly between 1000 and 2000 are cast and checked. Returns null if
	 * nothing matches.
	 */
	public GamePhysicsObject GetNetworkObject(int objectid)
	{
		GamePhysicsObject gpo = null;

		int i = 0;
		for(;;)
		{
			PhysicsObject o = GetObject(i);
			if(o == null)
			{
				break;
			}

			if( o.mType > 1000 && o.mType < 2000 && ((GamePhysicsObject)o).mObjectID == objectid )
			{
				gpo = (GamePhysicsObject)o;
				break;
			}

			i++;
		}

		return gpo;
	}

	public String GetStageTitle() {
		String title = "unknown";
		if (mBossStage) {
			title = "boss " + mDifficulty + "("+mBossContinueCount+")";
		} else if (mGuest) {
			title = "guest";
		} else {
			if ( mLeague == 0 ) {
				title = "worldtour " + mLeagueTitle;
				// The round shown counts up as mRound counts down. With a total of 5 and mRound 5
				// it shows 1/5; with mRound 1 it shows 5/5.
				if ( mTotalRound > 0 ) {
					title += ", "+(mTotalRound-(mRound-1))+"/"+mTotalRound;
				}
			} else if (mLeague == 1) {
				title = "championship " + mDifficulty;
			}
		}
		// Any player count other than 1 is labelled doubles.
		if ( mGamePlayerCount == 1 ) {
			title += ", singles";
		} else {
			title += ", doubles";
		}
		return title;
	}

	public void SetCurrentCombo( int combo ) {
		mCurrentCombo = combo;
	}

	public void AddCurrentCombo( int combo ) {
		mCurrentCombo += combo;
	}

	public int GetCurrentCombo() {
		return mCurrentCombo;
	}
	@Override
	public int BackPress() {
		// Popups are handled only when the base class did not consume the press (-1). The order
		// below sets priority: text windows first, then setup, menu, result boards, card exp,
		// prize, and lastly button 30022. Only the first child found gets the press.
		int touchret = super.BackPress();
		if (touchret == -1) {
			BaseObject baseobj = GetChild( 30023 );
			if (baseobj != null) {
				GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
				gtw.onWindowEvent( gtw, 10001 );
			} else {
				baseobj = GetChild( 30024 );
				if( baseobj != null) {
					GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
					gtw.onWindowEvent( gtw, 10001 );
				} else {
					baseobj = GetChild(30008);
					if ( baseobj != null ) {
						GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
						gtw.onWindowEvent( gtw, 10001 );
					} else {
						baseobj =  GetChild(30009);
						if ( baseobj != null ) {
							GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
							gtw.onWindowEvent( gtw, 10001 );
						} else {
							baseobj =  GetChild(30010);
							if ( baseobj != null ) {
								GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
								gtw.onWindowEvent( gtw, 10001 );
							} else {
								baseobj = GetChild(30011);
								if ( baseobj != null ) {
									GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
									gtw.onWindowEvent( gtw, 10001);
								} else {
									baseobj = GetChild(30012);
									if ( baseobj != null ) {
										GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
										gtw.onWindowEvent( gtw, 10001);
									} else {
										baseobj = GetChild(30013);
										if ( baseobj != null ) {
											GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
											gtw.onWindowEvent( gtw, 10001);
										} else {
											baseobj = GetChild(30014);
											if ( baseobj != null ) {
												GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
												gtw.onWindowEvent( gtw, 10001);
											} else {
												baseobj = GetChild(30015);
												if ( baseobj != null ) {
													GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
													gtw.onWindowEvent( gtw, 10001);
												} else {
													// 세트업 메뉴
													baseobj = GetChild(30007);
													if ( baseobj != null ) {
														((GameSetupBoard)baseobj).Close();
													} else {
														// 게임 메뉴
														baseobj = GetChild(30006);
														if ( baseobj != null ) {
															((GameMenuBoard)baseobj).Close();
														} else {
															// 월드투어 결과
															baseobj = GetChild(30018);
															if ( baseobj != null ) {
																((WorldTourResultBoard)baseobj).Close();
															} else {
																// 챔피언 결과
																baseobj = GetChild(30019);
																if ( baseobj != null ) {
																	((ChampionshipResultBoard)baseobj).Close();
																} else {
																	// 랭킹 결과
																	baseobj = GetChild(30020);
																	if ( baseobj != null ) {
																		((RankingResultBoard)baseobj).Close();
																	} else {
																		// Card 경험치
																		baseobj = GetChild(30025);
																		if ( baseobj != null ) {
																			((CardExpUpBoard)baseobj).Close();
																		} else {
																			baseobj = GetChild(30004);
																			if(baseobj != null) {
																				((PrizeLayer)baseobj).Close();
																			} else {
																				baseobj = GetChild(30022);
																				if(baseobj != null) {
																					OnButtonClick((BaseButton)baseobj);
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Once the base returns -1, the press is always reported as handled, even if no child
			// matched.
			touchret = 0;
		}
		return touchret;
	}

}
