/*
 * Holds a linked list of physics objects, advances them each frame, and draws them in sorted order
 * under a camera. Step runs StepObject before the base step. For each object, StepObject checks
 * triggers, then moves the object with MoveObject and then calls its Step. Draw sets the
 * perspective and lights from the camera, draws the objects through DrawObject, then switches to
 * orthographic for the base draw. The camera is itself an object in the list, found by mSystemType
 * 1. Every method here skips entries whose mType and mSystemType are both -1.
 */
package com.solmerex.base;

import java.util.Arrays;

import android.opengl.Matrix;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

public class PhysicsWorld extends BaseObject
{
	/**
	 * The SORTTYPE values choose the tie-break in DrawObject, and the SORT_Z values choose the
	 * direction in GetObjectList.
	 */
	public static final int SORTTYPE_Z = 0;
	public static final int SORTTYPE_DISTANCE = 1;
	public static final int SORT_Z_ASC = 1;
	public static final int SORT_Z_DESC = 2;
	
	/**
	 * Scratch buffers for SetCameraTo. Being static, they are shared by every world instance.
	 */
	private static float[] mMatrix = new float[16];
	private static float[] mVector = new float[4];
	private static float[] mVector2 = new float[4];
	
	protected PhysicsObjectPackage mPhysicsObjectPackage;
	private PhysicsObject[] mSortObjectList;
	
	private int[] mSortIdx;
	private float[] mSortData;
	
	/**
	 * Candidate list filled by MoveObject's broad collision pass. It starts with 20 slots.
	 */
	private PhysicsObject[] mPhysicsObjectListCollisionTarget;
	/**
	 * Snapshot of the moving object, restored when MoveObject has to restart a move.
	 */
	private PhysicsObject mObjectBackup;
	
	private int mSortType;
	
	public PhysicsWorld(float x, float y, float w, float h)
	{
		super(x, y, w, h);
		mSortType = SORTTYPE_Z;
		
		mPhysicsObjectPackage = new PhysicsObjectPackage();
		
		mPhysicsObjectListCollisionTarget = new PhysicsObject[20];
		
		mObjectBackup = new PhysicsObject();
	}
	public void Release()
	{
		if (mPhysicsObjectPackage != null)
		{
			mPhysicsObjectPackage.Release();
			mPhysicsObjectPackage = null;
		}
		
		mPhysicsObjectListCollisionTarget = null;
		mSortObjectList = null;
		mSortIdx = null;
		mSortData = null;
		
		if (mObjectBackup != null)
		{
			mObjectBackup.Release();
			mObjectBackup = null;
		}
		
		super.Release();
	}
	
	public int Step()
	{
		// Objects move before the base step runs.
		StepObject();
		
		return super.Step();
	}
	
	public void Draw(Gl2dDraw gl2ddraw)
	{
		final PhysicsCamera pc = GetCamera();
		if(pc != null)
		{
			SetPers(false, gl2ddraw);
			
			//set light
			gl2ddraw.DeleteLight();
			// At most 4 lights are added. The first loop adds only the first object flagged as
			// both light and main light, then stops, so that light always takes a slot.
			int count = 0;
			PhysicsObject mainLightObject = null;
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				if(po.mIsLight && po.mIsMainLight)
				{
					if(count < 4)
					{
						count++;
						gl2ddraw.AddLight(
								po.mPosition.x, -po.mPosition.y, po.mPosition.z,
								po.mLightColor_Diff, po.mLightColor_Spec, po.mLightColor_Ambi, po.mLightIntensity);
						mainLightObject = po;
					}
					break;
				}
				po = po.mNextObject;
			}
			// The remaining lights fill the free slots in list order, skipping the main light
			// already added.
			po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				if(po.mIsLight && po != mainLightObject)
				{
					if(count < 4)
					{
						count++;
						gl2ddraw.AddLight(
							po.mPosition.x, -po.mPosition.y, po.mPosition.z,
							po.mLightColor_Diff, po.mLightColor_Spec, po.mLightColor_Ambi, po.mLightIntensity);
					}
					else
						break;
				}
				po = po.mNextObject;
			}
		}
		
		DrawObject(gl2ddraw);
		
		// Anything the base class draws comes after the 3D objects and uses the orthographic
		// projection.
		gl2ddraw.SetOrth();
		super.Draw(gl2ddraw);
	}
	
	public void SetSortType(int sorttype)
	{
		mSortType = sorttype;
	}
	
	public void SetPers(boolean depthtest, Gl2dDraw gl2ddraw)
	{
		// Defaults are near 10, far 100000 and a 25-degree vertical field of view.
		SetPers(depthtest, 10.0f, 100000.0f, 25.0f, gl2ddraw);
	}
	public void SetPers(boolean depthtest, float nearval, float farval, float fovy, Gl2dDraw gl2ddraw)
	{
		final PhysicsCamera pc = GetCamera();
		if(pc != null)
		{
			gl2ddraw.SetPers(depthtest, nearval, farval, fovy);
			
			// Y is negated for the position, target and up vector, and the camera shake offsets
			// are added only to the target point.
			gl2ddraw.SetLookAt(
					pc.mPosition.x, -pc.mPosition.y, pc.mPosition.z,
					pc.mSeeX + pc.mShakeX, -pc.mSeeY - pc.mShakeY, pc.mSeeZ,
					pc.mUpX, -pc.mUpY, pc.mUpZ);
		}
	}
	
	//return object count.
	public int GetObjectCount()
	{
		return (mPhysicsObjectPackage == null) ? 0 : mPhysicsObjectPackage.GetObjectCount();
	}
	public int GetObjectCount(int type)
	{
		if(mPhysicsObjectPackage == null)
			return 0;
		else
		{
			int count = 0;
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				if(po.mType == type)
					count++;
				po = po.mNextObject;
			}
			return count;
		}
	}
	
	public void MoveObject(PhysicsObject object)
	{
		// Zero means the broad pass has not run yet, or was reset after a hit.
		int collisiontargetcount = 0;
		
		//ready to move
		object.ReadyToMove();
		object.mIsCollisionHitX = false;
		object.mIsCollisionHitY = false;
		object.mIsCollisionHitZ = false;
		
		// The backup holds the state from before the move, including the original collision
		// precision.
		mObjectBackup.Set(object);
		
		while(object.mMoveFrame < object.mMoveFrameTotal)
		{
			int movecount;
			do
			{
				// MoveProcess advances the object. The inner loop runs until it returns 0, and the
				// outer loop runs until mMoveFrame reaches mMoveFrameTotal.
				movecount = object.MoveProcess();
				
				//collision types 0 and 2 do not collide while moving
				if(object.mCollisionType == 0 || object.mCollisionType == 2)
					continue;
				
				// Broad pass: every object that can collide is checked with CheckCollision(po,
				// false), skipping collision types 0, 2 and 3. Hits are stored as candidates.
				// mIsReleased is checked after each call because a collision may release the
				// mover, and then MoveObject returns at once.
				if(collisiontargetcount == 0)
				{
					//check collision target
					PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
					while(po != null)
					{
						if(object.mIsReleased) return;
						if(po != object && (po.mType != -1 || po.mSystemType != -1))
						{
							if(po.mCollisionType == 0 ||
							   po.mCollisionType == 2 ||
							   po.mCollisionType == 3)
							{}
							else
							{
								if(object.CheckCollision(po, false))
								{
									if(object.mIsReleased) return;
									// The target array starts with 20 entries, set up in the
									// constructor, and doubles when full.
									if(collisiontargetcount == mPhysicsObjectListCollisionTarget.length)
										mPhysicsObjectListCollisionTarget = Arrays.copyOf(mPhysicsObjectListCollisionTarget, collisiontargetcount * 2);
									mPhysicsObjectListCollisionTarget[collisiontargetcount++] = po;
								}
							}
						}
						po = po.mNextObject;
					}
					
					// If there are candidates, the move restarts from the backup at precision 1.
					// Only the candidates are then checked with CheckCollision(po, true) during
					// the repeated steps.
					if(collisiontargetcount > 0)
					{
						//restart the move from the backup with full precision
						object.Set(mObjectBackup);
						object.SetCollisionPrecision(1);
						object.ReadyToMove(object.mMove.x, object.mMove.y, object.mMove.z);
						break;
					}
					// With no candidates the broad pass runs again after the next MoveProcess.
					continue;
				}
				
				int collisioncount = 0;
				for(int i = 0; i < collisiontargetcount; i++)
				{
					if(object.mIsReleased) return;
					PhysicsObject po = mPhysicsObjectListCollisionTarget[i];
					if(po != object && (po.mType != -1 || po.mSystemType != -1))
					{
						if(po.mCollisionType == 0 ||
						   po.mCollisionType == 2 ||
						   po.mCollisionType == 3)
						{}
						else
						{
							if(object.CheckCollision(po, true))
							{
								if(object.mIsReleased) return;
								collisioncount++;
							}
						}
					}
				}
				
				// After a real hit, the original precision comes back, the remaining move is
				// prepared again, and the backup is updated. The next step then starts a new broad
				// pass.
				if(collisioncount > 0)
				{
					collisiontargetcount = 0;
					object.SetCollisionPrecision(mObjectBackup.mCollisionPrecision);
					object.ReadyToMove(object.mMove.x, object.mMove.y, object.mMove.z);
					
					mObjectBackup.Set(object);
					break;
				}
			} while(movecount != 0);
		}
	}
	
	public void StepObject()
	{
		if(mPhysicsObjectPackage != null)
		{
			mPhysicsObjectPackage.CheckReleasedObject();
			
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				// IncreasePhysicsFrame gives how many physics steps this object runs now. It may
				// be 0 or more than one.
				int physicscount = po.IncreasePhysicsFrame();
				while(physicscount-- > 0)
				{
					po.mLastStepPhysicsFrame = po.mPhysicsFrame;
					
					if((po.mType != -1 || po.mSystemType != -1) && po.mPauseFrame == 0)
					{
						//trigger objects check the other objects
						if(po.mCollisionType == 2)
						{
							PhysicsObject po2 = mPhysicsObjectPackage.GetFirstObject();
							while(po2 != null && !po.mIsReleased)
							{
								if(po == po2)
								{}
								else if((po2.mType == -1 && po2.mSystemType == -1) ||
										po2.mCollisionType == 0)
								{}
								else
									po.CheckTrigger(po2);
								po2 = po2.mNextObject;
							}
						}
						
						if(!po.mIsReleased)
							MoveObject(po);
						
						if(!po.mIsReleased)
							po.Step();
					}
					
					//nextframe
					if(!po.mIsReleased && po.mPauseFrame > 0)
						po.mPauseFrame--;
				}
				po = po.mNextObject;
			}
		}
	}
	
	public void DrawObject(Gl2dDraw gl2ddraw)
	{
		PhysicsObject po;
		PhysicsObject tmp;
		PhysicsCamera pc = GetCamera();
		
		if(mPhysicsObjectPackage != null)
		{
			// Selection by repeated scan: each pass draws the undrawn visible object with the
			// smallest mDepth and marks it with mCheckDraw = 1. The loop stops when nothing is
			// left. Objects with mDepth above 10000 are never picked.
			while(true)
			{
				po = null;
				float depth = 10000;
				float tmpz = 100000000;
				float tmpdistance = 0;
				tmp = mPhysicsObjectPackage.GetFirstObject();
				while(tmp != null)
				{
					if(!(tmp.mType == -1 && tmp.mSystemType == -1))
					{
						if(tmp.mCheckDraw == 0)
						{
							if(tmp.mVisible)
							{
								if(mSortType == SORTTYPE_Z)
								{
									// Z mode breaks depth ties by the smaller position.z. For
									// example, depth 0 with z 5 is drawn before depth 0 with z 9.
									if(tmp.mDepth < depth ||
									   (tmp.mDepth == depth && tmp.mPosition.z < tmpz))
									{
										po = tmp;
										depth = tmp.mDepth;
										tmpz = tmp.mPosition.z;
									}
								}
								else
								{
									// Distance mode breaks ties by the larger x/z distance to the
									// camera, so farther objects draw first. Without a camera
									// nothing is drawn in this mode.
									if(pc != null)
									{
										float tmplen = WipiTools.GetLen(tmp.mPosition.x, tmp.mPosition.z, pc.mPosition.x, pc.mPosition.z);
										if(tmp.mDepth < depth ||
										   (tmp.mDepth == depth && tmplen > tmpdistance))
										{
											po = tmp;
											depth = tmp.mDepth;
											tmpdistance = tmplen;
										}
									}
								}
							}
						}
					}
					tmp = tmp.mNextObject;
				}
				if(po != null)
				{
					po.mCheckDraw = 1;
					po.Draw(gl2ddraw);
				}
				else
					break;
			}
			// The marks are cleared so that the next frame draws every object again.
			tmp = mPhysicsObjectPackage.GetFirstObject();
			while(tmp != null)
			{
				tmp.mCheckDraw = 0;
				tmp = tmp.mNextObject;
			}
		}
	}
	
	/******************
	 * PhysicsCamera
	 ******************/
	
	//set, add camera
	public PhysicsCamera SetCamera(float x, float y, float z, float seex, float seey, float seez)
	{
		return SetCameraTo(x, y, z, seex, seey, seez, 1);
	}
	public PhysicsCamera SetCamera(float x, float y, float z, float seex, float seey, float seez, float upx, float upy, float upz)
	{
		return SetCameraTo(x, y, z, seex, seey, seez, upx, upy, upz, 1);
	}
	
	public PhysicsCamera SetCameraTo(float x, float y, float z, float seex, float seey, float seez, float lerppercent)
	{
		// vy is a pitch from the height difference against the absolute z distance, and vy2 is a
		// yaw from the x/z direction. The roll vx2 is always 0.
		float vy = -WipiTools.GetAngle360(0, 0, seey - y, -WipiTools.ABS(seez - z));
		float vy2 = -WipiTools.GetAngle360(x, z, seex, seez);
		float vx2 = 0;
		
		Matrix.setIdentityM(mMatrix, 0);
		// rotateM post-multiplies, so the unit up vector (0, 1, 0) is pitched first and then
		// yawed. The result's Y is negated like the other camera coordinates.
		if(vy2 != 0)
			Matrix.rotateM(mMatrix, 0, vy2, 0, 1, 0);
		if(vy != 0)
			Matrix.rotateM(mMatrix, 0, vy, 1, 0, 0);
		if(vx2 != 0)
			Matrix.rotateM(mMatrix, 0, vx2, 0, 0, 1);
		
		mVector2[0] = 0;
		mVector2[1] = 1;
		mVector2[2] = 0;
		mVector2[3] = 1;
		Matrix.multiplyMV(mVector, 0, mMatrix, 0, mVector2, 0);
		
		return SetCameraTo(x, y, z, seex, seey, seez, mVector[0], -mVector[1], mVector[2], lerppercent);
	}
	
	public PhysicsCamera SetCameraTo(float x, float y, float z, float seex, float seey, float seez, float upx, float upy, float upz, float lerppercent)
	{
		PhysicsCamera pc = GetCamera();
		// The camera is created on first use. If AddObject fails because the package is already
		// released, the new camera is released and null is returned.
		if(pc == null)
		{
			pc = new PhysicsCamera(x, y, z, seex, seey, seez, upx, upy, upz);
			if(!AddObject(pc))
			{
				pc.Release();
				return null;
			}
		}
		
		pc.SetTo(x, y, z, seex, seey, seez, upx, upy, upz, lerppercent);
		return pc;
	}
	
	public PhysicsCamera GetCamera()
	{
		// The camera is the first object whose mSystemType is 1.
		return (PhysicsCamera)GetSystemObject(1, 0);
	}
	
	public boolean DeleteCamera()
	{
		return DeleteSystemObject(1, 0);
	}
	
	/******************
	 * Object
	 ******************/
	
	private PhysicsObject GetSystemObject(int systemcode, int findidx)
	{
		if(mPhysicsObjectPackage != null)
		{
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				if(po.mSystemType == systemcode)
				{
					// findidx is zero-based among matching objects, so 1 returns the second match.
					if(findidx == 0)
						return po;
					findidx--;
				}
				po = po.mNextObject;
			}
		}
		return null;
	}
	
	private boolean DeleteSystemObject(int systemcode, int findidx)
	{
		boolean isdelete = false;
		if(mPhysicsObjectPackage != null)
		{
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				if(po.mSystemType == systemcode)
				{
					if(findidx == 0)
					{
						po.Release();
						isdelete = true;
						break;
					}
					findidx--;
				}
				po = po.mNextObject;
			}
		}
		return isdelete;
	}
	
	public boolean AddObject(PhysicsObject po)
	{
		boolean isadd = false;
		if(mPhysicsObjectPackage != null)
		{
			if(po != null)
			{
				po.SetPhysicsWorld(this);
				mPhysicsObjectPackage.AddObject(po);
				isadd = true;
			}
		}
		return isadd;
	}
	
	public boolean Exist(PhysicsObject po)
	{
		boolean isexist = false;
		if(mPhysicsObjectPackage != null)
		{
			PhysicsObject po2 = mPhysicsObjectPackage.GetFirstObject();
			while(po2 != null)
			{
				if(po2 == po)
				{
					isexist = true;
					break;
				}
				po2 = po2.mNextObject;
			}
		}
		return isexist;
	}
	
	public PhysicsObject GetObject(int findidx)
	{
		if(mPhysicsObjectPackage != null)
		{
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				// Only ordinary objects count here: mType is set and mSystemType is -1, which
				// leaves out the camera.
				if(po.mType != -1 && po.mSystemType == -1)
				{
					if(findidx == 0)
						return po;
					findidx--;
				}
				po = po.mNextObject;
			}
		}
		return null;
	}
	
	public PhysicsObject GetObject(int type, int findidx)
	{
		if(mPhysicsObjectPackage != null)
		{
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				if(po.mType == type && po.mSystemType == -1)
				{
					if(findidx == 0)
						return po;
					findidx--;
				}
				po = po.mNextObject;
			}
		}
		return null;
	}
	
	public PhysicsObject GetObjectBySystemId(int systemid)
	{
		if(mPhysicsObjectPackage != null)
		{
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				// The empty statement skips entries with both types at -1 before comparing the id.
				if(po.mType == -1 && po.mSystemType == -1);
				else if(po.mSystemId == systemid)
					return po;
				po = po.mNextObject;
			}
		}
		return null;
	}
	
	public PhysicsObject[] GetObjectList(int sort)
	{
		boolean planedistanceavail = true;
		PhysicsObject po;
		
		if(mPhysicsObjectPackage != null)
		{
			// Only SORT_Z_DESC flips the direction. Any other value keeps the ascending flag.
			switch(sort)
			{
			case SORT_Z_ASC:
				planedistanceavail = true;
				break;
			case SORT_Z_DESC:
				planedistanceavail = false;
				break;
			}
			
			mSortObjectList = null;
			mSortIdx = null;
			mSortData = null;
			
			// The arrays are sized for every object, but only objects with mType != -1 are
			// collected. For a sort value other than the two SORT_Z values their keys stay 0.
			mSortObjectList = new PhysicsObject[mPhysicsObjectPackage.GetObjectCount()];
			mSortIdx = new int[mPhysicsObjectPackage.GetObjectCount()];
			mSortData = new float[mPhysicsObjectPackage.GetObjectCount()];
			
			int count = 0;
			int idx = 0;
			po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				if(po.mType != -1)
				{
					mSortIdx[count] = idx;
					switch(sort)
					{
						case SORT_Z_ASC:
						case SORT_Z_DESC:
							mSortData[count] = po.mPosition.z;
							break;
					}
					count++;
				}
				
				po = po.mNextObject;
				idx++;
			}
			
			// The sort reorders mSortIdx along with the keys. mSortIdx holds positions in the
			// list, which are turned back into objects below.
			WipiTools.QuickSort(mSortData, mSortIdx, 0, count-1, planedistanceavail);
			
			// Slots past count are null. The returned array is the field itself and is replaced by
			// the next call.
			for(int i = 0; i < mSortObjectList.length; i++)
			{
				if(i < count)
					mSortObjectList[i] = mPhysicsObjectPackage.GetObject(mSortIdx[i]);
				else mSortObjectList[i] = null;
			}
			
			return mSortObjectList;
		}
		return null;
	}
	
	public void Pause()
	{
		if(mPhysicsObjectPackage != null)
		{
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				if(po.mType != -1 || po.mSystemType != -1)
				{
					// Objects with both types at -1 are the only ones not paused. Resume uses the
					// same filter.
					po.Pause();
				}
				po = po.mNextObject;
			}
		}
	}
	
	public void Resume()
	{
		if(mPhysicsObjectPackage != null)
		{
			PhysicsObject po = mPhysicsObjectPackage.GetFirstObject();
			while(po != null)
			{
				if(po.mType != -1 || po.mSystemType != -1)
				{
					po.Resume();
				}
				po = po.mNextObject;
			}
		}
	}
}
