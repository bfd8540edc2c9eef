/*
 * Holds the outcome of one finished game: success or draw, score, experience, coin and gold bar
 * rewards, and a boss continue count.
 */
package com.solmerex.smashpangpang2.data;

public class GameResult {
	public boolean			bSuccess		= false;
	public float			mScore			= 0;
	public float			mExp 			= 0;
	public int				mCoin			= 0;
	public int				mGoldBar		= 0;
	public boolean			mDraw			= false;
	public int				mBossContinueCount 	= 0;
	
	/**
	 * Overwrites every field with the values in data, which must not be null.
	 */
	public void copy( GameResult data )
	{
		bSuccess			= data.bSuccess;
		mScore				= data.mScore;
		mExp				= data.mExp;
		mCoin				= data.mCoin;
		mGoldBar			= data.mGoldBar;
		mDraw				= data.mDraw;
		mBossContinueCount	= data.mBossContinueCount;
	}
}
