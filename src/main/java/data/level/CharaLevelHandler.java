/*
 * Holds a character's level and points in a LevelUnit and previews what a gain of points would
 * lead to, without changing the stored values. The private calLevel runs the level-up loop on
 * local copies and returns one of three results, chosen by type. isLevelUp, getCalLevel and
 * getCalLevelPoint each rerun that loop. Per-level requirements come from
 * LevelTotalPoint.getChara.
 */
package data.level;

import com.solmerex.base.ByteQueue;

import tools.Debug;

public class CharaLevelHandler
{
	private final String LOG_TAG = "CharaLevelHandler";
	
	private final int TYPE_LEVELUP = 1;
	private final int TYPE_LEVEL = 2;
	private final int TYPE_LEVELPOINT = 3;
	
	private LevelUnit mLevel = null;
	
	public CharaLevelHandler()
	{
		mLevel = new LevelUnit();
	}
	
	public CharaLevelHandler( byte level, int point )
	{
		mLevel = new LevelUnit( level, point );
	}
	
	public void release()
	{
		if( mLevel != null )
		{
			mLevel.release();
			mLevel = null;
		}
	}
	
	public void setLevel( byte level, int point )
	{
		if( mLevel != null )
		{
			mLevel.set( level, point );
		}
	}
	
	/**
	 * Returns -1 after release() or for an unknown type. Example: level 1 with 0 points, gain 300:
	 * 98 leaves 202, then 147 leaves 55, and level 3 needs 245, so level_up is 2, level is 3 and
	 * point is 55.
	 */
	private int calLevel( int type, int get_point )
	{
		if( mLevel == null )
		{
			return -1;
		}
		
		int level_up = 0;
		int now_level = mLevel.getLevel();
		int now_point = mLevel.getLevelPoint();
		int point = now_point + get_point;
		int total_point = LevelTotalPoint.getChara( now_level );
		int max_total_point = LevelTotalPoint.getChara( 99 );
		// The sum is capped at the single level-99 requirement, 49 * 10000 = 490000.
		if( point > max_total_point )
		{
			point = max_total_point;
		}
		
		while( point >= total_point )
		{
			level_up++;
			point -= total_point;
			total_point = LevelTotalPoint.getChara( now_level + level_up );
		}
		
		int ret = -1;
		if( type == TYPE_LEVELUP )
			ret = level_up;
		else if( type == TYPE_LEVEL )
			ret = now_level + level_up;
		else if( type == TYPE_LEVELPOINT )
			ret = point;
		
		return ret;
	}
	
	public boolean isLevelUp( int get_point )
	{
		return (calLevel( TYPE_LEVELUP, get_point ) > 0 ) ? true : false;
	}
	
	public int getCalLevel( int get_point )
	{
		return calLevel( TYPE_LEVEL, get_point );
	}
	
	public int getCalLevelPoint( int get_point )
	{
		return calLevel( TYPE_LEVELPOINT, get_point );
	}
	
	public int getLevelPointPercent()
	{
		int percent = 0;
		
		if( mLevel != null )
		{
			int total = LevelTotalPoint.getChara( mLevel.getLevel() );
			if( total > 0 )
			{
				percent = (100 * mLevel.getLevelPoint() / total);
			}
		}
		
		return percent;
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
		
		// These two lines log under the class's own tag, not the parameter.
		Debug.Log( this.LOG_TAG, "LevelTotalPoint = " + LevelTotalPoint.getChara(mLevel.getLevel()) );
		Debug.Log( this.LOG_TAG, "LevelPointPercent = " + getLevelPointPercent() + "%" );
	}
}
