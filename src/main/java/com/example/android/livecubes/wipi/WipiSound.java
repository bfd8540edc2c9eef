/*
 * Plays sound through two Android back ends kept in static state: short effects preloaded into a
 * SoundPool keyed by resource id, and longer music on a single current MediaPlayer. Init must run
 * first, because every other method reads the pool, map and player arrays it creates, and Release
 * frees them all. Play picks the back end by whether the id was registered with AddSoundSP. Music
 * ids registered with AddSoundMP keep a pre-created player in a five-slot list and reuse it, while
 * other ids get a player created on demand that is released when the music changes.
 */
package com.example.android.livecubes.wipi;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class WipiSound
{
	/**
	 * Capacity of the pre-created music player list; AddSoundMP refuses registrations beyond it.
	 */
	private static final int MAXMPLIST = 5;
	/**
	 * Maps a resource id to the sample id returned by SoundPool.load; an id being present here is
	 * what sends Play down the effect path.
	 */
	private static HashMap<Integer, Integer> mMapSP;
	private static SoundPool mSP;
	private static MediaPlayer mMP;
	private static int mID_SP;
	private static int mID_MP;
	private static boolean mPlayingSP;
	private static boolean mPlayingMP;
	private static int mMaxVolume;
	private static float mVolumeSP;
	private static float mVolumeMP;
	private static Context mContext;
	/**
	 * Stream id of the most recent effect; 0 means there is no stream to stop or adjust.
	 */
	private static int mStreamID;
	private static MediaPlayer[] mMPlist;
	/**
	 * Resource id held in each player slot, -1 when the slot is empty; parallel to mMPlist and
	 * filled from slot 0 up to mMPlistCount.
	 */
	private static int[] mMPlistID;
	private static int mMPlistCount;

	public static void Init(Context context)
	{
		int i;
		mContext = context;
		mID_SP = -1;
		mID_MP = -1;
		mPlayingSP = false;
		mPlayingMP = false;
		mMaxVolume = 10;
		mVolumeSP = 1.0f;
		mVolumeMP = 1.0f;
		// At most three effects can sound at once, all on the music stream.
		mSP = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		mMP = null;
		mMapSP = new HashMap<Integer, Integer>();
		mStreamID = 0;
		mMPlist = new MediaPlayer[MAXMPLIST];
		mMPlistID = new int[MAXMPLIST];
		mMPlistCount = 0;
		for (i=0; i<MAXMPLIST; i++)
		{
			mMPlist[i] = null;
			mMPlistID[i] = -1;
		}
	}

	public static void Release()
	{
		Stop();
		if (mSP != null)
		{
			mSP.release();
			mSP = null;
		}
		mContext = null;
		if (mMapSP != null)
		{
			mMapSP.clear();
			mMapSP = null;
		}
		// Listed players are released here; if the current player is one of them, mMP is cleared
		// first so the block below does not release it a second time.
		for (int i=0; i<MAXMPLIST; i++)
		{
			if (mMPlist[i] != null)
			{
				if (mMPlist[i] == mMP)
					mMP = null;
				mMPlist[i].stop();
				mMPlist[i].reset();
				mMPlist[i].release();
				mMPlist[i] = null;
			}
		}
		mMPlist = null;
		mMPlistID = null;
		if (mMP != null)
		{
			mMP.stop();
			mMP.reset();
			mMP.release();
			mMP = null;
		}
	}
	//------------------------------------------------------------------
	// 짧은 음악 - 메모리에 상주시킴
	//------------------------------------------------------------------
	public static void AddSoundSP(final int id)
	{
		// Loads with priority 1; SoundPool loads samples asynchronously, so the sample may not
		// play at once.
		mMapSP.put(id, mSP.load(WipiSound.mContext, id, 1));
	}
	//------------------------------------------------------------------
	// 긴 음악의 리소스 - 나중에 ID로 리소스 찾음
	//------------------------------------------------------------------
	public static int AddSoundMP(final int id)
	{
		int idx;
		// Returns the slot index, e.g. 0 for the first registration, or -1 once five players are
		// held.
		if (mMPlistCount >= MAXMPLIST) return -1;
		mMPlist[mMPlistCount] = MediaPlayer.create(WipiSound.mContext, id);
		mMPlistID[mMPlistCount] = id;
		idx = mMPlistCount;
		mMPlistCount++;
		return idx;
	}

	public static int GetMPlistIdx(MediaPlayer mp)
	{
		if (mp != null)
		{
			for (int i=0; i<mMPlistCount; i++)
			{
				if (mMPlist[i] == mp)
					return i;
			}
		}
		return -1;
	}

	public static int GetMPlistIdx(int id)
	{
		for (int i=0; i<mMPlistCount; i++)
		{
			if (mMPlistID[i] == id)
				return i;
		}
		return -1;
	}

	public static MediaPlayer GetMPlistMP(int id)
	{
		for (int i=0; i<mMPlistCount; i++)
		{
			if (mMPlistID[i] == id)
				return mMPlist[i];
		}
		return null;
	}

	public static void Play(final int id, final boolean loop)
	{
		if (WipiSound.mMapSP.containsKey(id))
		{
			// sound effect
			WipiSound.mID_SP = id;
			// Plays once (loop 0) at normal rate; the loop argument of Play only applies to music.
			WipiSound.mStreamID = WipiSound.mSP.play(WipiSound.mMapSP.get(id), WipiSound.mVolumeSP, WipiSound.mVolumeSP, 1, 0, 1.0f);
			WipiSound.mPlayingSP = true;
		}
		else
		{
			// music
			StopMP();
			if (mID_MP != id)
			{
				mID_MP = id;
				// 기존에 재생하고 있던 음악의 리소스를 List 검색해서 없으면 release()
				if (mMP != null)
				{
					// Only a player created on demand is released here; listed players stay alive
					// for reuse.
					if (GetMPlistIdx(mMP) == -1)
					{
						mMP.stop();
						mMP.reset();
						mMP.release();
					}
				}
				if (GetMPlistIdx(id) != -1)
				{
					// 전에 AddSoundMP() 으로 등록한 resource id 인 경우
					mMP = GetMPlistMP(id);
					// A reused player is rewound so the music restarts from the beginning.
					mMP.seekTo(0);
				}
				else
				{
					// 새 음악 파일 선택
					mMP = MediaPlayer.create(WipiSound.mContext, id);
				}
				mMP.setVolume(mVolumeMP, mVolumeMP);
			}
			mMP.setLooping(loop);
			mMP.start();
			mPlayingMP = true;
		}
	}

	public static void Stop()
	{
		StopSP();
		StopMP();
	}

	public static void StopSP()
	{
		if (mPlayingSP)
		{
			mPlayingSP = false;
			if (mSP != null)
			{
				if (mStreamID != 0)
				{
					mSP.stop(mStreamID);
					mStreamID = 0;
				}
			}
		}
		mID_SP = -1;
	}

	public static void StopMP()
	{
		if (mPlayingMP)
		{
			mPlayingMP = false;
			if (mMP != null)
				mMP.pause();
		}
		mID_MP = -1;
	}

	public static int GetID_SP() { return mID_SP; }
	public static int GetID_MP() { return mID_MP; }
	public static boolean IsPlayingSP() { return mPlayingSP; }
	public static boolean IsPlayingMP() { return mPlayingMP; }
	public static int GetMaxVolume() { return mMaxVolume; }
	public static void SetVolume(final int volume_sp, final int volume_mp)
	{
		SetVolumeSP(volume_sp);
		SetVolumeMP(volume_mp);
	}
	public static void SetVolumeSP(final int volume)
	{
		// Scales 0..mMaxVolume to a 0.0 to 1.0 gain, e.g. 5 gives 0.5; it is applied to the
		// current stream and to later effects.
		mVolumeSP = 1.0f * (float)volume / (float)mMaxVolume;
		if (mSP != null)
		{
			if (mStreamID != 0)
				mSP.setVolume(mStreamID, mVolumeSP, mVolumeSP);
		}
	}
	public static void SetVolumeMP(final int volume)
	{
		mVolumeMP = 1.0f * (float)volume / (float)mMaxVolume;
		if (mMP != null)
		{
			mMP.setVolume(mVolumeMP, mVolumeMP);
		}
	}
}
