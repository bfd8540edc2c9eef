/*
 * Gives the points needed to clear a given level, as a piecewise formula built on multiples of 49.
 * getChara covers levels 1 to 99; it rises by a steeper step in each band and takes levels 90 to
 * 99 from a fixed list. getCardExp reuses the first 30 levels of the same curve and scales the
 * result down by star level.
 */
package data.level;

public class LevelTotalPoint
{
	public static int getChara( int level )
	{
		final int VALUE = 49;
		final int VALUE_3 = (VALUE * 5);		// 245
		final int VALUE_10 = (VALUE * 20);		// 980
		final int VALUE_21 = (VALUE * 54);		// 2646
		final int VALUE_31 = (VALUE * 95);		// 4655
		final int VALUE_41 = (VALUE * 146);		// 7154
		final int VALUE_51 = (VALUE * 210);		// 10290
		final int VALUE_61 = (VALUE * 320);		// 15680
		final int VALUE_71 = (VALUE * 540);		// 26460
		final int VALUE_81 = (VALUE * 1020);	// 49980
		
		int total_point = 0;
		
		if( level == 1 )
		{
			total_point = 2 * VALUE;
		}
		else if( level == 2 )
		{
			total_point = 3 * VALUE;
		}
		else if( level <= 9 )
		{
			// Each band starts at its base and adds a fixed step per level: level 5 gives 245 + 98
			// * 2 = 441, and level 15 gives 980 + 147 * 5 = 1715.
			total_point = VALUE_3 + 2 * VALUE * (level-3);
		}
		else if( level <= 20 )
		{
			total_point = VALUE_10 + 3 * VALUE * (level-10);
		}
		else if( level <= 30 )
		{
			total_point = VALUE_21 + 4 * VALUE * (level-21);
		}
		else if( level <= 40 )
		{
			total_point = VALUE_31 + 5 * VALUE * (level-31);
		}
		else if( level <= 50 )
		{
			total_point = VALUE_41 + 6 * VALUE * (level-41);
		}
		else if( level <= 60 )
		{
			total_point = VALUE_51 + 10 * VALUE * (level-51);
		}
		else if( level <= 70 )
		{
			total_point = VALUE_61 + 20 * VALUE * (level-61);
		}
		else if( level <= 79 )
		{
			total_point = VALUE_71 + 40 * VALUE * (level-71);
		}
		else if( level <= 89 )
		{
			total_point = VALUE_81 + 80 * VALUE * (level-81);
		}
		else if( level == 90 )
		{
			total_point = VALUE * 1820;
		}
		else if( level == 91 )
		{
			total_point = VALUE * 2000;
		}
		else if( level == 92 )
		{
			total_point = VALUE * 2200;
		}
		else if( level == 93 )
		{
			total_point = VALUE * 2600;
		}
		else if( level == 94 )
		{
			total_point = VALUE * 3200;
		}
		else if( level == 95 )
		{
			total_point = VALUE * 4000;
		}
		else if( level == 96 )
		{
			total_point = VALUE * 5000;
		}
		else if( level == 97 )
		{
			total_point = VALUE * 6500;
		}
		else if( level == 98 )
		{
			total_point = VALUE * 8500;
		}
		else if( level == 99 )
		{
			total_point = VALUE * 10000;
		}
		
		// Levels above 99 match no branch and return 0.
		return total_point;
	}
	
	public static int getCardExp( int level, byte star_level )
	{
		final int VALUE = 49;
		final int VALUE_3 = (VALUE * 5);		// 245
		final int VALUE_10 = (VALUE * 20);		// 980
		final int VALUE_21 = (VALUE * 54);		// 2646
		
		float total_point = 0;
		
		// Levels past 30 use the level-30 requirement, 2646 + 196 * 9 = 4410.
		if( level > 30 )
			level = 30;
		
		if( level == 1 )
		{
			total_point = 2 * VALUE;
		}
		else if( level == 2 )
		{
			total_point = 3 * VALUE;
		}
		else if( level <= 9 )
		{
			total_point = VALUE_3 + 2 * VALUE * (level-3);
		}
		else if( level <= 20 )
		{
			total_point = VALUE_10 + 3 * VALUE * (level-10);
		}
		else if( level <= 30 )
		{
			total_point = VALUE_21 + 4 * VALUE * (level-21);
		}
		
		// scale by the card's star level
		if( star_level == 1 )
		{
			total_point *= (0.125f);
		}
		else if( star_level == 2 )
		{
			total_point *= (0.20f);
		}
		else if( star_level == 3 )
		{
			total_point *= (0.33f);
		}
		
		// Scaling is done in float and then truncated: level 30 at star 3 gives 4410 * 0.33 =
		// 1455.3, so 1455. Star 1 gives 551, and any other star level is left unscaled.
		return (int)total_point;
	}
}
