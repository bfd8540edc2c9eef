/*
 * Describes one cached sound for WipiSound: either a SoundPool sample id or a MediaPlayer, tagged
 * by type, with its resource id, a unique sound id, and stored loop and volume values. Release
 * frees only the MediaPlayer kind.
 */
package com.solmerex.wipi;

import android.media.MediaPlayer;

public class WipiSoundData
{
	// ------------------type------------------
	public static final int TYPE_SP = 0;	// SoundPool
	public static final int TYPE_MP = 1;	// MediaPlayer
	// ------------------type------------------
	
	// ------------------private member------------------
	private int mSoundId;
	private int mType;
	private int mResId;
	private int mSP;
	private MediaPlayer mMP;
	private boolean mLoop;
	private float mVolume;
	/**
	 * Shared counter; each constructed instance takes the current value, so ids start at 1 and
	 * rise by one per instance.
	 */
	private static int SOUND_ID = 1; 
	// ------------------private member------------------
	
	// ------------------Lifecycle------------------
	public WipiSoundData(int sp, int resId)
	{
		mSoundId = SOUND_ID++;
		mType = TYPE_SP;
		mResId = resId;
		mLoop = false;
		mVolume = 1f;
		mSP = sp;
		// SoundPool entries never hold a MediaPlayer, so GetMP returns null for them.
		mMP = null;
	}
	
	public WipiSoundData(MediaPlayer mp, int resId)
	{
		mSoundId = SOUND_ID++;
		mType = TYPE_MP;
		mResId = resId;
		mLoop = false;
		mVolume = 1f;
		// -1 marks that a MediaPlayer entry has no pool sample.
		mSP = -1;
		mMP = mp;
	}
	
	/**
	 * 메모리 해제.
	 */
	public void Release()
	{
		if (null!=mMP)
		{
			// Stop, reset and release run in this order, then the reference is cleared so a second
			// Release does nothing.
			mMP.stop();
			mMP.reset();
			mMP.release();
			mMP = null;
		}
	}
	// ------------------Lifecycle------------------
	
	// ------------------Get/Set------------------
	public int GetSoundId()
	{
		return mSoundId;
	}
	
	public int GetType()
	{
		return mType;
	}
	
	public int GetSP()
	{
		return mSP;
	}
	
	public MediaPlayer GetMP()
	{
		return mMP;
	}
	
	public int GetResId()
	{
		return mResId;
	}
	
	public void SetLoop(boolean loop)
	{
		mLoop = loop;
	}
	
	public boolean IsLoop()
	{
		return mLoop;
	}
	
	public void SetVolume(float vol)
	{
		mVolume = vol;
	}
	
	public float GetVolume()
	{
		return mVolume;
	}
	// ------------------Get/Set------------------
}
