/*
 * Bundles everything a match needs before it starts: the stage, the four characters, two card
 * socket sets and game points, plus the settings of one league. Each of the two constructors
 * serves one league and records which one in mLeague. The fields of the other league stay at Java
 * defaults (zero, false or null), so readers should check mLeague first. release() frees the
 * characters when the data is no longer needed.
 */
package com.solmerex.smashpangpang2.data;

import com.solmerex.smashpangpang2.game.Character;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;

import data.card.CardSocketSet;

public class GameStartData {
	
	/**
	 * Values for mLeague; each constructor sets exactly one of them.
	 */
	public static final int		LEAGUE_WORLDTOUR				= 0;
	public static final int		LEAGUE_CHAMPIONSHIP				= 1;
	
	/**
	 * Box levels, stored in mBox only by the world tour constructor.
	 */
	public static final int		BOXTYPE_LV01					= 0;
	public static final int		BOXTYPE_LV02					= 1;
	public static final int		BOXTYPE_LV03					= 2;
	public static final int		BOXTYPE_LV04					= 3;
	public static final int		BOXTYPE_LV05					= 4;
	public static final int		BOXTYPE_LV06					= 5;
	
	/**
	 * Values for mTutorial; both constructors set it, and TUTORIAL_NONE is zero.
	 */
	public static final int		TUTORIAL_NONE					= 0;
	public static final int		TUTORIAL_1						= 1;
	public static final int		TUTORIAL_2						= 2;
	public static final int		TUTORIAL_3						= 3;

	/**
	 * Values for mPrize, which only the world tour constructor sets.
	 */
	public static final int		PRIZE_NONE				= 0;
	public static final int		PRIZE_HEAD				= 1;
	public static final int		PRIZE_HAND				= 2;
	public static final int		PRIZE_BODY				= 3;
	public static final int		PRIZE_FOOT				= 4;
	public static final int		PRIZE_RACKET			= 5;
	public static final int		PRIZE_TOKEN				= 6;
	public static final int		PRIZE_PET				= 7;
	public static final int		PRIZE_BASEBALL			= 8;
	public static final int		PRIZE_BEAR				= 9;
	public static final int		PRIZE_FARM				= 10;
	public static final int		PRIZE_HERO				= 11;
	public static final int		PRIZE_PIG				= 12;
	public static final int		PRIZE_ROCK				= 13;
	public static final int		PRIZE_SANTA				= 14;
	public static final int		PRIZE_WATER				= 15;
	
	public static final int		PRIZE_COIN				= 16;
	public static final int		PRIZE_GAUGE				= 17;
	public static final int		PRIZE_GOLDBAR			= 18;
	
	public int					mStage;
	public boolean				mSingle;
	
	/**
	 * Defaults to world tour, but both constructors assign it explicitly.
	 */
	public int					mLeague = 0;
	//worldtour
	public int					mRound;
	public int					mTotalRound;
	public int					mBox;
	public boolean				mRetry;
	public int					mExp;
	public float				mBonusExpPercent;
	public float				mLeagueLerp;
	public String				mLeagueTitle;
	public boolean				mServe;
	public int					mPrize;
	//championship
	public int					mWinCount;
	public boolean				mPvpWait;
	public boolean				mGuest;
	public GoogleRealtimeMultiplayer	mGRM;
	
	
	public int					mTutorial;
	public boolean				mAuto;
	/**
	 * Always four slots, in the order user, user pet, com, com pet; any slot may be null, and
	 * release() skips null slots.
	 */
	public Character[]			mChara;
	public CardSocketSet		mCardSocketSet;
	public CardSocketSet		mCardSocketSet2;
	public int					mGamePoint1;
	public int					mGamePoint2;
	public int 					mBossContinueTicketCount;
	
	/**
	 * World tour constructor: the championship fields mWinCount, mPvpWait, mGuest and mGRM, and
	 * mBossContinueTicketCount, are left at zero, false or null.
	 */
	public GameStartData( int worldtour_round, int worldtour_totalround, int worldtour_box, boolean worldtour_retry, int worldtour_exp, float worldtour_bonusexppercent, int worldtour_tutorial, int worldtour_prize, boolean worldtour_serve, float worldtour_leaguelerp, String worldtour_leaguetitle,
						  int stage, boolean single, Character user, Character userpet, Character com, Character compet, CardSocketSet cardsocketset, CardSocketSet cardsocketset2, int gamepoint1, int gamepoint2, boolean auto )
	{
		mLeague = LEAGUE_WORLDTOUR;
		
		mStage = stage;
		mSingle = single;
		
		mRound = worldtour_round;
		mTotalRound = worldtour_totalround;
		mBox = worldtour_box;
		mRetry = worldtour_retry;
		mExp = worldtour_exp;
		mBonusExpPercent = worldtour_bonusexppercent;
		mTutorial = worldtour_tutorial;
		mPrize = worldtour_prize;
		mServe = worldtour_serve;
		mLeagueLerp = worldtour_leaguelerp;
		mLeagueTitle = worldtour_leaguetitle;
		mAuto = auto;
		
		mChara = new Character[4];
		mChara[0] = user;
		mChara[1] = userpet;
		mChara[2] = com;
		mChara[3] = compet;
		
		mCardSocketSet = cardsocketset;
		mCardSocketSet2 = cardsocketset2;
		mGamePoint1 = gamepoint1;
		mGamePoint2 = gamepoint2;
	}
	
	/**
	 * Championship constructor: world tour fields such as mRound, mBox, mPrize, mServe and mAuto
	 * stay at defaults, and mLeagueTitle stays null.
	 */
	public GameStartData( int championship_wincount, int championship_tutorial, boolean championship_pvpwait, boolean championship_guest, GoogleRealtimeMultiplayer GRM,
						  int stage, boolean single, Character user, Character userpet, Character com, Character compet, CardSocketSet cardsocketset, CardSocketSet cardsocketset2, int gamepoint1, int gamepoint2, int bossContinueTicketCount )
	{
		mLeague = LEAGUE_CHAMPIONSHIP;
		
		mStage = stage;
		mSingle = single;
		mWinCount = championship_wincount;
		mPvpWait = championship_pvpwait;
		mGuest = championship_guest;
		mGRM = GRM;
		mTutorial = championship_tutorial;
		
		mChara = new Character[4];
		mChara[0] = user;
		mChara[1] = userpet;
		mChara[2] = com;
		mChara[3] = compet;
		
		mCardSocketSet = cardsocketset;
		mCardSocketSet2 = cardsocketset2;
		mGamePoint1 = gamepoint1;
		mGamePoint2 = gamepoint2;
		mBossContinueTicketCount = bossContinueTicketCount;
	}
	
	/**
	 * Calls Release on each non-null character and nulls its slot before dropping the array, so a
	 * second call finds mChara null and does nothing to the characters.
	 */
	public void release()
	{
		if( mChara != null )
		{
			for( int i=0 ;i<mChara.length ;i++ ) {
				if( mChara[i] != null) {
					mChara[i].Release();
					mChara[i] = null;
				}
			}
			mChara = null;
		}
		
		mCardSocketSet = null;
	}
}
