/*
 * Mixes any number of WAV sounds in software into one 16-bit PCM AudioTrack. Init creates the
 * track and, the first time, a mixer thread; Play adds an AudioTrackWav to a shared id-keyed list.
 * The thread repeatedly pulls one sample per output slot from each sound, sums and clamps them,
 * and writes blocks of about 20 ms to the track. Stop only marks sounds; the mixer releases and
 * removes them. The list and the mixing step share the class lock, and Release ends the thread by
 * setting the list to null.
 */
package com.solmerex.sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.SparseArray;

import com.solmerex.wipi.WipiTools;

import java.util.ArrayList;
import java.util.List;

public class AudioTrackPlayer {
	private static AudioTrack mAudioTrack = null;
	/**
	 * Keyed by the ids returned from Play; null means not running, which is the mixer thread's
	 * exit condition.
	 */
	private static SparseArray<AudioTrackWav> mSoundList = null;
	private static short[] mSamples = null;
	private static int mSoundId = 0;
	private static float mMasterVolume = 1.0f;
	private static int mBuffSize = 0;
	private static Thread mThread = null;
	
	public static int BASESAMPLERATE;
	public static int BASECHANNEL;
	
	public static void Init(int samplerate, int channel)
	{
		BASESAMPLERATE = samplerate;
		BASECHANNEL = channel;
		if (mSoundList == null)
			mSoundList = new SparseArray<AudioTrackWav>();
		
		if (mAudioTrack != null) {
			try {
				mAudioTrack.stop();
			} catch (Exception e1) {}
			
			try {
				mAudioTrack.release();
			} catch (Exception e1) {}
		}
		
		int minBuffSize = AudioTrack.getMinBufferSize(BASESAMPLERATE, BASECHANNEL == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, BASESAMPLERATE, BASECHANNEL == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBuffSize, AudioTrack.MODE_STREAM);
		
		// Shorts per block, counted per channel: 22050 / 50 = 441 (integer division), times 2 for
		// stereo gives 882.
		mBuffSize = BASESAMPLERATE / 50 * BASECHANNEL;
		
		mSamples = new short[mBuffSize];
		
		mAudioTrack.play();
		
		mAudioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
		// The thread is started only when mThread is null; Release clears it so a later Init
		// starts a new one.
		if (mThread == null)
		{
			mThread = new Thread() {				
				@Override
				public void run() {
					setPriority(Thread.MAX_PRIORITY);
					
					List<Integer> deletekeyset = new ArrayList<Integer>();
					
					while (IsRunning()) {
						if (IsPause() == false) {
							int soundlistsize;
							int i = 0;
							boolean mixed = false;
							synchronized (AudioTrackPlayer.class) {
							if (mSoundList == null)
								break;
							soundlistsize = mSoundList.size();
							
							if (soundlistsize > 0) {
								long samplemin = -32768;
								long samplemax = 32767;
															
								mixed = true;
								int bufsize = mBuffSize;
								// Each pass makes one interleaved output sample, and each Sample()
								// call moves that sound on by one channel slot, so every live
								// sound is pulled once per slot.
								for (i = 0; i < bufsize; i++) {									
									long sample = 0;
									boolean checkdelete = false;
									
									for (int j = 0; j < soundlistsize; j++) {								
										AudioTrackWav atw = mSoundList.valueAt(j);
										if (atw != null) {
											// Keys are collected and removed only after the inner
											// loop, so valueAt indexes stay valid while it runs.
											if (atw.IsReleaseReserved() || atw.IsFinished()) {
												atw.Release();
												deletekeyset.add(mSoundList.keyAt(j));
												checkdelete = true;
											} else {												
												sample += atw.Sample() * atw.GetVolume();
											}
										}
									}									
									
									if (checkdelete)
									{
										for (int key : deletekeyset) {
											SoundListRemove(key);
										}
										
										deletekeyset.clear();
										soundlistsize = mSoundList.size();
									}
									
									// With no sounds left the block ends early, and the write
									// below is limited by i.
									if (soundlistsize <= 0) {
										i--;
										break;
									}
									
                                    sample *= mMasterVolume;

									// Clamp to the 16-bit range: two sounds at 20000 with volume
									// 1.0 sum to 40000, which becomes 32767.
									if (sample > samplemax) {
										sample = samplemax;
									}
									
									if (sample < samplemin) {
										sample = samplemin;
									}
									
									mSamples[i] = (short) sample;
								}
								
							}
							}
							// The write is outside the lock, so Play and Stop are not held up
							// while the track takes data; with nothing to mix the thread sleeps
							// one block length instead.
							if (mixed) {
								if (i > 0)
									mAudioTrack.write(mSamples, 0, i);
							} else {
								try {
									sleep(20);
								} catch (InterruptedException e) {
									
								}
							}
						}
					}
					
					// Reached once Release has nulled the list; the track is stopped and released
					// on this thread.
					mAudioTrack.stop();
					mAudioTrack.release();
					mAudioTrack = null;
					
				}
			};
					
			mThread.start();
		}
	}
	
	public synchronized static void Release()
	{
		Stop();
		
		if (mSoundList != null) {
			mSoundList.clear();
			mSoundList = null;
		}
		mThread = null;
	}
	
	/**
	 * Used from the next mixed block on; mSamples keeps the length allocated in Init.
	 */
	public static void SetBuffSize(int buffsize)
	{
		mBuffSize = buffsize;
	}
	
	public static boolean IsRunning()
	{
		return mSoundList != null;
	}
	
	public static boolean IsPause()
	{
		return false;
	}
	
	/**
	 * The id is returned even when SoundListPut rejects the sound, in which case Stop(id) finds
	 * nothing.
	 */
	public static int Play(AudioTrackWav atw)
	{
		mSoundId++;
		
		SoundListPut(mSoundId, atw);
		
		return mSoundId;
	}
	
	public synchronized static void Stop()
	{
		if (mSoundList != null) {
			int size = mSoundList.size();
			
			for (int i = 0; i < size; i++) {
				AudioTrackWav atw = mSoundList.valueAt(i);
				if (atw != null)
					atw.ReleaseReserve();
			}
		}
	}
	
	public synchronized static void Stop(int soundid)
	{
		if (mSoundList != null) {			
			AudioTrackWav atw = mSoundList.get(soundid);
			if (atw != null)
				atw.ReleaseReserve();
		}
	}
	
	/**
	 * Rejects and releases a sound with the same resource id as one in the list created less than
	 * 50 ms apart, and any sound once the list holds more than 30 entries, so at most 31 are
	 * stored.
	 */
	private synchronized static void SoundListPut(int soundId, AudioTrackWav atw)
	{
		if (mSoundList != null && atw != null) {
            int size = mSoundList.size();
            if (size <= 30) {
                for (int i = 0; i < size; i++) {
                    AudioTrackWav atw2 = mSoundList.valueAt(i);
                    if (atw2 != null && atw2.GetResId() == atw.GetResId() && WipiTools.ABS(atw2.GetCreateTime() - atw.GetCreateTime()) < 50) {
                        atw.Release();
                        return;
                    }
                }

                mSoundList.put(mSoundId, atw);
            } else {
                if (atw != null)
                    atw.Release();
            }
		}
	}
	
	private synchronized static void SoundListRemove(int soundId) {
		if (mSoundList != null) {
			mSoundList.remove(soundId);
		}
	}
	
	/**
	 * Applied to the summed sample before clamping.
	 */
	public static void SetMasterVolume(float masterVolume) {
		mMasterVolume = masterVolume;
	}
	
	public static float GetMasterVolume() {
		return mMasterVolume;
	}
}
