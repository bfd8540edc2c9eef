/*
 * Static facade that starts the mixer, opens raw resources as WAV streams, hands them to
 * AudioTrackPlayer and returns ids for stopping them.
 */
package com.solmerex.sound;

import android.content.Context;

public class SoundPlayer {
	public final static int SAMPLERATE_22050 = 22050;
	public final static int SAMPLERATE_44100 = 44100;
	public final static int CHANNEL_MONO = 1;
	public final static int CHANNEL_STEREO = 2;
	private static Context mContext = null;
	
	/**
	 * Must run before Play, which needs this context and the rate and channel count set here.
	 */
	public static void Init(Context context, int samplerate, int channel)
	{
		AudioTrackPlayer.Init(samplerate, channel);

		mContext = context;
	}
	
	public static void Release()
	{
		AudioTrackPlayer.Release();
		mContext = null;
	}
	
	public static int Play(int resid)
	{
		return Play(resid, false, 0.5f);
	}
	
	public static int Play(int resid, boolean loop)
	{
		return Play(resid, loop, 0.5f);
	}
	
	/**
	 * The new AudioTrackWav owns the resource stream and closes it on release; the shorter
	 * overloads default to volume 0.5 without looping.
	 */
	public static int Play(int resid, boolean loop, float volume)
	{
		return AudioTrackPlayer.Play(new AudioTrackWav(mContext.getResources().openRawResource(resid), resid, loop, volume));
	}
	
	public static void Stop()
	{
		AudioTrackPlayer.Stop();
	}

	public static void Stop(int soundid) {
		AudioTrackPlayer.Stop(soundid);
	}

	public static void SetMasterVolume(float masterVolume) { AudioTrackPlayer.SetMasterVolume(masterVolume); }
}
