/*
 * Streams 16-bit PCM from a WAV input stream one output sample at a time, stepping a fractional
 * position to resample and repeating values to fit the player's channel layout. The constructor
 * parses the 44-byte header and reads AudioTrackPlayer.BASESAMPLERATE and BASECHANNEL, so Init
 * must run first. The mixer calls Sample repeatedly and uses IsFinished and IsReleaseReserved to
 * decide when to call Release.
 */
package com.solmerex.sound;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioTrackWav {
	public static int HEADER_SIZE = 44;
	
	private InputStream mIs = null;
	private int mNumChannels;
	private int mSampleRate;
	private int mByteRate;
	private int mBlockAlign;
	private int mBitsPerSample;
	private int mDataSize;
	private int mChannelPos;
	private short mSample;
	private int mRepeatCount;

	private double mPos;
	private double mPrevPos;
	private double mStep;
	private boolean mReleaseReserved;
	private boolean mReleased = false;
	private boolean mLoop;
	private float mVolume;
	private long mCreateTime = System.currentTimeMillis();
	private int mResId;
	
	public AudioTrackWav(InputStream is, int resId, boolean loop, float volume)
	{		
		mIs = is;
		mResId = resId;
		mLoop = loop;
		mVolume = volume;
			
		ByteBuffer bb = ByteBuffer.allocate(HEADER_SIZE);
		bb.order(ByteOrder.LITTLE_ENDIAN);
			
		try {
			is.read(bb.array(), bb.arrayOffset(), bb.capacity());
		} catch (IOException e) {
				
		}
			
		((Buffer) bb).rewind();
		((Buffer) bb).position(bb.position() + 22);
		// Little-endian fields at fixed offsets: channel count at byte 22, then sample rate, byte
		// rate, block align and bits per sample; data size at byte 40.
		mNumChannels = bb.getShort();
		mSampleRate = bb.getInt();
		mByteRate = bb.getInt();
		mBlockAlign = bb.getShort();
		mBitsPerSample = bb.getShort();
			
		((Buffer) bb).rewind();
		((Buffer) bb).position(bb.position() + 40);
		mDataSize = bb.getInt();
		
		// Source frames per output frame: a 22050 Hz file on a 44100 Hz player gives 0.5, so each
		// source sample is held for two output frames.
		mStep = mSampleRate / (double) AudioTrackPlayer.BASESAMPLERATE;
			
		Reset();
	}
	
	public void Reset()
	{
		mPos = 0;
		mPrevPos = 0;
		mChannelPos = AudioTrackPlayer.BASECHANNEL;

		try {
			// Rewinding relies on the stream supporting reset; skipping the header resumes at the
			// first data byte.
			mIs.reset();
			mIs.skip(HEADER_SIZE);
		} catch (IOException e) {
			
		}
	}
	
	public short Sample()
	{
		int pos = (int)mPos;
		int prevpos = (int)mPrevPos;
		
		// With a mono file on a stereo player, one call reads and sets mChannelPos to 1, and the
		// next raises it back to 2 and returns the same value, filling both channels.
		if (mChannelPos == AudioTrackPlayer.BASECHANNEL) {
			mChannelPos = mNumChannels;
			
			if (pos != prevpos) {
			    for (int i = pos - prevpos; i > 0; i--) {
					try {
						int v1 = mIs.read();
					    int v2 = v1 != -1 ? mIs.read() : 0;

					    if (v1 != -1 && v2 != -1)
							mSample = (short) (v1 & 0xff | (v2 & 0xff) << 8);

					    // At end of data the stream rewinds and mRepeatCount rises whether or not
					    // the sound loops; only IsFinished looks at mLoop.
					    if (v1 == -1 || v2 == -1 || mIs.available() <= 0) {
							Reset();
							mRepeatCount++;
						}
					} catch (IOException e) {
						Release();
					}
				}

				mPrevPos = mPos;
			}

			mPos += mStep;
		} else {
			mChannelPos += mNumChannels;
		}
		
		return mSample;
	}
	
	public short GetSample()
	{
		return mSample;
	}
	
	public long GetCreateTime()
	{
		return mCreateTime;
	}
	
	public int GetResId ()
	{
		return mResId;
	}
	
	public boolean IsLoop()
	{
		return mLoop;
	}
	
	public float GetVolume()
	{
		return mVolume;
	}
	
	public int GetRepeatCount()
	{
		return mRepeatCount;
	}
	
	public void Release()
	{
		mReleased = true;
		// A zeroed sample makes later Sample calls return silence.
		mSample = 0;
		if (mIs != null) {
			try {
				mIs.close();
			} catch (IOException e) {
				
			}
			mIs = null;
		}
	}
	
	public void ReleaseReserve()
	{
		mReleaseReserved = true;
	}
	
	public boolean IsReleaseReserved()
	{
		return mReleaseReserved;
	}
	
	public boolean IsReleased()
	{
		return mReleased;
	}
	
	/**
	 * True only for a non-looping sound that has wrapped at least once and is at a frame boundary
	 * just after a read, so looping sounds end only through ReleaseReserve.
	 */
	public boolean IsFinished()
	{
		return mLoop == false && mRepeatCount > 0 && mChannelPos == AudioTrackPlayer.BASECHANNEL && (int)mPos != (int)mPrevPos; 
	}
}
