/*
 * Places a timing ring at a point in the court that shrinks as the ball nears the target's depth.
 * It rates the swing from the ring size and marks a miss when the user character cannot reach its
 * move target in time. Step updates the ring and the miss flag, DrawSwingTarget projects the point
 * to screen coordinates and draws a target disc and a ring scaled by mRingScale, and Release frees
 * both 3D objects. The target releases itself when the ball is gone or the ring size falls below
 * zero.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.GLU;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiTools;

public class SwingTarget extends GamePhysicsObject
{
	private Ball  mBall;
	private boolean mMiss;
	private Gl3dObject m3dObject_Line;
	private Gl3dObject m3dObject_Target;
	private float mRingScale;
	private float mDifficulty;
	private float mScreenX;
	private float mScreenY;
	/**
	 * Output buffer for gluProject, reused on every draw.
	 */
	private float[] mVector;	
	
	public SwingTarget(int user_data, float pos_x, float pos_y, float pos_z, Ball ball)
	{
		// Placed one unit in front of the given z, at size 100 on each axis.
		super(user_data,   pos_x, pos_y, pos_z-1,   100,100,100);
		m3dObject_Line = new Gl3dObject(Global3dModel.Interface[0], null, null);
		m3dObject_Line.SetTexture("target_line", GlobalImage.Interface[0][0], null);
		m3dObject_Target = new Gl3dObject(Global3dModel.Interface[1], GlobalImage.Interface[0], null);
		m3dObject_Target.SetTexture("target", GlobalImage.Interface[0][1], null);
		mBall = ball;
		mMiss = false;
		mDifficulty = 0;
		mVector = new float[4];
	}
	
	/**
	 * Returns 0 for the best rating, 1 for a lesser one and 2 for a miss. Without a ready skill, a
	 * ring of 1.5 rates 1; with a ready skill the best band widens to 0.7–1.7, so the same ring
	 * rates 0.
	 */
	public int GetScoreMessage()
	{
		int ret = 2;

		if (mMiss)
		{
			return 2;
		}
		
		GameStage gamestage = (GameStage)GetPhysicsWorld();
		// a ready skill widens the accepted ring range
		if (gamestage.GetReadySkillButton() != null)
		{
			if (mRingScale < 1.7f && mRingScale > 0.7f)
			{
				ret = 0;
			}
			else if (mRingScale >= 1.7f && mRingScale < 2.0f)
			{
				ret = 1;
			}
		}
		else
		{
			if (mRingScale < 1.4f && mRingScale > 0.7f)
			{
				ret = 0;
			}
			else if (mRingScale >= 1.4f && mRingScale < 1.8f)
			{
				ret = 1;
			}
		}
		return ret;
	}
	
	public float GetRingScale()
	{
		return mRingScale;
	}
	
	public boolean IsMiss()
	{
		return mMiss;
	}
	
	public void SetDifficulty(float d)
	{
		mDifficulty = d;
	}
	
	public float GetScreenX()
	{
		return mScreenX;
	}
	
	public float GetScreenY()
	{
		return mScreenY;
	}
	
	@Override
	public void Step()
	{
		GameStage gamestage = (GameStage)GetPhysicsWorld();
		Character mainchara = gamestage.GetUserCharacter();
		
		// The target cannot outlive its ball. On these release paths the base Step is skipped.
		if (mBall == null)
		{
			Release();
		}
		else if (mBall.mIsReleased || mBall.mPosition == null || gamestage.Exist(mBall) == false)
		{
			Release();
		}
		else
		{
			// ring shrinks as the ball approaches the target depth
			if (mainchara.CHARA_Court == 0)
			{
				// Example for court 0 with difficulty 0, target z 100 and ball z 42: 1 + (92 −
				// 42)·0.006 = 1.3. Higher difficulty makes the ring shrink faster, and court 1
				// mirrors the sign.
				mRingScale = 1+(((mPosition.z-8) - mBall.mPosition.z) * (0.006f+mDifficulty * 0.009f));
			}
			else
			{
				mRingScale = 1+((mBall.mPosition.z - mPosition.z + 8) * (0.006f+mDifficulty * 0.009f));
			}
			if (mRingScale < 0)
			{
				// A ring below zero means the ball has passed, so training message 2 is shown 60
				// units above the target.
				gamestage.AddTrainingMessage(2, mPosition.x, mPosition.y-60, mPosition.z-1);
				Release();
			}
			else
			{
				switch (mainchara.CHARA_Motion)
				{
					// In motions 11–13 the miss flag is not recomputed and keeps its last value.
					case 11:
					case 12:
					case 13:
						break;
					default:
					{
						// miss if the character cannot reach its move target before the ball arrives
						int frame = mBall.mBML.GetFrame(mBall, mPosition.x, mPosition.y, mPosition.z+1);
						if (frame >= 0)
						{
							float len = WipiTools.GetLen(mainchara.mPosition.x, mainchara.mPosition.z, mainchara.CHARA_MoveTargetX, mainchara.CHARA_MoveTargetZ);
							len = WipiTools.ABS(len);
							// The target is reachable when the distance per remaining frame is
							// within the character's speed. For example, 30 units with frame 9
							// needs 3 per frame.
							if (len / (frame+1) <= mainchara.GetRealSpeed())
							{
								mMiss = false;
							}
							else
							{
								mMiss = true;
							}
						}
						else
						{
							mMiss = true;
						}
					}
				}
				super.Step();
			}
		}
	}

	public void DrawSwingTarget(Gl2dDraw gl2ddraw)
	{
		SetGraphicOption(gl2ddraw);
		float x = mPosition.x;
		float y = mPosition.y;
		float z = mPosition.z;
		float scale_x = mScale.x;
		float scale_y = mScale.y;
		float scale_z = mScale.z;
		
		// Y is negated to match the 3D draw below. The window coordinates are then converted to
		// the base resolution, with screen y flipped to count from the top.
		GLU.gluProject(mPosition.x, -mPosition.y, mPosition.z, gl2ddraw.mModelViewMatrix, 0, gl2ddraw.mProjectionMatrix, 0, gl2ddraw.mViewPort, 0, mVector, 0);
		mScreenX = mVector[0] * gl2ddraw.mWidthBase / gl2ddraw.mWidth;
		mScreenY = (gl2ddraw.mHeight - mVector[1]) * gl2ddraw.mHeightBase / gl2ddraw.mHeight;

		if (m3dObject_Target != null)
		{
			// The miss texture is also shown while the ring is under 1 and rates 2, that is, 0.7
			// or smaller.
			if (mMiss == true || (mRingScale < 1 && GetScoreMessage() == 2))
			{
				m3dObject_Target.SetTexture("target", GlobalImage.Interface[0][2], null);
			}
			else
			{
				m3dObject_Target.SetTexture("target", GlobalImage.Interface[0][1], null);
			}
			// Both models are scaled by 100/256, and the ring is additionally scaled by
			// mRingScale, so a ring of 1 matches the disc.
			float scale = 100f / 256f;
			m3dObject_Target.SetScale(scale, scale, 1);
			m3dObject_Target.SetPosition(x, -y, z);
			// Both models face the other way for a ball on court 0.
			if (mBall.BALL_Court == 0)
			{
				m3dObject_Target.SetRotateY(180);
			}
			else
			{
				m3dObject_Target.SetRotateY(0);
			}
			m3dObject_Target.Draw(gl2ddraw);
		}
		if (m3dObject_Line != null)
		{
			gl2ddraw.SetAlpha(70);
			gl2ddraw.SetColorEffect(8);
		
			float scale = (100f * mRingScale) / 256f;
			m3dObject_Line.SetScale(scale, scale, 1);
			m3dObject_Line.SetPosition(x, -y, z);
			if (mBall.BALL_Court == 0)
			{
				m3dObject_Line.SetRotateY(180);
			}
			else
			{
				m3dObject_Line.SetRotateY(0);
			}
			m3dObject_Line.Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
		}
		gl2ddraw.ResetShader();
		gl2ddraw.ResetAlpha();
		// Depth testing is left disabled after drawing.
		gl2ddraw.EnableDepthTest(false);
		
		ResetGraphicOption(gl2ddraw);
	}
	
	@Override
	public void Release()
	{
		if (m3dObject_Line != null)
		{
			m3dObject_Line.Release();
			// Nulling the objects makes the draw-time null checks skip them after release.
			m3dObject_Line = null;
		}
		
		if (m3dObject_Target != null)
		{
			m3dObject_Target.Release();
			m3dObject_Target = null;
		}
		mBall = null;
		mVector = null;
		super.Release();
	}
}
