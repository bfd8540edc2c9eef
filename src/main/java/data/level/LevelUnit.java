/*
 * Stores a level and its points in two CInt holders and moves them to and from a ByteQueue as two
 * ints, level first. Every constructor creates both holders before setting values. release() nulls
 * the holders, after which the setters do nothing and the unguarded getters and isEqual must not
 * be called.
 */
package data.level;

import android.util.Log;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.data.CInt;

import tools.Debug;

public class LevelUnit
{
	private final String LOG_TAG = "LevelUnit";
	
	private CInt mLevel = null;
	private CInt mLevelPoint = null;
	
	/**
	 * Starts at level 1 with 0 points.
	 */
	public LevelUnit()
	{
		mLevel = new CInt();
		mLevelPoint = new CInt();
		
		set( 1, 0 );
	}
	
	public LevelUnit( int level, int point )
	{	
		mLevel = new CInt();
		mLevelPoint = new CInt();
		
		set( level, point );
	}
	
	public LevelUnit( ByteQueue bq )
	{
		mLevel = new CInt();
		mLevelPoint = new CInt();
		
		load( bq );
	}
	
	public void release()
	{
		if( mLevel != null )
		{
			mLevel.release();
			mLevel = null;
		}
		
		if( mLevelPoint != null )
		{
			mLevelPoint.release();
			mLevelPoint = null;
		}
	}
	
	/**
	 * Reads through unit's getters, so unit must not have been released.
	 */
	public void copy( LevelUnit unit )
	{
		if( mLevel != null )
		{
			mLevel.set( unit.getLevel() );
		}
		
		if( mLevelPoint != null )
		{
			mLevelPoint.set( unit.getLevelPoint() );
		}
		
	}
	
	public void set( int level, int point )
	{
		setLevel( level );
		setLevelPoint( point );
	}
	
	public void setLevel( int level )
	{
		if( mLevel != null )
		{
			mLevel.set( level	 );
		}
	}
	
	public void setLevelPoint( int point )
	{
		if( mLevelPoint != null )
		{
			mLevelPoint.set( point );
		}
	}
	
	public int getLevel()
	{
		return mLevel.get();
	}
	
	public int getLevelPoint()
	{
		return mLevelPoint.get();
	}
	
	/**
	 * True only when both compare results are 0.
	 */
	public boolean isEqual( LevelUnit level )
	{
		return (mLevel.compare( level.getLevel() ) == 0) &&
				(mLevelPoint.compare( level.getLevelPoint() ) == 0);
	}
	
	public int getSize()	// return Packet size
	{
		int size = 0;
		
		if( mLevel != null )
		{
			size += mLevel.getSize();
		}
		
		if( mLevelPoint != null )
		{
			size += mLevelPoint.getSize();
		}
		
		return size;
	}
	
	public void save( ByteQueue bq )
	{
		if( bq == null )
			return;
		
		bq.Add( getLevel() );
		bq.Add( getLevelPoint() );		
	}
	
	/**
	 * Reads in the same order that save writes: level, then point.
	 */
	public void load( ByteQueue bq )
	{
		if( bq == null )
			return;
		
		int level = bq.GetInt();
		int point = bq.GetInt();
		
		set( level, point );
	}
	
	/**
	 * Consumes two ints from bq, so the queue's position advances just as if load had read them.
	 */
	public void log( String LOG_TAG, ByteQueue bq )
	{
		if( bq == null )
			return;
		
		Log.e( LOG_TAG, "mLevel = " + bq.GetInt() );
		Log.e( LOG_TAG, "mLevelPoint = " + bq.GetInt() );
	}
	
	public void log()
	{
		log( LOG_TAG );
	}
	
	public void log( String LOG_TAG )
	{
		if( mLevel != null )
		{
			Debug.Log( LOG_TAG, "Level = " + mLevel.get() );
		}
		
		if( mLevelPoint != null )
		{
			Debug.Log( LOG_TAG, "LevelPoint = " + mLevelPoint.get() );
		}
	}
}
