/*
 * Plays sound resources through one shared SoundPool and per-sound MediaPlayer instances, all held
 * in static state that Init creates and Release tears down. Each loaded sound is cached as a
 * WipiSoundData keyed by resource id. Play uses the SoundPool when the id was preloaded with
 * LoadSoundSP; otherwise it creates a MediaPlayer on first use, after discarding MediaPlayer
 * entries that are no longer playing. A master volume factor, set to 1 in Init, scales every
 * volume handed to the players.
 */
package com.solmerex.wipi;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;

public class WipiSound
{
	// ------------------private member------------------
	private static Context mContext;
	private static SoundPool mSP;
	private static SparseArray<WipiSoundData> mSoundList;
	private static float mMasterVolume;
	// ------------------private member------------------
	
	// ------------------sound------------------
	public static void Init(Context context, int maxsoundpool)
	{		
		mContext = context;
		mMasterVolume = 1.f;
		mSP = new SoundPool(maxsoundpool, AudioManager.STREAM_MUSIC, 0);
		
		// A second Init without Release keeps the existing cache and its entries.
		if (null==mSoundList)
			mSoundList = new SparseArray<WipiSoundData>();
	}
	
	public static void Release()
	{
		// MediaPlayers are paused before the pool and the cached entries are released.
		Stop();

		if (null!=mSP) {
			mSP.release();
			mSP = null;
		}
		
		mContext = null;
		
		if (null!=mSoundList) {

			int count = mSoundList.size();
			for (int i=0; i < count; i++){
				WipiSoundData wsd = mSoundList.valueAt(i);
				wsd.Release();
			}
			mSoundList.clear();
			mSoundList = null;	
		}
	}
	
	private static void ReleaseStopedMP()
	{
		if (null==mSoundList)
			return;
		
		int count = mSoundList.size();
		for (int i=0; i<count; i++)
		{
			try {
				WipiSoundData wsd = mSoundList.valueAt(i);
				// Only MediaPlayer entries that exist and report not playing are dropped;
				// SoundPool entries stay cached.
				if (null!=wsd
						&& wsd.GetType()==WipiSoundData.TYPE_MP
						&& wsd.GetMP()!=null
						&& wsd.GetMP().isPlaying()==false)
				{
					mSoundList.remove(wsd.GetResId());
					wsd.Release();
					// Stepping back re-examines the index that the next entry shifted into after
					// the removal; any exception raised during the scan is swallowed and the loop
					// moves on.
					i--;
				}
			}
			catch (Exception e)
			{
			}
		}
	}
	
	public static int Play(int resId)
	{
		return Play(resId, false);
	}
	
	public static int Play(int resId, boolean loop)
	{
		return Play(resId, loop, 0.5f);
	}
	
	public static int Play(int resId, boolean loop, float volume)
	{
		if (null==mSoundList)
			return -1;
		
		int soundId = -1;
		float preVolume = volume;
		// Clamps to 0..1, so 1.7 becomes 1 and -0.2 becomes 0, before the master factor is applied
		// below.
		volume = (preVolume>1.f) ? 1.f : (preVolume<0.f ? 0.f : preVolume);
		
		WipiSoundData wsd = mSoundList.get(resId);
		if (null==wsd) {
			ReleaseStopedMP();
			wsd = LoadSoundMP(resId);
		} else if (wsd.GetType()==WipiSoundData.TYPE_MP) {
			// A cached MediaPlayer is rewound, so replaying one that StopMP paused starts from the
			// beginning.
			wsd.GetMP().seekTo(0);
		}
		
		// The entry keeps the clamped volume without the master factor.
		wsd.SetVolume(volume);
		
		if (wsd.GetType()==WipiSoundData.TYPE_SP) {
			volume *= mMasterVolume;
			// Plays once at normal rate with priority 1; the stream id returned is the one StopSP
			// and SetVolumeSP take.
			soundId = mSP.play(wsd.GetSP(), volume, volume, 1, 0, 1.0f);
		}
		else {
			volume *= mMasterVolume;
			MediaPlayer mp = wsd.GetMP();
			mp.setVolume(volume, volume);
			mp.setLooping(loop);
			mp.start();
			// MediaPlayer sounds return the entry's own sound id, which StopMP(int) matches
			// against.
			soundId = wsd.GetSoundId();
		}
		
		return soundId;
	}
	
	public static void Stop()
	{
		// Only MediaPlayer sounds are paused here; SoundPool streams are left running.
		StopMP();
	}
	
	public static void StopMP()
	{
		if (null==mSoundList)
			return;
		
		int count = mSoundList.size();
		for (int i=0; i < count; i++){
			WipiSoundData wsd = mSoundList.valueAt(i);
			// Pausing rather than stopping keeps the player prepared, so Play can seek to 0 and
			// start it again.
			if (null!=wsd && wsd.GetType()==WipiSoundData.TYPE_MP)
				wsd.GetMP().pause();
		}
	}
	
	public static void StopMP(int soundId)
	{
		if (null==mSoundList)
			return;
		
		int count = mSoundList.size();
		for (int i=0; i < count; i++){
			WipiSoundData wsd = mSoundList.valueAt(i);
			if (null!=wsd
					&& wsd.GetType()==WipiSoundData.TYPE_MP
					&& wsd.GetSoundId()==soundId)
			{
				wsd.GetMP().pause();
			}
		}
	}
	
	public static void StopSP(int streamId)
	{
		if (mSP!=null)
			mSP.stop(streamId);
	}
	
	public static void SetVolumeSP(int streamId, float volume)
	{
		if (null==mSP)
			return;
		
		volume = (volume>1.f) ? 1.f : (volume<0.f 
				? 0.f: volume);
		
		mSP.setVolume(streamId, volume, volume);
	}
	
	public static void SetVolumeMP(float volume)
	{
		if (null==mSoundList)
			return;
		
		volume = (volume>1.f) ? 1.f : (volume<0.f ? 0.f: volume);
		
		int count = mSoundList.size();
		for (int i=0; i<count; i++)
		{
			WipiSoundData wsd = mSoundList.valueAt(i);
			if (wsd.GetType()==WipiSoundData.TYPE_MP) {
				wsd.SetVolume(volume);
				// The master factor is applied to a copy, so each MediaPlayer entry gets the same
				// scaled volume.
				float mpVolume = volume * mMasterVolume;
				wsd.GetMP().setVolume(mpVolume, mpVolume);
			}
		}
	}
	
	public static WipiSoundData LoadSoundSP(int resId)
	{
		WipiSoundData wsd = null;
		if (null!=mSoundList) {
			wsd = mSoundList.get(resId);
			if (null==wsd) {
				// Needs Init first, since the pool and context come from there; returns null when
				// the cache does not exist.
				wsd = new WipiSoundData(mSP.load(mContext, resId, 1), resId);
				mSoundList.put(resId, wsd);
			}
		}
		return wsd;
	}
	
	private static WipiSoundData LoadSoundMP(int resId)
	{
		WipiSoundData wsd = null;
		if (null!=mSoundList) {
			wsd = mSoundList.get(resId);
			if (null==wsd) {
				wsd = new WipiSoundData(MediaPlayer.create(mContext, resId), resId);
				mSoundList.put(resId, wsd);
			}
		}
		return wsd;
	}
	// ------------------sound------------------
}
