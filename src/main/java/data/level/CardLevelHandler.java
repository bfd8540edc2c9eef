/*
 * Tracks a card's level and level points in one LevelUnit and advances them as points are gained.
 * Each level's requirement comes from LevelTotalPoint.getCardExp, scaled by star level. calLevel
 * carries overflow points into the next level until the remainder is below that level's
 * requirement, and it caps at level 30. save, load and getSize pass straight through to the
 * LevelUnit. After release() the unit is null, so only the null-guarded methods remain usable.
 */
package data.level;

import com.solmerex.base.ByteQueue;

public class CardLevelHandler
{
	private final String LOG_TAG = "CardLevelHandler";
	
	private final int TYPE_LEVELUP = 1;
	private final int TYPE_LEVEL = 2;
	private final int TYPE_LEVELPOINT = 3;
	
	private LevelUnit mLevel = null;
	
	public CardLevelHandler()
	{
		mLevel = new LevelUnit();
	}
	
	public void release()
	{
		if( mLevel != null )
		{
			mLevel.release();
			mLevel = null;
		}
	}
	
	public void init()
	{
		setLevel( 1, 0 );
	}
	
	public void copy( CardLevelHandler handler )
	{
		if( mLevel != null )
		{
			mLevel.copy( handler.getLevelUnit() );
		}
	}
	
	public void setLevel( int level, int point )
	{
		if( mLevel != null )
		{
			mLevel.set( level, point );
		}
	}
	
	public void setLevel( LevelUnit level )
	{
		if( mLevel != null )
		{
			mLevel.set( level.getLevel(), level.getLevelPoint() );
		}
	}
	
	/**
	 * Example, star_level 0 (unscaled), level 1 with 0 points, gain 200: level 1 needs 98, leaving
	 * 102; level 2 needs 147, so it stops at level 2 with 102 points.
	 */
	public void calLevel( int get_point, byte star_level )
	{
		if( mLevel != null )
		{
			int max_total_point = LevelTotalPoint.getCardExp( 30, star_level );
			// Nothing is added once level 30 or the level-30 point total has been reached.
			if( mLevel.getLevel() == 30 || mLevel.getLevelPoint() == max_total_point )
			{
				return;
			}
			
			int level_up = 0;
			int now_level = mLevel.getLevel();
			int now_point = mLevel.getLevelPoint();
			int point = now_point + get_point;
			int total_point = LevelTotalPoint.getCardExp( now_level, star_level );
			while( point >= total_point )
			{
				level_up++;
				point -= total_point;
				total_point = LevelTotalPoint.getCardExp( now_level + level_up, star_level );
			}
			
			int level = now_level + level_up;
			// Reaching 30 pins the points at the level-30 requirement, which is the state the
			// early return above checks for.
			if( level >= 30 )
			{
				level = 30;
				point = max_total_point;
			}
			
			mLevel.setLevel( level );
			mLevel.setLevelPoint( point );
		}
	}
	
	/**
	 * No null guard here, so call this only before release().
	 */
	public int getLevel()
	{
		return mLevel.getLevel();
	}
	
	public int getLevelPoint()
	{
		return mLevel.getLevelPoint();
	}
	
	public int getLevelPointPercent( byte star_level )
	{
		int percent = 0;
		
		if( mLevel != null )
		{
			int total = LevelTotalPoint.getCardExp( mLevel.getLevel(), star_level );
			
			// The percent is truncated integer math, so 73 of 147 gives 7300 / 147 = 49; a full or
			// over-full bar reads 100.
			if( mLevel.getLevelPoint() >= total )
				percent = 100;
			else if( total > 0 )
				percent = (100 * mLevel.getLevelPoint() / total);
		}
		
		return percent;
	}
	
	public LevelUnit getLevelUnit()
	{
		return mLevel;
	}
	
	public boolean isEqual( CardLevelHandler level )
	{
		return mLevel.isEqual( level.getLevelUnit() );
	}
	
	public int getSize()	// return Packet size
	{
		int size = 0;
		
		if( mLevel != null )
		{
			size += mLevel.getSize();
		}
		
		return size;
	}
	
	public void save( ByteQueue bq )
	{
		if( bq == null || mLevel == null )
			return;
		
		mLevel.save( bq );
	}
	
	public void load( ByteQueue bq )
	{
		if( bq == null || mLevel == null )
			return;
		
		mLevel.load( bq );
	}
	
	public void log( String LOG_TAG, ByteQueue bq )
	{
		if( bq == null || mLevel == null )
			return;
		
		mLevel.log( LOG_TAG, bq );
	}
	
	public void log()
	{
		log( LOG_TAG );
	}
	
	public void log( String LOG_TAG )
	{
		if( mLevel != null )
		{
			mLevel.log( LOG_TAG );
		}
	}
}
