/*
 * Moves box-shaped objects with frame-stepped physics and resolves collisions between pairs of
 * them. Step changes only the persistent force and spin: it applies air friction and gravity to
 * them. ReadyToMove turns that force, plus a one-shot instant force, into a planned displacement
 * split into substeps. MoveProcess then walks the position along that plan one substep at a time.
 * CheckCollision tests the object against an opponent after a substep. On a hit it steps back,
 * replans the rest of the move according to the hit reaction, and asks both objects' onCollision
 * hooks whether to keep the result. Otherwise it restores the state it saved in mBackup before
 * reacting.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

/**
 * Each object is an axis-aligned box centred on mPosition, extending half of mScale to each side.
 * The y axis grows downward: GetPos_Top subtracts half the height, and a positive gravity is added
 * to force y.
 */
public class PhysicsObject
{
    /**
     * Preset values a caller can pass to SetGravity and SetFriction; no code in this class reads
     * them itself.
     */
    static public final float GRAVITY = 1.2f;
    static public final float FRICTION_BOX = 0.30f;
    static public final float FRICTION_BALL = 0.05f;

    /**
     * Fraction of spin turned into force per call to SpinEnergyConvert. The air value is used once
     * per Step and by the target aiming; the land value is used after a collision reaction.
     */
    static public final float SPINFRICTION_AIR = 0.1f;
    static public final float SPINFRICTION_LAND = 0.5f;
    
    /**
     * CUBE is the default from the positional constructor. A CYLINDER pair uses a circle test in
     * x/z on top of the box test. CUSTOM leaves the whole decision to onCollision once the boxes
     * overlap.
     */
    static public final int COLLISION_SHAPE_CUBE = 0;
    static public final int COLLISION_SHAPE_CYLINDER = 1;

    static public final int COLLISION_SHAPE_CUSTOM = 99;
    
    /**
     * NONE and TRIGGER never collide in CheckCollision, and ReadyToMove gives them a single
     * substep. GHOST is ignored when it is the opponent, but a GHOST object that moves still
     * collides with others.
     */
    static public final int COLLISIONTYPE_NONE = 0;
    static public final int COLLISIONTYPE_PHYSICS = 1;
    static public final int COLLISIONTYPE_TRIGGER = 2;
    static public final int COLLISIONTYPE_GHOST = 3;
    
    /**
     * Chooses how CheckCollision replans motion after a hit: keep moving on the free axes, stop
     * completely, bounce back, or keep the free-axis move without touching force or spin.
     */
    static public final int HITREACTION_NORMAL = 0;
    static public final int HITREACTION_STOP = 1;
    static public final int HITREACTION_BOUNCE = 2;
    static public final int HITREACTION_NONE = 3;
    
    /**
     * Clamp range applied by SetDepth.
     */
    static public final float MINDEPTH = -10000.0f;
    static public final float MAXDEPTH = 10000.0f;
    
    static public final int SYSTEMTYPE_CAMERA = 1;
    static public final int SYSTEMTYPE_LIGHT = 2;
    
    /**
     * Shared counter that New takes an id from and then increments. The backup object made in
     * New(true) takes an id as well. So the first object gets 1, its backup 2, and the next object
     * 3.
     */
    private static int SYSTEMID = 1;

    public PhysicsWorld mPhysicsWorld;
    public int mSystemId;
    
    public int mSystemType;
    public int mType;

    public boolean mIsReleased;
    public boolean mVisible;
    /**
     * 0 after Resume or Initialize, -1 after Pause(), or the frame count given to Pause(int).
     */
    public int mPauseFrame;
    
    public boolean mIsLight;
    public boolean mIsMainLight;
    /**
     * Three-entry colour arrays filled by SetLight; Set copies them entry by entry rather than
     * sharing them.
     */
    public float[] mLightColor_Diff;
    public float[] mLightColor_Spec;
    public float[] mLightColor_Ambi;
    public float mLightIntensity;

    /**
     * mPosition is the box centre, mScale its full size per axis, and mMove the signed
     * displacement planned by the last ReadyToMove.
     */
    public XYZ mPosition;
    public XYZ mScale;
    public XYZ mMove;
    
    /**
     * Substep counter that runs from 0 up to mMoveFrameTotal inside MoveProcess.
     */
    public int mMoveFrame;
    public int mMoveFrameTotal;
    /**
     * mStartPosition is the fixed origin that every substep interpolates from. mPrevPosition is
     * the position before the latest substep, which CheckCollision steps back to on a hit.
     */
    public XYZ mStartPosition;
    public XYZ mPrevPosition;

    /**
     * IncreasePhysicsFrame adds mPhysicsFrameSpeed to mPhysicsFrame each call. mPhysicsFrameTerm
     * is the distance from mLastStepPhysicsFrame, which this class only ever sets to 0 in
     * Initialize.
     */
    public float mPhysicsFrame;
    public float mPhysicsFrameSpeed;
    public float mLastStepPhysicsFrame;
    public float mPhysicsFrameTerm;
    
    /**
     * mForce persists between frames and is changed by Step and by collision reactions.
     * mForceInstant is added to a single ReadyToMove and then cleared. mSpin.x feeds force x and
     * mSpin.y feeds force z.
     */
    public XYZ mForce;
    public XYZ mForceInstant;
    public XY mSpin;
    
    /**
     * Set by SetForceToTarget_ForceY. Step then counts mMoveToTargetFrame up to
     * mMoveToTargetTotalFrame, one per call, and clamps it there.
     */
    public XYZ mTarget;
    public float mMoveToTargetFrame;
    public float mMoveToTargetTotalFrame;

    public int mCollisionShape;
    public int mCollisionType;
    /**
     * Substeps per unit of the largest axis move, kept within 0..1 by SetCollisionPrecision. Clear
     * sets it to 0.1.
     */
    public float mCollisionPrecision;
    
    /**
     * Set to true by CheckCollision for each axis that was blocked; this class never sets them
     * back to false.
     */
    public boolean mIsCollisionHitX;
    public boolean mIsCollisionHitY;
    public boolean mIsCollisionHitZ;
    /**
     * Per-axis switches for collision blocking. An axis is checked when either object of the pair
     * has its switch on.
     */
    public boolean mCheckOverlapX;
    public boolean mCheckOverlapY;
    public boolean mCheckOverlapZ;

    public int mHitReaction;
    public int mCheckDraw;
    /**
     * When positive, Step counts it down and calls Release on the call that reaches 0.
     */
    public int mDeleteCountdown;
    
    public float mGravity;
    public float mFrictionX;
    public float mFrictionY;
    public float mFrictionZ;
    public float mAirFriction;

    public float mDepth;
    public PhysicsObject mNextObject;
    public PhysicsObject mPrevObject;
    /**
     * Snapshot taken with Set before a collision reaction. It is copied back when the reaction is
     * rejected or was only a probe. Only New(true) creates it.
     */
    protected PhysicsObject mBackup;

    /**
     * Slanted edges of this box in the x/z plane, stored relative to mPosition with z in the y
     * slot of each point. They take effect when this object is the opponent in CheckCollision. All
     * four coordinates zero means no cut line.
     */
    private Line mLeftCutLine;
    private Line mRightCutLine;
    
    /**
     * Hook for subclasses; the base class draws nothing.
     */
    public void Draw(Gl2dDraw draw)
    {
    }
    
    /**
     * Called on both objects of a collision. isme is true on the moving object. x, y, z carry the
     * blocked move components, or the whole move for a CUSTOM shape. The mover's return value
     * decides whether the collision is kept.
     */
    public boolean onCollision(PhysicsObject opponent, boolean isme, float x, float y, float z, boolean isreal)
    {
        return true;
    }
    /**
     * Hook called on both objects when CheckTrigger finds their boxes overlapping.
     */
    public void onTrigger(PhysicsObject opponent)
    {
    }
    
    /**
     * New allocates the vectors and a backup, and Clear zeroes them. The arguments are written
     * next. Initialize runs last, so mVisible ends up true even though Clear set it to false.
     */
    public PhysicsObject(int type, float x, float y, float z, float scalex, float scaley, float scalez)
    {
        New();
        Clear();

        mSystemType = -1;
        mType = type;
        mPosition.x = x;
        mPosition.y = y;
        mPosition.z = z;
        mScale.x = scalex;
        mScale.y = scaley;
        mScale.z = scalez;
        mCollisionShape = COLLISION_SHAPE_CUBE;
        
        Initialize();
    }
    
    /**
     * Copies the values of another object into freshly allocated vectors. Initialize runs after
     * Set, so visibility, pause, the light flags and the overlap flags are reset to their defaults
     * rather than copied.
     */
    public PhysicsObject(PhysicsObject backup)
    {
        New();
        
        if(backup != null)
            Set(backup);
        else
            Clear();
        
        Initialize();
    }

    /**
     * Used for the backup snapshot. New(false) gives it no backup of its own, which stops each
     * constructor from allocating another object without end.
     */
    public PhysicsObject()
    {
        New(false);
        Clear();
        
        Initialize();
    }

    /**
     * Defaults shared by every constructor. Clear does not touch these fields, and Set does not
     * decide their final value.
     */
    private void Initialize()
    {
        mIsReleased = false;
        mVisible = true;
        mPauseFrame = 0;
        
        mIsLight = false;
        mIsMainLight = false;

        mCheckOverlapX = true;
        mCheckOverlapY = true;
        mCheckOverlapZ = true;

        mPhysicsFrame = 0.0f;
        mLastStepPhysicsFrame = 0.0f;
        mPhysicsFrameSpeed = 1.0f;
        mPhysicsFrameTerm = 0.0f;
    }

    /**
     * Replaces every vector, the cut lines and the backup with new zeroed instances, and takes a
     * new system id.
     */
    public void New()
    {
        New(true);
    }

    private void New(boolean newbackup)
    {
        mSystemId = SYSTEMID++;
        
        mPosition = new XYZ(0,0,0);
        mScale = new XYZ(0,0,0);
        mMove = new XYZ(0,0,0);
        mStartPosition = new XYZ(0,0,0);
        mPrevPosition = new XYZ(0,0,0);

        mForce = new XYZ(0,0,0);
        mForceInstant = new XYZ(0,0,0);
        mSpin = new XY(0,0);
        mTarget = new XYZ(0,0,0);
        
        mLightColor_Diff = new float[3];
        mLightColor_Spec = new float[3];
        mLightColor_Ambi = new float[3];
        
        mLeftCutLine = new Line(0,0,0,0);
        mRightCutLine = new Line(0,0,0,0);
        
        if(newbackup == true)
            mBackup = new PhysicsObject();
    }
    
    /**
     * Copies values into this object's existing vectors, so the two objects never share them; the
     * null checks skip vectors that Release has nulled. The source must not be released, because
     * its vectors are read without checks. mSystemId, mCollisionType, the physics-frame fields,
     * mBackup and the list links are not copied. This lets Set(mBackup) undo everything a
     * collision reaction changes.
     */
    public void Set(PhysicsObject backup)
    {
        mPhysicsWorld = backup.mPhysicsWorld;
        mSystemType = backup.mSystemType;
        mType = backup.mType;

        if(mPosition != null)
            mPosition.Set(backup.mPosition);
        if(mScale != null)
            mScale.Set(backup.mScale);
        
        if(mMove != null)
            mMove.Set(backup.mMove);
        mMoveFrame = backup.mMoveFrame;
        mMoveFrameTotal = backup.mMoveFrameTotal;
        if(mStartPosition != null)
            mStartPosition.Set(backup.mStartPosition);
        if(mPrevPosition != null)
            mPrevPosition.Set(backup.mPrevPosition);

        if(mForce != null)
            mForce.Set(backup.mForce);
        if(mForceInstant != null)
            mForceInstant.Set(backup.mForceInstant);
        if(mSpin != null)
            mSpin.Set(backup.mSpin);

        if(mTarget != null)
            mTarget.Set(backup.mTarget);
        mMoveToTargetFrame = backup.mMoveToTargetFrame;
        mMoveToTargetTotalFrame = backup.mMoveToTargetTotalFrame;

        mGravity = backup.mGravity;
        mFrictionX = backup.mFrictionX;
        mFrictionY = backup.mFrictionY;
        mFrictionZ = backup.mFrictionZ;
        mAirFriction = backup.mAirFriction;
        mCollisionPrecision = backup.mCollisionPrecision;
        mHitReaction = backup.mHitReaction;
        mCheckDraw = backup.mCheckDraw;
        mDepth = backup.mDepth;

        mDeleteCountdown = backup.mDeleteCountdown;

        mIsReleased = backup.mIsReleased;
        mVisible = backup.mVisible;
        mPauseFrame = backup.mPauseFrame;

        mIsLight = backup.mIsLight;
        mIsMainLight = backup.mIsMainLight;
        
        // The loops run over this object's array lengths, which New always makes 3.
        if(mLightColor_Diff != null)
        {
            for(int i = 0 ; i < mLightColor_Diff.length; ++i)
            {
                mLightColor_Diff[i] = backup.mLightColor_Diff[i];
            }
        }
        if(mLightColor_Spec != null)
        {
            for(int i = 0 ; i < mLightColor_Spec.length; ++i)
            {
                mLightColor_Spec[i] = backup.mLightColor_Spec[i];
            }
        }
        if(mLightColor_Ambi != null)
        {
            for(int i = 0 ; i < mLightColor_Ambi.length; ++i)
            {
                mLightColor_Ambi[i] = backup.mLightColor_Ambi[i];
            }
        }
        mLightIntensity = backup.mLightIntensity;
        
        mCollisionShape = backup.mCollisionShape;
        
        mIsCollisionHitX = backup.mIsCollisionHitX;
        mIsCollisionHitY = backup.mIsCollisionHitY;
        mIsCollisionHitZ = backup.mIsCollisionHitZ;

        mCheckOverlapX = backup.mCheckOverlapX;
        mCheckOverlapY = backup.mCheckOverlapY;
        mCheckOverlapZ = backup.mCheckOverlapZ;
        
        if(mLeftCutLine != null)
            mLeftCutLine.Set(backup.mLeftCutLine);
        if(mRightCutLine != null)
            mRightCutLine.Set(backup.mRightCutLine);
    }
    
    /**
     * Zeroes motion, force, spin, target and tuning, and hides the object. The start and previous
     * positions, light colours, hit flags and mIsReleased are left as they are.
     */
    public void Clear()
    {
        mSystemType = -1;
        mType = -1;

        if(mPosition != null)
        {
            mPosition.x = 0.0f;
            mPosition.y = 0.0f;
            mPosition.z = 0.0f;
        }
        if(mScale != null)
        {
            mScale.x = 0.0f;
            mScale.y = 0.0f;
            mScale.z = 0.0f;
        }

        if(mMove != null)
        {
            mMove.x = 0.0f;
            mMove.y = 0.0f;
            mMove.z = 0.0f;
        }
        mMoveFrame = 0;
        mMoveFrameTotal = 0;

        if(mForce != null)
        {
            mForce.x = 0.0f;
            mForce.y = 0.0f;
            mForce.z = 0.0f;
        }
        if(mForceInstant != null)
        {
            mForceInstant.x = 0.0f;
            mForceInstant.y = 0.0f;
            mForceInstant.z = 0.0f;
        }
        if(mSpin != null)
        {
            mSpin.x = 0.0f;
            mSpin.y = 0.0f;
        }

        if(mTarget != null)
        {
            mTarget.x = 0.0f;
            mTarget.y = 0.0f;
            mTarget.z = 0.0f;
        }
        mMoveToTargetFrame = 0.0f;
        mMoveToTargetTotalFrame = 0.0f;
        
        mGravity = 0.0f;
        mFrictionX = 0.0f;
        mFrictionY = 0.0f;
        mFrictionZ = 0.0f;
        mAirFriction = 0.0f;
        mCollisionType = 0;
        // Default of one substep per ten units of movement.
        mCollisionPrecision = 0.1f;
        mHitReaction = 0;
        mCheckDraw = 0;
        mDepth = 0.0f;

        mDeleteCountdown = 0;

        mVisible = false;
        mPauseFrame = 0;

        mIsLight = false;
        mIsMainLight = false;
        
        if(mLeftCutLine != null)
            mLeftCutLine.Set(0,0,0,0);
        if(mRightCutLine != null)
            mRightCutLine.Set(0,0,0,0);
    }
    
    /**
     * After this call the vectors, arrays and world are null, so any motion method would throw.
     * mIsReleased is how CheckCollision notices that a callback released this object.
     */
    public void Release()
    {
        Clear();
        
        mPosition = null;
        mScale = null;
        mMove = null;
        mStartPosition = null;
        mPrevPosition = null;
        mForce = null;
        mForceInstant = null;
        mSpin = null;
        mTarget = null;
        mLightColor_Diff = null;
        mLightColor_Spec = null;
        mLightColor_Ambi = null;
        mPhysicsWorld = null;

        mIsReleased = true;
        
        if(mBackup != null)
        {
            mBackup.Release();
            mBackup = null;
        }

        if(mLeftCutLine != null)
        {
            mLeftCutLine.Release();
            mLeftCutLine = null;
        }
        if(mRightCutLine != null)
        {
            mRightCutLine.Release();
            mRightCutLine = null;
        }
    }
    
    /**
     * Called once per frame, before ReadyToMove turns the force into motion. Spin first feeds 10
     * percent of itself into force. Air friction then scales force: y 10 with air friction 0.1
     * becomes 9. Values below 0.001 in size are then snapped to zero, and gravity is added last,
     * so 9 with gravity 1.2 becomes 10.2.
     */
    public void Step()
    {
        if(mSpin.x != 0.0f || mSpin.y != 0.0f)
            SpinEnergyConvert(SPINFRICTION_AIR);
        
        if(mAirFriction != 0.0f)
            SetForce(mForce.x * (1.0f - mAirFriction), mForce.y * (1.0f - mAirFriction), mForce.z * (1.0f - mAirFriction));

        // Without the snap, repeated friction would shrink force and spin toward zero without ever
        // reaching it.
        if(0.001f > mForce.x && mForce.x > -0.001f)
            mForce.x = 0.0f;
        if(0.001f > mForce.y && mForce.y > -0.001f)
            mForce.y = 0.0f;
        if(0.001f > mForce.z && mForce.z > -0.001f)
            mForce.z = 0.0f;

        if(0.001f > mSpin.x && mSpin.x > -0.001f)
            mSpin.x = 0.0f;
        if(0.001f > mSpin.y && mSpin.y > -0.001f)
            mSpin.y = 0.0f;

        // Added after the snap so a small gravity is not cancelled by the snapping.
        AddForce(0,mGravity,0);

        if(mMoveToTargetFrame < mMoveToTargetTotalFrame)
        {
            mMoveToTargetFrame++;
            if(mMoveToTargetFrame > mMoveToTargetTotalFrame)
                mMoveToTargetFrame = mMoveToTargetTotalFrame;
        }

        // Release comes last so the steps above still run on live vectors.
        if(mDeleteCountdown > 0)
        {
            mDeleteCountdown --;
            if(mDeleteCountdown == 0)
                Release();
        }
    }
    
    public void SetFrameSpeed(float speed)
    {
        mPhysicsFrameSpeed = speed;
    }
    public void ResetFrameSpeed()
    {
        mPhysicsFrameSpeed = 1.0f;
    }
    public float GetFrameSpeed()
    {
        return mPhysicsFrameSpeed;
    }
    /**
     * Returns the whole frames elapsed since mLastStepPhysicsFrame, with the cast truncating. At
     * speed 0.5 the first call returns 0 (term 0.5) and the second returns 1 (term 1.0).
     */
    public int IncreasePhysicsFrame()
    {
        mPhysicsFrame += mPhysicsFrameSpeed;
        mPhysicsFrameTerm = mPhysicsFrame - mLastStepPhysicsFrame;

        return (int)mPhysicsFrameTerm;
    }
    
    public void SetSystemType(int type)
    {
        mSystemType = type;
    }

    public void SetType(int type)
    {
        mType = type;
    }
    
    /**
     * ReadyToMove(0,0,0) sets the substep total to 0, so MoveProcess stops moving. It also anchors
     * the start and previous positions at the current spot.
     */
    public void Stop()
    {
        ReadyToMove(0,0,0);
        SetForce(0,0,0);
        SetForceInstant(0,0,0);
        SetSpin(0,0);
    }
    
    /**
     * Setting mPrevPosition as well means a later step back in CheckCollision cannot return to a
     * position from before the teleport.
     */
    public void SetPosition(float x, float y, float z)
    {
        mPosition.x = x;
        mPosition.y = y;
        mPosition.z = z;
        
        mPrevPosition.x = x;
        mPrevPosition.y = y;
        mPrevPosition.z = z;
    }
    public void SetScale(float x, float y, float z)
    {
        mScale.x = x;
        mScale.y = y;
        mScale.z = z;
    }

    public void SetForce(float x, float y, float z)
    {
        mForce.x = x;
        mForce.y = y;
        mForce.z = z;
    }
    public void AddForce(float x, float y, float z)
    {
        mForce.x += x;
        mForce.y += y;
        mForce.z += z;
    }
    public void SetForceInstant(float x, float y, float z)
    {
        mForceInstant.x = x;
        mForceInstant.y = y;
        mForceInstant.z = z;
    }
    public void AddForceInstant(float x, float y, float z)
    {
        mForceInstant.x += x;
        mForceInstant.y += y;
        mForceInstant.z += z;
    }
    public void SetSpin(float x, float y)
    {
        mSpin.x = x;
        mSpin.y = y;
    }
    public void AddSpin(float x, float y)
    {
        mSpin.x += x;
        mSpin.y += y;
    }
    
    /**
     * Edge getters derived from centre and scale. They return 0 once Release has nulled the
     * vectors.
     */
    public float GetPos_Top()
    {
        if(mPosition != null && mScale != null)
            return mPosition.y - mScale.y / 2.0f;
        
        return 0.0f;
    }
    public float GetPos_Bottom()
    {
        if(mPosition != null && mScale != null)
            return mPosition.y + mScale.y / 2.0f;
        
        return 0.0f;
    }
    public float GetPos_Left()
    {
        if(mPosition != null && mScale != null)
            return mPosition.x - mScale.x / 2.0f;
        
        return 0.0f;
    }
    public float GetPos_Right()
    {
        if(mPosition != null && mScale != null)
            return mPosition.x + mScale.x / 2.0f;
        
        return 0.0f;
    }
    public float GetPos_Back()
    {
        if(mPosition != null && mScale != null)
            return mPosition.z - mScale.z / 2.0f;
        
        return 0.0f;
    }
    public float GetPos_Front()
    {
        if(mPosition != null && mScale != null)
            return mPosition.z + mScale.z / 2.0f;
        
        return 0.0f;
    }

    /**
     * Plans this frame's move from persistent force plus instant force, then clears the instant
     * part so it applies to this one move only.
     */
    public void ReadyToMove()
    {
        ReadyToMove(mForce.x + mForceInstant.x, mForce.y + mForceInstant.y, mForce.z + mForceInstant.z);
        SetForceInstant(0,0,0);
    }
    
    /**
     * mMove keeps the signed values, while the locals become absolute values to find the largest
     * axis. Move (12, -5, 0) at precision 0.1 gives (int)(12*0.1+1) = 2 substeps of 6 and -2.5.
     * Precision 0 gives 1 substep and precision 1 gives 13. A zero move gives 0 substeps, so
     * MoveProcess does nothing.
     */
    public void ReadyToMove(float x, float y, float z)
    {
        mMove.x = x;
        mMove.y = y;
        mMove.z = z;

        x = x > 0.0f ? x : -x;
        y = y > 0.0f ? y : -y;
        z = z > 0.0f ? z : -z;
        
        float frame = x > y ? x : y;
        frame = frame < z ? z : frame;
        
        mMoveFrame = 0;
        if(frame > 0.0f)
        {
            switch(mCollisionType)
            {
                case PhysicsObject.COLLISIONTYPE_NONE:
                case PhysicsObject.COLLISIONTYPE_TRIGGER:
                    mMoveFrameTotal = 1;
                    break;
                default:
                    mMoveFrameTotal = (int)(frame * mCollisionPrecision + 1);
                    break;
            }
        }
        else
            mMoveFrameTotal = 0;
        
        // Interpolation starts from here, and mPrevPosition is aligned so that a step back before
        // the first substep stays in place.
        mStartPosition.x = mPosition.x;
        mStartPosition.y = mPosition.y;
        mStartPosition.z = mPosition.z;

        mPrevPosition.x = mPosition.x;
        mPrevPosition.y = mPosition.y;
        mPrevPosition.z = mPosition.z;
    }
    
    public void SetCollisionType(int type)
    {
        mCollisionType = type;
    }
    
    /**
     * Clamped to 0..1. With 1 the substeps are at most one unit apart on the largest axis.
     */
    public void SetCollisionPrecision(float precision)
    {
        mCollisionPrecision = precision;

        if(mCollisionPrecision < 0.0f)
            mCollisionPrecision = 0.0f;
        if(mCollisionPrecision > 1.0f)
            mCollisionPrecision = 1.0f;
    }

    public void SetHitReaction(int hitreaction)
    {
        mHitReaction = hitreaction;
    }

    public void SetGravity(float gravity)
    {
        mGravity = gravity;
    }
    
    public void SetFriction(float friction)
    {
        SetFriction(friction, friction, friction);
    }
    public void SetFriction(float frictionX, float frictionY, float frictionZ)
    {
        mFrictionX = frictionX;
        mFrictionY = frictionY;
        mFrictionZ = frictionZ;
    }
    public void SetAirFriction(float friction)
    {
        mAirFriction = friction;
    }

    public void SetDepth(float depth)
    {
        mDepth = depth;
        
        if(mDepth > MAXDEPTH)
            mDepth = MAXDEPTH;
        if(mDepth < MINDEPTH)
            mDepth = MINDEPTH;
    }
    
    /**
     * Each substep is computed from mStartPosition rather than added to the last position, so
     * rounding does not build up. With move x 12 in 2 substeps, x goes to start+6 and then
     * start+12. Returns the substeps still left, which is 0 when the move is done or none was
     * planned.
     */
    public int MoveProcess()
    {
        if(mMoveFrame < mMoveFrameTotal)
        {
            mMoveFrame++;
            
            mPrevPosition.x = mPosition.x;
            mPrevPosition.y = mPosition.y;
            mPrevPosition.z = mPosition.z;
            
            mPosition.x = mStartPosition.x + (mMove.x * mMoveFrame / mMoveFrameTotal);
            mPosition.y = mStartPosition.y + (mMove.y * mMoveFrame / mMoveFrameTotal);
            mPosition.z = mStartPosition.z + (mMove.z * mMoveFrame / mMoveFrameTotal);
        }

        return mMoveFrameTotal - mMoveFrame;
    }
    
    /**
     * Uses float boxes whose right edge is left + scale - 1. A box at left 0 with scale 10 covers
     * 0..9, so a box starting at 10 does not overlap it. Collision type is not checked here, and
     * both objects' onTrigger hooks run on overlap.
     */
    public boolean CheckTrigger(PhysicsObject opponent)
    {
        float x1_L = mPosition.x - mScale.x / 2;
        float x1_R = x1_L + mScale.x - 1;
        float x2_L = opponent.mPosition.x - opponent.mScale.x / 2;
        float x2_R = x2_L + opponent.mScale.x - 1;

        float y1_L = mPosition.y - mScale.y / 2;
        float y1_R = y1_L + mScale.y - 1;
        float y2_L = opponent.mPosition.y - opponent.mScale.y / 2;
        float y2_R = y2_L + opponent.mScale.y - 1;

        float z1_L = mPosition.z - mScale.z / 2;
        float z1_R = z1_L + mScale.z - 1;
        float z2_L = opponent.mPosition.z - opponent.mScale.z / 2;
        float z2_R = z2_L + opponent.mScale.z - 1;
        
        boolean isOverlap = x1_L <= x2_R && x2_L <= x1_R && y1_L <= y2_R && y2_L <= y1_R && z1_L <= z2_R && z2_L <= z1_R;

        if(isOverlap)
        {
            onTrigger(opponent);
            opponent.onTrigger(this);
            
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Tests this moving object against one opponent after a substep. When isreal is false the test
     * is a probe: an accepted hit still calls the hooks and raises the hit flags, but the object's
     * state is restored. The result is true only when a hit was found and the mover's onCollision
     * accepted it.
     */
    public boolean CheckCollision(PhysicsObject opponent, boolean isreal)
    {
        if(mCollisionType == COLLISIONTYPE_NONE || mCollisionType == COLLISIONTYPE_TRIGGER || opponent.mCollisionType == COLLISIONTYPE_NONE || opponent.mCollisionType == COLLISIONTYPE_TRIGGER || opponent.mCollisionType == COLLISIONTYPE_GHOST)
            return false;

        // an axis is checked when either object checks overlap on it
        boolean checkhitx = mCheckOverlapX || opponent.mCheckOverlapX;
        boolean checkhity = mCheckOverlapY || opponent.mCheckOverlapY;
        boolean checkhitz = mCheckOverlapZ || opponent.mCheckOverlapZ;
        // Without a move on at least one checked axis, this object cannot push into anything.
        if(!(mMove.x != 0 && checkhitx || mMove.y != 0 && checkhity || mMove.z != 0 && checkhitz))
            return false;
        
        // Integer boxes whose casts truncate toward zero, with inclusive right edges. Centre 15
        // with scale 10 gives 10..19. Equal edges between the two boxes later count as face
        // contact.
        int x1_L = (int)(mPosition.x - mScale.x / 2);
        int x1_R = (int)(x1_L + mScale.x) - 1;
        int x2_L = (int)(opponent.mPosition.x - opponent.mScale.x / 2);
        int x2_R = (int)(x2_L + opponent.mScale.x) - 1;

        int y1_L = (int)(mPosition.y - mScale.y / 2);
        int y1_R = (int)(y1_L + mScale.y) - 1;
        int y2_L = (int)(opponent.mPosition.y - opponent.mScale.y / 2);
        int y2_R = (int)(y2_L + opponent.mScale.y) - 1;

        int z1_L = (int)(mPosition.z - mScale.z / 2);
        int z1_R = (int)(z1_L + mScale.z) - 1;
        int z2_L = (int)(opponent.mPosition.z - opponent.mScale.z / 2);
        int z2_R = (int)(z2_L + opponent.mScale.z) - 1;
        
        if(!(x1_L <= x2_R && x2_L <= x1_R && y1_L <= y2_R && y2_L <= y1_R && z1_L <= z2_R && z2_L <= z1_R))
            return false;

        // For the CUSTOM shape only the box overlap is tested here; there is no step back and no
        // reaction. Release is checked after each hook because a hook may release this object.
        if(mCollisionShape == COLLISION_SHAPE_CUSTOM)
        {
            boolean onCollision = onCollision(opponent, true, mMove.x, mMove.y, mMove.z, isreal);
            if(mIsReleased == true)
                return false;

            if(!opponent.mIsReleased)
            {
                opponent.onCollision(this, false, mMove.x, mMove.y, mMove.z, isreal);
                if(mIsReleased == true)
                    return false;
            }

            if(onCollision)
                return true;
            
            return false;
        }
        
        // The radius is half the smaller of the x and z scales. Scales 10 and 6 give a radius sum
        // of 5 + 3 = 8. Centres 6 apart in x/z leave l2 = 6 < 8, so the test goes on.
        if(mCollisionShape == COLLISION_SHAPE_CYLINDER && opponent.mCollisionShape == COLLISION_SHAPE_CYLINDER)
        {
            float r1 = mScale.x < mScale.z ? mScale.x : mScale.z;
            float r2 = opponent.mScale.x < opponent.mScale.z ? opponent.mScale.x : opponent.mScale.z;

            r1 /= 2;
            r2 /= 2;

            float x = mPosition.x - opponent.mPosition.x;
            float z = mPosition.z - opponent.mPosition.z; 

            if(x < 0)
                x = -x;
            if(z < 0)
                z = -z;

            float l1 = r1 + r2;
            float l2 = (float) Math.sqrt(x * x + z * z);
            
            if(l1 < l2)
                return false;
            
            float overlap_x = 0;
            float overlap_y = 0;
            float overlap_z = 0;
            
            // Exact edge contact in x/z (distance equal to the radius sum) blocks the moving
            // horizontal axes. Vertical contact uses the integer box faces.
            if(l1 == l2 && mMove.x != 0)
                overlap_x = mMove.x;
            if((y1_L == y2_R && mMove.y < 0) || (y1_R == y2_L && mMove.y > 0))
                overlap_y = mMove.y;
            if(l1 == l2 && mMove.z != 0)
                overlap_z = mMove.z;

            // When no face is exactly touching, the axes moving toward the opponent's centre are
            // blocked. If none moves toward it, there is no collision.
            if(overlap_x == 0 && overlap_y == 0 && overlap_z == 0)
            {
                if(mPosition.x > opponent.mPosition.x && mMove.x < 0 || mPosition.x < opponent.mPosition.x && mMove.x > 0)
                    overlap_x = mMove.x;
                if(mPosition.y > opponent.mPosition.y && mMove.y < 0 || mPosition.y < opponent.mPosition.y && mMove.y > 0)
                    overlap_y = mMove.y;
                if(mPosition.z > opponent.mPosition.z && mMove.z < 0 || mPosition.z < opponent.mPosition.z && mMove.z > 0)
                    overlap_z = mMove.z;
                if(overlap_x == 0 && overlap_y == 0 && overlap_z == 0)
                    return false;
            }
            
            // Axes that neither object checks are never blocked.
            if(!checkhitx)
                overlap_x = 0;
            if(!checkhity)
                overlap_y = 0;
            if(!checkhitz)
                overlap_z = 0;
            
            if(overlap_x == 0 && overlap_y == 0 && overlap_z == 0)
                return false;
            
            // Taken before any change so the whole reaction can be undone.
            mBackup.Set(this);

            // Goes back to the position before the last substep, on checked axes only. SetPosition
            // also sets mPrevPosition to that spot.
            SetPosition(checkhitx ? mPrevPosition.x : mPosition.x, checkhity ? mPrevPosition.y : mPosition.y, checkhitz ? mPrevPosition.z : mPosition.z);
                
            switch(mHitReaction)
            {
                case PhysicsObject.HITREACTION_NORMAL:
                {
                    // Each argument reads mMoveFrame and mMoveFrameTotal before ReadyToMove resets
                    // them. The replanned move is what remains after the substeps already kept.
                    // With move 12 in 2 substeps, hit on the 2nd: 12 - 12*1/2 = 6. Blocked axes
                    // get 0.
                    ReadyToMove(overlap_x == 0 ? (mMove.x - (mMove.x * (mMoveFrame-1) / mMoveFrameTotal)) : 0,
                            overlap_y == 0 ? (mMove.y - (mMove.y * (mMoveFrame-1) / mMoveFrameTotal)) : 0,
                            overlap_z == 0 ? (mMove.z - (mMove.z * (mMoveFrame-1) / mMoveFrameTotal)) : 0);
                    // Blocked axes lose their force. The others are scaled by 1 minus the pair's
                    // average friction: 0.3 and 0.05 average 0.175, so force becomes 82.5 percent.
                    SetForce(overlap_x == 0 ? (mForce.x * (1.0f - ((mFrictionX + opponent.mFrictionX) / 2))) : 0,
                            overlap_y == 0 ? (mForce.y * (1.0f - ((mFrictionY + opponent.mFrictionY) / 2))) : 0,
                                    overlap_z == 0 ? (mForce.z * (1.0f - ((mFrictionZ + opponent.mFrictionZ) / 2))) : 0);
                    SpinEnergyConvert(SPINFRICTION_LAND);
                    
                    break;
                }
                case PhysicsObject.HITREACTION_STOP:
                {
                    Stop();
                    
                    break;
                }
                // The move's x/z angle is passed with a tangent angle (the centre-to-centre angle
                // plus 90, wrapped to at most 360) to WipiTools.GetOutAngle. The remaining move
                // and the force in x/z keep their lengths but take the returned angle.
                case PhysicsObject.HITREACTION_BOUNCE:
                {
                    float moveangle = WipiTools.GetAngle360(0, 0, mMove.x, mMove.z);
                    
                    float s_e_angle = WipiTools.GetAngle360(mPosition.x, mPosition.z, opponent.mPosition.x, opponent.mPosition.z) + 90;
                    if(s_e_angle > 360)
                        s_e_angle -= 360;
                    
                    moveangle = WipiTools.GetOutAngle(moveangle, s_e_angle);
                    
                    // Same remaining-move rule as the normal reaction, then reduced by the pair's
                    // average friction.
                    float realmove_x = mMove.x - (mMove.x * (mMoveFrame-1) / mMoveFrameTotal);
                    float realmove_y = mMove.y - (mMove.y * (mMoveFrame-1) / mMoveFrameTotal);
                    float realmove_z = mMove.z - (mMove.z * (mMoveFrame-1) / mMoveFrameTotal);
                    
                    realmove_x = realmove_x * (1.0f - ((mFrictionX + opponent.mFrictionX) / 2));
                    realmove_y = realmove_y * (1.0f - ((mFrictionY + opponent.mFrictionY) / 2));
                    realmove_z = realmove_z * (1.0f - ((mFrictionZ + opponent.mFrictionZ) / 2));
                    
                    float len = WipiTools.GetLen(0, 0, realmove_x, realmove_z);
                    realmove_x = WipiTools.GetArcX(moveangle, len);
                    realmove_z = WipiTools.GetArcY(moveangle, len);

                    // The blocked axes are zeroed after the redirection, so the redirected x/z
                    // move can still lose an axis.
                    realmove_x = overlap_x == 0 ? realmove_x : 0;
                    realmove_y = overlap_y == 0 ? realmove_y : 0;
                    realmove_z = overlap_z == 0 ? realmove_z : 0;
                    
                    ReadyToMove(realmove_x, realmove_y, realmove_z);

                    // Blocked axes reverse their force after friction and keep 80 percent. Force y
                    // 10 with average friction 0.175 becomes -(8.25)*0.8 = -6.6.
                    if(overlap_x != 0)
                        realmove_x = -(mForce.x * (1.0f - ((mFrictionX + opponent.mFrictionX) / 2))) * 0.8f;
                    else
                        realmove_x = mForce.x * (1.0f - ((mFrictionX + opponent.mFrictionX) / 2));
                    if(overlap_y != 0)
                        realmove_y = -(mForce.y * (1.0f - ((mFrictionY + opponent.mFrictionY) / 2))) * 0.8f;
                    else
                        realmove_y = mForce.y * (1.0f - ((mFrictionY + opponent.mFrictionY) / 2));
                    if(overlap_z != 0)
                        realmove_z = -(mForce.z * (1.0f - ((mFrictionZ + opponent.mFrictionZ) / 2))) * 0.8f;
                    else
                        realmove_z = mForce.z * (1.0f - ((mFrictionZ + opponent.mFrictionZ) / 2));

                    len = WipiTools.GetLen(0, 0, realmove_x, realmove_z);
                    realmove_x = WipiTools.GetArcX(moveangle, len);
                    realmove_z = WipiTools.GetArcY(moveangle, len);
                    
                    SetForce(realmove_x, realmove_y, realmove_z);
                    SpinEnergyConvert(SPINFRICTION_LAND);

                    break;
                }
                // Replans only the free-axis move and leaves force and spin as they were.
                case PhysicsObject.HITREACTION_NONE:
                {
                    ReadyToMove(overlap_x == 0 ? (mMove.x - (mMove.x * (mMoveFrame-1) / mMoveFrameTotal)) : 0,
                            overlap_y == 0 ? (mMove.y - (mMove.y * (mMoveFrame-1) / mMoveFrameTotal)) : 0,
                            overlap_z == 0 ? (mMove.z - (mMove.z * (mMoveFrame-1) / mMoveFrameTotal)) : 0);
                    
                    break;
                }
            }

            // The mover's hook decides acceptance. The opponent is told only while it is still
            // live, and both calls can release this object.
            boolean onCollision = onCollision(opponent, true, overlap_x, overlap_y, overlap_z, isreal);
            if(mIsReleased == true)
                return false;
            if(!opponent.mIsReleased)
            {
                opponent.onCollision(this, false, overlap_x, overlap_y, overlap_z, isreal);
                if(mIsReleased == true)
                    return false;
            }

            // A probe restores the snapshot first; the hit flags are set afterwards, so a probe
            // still raises them.
            if(onCollision)
            {
                if(!isreal)
                    Set(mBackup);
                
                if(overlap_x != 0)
                    mIsCollisionHitX = true;
                if(overlap_y != 0)
                    mIsCollisionHitY = true;
                if(overlap_z != 0)
                    mIsCollisionHitZ = true;
                
                return true;
            }
            else
            {
                // The rejected reaction is undone, and the method returns false.
                Set(mBackup);
            }
        }
        else
        {
            // Box path. A left cut line on the opponent is tested against this box's right x edge
            // at its back and front z. Both CCW results positive means the box is clear of the
            // slant, so there is no collision. A zero on either marks contact with the slant.
            boolean leftcut = false;
            if(opponent.mLeftCutLine.sp.x != 0 || opponent.mLeftCutLine.sp.y != 0 || opponent.mLeftCutLine.ep.x != 0 || opponent.mLeftCutLine.ep.y != 0)
            {
                float startx = opponent.mPosition.x + opponent.mLeftCutLine.sp.x;
                float startz = opponent.mPosition.z + opponent.mLeftCutLine.sp.y;
                float endx = opponent.mPosition.x + opponent.mLeftCutLine.ep.x;
                float endz = opponent.mPosition.z + opponent.mLeftCutLine.ep.y;

                int ccw1 = (int)WipiTools.CCWTest(startx, startz, endx, endz, x1_R, z1_L);
                int ccw2 = (int)WipiTools.CCWTest(startx, startz, endx, endz, x1_R, z1_R);
                
                if(ccw1 > 0 && ccw2 > 0)
                    return false;
                
                if(ccw1 == 0 || ccw2 == 0)
                    leftcut = true;
            }

            // The right cut line is tested against this box's left x edge and rejects when both
            // results are negative.
            boolean rightcut = false;
            if(opponent.mRightCutLine.sp.x != 0 || opponent.mRightCutLine.sp.y != 0 || opponent.mRightCutLine.ep.x != 0 || opponent.mRightCutLine.ep.y != 0)
            {
                float startx = opponent.mPosition.x + opponent.mRightCutLine.sp.x;
                float startz = opponent.mPosition.z + opponent.mRightCutLine.sp.y;
                float endx = opponent.mPosition.x + opponent.mRightCutLine.ep.x;
                float endz = opponent.mPosition.z + opponent.mRightCutLine.ep.y;
                
                int ccw1 = (int)WipiTools.CCWTest(startx, startz, endx, endz, x1_L, z1_L);
                int ccw2 = (int)WipiTools.CCWTest(startx, startz, endx, endz, x1_L, z1_R);

                if(ccw1 < 0 && ccw2 < 0)
                    return false;

                if(ccw1 == 0 || ccw2 == 0)
                    rightcut = true;
            }

            float overlap_x = 0;
            float overlap_y = 0;
            float overlap_z = 0;

            // Equal integer faces block an axis only when the move points into that face. For
            // example, x1_L == x2_R with mMove.x < 0 blocks x. Contact with a slant counts as x
            // contact toward the line and as z contact in either z direction.
            if((x1_L == x2_R || rightcut == true) && mMove.x < 0 || (x1_R == x2_L || leftcut == true) && mMove.x > 0)
                overlap_x = mMove.x;
            if(y1_L == y2_R && mMove.y < 0 || y1_R == y2_L && mMove.y > 0)
                overlap_y = mMove.y;
            if((z1_L == z2_R || leftcut == true || rightcut == true) && mMove.z < 0 || (z1_R == z2_L || leftcut == true || rightcut == true) && mMove.z > 0)
                overlap_z = mMove.z;

            // Depending on whether the slant's angle is below or above 180, the z block is kept
            // for only one sign of z motion. Exactly 180 keeps it for both.
            float angle = 0;
            if(leftcut)
            {
                angle = WipiTools.GetAngle360(opponent.mLeftCutLine.sp.x, opponent.mLeftCutLine.sp.y, opponent.mLeftCutLine.ep.x, opponent.mLeftCutLine.ep.y);

                if(angle < 180)
                {
                    if(overlap_z < 0)
                        overlap_z = 0;
                }
                else if(angle > 180)
                {
                    if(overlap_z > 0)
                        overlap_z = 0;
                }
            }
            if(rightcut)
            {
                angle = WipiTools.GetAngle360(opponent.mRightCutLine.sp.x, opponent.mRightCutLine.sp.y, opponent.mRightCutLine.ep.x, opponent.mRightCutLine.ep.y);
                
                if(angle > 180)
                {
                    if(overlap_z < 0)
                        overlap_z = 0;
                }
                else if(angle < 180)
                {
                    if(overlap_z > 0)
                        overlap_z = 0;
                }
            }
            
            // Size of the last substep per axis, used to choose between two blocked axes.
            float mpx = mPosition.x - mPrevPosition.x;
            float mpy = mPosition.y - mPrevPosition.y;
            float mpz = mPosition.z - mPrevPosition.z;

            if(mpx < 0)
                mpx = -mpx;
            if(mpy < 0)
                mpy = -mpy;
            if(mpz < 0)
                mpz = -mpz;

            // When two axes are both blocked, the one that moved more in the last substep is
            // freed. Steps x 4 and y 1 with both blocked free x and keep y. The x check runs
            // first, and its result changes the later checks.
            if(overlap_x != 0)
            {
                if(overlap_y != 0 && mpx > mpy)
                    overlap_x = 0;
                else if(overlap_z != 0 && mpx > mpz)
                    overlap_x = 0;
            }
            if(overlap_y != 0)
            {
                if(overlap_x != 0 && mpy > mpx)
                    overlap_y = 0;
                else if(overlap_z != 0 && mpy > mpz)
                    overlap_y = 0;
            }
            if(overlap_z != 0)
            {
                if(overlap_x != 0 && mpz > mpx)
                    overlap_z = 0;
                else if(overlap_y != 0 && mpz > mpy)
                    overlap_z = 0;
            }
            
            // Same fallback as the cylinder path: block the axes heading toward the opponent's
            // centre, or report no hit.
            if(overlap_x == 0 && overlap_y == 0 && overlap_z == 0)
            {
                if(mPosition.x > opponent.mPosition.x && mMove.x < 0 || mPosition.x < opponent.mPosition.x && mMove.x > 0)
                    overlap_x = mMove.x;
                if(mPosition.y > opponent.mPosition.y && mMove.y < 0 || mPosition.y < opponent.mPosition.y && mMove.y > 0)
                    overlap_y = mMove.y;
                if(mPosition.z > opponent.mPosition.z && mMove.z < 0 || mPosition.z < opponent.mPosition.z && mMove.z > 0)
                    overlap_z = mMove.z;
                
                if(overlap_x == 0 && overlap_y == 0 && overlap_z == 0)
                    return false;
            }
            
            if(!checkhitx)
                overlap_x = 0;
            if(!checkhity)
                overlap_y = 0;
            if(!checkhitz)
                overlap_z = 0;
            
            if(overlap_x == 0 && overlap_y == 0 && overlap_z == 0)
                return false;
            
            // From here on the box path follows the cylinder path. The difference is that bounce
            // only reverses the blocked axes and does not redirect the move's angle.
            mBackup.Set(this);

            SetPosition(checkhitx ? mPrevPosition.x : mPosition.x, checkhity ? mPrevPosition.y : mPosition.y, checkhitz ? mPrevPosition.z : mPosition.z);
                
            switch(mHitReaction)
            {
                case PhysicsObject.HITREACTION_NORMAL:
                {
                    ReadyToMove(overlap_x == 0 ? (mMove.x - (mMove.x * (mMoveFrame-1) / mMoveFrameTotal)) : 0, overlap_y == 0 ? (mMove.y - (mMove.y * (mMoveFrame-1) / mMoveFrameTotal)) : 0, overlap_z == 0 ? (mMove.z - (mMove.z * (mMoveFrame-1) / mMoveFrameTotal)) : 0);
                    SetForce(overlap_x == 0 ? (mForce.x * (1.0f - ((mFrictionX + opponent.mFrictionX) / 2))) : 0, overlap_y == 0 ? (mForce.y * (1.0f - ((mFrictionY + opponent.mFrictionY) / 2))) : 0, overlap_z == 0 ? (mForce.z * (1.0f - ((mFrictionZ + opponent.mFrictionZ) / 2))) : 0);
                    SpinEnergyConvert(SPINFRICTION_LAND);
                    
                    break;
                }
                case PhysicsObject.HITREACTION_STOP:
                {
                    Stop();
                    
                    break;
                }
                // Remaining move reduced by friction on the free axes. Blocked axes reverse their
                // force at 80 percent after friction.
                case PhysicsObject.HITREACTION_BOUNCE:
                {
                    float realmove_x = mMove.x - (mMove.x * (mMoveFrame-1) / mMoveFrameTotal);
                    float realmove_y = mMove.y - (mMove.y * (mMoveFrame-1) / mMoveFrameTotal);
                    float realmove_z = mMove.z - (mMove.z * (mMoveFrame-1) / mMoveFrameTotal);
                    
                    realmove_x = realmove_x * (1.0f - ((mFrictionX + opponent.mFrictionX) / 2));
                    realmove_y = realmove_y * (1.0f - ((mFrictionY + opponent.mFrictionY) / 2));
                    realmove_z = realmove_z * (1.0f - ((mFrictionZ + opponent.mFrictionZ) / 2));
                    
                    realmove_x = overlap_x == 0 ? realmove_x : 0;
                    realmove_y = overlap_y == 0 ? realmove_y : 0;
                    realmove_z = overlap_z == 0 ? realmove_z : 0;
                    
                    ReadyToMove(realmove_x, realmove_y, realmove_z);

                    if(overlap_x != 0)
                        realmove_x = -(mForce.x * (1.0f - ((mFrictionX + opponent.mFrictionX) / 2))) * 0.8f;
                    else
                        realmove_x = mForce.x * (1.0f - ((mFrictionX + opponent.mFrictionX) / 2));
                    if(overlap_y != 0)
                        realmove_y = -(mForce.y * (1.0f - ((mFrictionY + opponent.mFrictionY) / 2))) * 0.8f;
                    else
                        realmove_y = mForce.y * (1.0f - ((mFrictionY + opponent.mFrictionY) / 2));
                    if(overlap_z != 0)
                        realmove_z = -(mForce.z * (1.0f - ((mFrictionZ + opponent.mFrictionZ) / 2))) * 0.8f;
                    else
                        realmove_z = mForce.z * (1.0f - ((mFrictionZ + opponent.mFrictionZ) / 2));
                    
                    SetForce(realmove_x, realmove_y, realmove_z);
                    SpinEnergyConvert(SPINFRICTION_LAND);

                    break;
                }
                case PhysicsObject.HITREACTION_NONE:
                {
                    ReadyToMove(overlap_x == 0 ? (mMove.x - (mMove.x * (mMoveFrame-1) / mMoveFrameTotal)) : 0, overlap_y == 0 ? (mMove.y - (mMove.y * (mMoveFrame-1) / mMoveFrameTotal)) : 0, overlap_z == 0 ? (mMove.z - (mMove.z * (mMoveFrame-1) / mMoveFrameTotal)) : 0);
                    
                    break;
                }
            }

            // Same acceptance, release and probe handling as the cylinder path.
            boolean onCollision = onCollision(opponent, true, overlap_x, overlap_y, overlap_z, isreal);
            if(mIsReleased == true)
                return false;
            if(!opponent.mIsReleased)
            {
                opponent.onCollision(this, false, overlap_x, overlap_y, overlap_z, isreal);
                if(mIsReleased == true)
                    return false;
            }

            if(onCollision)
            {
                if(!isreal)
                    Set(mBackup);
                
                if(overlap_x != 0)
                    mIsCollisionHitX = true;
                if(overlap_y != 0)
                    mIsCollisionHitY = true;
                if(overlap_z != 0)
                    mIsCollisionHitZ = true;
                
                return true;
            }
            else
            {
                Set(mBackup);
            }
        }
        
        return false;
    }
    
    /**
     * The flight-time guess grows by 0.09 per unit the object starts below the target (larger y).
     * The upward force is then derived from it: gravity 1.2 and 10 frames at equal height give
     * -1.2*9/2 = -5.4.
     */
    public void SetForceToTarget_Frame(float targetx, float targety, float targetz, float frame, float spinx, float spiny)
    {
        frame = frame + (mPosition.y - targety) * 0.09f;
        float force_y = mGravity * (frame-1) / 2;
        force_y = -force_y;

        SetForceToTarget_ForceY(targetx, targety, targetz, force_y, spinx, spiny);
    }
    /**
     * Returns without change when targety <= mPosition.y + force_y. Otherwise it sets force, spin
     * and target so the object lands on the target point. The vertical force stays as given, and
     * horizontal force is spread over the simulated flight frames.
     */
    public void SetForceToTarget_ForceY(float targetx, float targety, float targetz, float force_y, float spinx, float spiny)
    {
        if(targety <= mPosition.y + force_y)
            return;
        
        // From y 0 with force -5.4 and gravity 1.2, the loop below rises to -15.0 and falls back
        // to about 0 after 10 frames, with downward speed 6.6.
        float movey = mPosition.y;
        float forcey = force_y;
        float bounce_frame = 0;
        
        // Simulates the vertical path one frame at a time, with y growing downward since gravity
        // is added each frame. The loop stops at the first frame that is falling (forcey > 0) at
        // or below targety. When forcey is not positive and mGravity is not positive, forcey can
        // never turn positive, so nothing is set.
        while(!(targety <= movey && forcey > 0))
        {
            if(forcey <= 0 && mGravity <= 0)
                return;
            movey += forcey;
            forcey += mGravity;
            bounce_frame++;
        }

        // Subtracts the overshoot divided by the last frame's speed (forcey - mGravity) to get a
        // fractional landing frame. In the example: 10 - 0/5.4 = 10.
        bounce_frame -= ((movey - targety) / (forcey - mGravity));
        if(bounce_frame <= 1)
            return;

        float spinmovex = 0;
        float spinmovez = 0;

        // Spin converts into force in flight. Each whole frame's loss then keeps pushing for the
        // frames still left, so it adds loss times the remaining frames to the drift. Spin x 10
        // over 10 frames loses 1 first, which adds 1*9. A fractional last frame loses spin but
        // adds no drift.
        if(spinx != 0 || spiny != 0)
        {
            float frame = bounce_frame;
            float remainspinx = spinx;
            float remainspiny = spiny;
            
            while(frame > 0)
            {
                if(frame >= 1)
                {
                    float spinx_loss = remainspinx * SPINFRICTION_AIR;
                    float spiny_loss = remainspiny * SPINFRICTION_AIR;

                    remainspinx -= spinx_loss;
                    remainspiny -= spiny_loss;
                    
                    frame = frame - 1;
                    
                    spinmovex = spinmovex + (spinx_loss * frame);
                    spinmovez = spinmovez + (spiny_loss * frame);
                }
                else
                {
                    float spinx_loss = remainspinx * (SPINFRICTION_AIR * frame);
                    float spiny_loss = remainspiny * (SPINFRICTION_AIR * frame);
                    
                    remainspinx -= spinx_loss;
                    remainspiny -= spiny_loss;
                    
                    frame = 0;
                }
            }
        }
        
        // The spin drift is taken off the target so that the spin-curved path still ends on it.
        // Target x 50 over 10 frames with no spin gives force x 5.
        float len_x = (targetx - spinmovex) - mPosition.x;
        float len_z = (targetz - spinmovez) - mPosition.z;
        
        float force_x = len_x / bounce_frame;
        float force_z = len_z / bounce_frame;

        // Stop clears any planned move and instant force before the new launch values are set.
        Stop();
        SetForce(force_x, force_y, force_z);
        SetSpin(spinx, spiny);
        
        mTarget.x = targetx;
        mTarget.y = targety;
        mTarget.z = targetz;
        
        mMoveToTargetTotalFrame = bounce_frame;
        mMoveToTargetFrame = 0;
    }
    /**
     * Moves a fraction of the spin into force: spin x 10 at friction 0.1 loses 1 and becomes 9,
     * adding 1 to force x. Spin y feeds force z.
     */
    public void SpinEnergyConvert(float friction)
    {
        float spinx_loss = mSpin.x * friction;
        mSpin.x -= spinx_loss;
        float spiny_loss = mSpin.y * friction;
        mSpin.y -= spiny_loss;

        AddForce(spinx_loss, 0, spiny_loss);
    }
    
    public void SetDeleteCountdown(int countdown)
    {
        mDeleteCountdown = countdown;
    }
    
    /**
     * The world is stored before the hook runs, so GetPhysicsWorld already returns it inside
     * onSetPhysicsWorldComplete.
     */
    public void SetPhysicsWorld(PhysicsWorld world)
    {
        mPhysicsWorld = world;

        onSetPhysicsWorldComplete(world);
    }
    
    public void onSetPhysicsWorldComplete(PhysicsWorld world)
    {
        
    }
    
    public PhysicsWorld GetPhysicsWorld()
    {
        return mPhysicsWorld;
    }
    
    public void SetVisible(boolean visible)
    {
        mVisible = visible;
    }
    /**
     * Pause(int) stores the count, Pause() stores -1, and Resume stores 0; this class does not
     * count the value down itself.
     */
    public void Pause(int frame)
    {
        mPauseFrame = frame;
    }
    public void Pause()
    {
        mPauseFrame = -1;
    }
    public void Resume()
    {
        mPauseFrame = 0;
    }
    /**
     * Each array must hold at least three entries; indices 0 to 2 are read as red, green and blue.
     */
    public void SetLight(boolean islight, boolean issetmain, float[] diff, float[] spec, float[] ambi, float intensity)
    {
        SetLight(islight, issetmain, diff[0], diff[1], diff[2], spec[0], spec[1], spec[2], ambi[0], ambi[1], ambi[2], intensity);
    }
    /**
     * Writes into the existing colour arrays, so it cannot be used after Release has nulled them.
     */
    public void SetLight(boolean islight, boolean issetmain, float diff_r, float diff_g, float diff_b, float spec_r, float spec_g, float spec_b, float ambi_r, float ambi_g, float ambi_b, float intensity)
    {
        mIsLight = islight;
        mIsMainLight = issetmain;
        
        mLightColor_Diff[0] = diff_r;
        mLightColor_Diff[1] = diff_g;
        mLightColor_Diff[2] = diff_b;

        mLightColor_Spec[0] = spec_r;
        mLightColor_Spec[1] = spec_g;
        mLightColor_Spec[2] = spec_b;

        mLightColor_Ambi[0] = ambi_r;
        mLightColor_Ambi[1] = ambi_g;
        mLightColor_Ambi[2] = ambi_b;

        mLightIntensity = intensity;
    }
    public void SetCollisionShape(int shape)
    {
        mCollisionShape = shape;
    }
    
    public void SetCheckOverlap(boolean x, boolean y, boolean z)
    {
        mCheckOverlapX = x;
        mCheckOverlapY = y;
        mCheckOverlapZ = z;
    }
    
    /**
     * Points are relative to this object's position, with z stored in each point's y slot.
     * CheckCollision reads these when another object collides with this one.
     */
    public void SetLeftCutLine(float LS_X, float LS_Z, float LE_X, float LE_Z)
    {
        // keep the point with the larger z as the start point
        float tmp;
        if(LS_Z < LE_Z)
        {
            tmp = LS_Z;
            LS_Z = LE_Z;
            LE_Z = tmp;
            
            tmp = LS_X;
            LS_X = LE_X;
            LE_X = tmp;
        }

        if(mLeftCutLine != null)
            mLeftCutLine.Set(LS_X, LS_Z, LE_X, LE_Z);
    }
    
    /**
     * Uses the same ordering rule and storage as the left cut line, but is tested against the
     * mover's left edge.
     */
    public void SetRightCutLine(float RS_X, float RS_Z, float RE_X, float RE_Z)
    {
        float tmp;
        if(RS_Z < RE_Z)
        {
            tmp = RS_Z;
            RS_Z = RE_Z;
            RE_Z = tmp;

            tmp = RS_X;
            RS_X = RE_X;
            RE_X = tmp;
        }
        
        if(mRightCutLine != null)
            mRightCutLine.Set(RS_X, RS_Z, RE_X, RE_Z);
    }
}
