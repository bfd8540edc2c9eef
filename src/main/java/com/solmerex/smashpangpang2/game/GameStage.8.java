package com.solmerex.smashpangpang2.game;
import com.solmerex.base.PhysicsCamera;
import com.solmerex.base.PhysicsObject;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.GLU;
import com.solmerex.gl2d.Gl2dDraw;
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

public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener, GameMessageListener, TimerListener, SkillButtonListener, GameStageRecvListener, PrizeLayerListener, WorldTourResultBoardListener, ChampionshipResultBoardListener, BossResultBoardListener, RankingResultBoardListener, GameMenuBoardListener, GameSetupBoardListener, GlobalTextWindowListener, CardExpUpBoardListener, TutorialSceneListener, BaseButtonListener, GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener
{
	public static final int SOUND_ITEM_BREAKING = R.raw.item_breaking;	
	public static final int SOUND_ITEMUSE = R.raw.itemuse;
	
	private float mVector[];	
	private Gl2dDraw mGl2dDraw;
	
	public int SAFELINE_LEFT;
	public int SAFELINE_RIGHT;
	
	public int mGameType;
	public int[] mGamePoint;	
	public int mGamePlayerCount;
	
	public int mGameState;
	public int mGameStateFrame;
		
	public float mReplayAngle;
	public int mReplayType;
	public int mReplayStep;
	public int mReplayFrame;
	public int mReplayWinnerCourt;
	public int mReplayAngleDirection;
	
	public int mServiceFrame;
	public Character mServiceCharacer;
	
	public int mNetworkDisconnectCheck;
	public String mNetworkVsUserID;
	public boolean mPVP;	
	
	public int mZoomInFrame;

	private int mTutorialStep;
	public int mTutorial;	
		
	private void GameProcess()
	{
		GetFrame();
				
		// tutorial process
		if ( mTutorial == 1 || mTutorial == 2 )
		{
			SwingTarget st = GetSwingTarget();
			// The tutorial pauses only while the ring scale is within 0.7 to 1.0 inclusive, that
			// is, inside the hit window.
			if ( st != null && st.GetRingScale() <= 1.0f && st.GetRingScale() >= 0.7f )
			{
				if ( mTutorialStep == 2 )		
				{
					Pause();
					SetTutorial( 1, 3 );
					return;
				}
				else if ( mTutorialStep == 11 )
				{
					Pause();
					SetTutorial( 2, 12 );
					return;
				}			
			}			
		}

		
		// timing skill
		if ( mGameType == 0 && mAuto == false )
		{
			SwingTarget st = GetSwingTarget();
			if ( st != null )			
			{
				if ( st.GetScoreMessage() == 0 )
				{
					Ball b = GetBall();
					{
						final int slowframe = 20;
						
						if ( b != null )
							b.SetSlow( slowframe );
						
						b = GetTwinBall();
						if ( b != null )
							b.SetSlow( slowframe );
					}
				}
				else
				{
					Ball b = GetBall();
					if ( b != null )
						b.ResetSlow();
					
					b = GetTwinBall();
					if ( b != null )
						b.ResetSlow();
				}
			}
		}
		
		switch ( mGameType )
		{
		case 0:
			{				
				if ( mGameState == 4 )
				{
					Ball b = GetBall();
					if (  b.BALL_ActiveSkill == 10 )
					{
						// every 5 frames in flight the ball is sent to a new random target
						if ( b.BALL_AliveCount%5 == 0 && WipiTools.ABS( b.mPosition.z - b.mTarget.z ) > 100 )
						{
							// Bailing out with return skips the rest of GameProcess for this
							// frame, not just this skill, once the ball has bounced.
							if ( b.BALL_Bound != 0 )
								return;
							
							if ( b.BALL_Court == 1 )
							{
								float force = b.mWRL.Randf(10,15);
								float x;
								float z;

								if ( b.mPosition.x < 208 )
								{
									x = b.mWRL.Rand( 208, SAFELINE_RIGHT-30 );
									z = b.mWRL.Rand( 10, 281 );
								}
								else
								{
									x = b.mWRL.Rand( SAFELINE_LEFT+30, 208 );
									z = b.mWRL.Rand( 10, 281 );
								}
								
								// raise the force until a valid move line is found
								while ( true ) 
								{
									float y = -b.mScale.y/2;

									b.SetForceToTarget_Frame( x, y, z, force, 0, 0 );
									// The previous move line is released before being replaced, so
									// each pass owns at most one line and a failed attempt does
									// not leak the one it replaces.
									if (b.mBML != null)
										b.mBML.Release();
									b.mBML = b.GetBallMoveLine( true );
									if ( b.mBML != null )
									{
										PlaySound( SOUND_ITEM_BREAKING, false );
										break;
									}
									force += 3;
								}
							}
							else
							{
								float force = b.mWRL.Randf(10,15);
								float x;
								float z;
								
								if ( b.mPosition.x < 208 )
								{
									x = b.mWRL.Rand( 208, SAFELINE_RIGHT-30 );
									z = b.mWRL.Rand( 893, 621 );
								}
								else
								{
									x = b.mWRL.Rand( SAFELINE_LEFT+30, 208 );
									z = b.mWRL.Rand( 893, 621 );
								}
								
								while (true)
								{
									float y = -b.mScale.y/2;

									b.SetForceToTarget_Frame( x, y, z, force, 0, 0 );
									if ( b.mBML != null )
										b.mBML.Release();
									b.mBML = b.GetBallMoveLine( true );
									if (b.mBML != null)
									{
										PlaySound( SOUND_ITEM_BREAKING, false );
										break;
									}
									force += 3;
								}
							}
							
							// Only on this 80 percent branch are the mark, swing target and AI
							// reset, so the other 20 percent of retargets leave players chasing
							// the old landing point.
							if ( b.mWRL.CheckPercent(80) )
							{
								RefreshBallMoveLine( b, true );
								DeleteMark();
								DeleteSwingTarget();
								CharacterResetAI();
								Character c;
								// GetUserCharacter is dereferenced without a null check here, so
								// this branch requires a user character to exist.
								if ( b.BALL_Court == GetUserCharacter().CHARA_Court )
									c = GetUserCharacter();
								else
									c = GetComCharacter();
								
								if (c != null)
								{
									// Motions 11 to 13 fall through into default, which only
									// breaks; the fall-through is harmless but adding a case after
									// them would change that.
									switch ( c.CHARA_Motion )
									{
									case 11:
									case 12:
									case 13:
										c.SetMotion( 10, true );
									default:
										break;
									}
								}
								
								if ( b.BALL_Court == GetUserCharacter().CHARA_Court )
									c = GetUserPet();
								else
									c = GetComPet();
								
								if (c != null)
								{
									switch ( c.CHARA_Motion )
									{
									case 11:
									case 12:
									case 13:
										c.SetMotion( 10, true );
									default:
										break;
									}
								}
							}	
						}
					}
					else if ( b.BALL_ActiveSkill == 11 )
					{
						// every 10 frames in flight the ball gets a new random curve
						if ( b.BALL_AliveCount%10 == 0 && WipiTools.ABS( b.mPosition.z - b.mTarget.z ) > 100 )
						{
							if (b.BALL_Bound != 0)
								return;
							
							if (b.BALL_Court == 1)
							{
								// The remaining flight frames are passed as the frame count, so
								// the ball still lands at its old target and on time, and only the
								// curve changes.
								float poweratframe = b.mMoveToTargetTotalFrame-b.mMoveToTargetFrame;
								b.SetForceToTarget_Frame( b.mTarget.x, b.mTarget.y, b.mTarget.z, poweratframe, b.mSpin.x < 0 ? b.mWRL.Randf( -5, 32 ) : b.mWRL.Randf( 5, -32 ), 0 );
							}
							else
							{
								float poweratframe = b.mMoveToTargetTotalFrame-b.mMoveToTargetFrame;
								b.SetForceToTarget_Frame( b.mTarget.x, b.mTarget.y, b.mTarget.z, poweratframe, b.mSpin.x < 0 ? b.mWRL.Randf( -5, 32 ) : b.mWRL.Randf( 5, -32 ), 0 );
							}
							
							// Unlike the random-target skill, only 30 percent of curve changes
							// reset the AI and marks.
							if ( b.mWRL.CheckPercent(30) )
							{								
								RefreshBallMoveLine( b, true );
								DeleteMark();
								DeleteSwingTarget();
								CharacterResetAI();
								Character c;
								if ( b.BALL_Court == GetUserCharacter().CHARA_Court )
									c = GetUserCharacter();
								else
									c = GetComCharacter();
								
								if (c != null)
								{
									switch ( c.CHARA_Motion )
									{
									case 11:
									case 12:
									case 13:
										c.SetMotion( 10, true );
									default:
										break;
									}
								}
								
								if ( b.BALL_Court == GetUserCharacter().CHARA_Court )
									c = GetUserPet();
								else
									c = GetComPet();
								
								if (c != null)
								{
									switch ( c.CHARA_Motion )
									{
									case 11:
									case 12:
									case 13:
										c.SetMotion( 10, true );
									default:
										break;
									}
								}
							}
						}
					}
				}
				else if ( mGameState == 6 )
				{
					PhysicsCamera pc = GetCamera();
					Ball b = GetBall();
					Character c= null; 
					if ( b == null )
					{
						c = GetUserCharacter();						
					}
					else
					{
						// The replay follows the last character to hit the ball, falling back to
						// the user character when there is no ball or no hitter.
						c = b.BALL_LastHitChara;
						if ( c== null )
							c = GetUserCharacter();
					}						
					
					switch ( mReplayType )
					{
					case 1:
						if ( mReplayStep > 0 && mReplayStep < 3 )
						{
							// Steps 1 and 2 advance once the hitter's 3D animation reaches frame
							// 30; step 3 and above wait for motion 10 before the point is scored.
							if ( c.m3dObject.mFrame >= 30 )
							{
								SetReplay( mReplayType, mReplayStep+1, mReplayWinnerCourt );
							}
						}
						else if ( c.CHARA_Motion == 10 )
						{
							SetPointUp( mReplayWinnerCourt );
						}
						
						break;

					case 2:	
						if ( mReplayFrame >= 25 )
							Resume();
						
						if ( c.CHARA_Motion == 10 )
							SetPointUp( mReplayWinnerCourt );
						break;

					case 3:
						if ( mReplayFrame >= 35 )
							Resume();
						// The orbit speeds up at both ends. For example, frames 0 to 14 add 20
						// each, giving 300 degrees, and frames 15 to 19 add 5 each, giving another
						// 25.
						if ( mReplayFrame < 15 )
							mReplayAngle += 20;
						else if ( mReplayFrame < 20 )
							mReplayAngle += 5;
						else if ( mReplayFrame < 28 )
							mReplayAngle += 2; 
						else if ( mReplayFrame < 33 )
							mReplayAngle += 1; 
						else if ( mReplayFrame < 35 )
							mReplayAngle += 12; 
						float angle = 0;
						if ( mReplayAngleDirection == 0 )
							angle = mReplayAngle;
						else
							angle = -mReplayAngle;
						
						// The camera orbits at radius 230 around the character, 10 above and
						// looking 10 below its position, easing in at 0.5 per frame.
						SetCameraTo( 
								c.mPosition.x + WipiTools.GetArcX( angle, 230 ), c.mPosition.y + 10, c.mPosition.z + WipiTools.GetArcY( angle, 230 ),
									c.mPosition.x, c.mPosition.y - 10, c.mPosition.z, 0.5f );
						if (c.CHARA_Motion == 10)
							SetPointUp( mReplayWinnerCourt );
						break;	
						
					case 4:	
						{
							if ( mReplayFrame >= 0 )
							{
								Resume();
							}
	
							// Case 4 assumes a ball exists; b is not null-checked here.
							if ( b.mPosition.z <= b.BALL_BoundPointZ )
							{
								if ( mReplayFrame > 48 )
								{
									SetCameraTo( pc.mPosition.x, pc.mPosition.y*1.6f, pc.mPosition.z, b.BALL_BoundPointX, b.BALL_BoundPointY, b.BALL_BoundPointZ, 0.05f );
								}									
								else
								{
									SetCamera( pc.mPosition.x, pc.mPosition.y*1.05f, pc.mPosition.z, b.BALL_BoundPointX, b.BALL_BoundPointY, b.BALL_BoundPointZ );		
								}
							}
							else
							{
								SetCamera( pc.mPosition.x, pc.mPosition.y, pc.mPosition.z, b.mPosition.x, b.mPosition.y, b.mPosition.z  );							
								// Before the bounce, frames above 10 are held in place by the
								// decrement after the ++ below, so the count to 50 only resumes
								// once the ball passes the bounce point.
								if ( mReplayFrame > 10 )
									mReplayFrame--;
							}
							
							if ( mReplayFrame == 50 )
								SetPointUp( mReplayWinnerCourt );						
							break;	
						}
						
					case 5:
					case 6:
						if ( mReplayFrame == 50 )
						{
							SetPointUp( mReplayWinnerCourt );
						}
						break;
					}				
		
					mReplayFrame++;
				}
				else if ( mGameState == 1 )
				{
					if ( mServiceFrame > 30 && GetGameMessage() == null )
						ServiceStep( mServiceCharacer, 0 );
				}
				else if ( mGameState == 2 )
				{
					// Automatic serving is skipped only in a live PVP match whose server is on the
					// enemy team, because the remote player drives that serve.
					if ( mPVP == false || mNetworkDisconnectCheck != 0 || mNetworkVsUserID == null || mServiceCharacer.IsEnemyTeam() == false )
					{
						if ( mServiceCharacer != GetUserCharacter() || mAuto )
						{
							ServiceGauge sg = GetServiceGauge();
							int per = 0;
							per = sg.GetPower();
														
							if ( mTutorial == 1 || mTutorial == 2 )							
							{
								if ( mTutorialStep == 2 || mTutorialStep == 11 )							
								{
									// In tutorial steps 2 and 11 the serve fires only at a power
									// of exactly 12, so the gauge is shown before the serve.
									if ( per == 12 )
										ServiceStep( mServiceCharacer, 1 );
									return;
								}
							}
							
							per *= 0.7f;	
							if ( WipiRand.CheckPercent(per) )
								ServiceStep( mServiceCharacer, 1 );
						}
					}
				}
				else if ( mGameState == 7 )
				{
					mZoomInFrame++;
					if ( mZoomInFrame > 20 )
					{
						ResetZoomIn();
					}
				}
				else if ( mGameState == 9 )
				{
					if ( mGameStateFrame > 100 )
					{
						// end of game round 
						mGamePoint[0] = 4;
						if ( mGamePoint[1] > 3 )
							mGamePoint[1] = 3;
						SetPointUp( 0 );
					}
				}
				break;
			}
		}
	}
	
	public boolean mAuto;
	public boolean IsAuto()
	{
		return mAuto;
	}
	
	private void DrawBallMoveLine(Gl2dDraw gl2ddraw)
	{		
		// camera
		PhysicsCamera pc = GetCamera();
		if ( pc != null )
		{
			SetPers( false, gl2ddraw );
			gl2ddraw.SetLookAt( 
					pc.mPosition.x, -pc.mPosition.y, pc.mPosition.z, 
					pc.mSeeX, -pc.mSeeY, pc.mSeeZ, 
					pc.mUpX, -pc.mUpY, pc.mUpZ );
		}

		// ball
		int i = 0;
		while ( true )
		{
			Ball b = GetBall( i++ );
			if ( b == null )
				break;
			
			if ( b.mBML != null )
				b.mBML.Draw(gl2ddraw);
		}
		
		if ( pc != null )
			gl2ddraw.SetOrth();		
	}	
	
	public void SetTargetBall( Ball b, int court )
	{
		int i = 0;
		while ( true )
		{
			Character c = GetCharacter( i++ );
			if ( c == null )
				break;
			
			if ( c.CHARA_Court == court )
				c.SetTargetBall(b);
		}		
	}

	
	/**
	 * Projects a world point to screen coordinates in base units. The y axis is negated for GL and
	 * screen y is flipped from the bottom-left origin.
	 */
	public void Project( float x, float y, float z, float[] xy_rtn )
	{
		Gl2dDraw gl2ddraw = mGl2dDraw;				
		SetPers( true, gl2ddraw );

		GLU.gluProject(
				x, -y, z, 
				gl2ddraw.mModelViewMatrix, 0, 
				gl2ddraw.mProjectionMatrix, 0,
				gl2ddraw.mViewPort, 0,
				mVector, 0);

		gl2ddraw.SetOrth();
		float vx = mVector[0] * gl2ddraw.mWidthBase / gl2ddraw.mWidth;
		float vy = (gl2ddraw.mHeight - mVector[1]) * gl2ddraw.mHeightBase / gl2ddraw.mHeight;
		
		xy_rtn[0] = vx;
		xy_rtn[1] = vy;
	}
	
	public int mMoveCoinCount;
	public void AddMoveCoin( float x, float y, float z, int coin )
	{
		// The result is written into mVector itself, which Project also uses as the gluProject
		// output; both entries are read back only after Project returns.
		Project(x, y, z, mVector);
		
		float ox = mVector[0];
		float oy = mVector[1];
		// Coin speed scales with value: coin 3 gives 0.7 + 0.3 = 1.0.
		float gox = 0.7f+coin*0.1f;
		
		if ( GetChild( 30001 ) != null )
		{
			XYWH gmxywh = GetChild( 30001 ).GetXYWH();
			MoveCoin mc;
			mc = new MoveCoin( ox, oy, 60, gmxywh.Y+gmxywh.HalfH-30, coin, gox, this );			
			mc.SetUserData(30029);
			AddChild( mc );
		}
		
		// The count grows even when child 30001 is missing and no coin is shown.
		mMoveCoinCount += coin;
	}

	public void AddObjectCoin( float x, float y, float z, int count, int coin )
	{
		AddObjectCoin( x, y, z, count, coin, GetUserCharacter()!=null?GetUserCharacter().CHARA_Court:0, 1.0f, false );
	}
	public void AddObjectCoin( float x, float y, float z, int count, int coin, int court, float force, boolean autoget )
	{
		// Beyond 3 coins, vertical force grows 5 percent and horizontal force 1.5 percent per
		// extra coin. For example, with 7 coins and force 1, forcey = 1.2 and force = 1.06.
		float forcey = force*(1+WipiTools.MAX(0,(count-3)*0.05f));
		force *= (1+WipiTools.MAX(0,(count-3)*0.015f));
		
		for ( int i = 0; i < count; i++ )
		{
			int releasecountdown = WipiRand.Rand(100,200);
			// The int countdown is multiplied by a float and truncated, so larger bursts stay
			// alive longer.
			releasecountdown *= forcey;
			ObjectCoin o = new ObjectCoin( 1999, x, y, z, court, coin, releasecountdown );
			o.SetForce( WipiRand.Randf(-4.0f*force,4.0f*force), WipiRand.Randf(-6.0f,-9.0f*forcey), WipiRand.Randf(-4.0f*force,4.0f*force));
			o.SetAutoGet( autoget );
			// A coin is sent to the peer only if the world accepted it.
			if ( AddObject( o ) )
			{				
				SendGamePacket_CreateObject( o );
			}
		}		
	}
	
	public void AddParticle( float x, float y, float z )
	{
		int imax = WipiRand.Rand(10, 15); 
		for ( int i = 0; i < imax; i++ )
		{
			AddObject( new Particle( 20006, x, y, z ) );
		}
	}
	
	public Effect AddEffect( int effecttype, float x, float y, float z )
	{
		Effect e = new Effect( effecttype, x, y, z );
		AddObject(e);
		
		switch ( effecttype )
		{
		case 20013: 
			PlaySound( SOUND_ITEMUSE, false );
			break;			
		}
		
		return e;
	}
	
	public Effect AddEffect( int effecttype, float x, float y, float z, float angle )
	{
		Effect e = new Effect( effecttype, x, y, z );
		AddObject(e);
		e.SetAngle( angle );
		return e;
	}
	
	public Effect AddEffect( int effecttype, float x, float y, float z, float angle, float size )
	{
		Effect e = new Effect( effecttype, x, y, z );
		AddObject(e);		
		e.SetAngle( angle );
		e.SetSize( size );
		return e;		
	}	
	
	
	public Character AddCharacter( int charatype, float x, float y, float z, int head, int body, int racket, int hand, int foot )
	{
		float w = 25.0f;
		float h = 50.0f;
		float d = 20.0f;
 
		Character c = new Character( charatype, x, y-h/2, z, w, h, d, head, body, racket, hand, foot );
		c.SetGravity( 1.2f );
		c.SetFriction(0.3f);
		
		if ( AddObject( c ) == false )
			c = null;
		
		return c;
	}	
	
	public Character AddCharacter( int charatype, float x, float y, float z, int petidx )
	{
		float w = 25.0f;
		float h = 50.0f;
		float d = 20.0f;
		
		Character c;		
		// In a one-player game the racket argument is -1 rather than 0.
		if ( mGamePlayerCount == 1 )
			c = new Character( charatype, x, y-h/2, z, w, h, d, 0, 0, -1, 0, 0 );
		else
			c = new Character( charatype, x, y-h/2, z, w, h, d, 0, 0, 0, 0, 0 );
		
		if ( AddObject( c ) )
		{
			c.SetPetIdx( petidx );
			c.SetGravity( 1.2f );
			c.SetFriction( 0.3f );
		}
		else
		{
			c = null;
		}	
		return c;
	}
	
	public Character GetCharacter( int charatype, int idx )
	{
		return (Character) GetObject( charatype, idx );
	}
	
	/**
	 * Returns the idx-th object of type 1 or 2 in world order, or null when there are fewer.
	 */
	public Character GetCharacter( int idx )
	{
		int count = 0;
		int i = 0;
		while ( true )
		{
			PhysicsObject o = GetObject( i++ );
			if ( o == null )
				return null;
			
			// object types 1 and 2 are characters
			if ( o.mType == 1 || o.mType == 2 )
			{
				if ( count++ == idx )
					return (Character) o;
			}
		}
	}		
}
