/*
 * Singleton holding the local player's profile and ranking data for two modes, championship and
 * multiplay: identity strings, current and previous rank, point and total values, win counts, a
 * small state value per mode, and weekly reward bookkeeping. It also builds the opponent
 * PlayerUnit (mRandomPlayer) and a guest PlayerUnit by filling a CharacterData with generated
 * cards through NewCardProc. save/load write and read a block whose fields depend on a leading
 * file_type byte, while saveByVersion/loadByVersion handle a separate block. setChampionshipReward
 * and setMultiPlayReward compare stored weeks with the current PST week to move a mode from
 * RANK_REGIST to RANK_SAVE and raise its show flag.
 */
package com.alrevio.aceoftennis.data;

import android.net.Uri;

import card.CardDataProc;
import card.NewCardProc;

import com.solmerex.base.ByteQueue;
import com.solmerex.wipi.WipiRand;

import data.card.CardData;
import data.character.CharacterData;
import data.player.PlayerSet;
import data.player.PlayerUnit;

import global.GlobalLoadText;

import tools.BaseString;
import tools.Debug;
import tools.SysTime;

public class MainPlayer
{
	/**
	 * Created on first getInstance call and cleared by destroy, so the next getInstance builds a
	 * fresh object with new, empty player sets.
	 */
	private static MainPlayer instatance = null;

	/**
	 * Sentinel week value; while a mode's rank week equals it, the reward methods never move that
	 * mode into RANK_SAVE.
	 */
	public static final int RANKWEEK_RESET = -1;
	
	/**
	 * Values for iChampionshipState and iMultiPlayState; the constructor and init both reset to 0,
	 * which equals RANK_FIRST.
	 */
	public static final int RANK_FIRST = 0;
	public static final int RANK_REGIST = 1;
	public static final int RANK_SAVE = 2;
	public static final int RANK_RECV = 3;
	
	private final String LOG_TAG = "MainPlayer";
	private BaseString mNickName;
	private BaseString mImgURL;
	
	public static String NO_NAME = "PLAYER";
	public static String NO_AD_NAME = "EMPTY";
	
	/**
	 * Unlike the BaseString fields, the Uri is simply replaced, with no release call.
	 */
	private Uri mImgUri;	
	private BaseString mSocialID;
	private PlayerSet mWorld;
	private PlayerSet mFriend;
	private PlayerUnit mRandomPlayer;
	private PlayerUnit mGuestUser;
	
	/**
	 * Current-period ranking values; the Prev fields below keep a snapshot that
	 * isChampionshipRanked and isMultiPlayRanked test.
	 */
	private long iChampionshipRank;
	private long iChampionshipPoint;
	private long iChampionshipTotalCount;
	
	private long iPrevChampionshipRank;
	private long iPrevChampionshipPoint;
	private long iPrevChampionshipTotalCount;
	private boolean bShowChampionship;
	
	private long iMultiPlayRank;
	private long iMultiPlayPoint;
	private long iMultiPlayTotalCount;
	
	private long iPrevMultiPlayRank;
	private long iPrevMultiPlayPoint;
	private long iPrevMultiPlayTotalCount;
	private boolean bShowMultiPlay;
	
	private int iChampionshipWinCount;
	private int iMultiplayWinCount;
	
	private int iChampionshipState;
	private int iMultiPlayState;
	
	private int iChampionshipRankWeek;// 랭킹에 올라간 주차를 저장.
	private int iMultiPlayRankWeek;
	
	private int iChampionshipRewardWeek; // 수령 횟수를 초기화 할 주차를 저장.
	private int iMultiPlayRewardWeek;
	
	
	/**
	 * Counts rewards taken in the stored reward week; the reward methods compare it with
	 * MAX_RANKING_REWARD.
	 */
	private int iChampionshipRewardCount; //랭킹 보상용
	private int iMultiPlayRewardCount;
	
	/**
	 * Reward limit per reward week: with a count of 0 or 1 a mode can enter RANK_SAVE, with 2 or
	 * more it stays in RANK_REGIST.
	 */
	public static final int MAX_RANKING_REWARD = 2;
	
	public static MainPlayer getInstance()
	{
		if(instatance == null)
		{
			instatance = new MainPlayer();	
		}
		
		return instatance;
	}

	private MainPlayer()
	{		
		mFriend = new PlayerSet();
		mWorld = new PlayerSet();
		iChampionshipState = 0;
		iMultiPlayState = 0;
	}
	
	/**
	 * Releases all owned objects and drops the singleton; holders of the old reference then see
	 * null sets and units.
	 */
	public void destroy()
	{
		this.release();
		
		instatance = null;
	}
	
	/**
	 * Releases and nulls both player sets and both generated units; after this getWorld and
	 * getFriend return null until destroy and getInstance build a new instance.
	 */
	public void release()
	{
		if(mWorld != null)
		{
			mWorld.release();
			mWorld = null;
		}
		
		if(mFriend != null)
		{
			mFriend.release();		
			mFriend = null;
		}
		
		if(mRandomPlayer != null)
		{
			mRandomPlayer.release();
			mRandomPlayer = null;
		}
		
		if(mGuestUser != null)
		{
			mGuestUser.release();
			mGuestUser = null;
		}
	}

	
	public PlayerSet getWorld()
	{
		return mWorld;
	}

	public PlayerSet getFriend()
	{
		return mFriend;
	}
	
	/**
	 * Takes ownership of id and releases the previously held string first, so callers must not
	 * pass the object that is already stored.
	 */
	public void setSocialID(BaseString id)
	{
		if(mSocialID != null)
		{
			mSocialID.release();
			mSocialID = null;
		}
		
		mSocialID = id;		
	}

	public BaseString getSocialID()
	{
		return mSocialID;
	}	
	
	public void setNickName(BaseString nickname)
	{
		if(mNickName != null)
		{
			mNickName.release();
			mNickName = null;
		}
		
		mNickName = nickname;		
	}

	public BaseString getNickName()
	{		
		return mNickName;
	}
	
	public void setImgURL(BaseString url)
	{
		if(mImgURL != null)
		{
			mImgURL.release();
			mImgURL = null;
		}
		
		mImgURL = url;		
	}

	public BaseString getImgURL()
	{		
		return mImgURL;
	}

	public void setImgUri(Uri uri)
	{
		if(mImgUri != null)
		{
			mImgUri = null;
		}
		
		mImgUri = uri;		
	}

	public Uri getImgUri()
	{		
		return mImgUri;
	}
	
	public void setChampionshipRank(long rank)
	{
		iChampionshipRank = rank;
	}

	public long getChampionshipRank()
	{
		return iChampionshipRank;
	}
	
	public void setChampionshipPoint(long point)
	{
		iChampionshipPoint = point;
	}

	/**
	 * Adds to the stored point with no bound; a negative argument lowers it.
	 */
	public void addChampionshipPoint(long point)
	{
		iChampionshipPoint += point;
	}
	
	public long getChampionshipPoint()
	{
		return iChampionshipPoint;
	}
	
	public void setChampionshipTotalCount(long count)
	{
		iChampionshipTotalCount = count;
	}

	public long getChampionshipTotalCount()
	{
		return iChampionshipTotalCount;
	}
	
	/**
	 * The no-argument form copies the current rank into the previous slot, typically before a new
	 * rank arrives; the overload stores a given value.
	 */
	public void setPrevChampionshipRank()
	{
		iPrevChampionshipRank = iChampionshipRank;
	}

	public void setPrevChampionshipRank(long rank)
	{
		iPrevChampionshipRank = rank;
	}

	public long getPrevChampionshipRank()
	{
		return iPrevChampionshipRank;
	}

	public void setPrevChampionshipPoint()
	{
		iPrevChampionshipPoint = iChampionshipPoint;
	}

	public void setPrevChampionshipPoint(long point)
	{
		iPrevChampionshipPoint = point;
	}

	public long getPrevChampionshipPoint()
	{
		return iPrevChampionshipPoint;
	}

	public void setPrevChampionshipTotalCount()
	{
		iPrevChampionshipTotalCount = iChampionshipTotalCount;
	}

	public void setPrevChampionshipTotalCount(long count)
	{
		iPrevChampionshipTotalCount = count;
	}

	public long getPrevChampionshipTotalCount()
	{
		return iPrevChampionshipTotalCount;
	}
	
	/**
	 * Counts as ranked only when both the previous rank and the previous point are above zero;
	 * e.g. rank 12 with point 0 yields false.
	 */
	public boolean isChampionshipRanked()
	{
		if(iPrevChampionshipRank > 0 && iPrevChampionshipPoint > 0)
		{
			return true;
		}
		return false;
	}
	
	public void setShowChampionship(boolean state)
	{
		bShowChampionship = state;
	}

	public boolean isShowChampionship()
	{
		return bShowChampionship;
	}

	public void setMultiPlayRank(long rank)
	{
		iMultiPlayRank = rank;
	}

	public long getMultiPlayRank()
	{
		return iMultiPlayRank;
	}
	
	public void setMultiPlayPoint(long point)
	{
		iMultiPlayPoint = point;
	}

	public void addMultiPlayPoint(long point)
	{
		iMultiPlayPoint += point;
	}
	
	public long getMultiPlayPoint()
	{
		return iMultiPlayPoint;
	}
	
	public void setMultiPlayTotalCount(long count)
	{
		iMultiPlayTotalCount = count;
	}

	public long getMultiPlayTotalCount()
	{
		return iMultiPlayTotalCount;
	}
	
	public void setPrevMultiPlayRank()
	{
		iPrevMultiPlayRank = iMultiPlayRank;
	}

	public void setPrevMultiPlayRank(long rank)
	{
		iPrevMultiPlayRank = rank;
	}

	public long getPrevMultiPlayRank()
	{
		return iPrevMultiPlayRank;
	}

	public void setPrevMultiPlayPoint()
	{
		iPrevMultiPlayPoint = iMultiPlayPoint;
	}

	public void setPrevMultiPlayPoint(long point)
	{
		iPrevMultiPlayPoint = point;
	}

	public long getPrevMultiPlayPoint()
	{
		return iPrevMultiPlayPoint;
	}

	public void setPrevMultiPlayTotalCount()
	{
		iPrevMultiPlayTotalCount = iMultiPlayTotalCount;
	}

	public void setPrevMultiPlayTotalCount(long count)
	{
		iPrevMultiPlayTotalCount = count;
	}

	public long getPrevMultiPlayTotalCount()
	{
		return iPrevMultiPlayTotalCount;
	}
	
	public boolean isMultiPlayRanked()
	{
		if(iPrevMultiPlayRank > 0 && iPrevMultiPlayPoint > 0)
		{
			return true;
		}
		return false;
	}
	
	public void setShowMultiPlay(boolean state)
	{
		bShowMultiPlay = state;
	}

	public boolean isShowMultiPlay()
	{
		return bShowMultiPlay;
	}

	public void setChampionshipState(int check)
	{
		iChampionshipState = check;
	}

	/**
	 * True when the stored state equals the given value, e.g. isChampionshipState(RANK_SAVE).
	 */
	public boolean isChampionshipState(int state)
	{		
		return (iChampionshipState == state);
	}

	public int getChampionshipState()
	{
		return iChampionshipState;
	}

	public void setMultiPlayState(int check)
	{
		iMultiPlayState = check;
	}

	public boolean isMultiPlayState(int state)
	{		
		return (iMultiPlayState == state);
	}

	public int getMultiPlayState()
	{
		return iMultiPlayState;
	}

	public void setChampionshipRankWeek(int week)
	{
		iChampionshipRankWeek = week;
		
		Debug.Log("MainPlayer", "iChampionshipRankWeek = " + iChampionshipRankWeek);
	}

	public int getChampionshipRankWeek()
	{
		return iChampionshipRankWeek;
	}

	public void setMultiPlayRankWeek(int week)
	{
		iMultiPlayRankWeek = week;
	}

	public int getMultiPlayRankWeek()
	{
		return iMultiPlayRankWeek;
	}
	
	public void setChampionshipRewardWeek(int week)
	{
		iChampionshipRewardWeek = week;
	}

	public int getChampionshipRewardWeek()
	{
		return iChampionshipRewardWeek;
	}
	
	public void setMultiPlayRewardWeek(int week)
	{
		iMultiPlayRewardWeek = week;
	}

	public int getMultiPlayRewardWeek()
	{
		return iMultiPlayRewardWeek;
	}

	public void setChampionshipRewardCount(int count)
	{
		iChampionshipRewardCount = count;
	}

	/**
	 * Adds a signed amount and clamps the result at zero, so decrementing 0 by 1 leaves 0.
	 */
	public void addChampionshipRewardCount(int count)
	{
		iChampionshipRewardCount += count;
		if(iChampionshipRewardCount < 0)
		{
			iChampionshipRewardCount = 0;
		}
	}

	public int getChampionshipRewardCount()
	{
		return iChampionshipRewardCount;
	}

	public void setMultiPlayRewardCount(int count)
	{
		iMultiPlayRewardCount = count;
	}

	public void addMultiPlayRewardCount(int count)
	{
		iMultiPlayRewardCount += count;
		if(iMultiPlayRewardCount < 0)
		{
			iMultiPlayRewardCount = 0;
		}
	}

	public int getMultiPlayRewardCount()
	{
		return iMultiPlayRewardCount;
	}
	
	/**
	 * Removes entries from the highest index downward, so each remove does not shift indices still
	 * to be visited.
	 */
	public void removeWorld()
	{
		if(mWorld != null)
		{
			int count = mWorld.getCount();
			for(int i = count; i >= 0; i--)
			{
				mWorld.remove(i);
			}
		}
	}
	
	public void removeFriend()
	{
		if(mFriend != null)
		{
			int count = mFriend.getCount();
			for(int i = count; i >= 0; i--)
			{
				mFriend.remove(i);
			}
		}		
	}
	
	public void setChampionshipWinCount(int count)
	{
		iChampionshipWinCount = count;
	}
	
	public int getChampionshipWinCount()
	{
		return iChampionshipWinCount;
	}
	
	public void addChampionshipWinCount()
	{
		iChampionshipWinCount++;
	}
	
	public void setMultiplayWinCount(int count)
	{
		iMultiplayWinCount = count;
	}
	
	public int getMultiplayWinCount()
	{
		return iMultiplayWinCount;
	}
	
	public void addMultiplayWinCount()
	{
		iMultiplayWinCount++;
	}
	
	public PlayerUnit getAd()
	{
		return mRandomPlayer;
	}
	
	public PlayerUnit getGuestUser()
	{
		return mGuestUser;
	}
	
	/**
	 * Picks a random point near a linear interpolation between two bounds set by the stage; stages
	 * outside 0 to 3 leave both bounds at 0. total_game must be above 1, since the formula divides
	 * by total_game - 1.
	 */
	private int getStagePoint( int stage, int game, int total_game )
	{
		int point1 = 0;
		int point2 = 0;
		
		if(stage == 0)
		{
			point1 = 100;
			point2 = 200;
		}
		else if(stage == 1)
		{
			point1 = 200;
			point2 = 300;
		}
		else if(stage == 2)
		{
			point1 = 300;
			point2 = 400;
		}
		else if(stage == 3)
		{
			point1 = 400;
			point2 = 550;
		}
		
		// Example: stage 1, game 2, total_game 5 gives 200 + 100 * 2 / 4 = 250.
		int stagePoint = point1 + ((point2 - point1) * game / (total_game - 1));
				
		// Adds random spread of 65 on either side, so the 250 above becomes a value drawn from 185
		// to 315.
		return WipiRand.Rand(stagePoint - 65, stagePoint + 65);
	}
	
	/**
	 * Star level is the hundreds digit of the stage point, clamped to 1..6; e.g. 250 gives 2, 40
	 * gives 1, 720 gives 6.
	 */
	private byte getWorldTourCardStarLevel(int stage_point)
	{
		byte star = (byte)(stage_point / 100);
		
		if(star < 1)
		{
			star = 1;
		}
		if(star > 6)
		{
			star = 6;
		}
		
		return star;
	}
	
	/**
	 * Splits a level range of 30 into a base tmp and a part scaled by the last two digits of the
	 * stage point.
	 */
	private byte getWorldTourCardLevel(int stage_point)
	{
		byte star_level = getWorldTourCardStarLevel(stage_point);
		int max_level = 30;
		int tmp = 1;
		
		if( star_level != 1 )
		{
			// For stars above 1 the base is 30 times the ratio of the previous star's max stat to
			// this star's, via CardDataProc.getMaxStat.
			tmp = CardDataProc.getMaxStat((byte)(star_level-1)) *30/CardDataProc.getMaxStat(star_level);
		}
		
		if( tmp < 1 )
		{
			tmp = 1;
		}
		
		max_level -= tmp;
		// Example for star 1: stage point 150 gives tmp 1, max_level 29, levelPercent 50, level 29
		// * 50 / 100 = 14, so the result is 15.
		int levelPercent = (stage_point % 100);
		byte level = (byte)(max_level * levelPercent / 100);
		
		return (byte)(tmp + level);
	}
	
	// Guest User;
	public void setGuestUser()
	{
		// Rebuilds mGuestUser: slots 2 to 6 get star-1 cards with random kinds, slot 1 gets a
		// star-3 card, all at level 0.
		byte type;
		byte star_level;
		byte kind;
		byte level;
		
		if( mGuestUser != null )
		{
			mGuestUser.release();
			mGuestUser = null;
		}
		
		mGuestUser = new PlayerUnit();
		CharacterData chara = new CharacterData();
		chara.setLevel(1);
		star_level = 1;
		level = 0;
		
		for( type = 2 ; type <= 6; type++ )
		{
			// Kind is 1 plus a random value, unlike slot 1 below, which uses the raw random value.
			kind = (byte)(1+WipiRand.Rand(1, 8));
			
			CardData card1 = NewCardProc.makeAdCard( type, kind, star_level );
			card1.setLevel(level, 0);
			// Each card's id is its slot type plus 1.
			card1.setID( type + 1 );
			
			chara.setCardSocket( type, card1);
		}
		
		type = 1;
		star_level = 3;
		kind = (byte)WipiRand.Rand(0, 8);
		
		CardData card1 = NewCardProc.makeAdCard( type, kind, star_level );
		card1.setLevel(level, 0);
		card1.setID( type + 1 );
		
		chara.setCardSocket( type, card1);
		
		// Leading argument 1 differs from the 3 that the opponent builders pass.
		mGuestUser.set(  1, 0, 0, 0, null, null, null, null, chara );
	}
	
	/**
	 * Like setGuestUser, but writes mRandomPlayer and gives the head slot (type 2) a kind other
	 * than user_head.
	 */
	public void setGuestAdPlayer(byte user_head)
	{
		byte type;
		byte star_level;
		byte kind;
		byte level;
		
		if( mRandomPlayer != null )
		{
			mRandomPlayer.release();
			mRandomPlayer = null;
		}
		
		mRandomPlayer = new PlayerUnit();

		CharacterData chara = new CharacterData();
		chara.setLevel(1);
		star_level = 1;
		level = 0;
		
		for( type = 2 ; type <= 6; type++ )
		{
			if( type == 2 )
			{
				kind = getAdHeadKind(user_head);
			}
			else
			{
				kind = (byte)(1+WipiRand.Rand(1, 8));
			}
			
			CardData card1 = NewCardProc.makeAdCard( type, kind, star_level );
			card1.setLevel(level, 0);
			card1.setID( type + 1 );
			
			chara.setCardSocket( type, card1);
		}
		
		type = 1;
		star_level = 3;
		kind = (byte)WipiRand.Rand(0, 8);
		
		CardData card1 = NewCardProc.makeAdCard( type, kind, star_level );
		card1.setLevel(level, 0);
		card1.setID( type + 1 );
		
		chara.setCardSocket( type, card1);
		
		mRandomPlayer.set(  3, 0, 0, 0, null, null, null, null, chara );
	}
	
	/**
	 * Redraws until the kind differs from user_head; with user_head -1 the first draw always
	 * passes, since every draw is at least 1.
	 */
	private byte getAdHeadKind(byte user_head)
	{
		byte kind;
		
		do
		{
			kind = (byte)(WipiRand.Rand(0, 8) + 1);
		}while( user_head == kind );
		
		return kind;
	}
	
	/**
	 * Opponent with an empty CharacterData: no level set and no card sockets filled.
	 */
	public void setBossAdPlayer (  )
	{
		if( mRandomPlayer != null )
		{
			mRandomPlayer.release();
			mRandomPlayer = null;
		}
		
		mRandomPlayer = new PlayerUnit();
		
		CharacterData chara = new CharacterData();
		
		mRandomPlayer.set(3, 0, 0, 0, null, null, null, null, chara);
	}
	
	/**
	 * Builds the world tour opponent; early stage-0 games equip only some slots, and card star and
	 * level come from the stage point of stage and game.
	 */
	public void setWorlTourAd(int stage, int game, int total_game, byte user_head )
	{
		byte type;
		byte star_level;
		byte kind;
		byte level;
		
		if( mRandomPlayer != null )
		{
			mRandomPlayer.release();
			mRandomPlayer = null;
		}
		
		String url = "http://images.example/game/avatar2.png";
		
		mRandomPlayer = new PlayerUnit();
		
		BaseString strID = new BaseString("10001");
		BaseString strNick = new BaseString(GlobalLoadText.LoadText(19, 5));
		BaseString strUrl = new BaseString(url);
		
		CharacterData chara = new CharacterData();
		chara.setLevel(1);

		// costume
		
		int costum_count;
		// Index i holds -1 for an empty slot; slot type t uses index t - 1, so indices 1 to 5 map
		// to types 2 to 6 and index 0 is unused.
		int[] costume = new int[6];
		
		for( int i = 0; i < 6; i++ )
		{
			costume[i] = -1; 
		}
		
		Debug.Log(
				LOG_TAG, 
				"stage = " + stage +
				", game = " + game +
				", total_game = " + total_game +
				", user_head = " + user_head
				);
		
		// Partial equipment applies only to stage 0 before its last game; every other case fills
		// all five slots.
		if(stage == 0 && game < total_game-1)
		{
			if( game == 0 )
			{
				costum_count = 3;
			}
			else
			{
				// Example: total_game 5, game 2 gives 3 + 4 / 4 = 4 slots; since game * 2 /
				// (total_game - 1) is below 2 here, the count is 3 or 4.
				costum_count = 3 + (game * 2 / (total_game - 1));
			}
			
			Debug.Log(
					LOG_TAG, 
					"costum_count = " + costum_count
					);
			
			int tmp_count = 0;
			int rand_index;
			
			// With no user head (-1) the head slot is forced on and counts toward the total.
			if( user_head == -1 )
			{
				costume[1] = 1;
				tmp_count++;
			}
			
			// Keeps drawing indices until costum_count distinct slots are marked; an
			// already-marked index is skipped without counting.
			while( costum_count > tmp_count )
			{
				rand_index = WipiRand.Rand(2, 7) - 1;
				
				if( costume[rand_index] == -1 )
				{
					costume[rand_index] = rand_index;
					tmp_count++;
				}
			}
			
			for( int i = 0; i < 6; i++ )
			{
				Debug.Log(
						LOG_TAG,
						"costume[" + i + "] = " + costume[i]
						);
			}
		}
		else
		{
			// Marks every slot 1 to 5, so each of types 2 to 6 gets a card.
			for( int i = 1; i < 6; i++ )
			{
				costume[i] = i;
			}
		}
		
		for( type = 2 ; type <= 6; type++ )
		{
			// Called once per slot, so each card gets its own randomized stage point and thus
			// possibly a different star and level.
			int stage_point = getStagePoint(stage, game, total_game);
			
			star_level = getWorldTourCardStarLevel(stage_point);
			level = getWorldTourCardLevel(stage_point);

			// Unmarked slots stay empty on the character.
			if( costume[type-1] != -1 )
			{
				if( type == 2 )
				{
					kind = getAdHeadKind(user_head);
				}
				else
				{
					kind = (byte)(WipiRand.Rand(0, 8) + 1);
				}
						
				CardData card1 = NewCardProc.makeAdCard( type, kind, star_level );
				card1.setLevel(level, 0);
				card1.setID( type + 1 );
						
				chara.setCardSocket( type, card1);
			}
		}
		
		// Slot 1 is always filled, with a fresh stage point of its own.
		int stage_point = getStagePoint(stage, game, total_game);
		
		star_level = getWorldTourCardStarLevel(stage_point);
		level = getWorldTourCardLevel(stage_point);
		
		type = 1;
		
		kind = (byte)(WipiRand.Rand(0, 8));
		
		CardData card1 = NewCardProc.makeAdCard( type, kind, star_level );
		card1.setLevel(level, 0);
		card1.setID( type + 1 );
		
		chara.setCardSocket( type, card1);
		
		// Unlike the guest builders, this passes id, nickname and image strings plus 100 as the
		// fourth argument.
		mRandomPlayer.set(3, 0, 0, 100, strID, strNick, strUrl, null, chara);
	}
	
	/**
	 * Championship opponent: each slot gets a random star and level, and the slot-1 star is fixed
	 * at 6 once win_count reaches 10.
	 */
	public void setChampionShipAd(int win_count, byte user_head )
	{
		byte type;
		byte star_level = 0;
		byte kind;
		byte level = 0;
		
		if( mRandomPlayer != null )
		{
			mRandomPlayer.release();
			mRandomPlayer = null;
		}
		
		String url = "http://images.example/game/avatar2.png";
		
		mRandomPlayer = new PlayerUnit();
		
		BaseString strID = new BaseString("10001");
		BaseString strNick = new BaseString(GlobalLoadText.LoadText(19, 5));
		BaseString strUrl = new BaseString(url);
		
		CharacterData chara = new CharacterData();
		chara.setLevel(1);
				
		for( type = 2 ; type <= 6; type++ )
		{
			
			if( type == 2 )
			{
				kind = getAdHeadKind(user_head);
			}
			else
			{
				kind = (byte)(WipiRand.Rand(0, 8) + 1);
			}
				
			// Star and level are redrawn per slot, so slots can differ from each other.
			star_level = (byte)WipiRand.Rand(1, 6);
			level = (byte)WipiRand.Rand( 1, 30 );
			
			CardData card1 = NewCardProc.makeAdCard( type, kind, star_level );			
			card1.setLevel(level, 0);
			card1.setID( type + 1 );
			
			chara.setCardSocket( type, card1);
		}
		
		type = 1;
		
		kind = (byte)(WipiRand.Rand(0, 8));
		
		// Example: win_count 10 gives a star-6 slot-1 card, win_count 9 a random star.
		if( win_count >= 10 )
		{
			star_level = 6;
		}
		else
		{
			star_level = (byte)WipiRand.Rand(1, 6);
		}
		
		// level is not redrawn here, so the slot-1 card reuses the level drawn for slot 6 in the
		// loop.
		CardData card1 = NewCardProc.makeAdCard( type, kind, star_level );		
		card1.setLevel(level, 0);
		card1.setID( type + 1 );
		
		chara.setCardSocket( type, card1);
		
		mRandomPlayer.set(3, 0, 0, 100, strID, strNick, strUrl, null, chara);
	}
	
	/**
	 * Resets win counts and both states to 0 (RANK_FIRST); ranks, points and week fields keep
	 * their values.
	 */
	public void init()
	{	
		iChampionshipWinCount = 0;
		iMultiplayWinCount = 0;
		iChampionshipState = 0;
		iMultiPlayState = 0;
	}
	
	/**
	 * Byte count that save writes for a given file_type and must stay in step with it: 1 for the
	 * type byte, then each field's width.
	 */
	public int getSize(byte file_type)
	{
		int size = 0;
		
		size += 1;
		
		if(file_type == 1)
		{
			// File type 1 holds one int (4 bytes); type 2 holds two ints (8).
			size += 4;
		}
		else if(file_type == 2)
		{
			size += 8;
		}
		// 8 is two win-count ints; 72 is eight longs (64) plus two state ints (8).
		if(file_type >= 3)
		{
			size += 8;
			size += 72;
		}
		if( file_type >= 4 )
		{
			// Two total-count longs; e.g. type 4 totals 1 + 8 + 72 + 16 = 97 bytes, type 3 totals
			// 81.
			size += 16;
		}
		
		return size;
	}

	/**
	 * Size of the saveByVersion block: six ints (24 bytes) for type 5, zero for every other type.
	 */
	public int getSizeByVersion(byte file_type)
	{
		int size = 0;
		
		if( file_type == 5 )
		{
			size += 24;
		}
		
		return size;
	}
	
	/**
	 * Writes the type byte, then fields in the exact order load reads them; a null queue writes
	 * nothing and returns null.
	 */
	public ByteQueue save(ByteQueue queue, byte file_type)
	{
		if(queue != null)
		{
			queue.Add(file_type);
			
			if(file_type == 1)
			{	
				queue.Add(iChampionshipWinCount);
			}
			else if(file_type == 2)
			{	
				queue.Add(iChampionshipWinCount);
				queue.Add(iMultiplayWinCount);
			}
			// Types 1 and 2 match only their equality branches, so a type of 3 or more writes the
			// win counts only once, here.
			if(file_type >= 3)
			{
				queue.Add(iChampionshipWinCount);
				queue.Add(iMultiplayWinCount);
				
				queue.Add(iChampionshipRank);
				queue.Add(iChampionshipPoint);
			
				queue.Add(iMultiPlayRank);
				queue.Add(iMultiPlayPoint);
				
				queue.Add(iPrevChampionshipRank);
				queue.Add(iPrevChampionshipPoint);
			
				queue.Add(iPrevMultiPlayRank);
				queue.Add(iPrevMultiPlayPoint);
				
				queue.Add(iChampionshipState);
				queue.Add(iMultiPlayState);
			}
			if( file_type >= 4 )
			{
				queue.Add( iChampionshipTotalCount );
				queue.Add( iMultiPlayTotalCount );
			}
		}
		
		return queue;
	}

	/**
	 * Writes no type byte, so the reader must learn file_type elsewhere and pass it to
	 * loadByVersion; only type 5 writes anything.
	 */
	public ByteQueue saveByVersion(ByteQueue queue, byte file_type)
	{
		if(queue != null)
		{
			if( file_type == 5 )
			{		
				queue.Add(iChampionshipRankWeek);
				queue.Add(iMultiPlayRankWeek);
				
				queue.Add(iChampionshipRewardWeek);
				queue.Add(iMultiPlayRewardWeek);
				
				queue.Add( iChampionshipRewardCount );
				queue.Add( iMultiPlayRewardCount );
			}
		}
		
		// Logging runs even when the queue is null.
		logByVersion(file_type);
		
		return queue;		
	}
	
	/**
	 * Prints the version block fields for type 5 and only the type for other values.
	 */
	public void logByVersion( byte file_type )
	{
		Debug.Log(LOG_TAG, "logByVersion() = " + file_type);
		
		if( file_type == 5 )
		{
			Debug.Log(LOG_TAG, "iChampionshipRankWeek = " + iChampionshipRankWeek);
			Debug.Log(LOG_TAG, "iMultiPlayRankWeek = " + iMultiPlayRankWeek);
			
			Debug.Log(LOG_TAG, "iChampionshipRewardWeek = " + iChampionshipRewardWeek);
			Debug.Log(LOG_TAG, "iMultiPlayRewardWeek = " + iMultiPlayRewardWeek);
			
			Debug.Log(LOG_TAG, "iChampionshipRewardCount = " + iChampionshipRewardCount);
			Debug.Log(LOG_TAG, "iMultiPlayRewardCount = " + iMultiPlayRewardCount);
		}
	}
	
	/**
	 * Reads the type byte written by save and then the same fields in the same order; fields
	 * absent for an older type keep their current values.
	 */
	public void load(ByteQueue queue)
	{
		if(queue != null)
		{
			// An unknown type below 1 reads nothing further, leaving the queue just past the type
			// byte.
			byte file_type = queue.GetByte();
			
			if(file_type == 1)
			{
				iChampionshipWinCount = queue.GetInt();
			}
			else if(file_type == 2)
			{
				iChampionshipWinCount = queue.GetInt();
				iMultiplayWinCount = queue.GetInt();
			}
			if(file_type >= 3)
			{
				iChampionshipWinCount = queue.GetInt();
				iMultiplayWinCount = queue.GetInt();
				
				iChampionshipRank = queue.GetLong();
				iChampionshipPoint = queue.GetLong();
			
				iMultiPlayRank = queue.GetLong();
				iMultiPlayPoint = queue.GetLong();
				
				iPrevChampionshipRank = queue.GetLong();
				iPrevChampionshipPoint = queue.GetLong();
		
				iPrevMultiPlayRank = queue.GetLong();
				iPrevMultiPlayPoint = queue.GetLong();
			
				iChampionshipState = queue.GetInt();
				iMultiPlayState = queue.GetInt();
			}
			if( file_type >= 4 )
			{
				iChampionshipTotalCount = queue.GetLong();
				iMultiPlayTotalCount = queue.GetLong();
			}
			
			// Logging happens only after a non-null queue was read.
			Debug.Log(LOG_TAG, "[ load() ]");
			log();
		}
	}

	/**
	 * Mirrors saveByVersion; the caller supplies file_type, and any type other than 5 consumes
	 * nothing from the queue.
	 */
	public void loadByVersion(ByteQueue queue, int file_type)
	{
		if(queue != null)
		{		
			if( file_type == 5 )
			{
				iChampionshipRankWeek = queue.GetInt();
				iMultiPlayRankWeek = queue.GetInt();
				
				iChampionshipRewardWeek = queue.GetInt();
				iMultiPlayRewardWeek = queue.GetInt();
				
				iChampionshipRewardCount = queue.GetInt();
				iMultiPlayRewardCount = queue.GetInt();
			}
		}
	}
	
	/**
	 * Logs the fields that save covers, under this class's tag.
	 */
	public void log()
	{
		log(LOG_TAG);
	}
	
	public void log(String tag)
	{
		Debug.Log(LOG_TAG, "iChampionshipWinCount = " + iChampionshipWinCount);
		Debug.Log(LOG_TAG, "iMultiplayWinCount = " + iMultiplayWinCount);
		Debug.Log(LOG_TAG, "iChampionshipRank = " + iChampionshipRank);
		Debug.Log(LOG_TAG, "iChampionshipPoint = " + iChampionshipPoint);		
		Debug.Log(LOG_TAG, "iMultiPlayRank = " + iMultiPlayRank);
		Debug.Log(LOG_TAG, "iMultiPlayPoint = " + iMultiPlayPoint);		
		Debug.Log(LOG_TAG, "iPrevChampionshipRank = " + iPrevChampionshipRank);
		Debug.Log(LOG_TAG, "iPrevChampionshipPoint = " + iPrevChampionshipPoint);		
		Debug.Log(LOG_TAG, "iPrevMultiPlayRank = " + iPrevMultiPlayRank);
		Debug.Log(LOG_TAG, "iPrevMultiPlayPoint = " + iPrevMultiPlayPoint);
		Debug.Log(LOG_TAG, "iChampionshipState = " + iChampionshipState);
		Debug.Log(LOG_TAG, "iMultiPlayState = " + iMultiPlayState);
		
		Debug.Log(LOG_TAG, "iChampionshipTotalCount = " + iChampionshipTotalCount);
		Debug.Log(LOG_TAG, "iMultiPlayTotalCount = " + iMultiPlayTotalCount);
	}
	
	
	/**
	 * Week number of the current PST time taken from MainTime; the date fields are only logged.
	 */
	public static int getPSTWeekOfYear( )
	{
		long pst_time = MainTime.getInstance().getPSTTime();
		int week = SysTime.getWeekOfYear(pst_time);
		
		Debug.Log(
				"TitleGameServerProc", 
				 String.valueOf(SysTime.getMonth(pst_time)) + ", " + SysTime.getDay(pst_time) + ", " + SysTime.getHour(pst_time) + ", "  + SysTime.getMinute(pst_time)
				);
		
		return week;
	}
	
	/**
	 * Evaluates whether the championship weekly reward is due and sets the show flag; both the
	 * state and the flag are changed only toward RANK_SAVE and true here.
	 */
	public void setChampionshipReward()
	{
		int week = getPSTWeekOfYear();
		
		Debug.Log(
				LOG_TAG, 
				"Championship week = " + week + ", " + 
				getChampionshipRankWeek() +
				", state = " + getChampionshipState()
				);
		
		// 주차가 리셋값이 아니고, 랭킹 모드에 진입한 상태이면
		if( getChampionshipRankWeek() != RANKWEEK_RESET && (week != getChampionshipRankWeek()) && getChampionshipState() == RANK_REGIST )
		{
			// A reward week different from the current one starts a new count. Example: rank week
			// 10, current week 11, reward week 10, count 2 resets to 0, so the state becomes
			// RANK_SAVE; with reward week 11 and count 2 it stays RANK_REGIST.
			if( getChampionshipRewardWeek() != week )
			{
				setChampionshipRewardCount(0);
			}
			
			Debug.Log(
					LOG_TAG, 
					"Championship week = " + week + ", " + 
							getChampionshipRewardWeek() +
							", " + getChampionshipRewardCount()
					);
			
			// 수령 가능 제한 회수 범위 내인 경우
			if( getChampionshipRewardCount() < MAX_RANKING_REWARD )
			{
				// 수령 모드로 변경
				setChampionshipState(RANK_SAVE);
			}
		}
		
		// 수령 모드인가?
		if( getChampionshipState() == RANK_SAVE )
		{
			// 랭킹 수령(보상) 결과창을 출령하자.
			setShowChampionship(true);
		}
		
		// A state already set to RANK_SAVE, such as one restored by load, raises the show flag
		// even when the week checks above did not pass.
		Debug.Log(
				LOG_TAG, 
				"Championship getSurvivalState = " + getChampionshipState() +
				", isShowChampionship() = " + isShowChampionship()
				);
	}
	
	/**
	 * Same flow as setChampionshipReward, applied to the multiplay week, reward and state fields.
	 */
	public void setMultiPlayReward()
	{
		int week = getPSTWeekOfYear();
		
		Debug.Log(
				LOG_TAG, 
				"MultiPlay week = " + week + ", " +
				getMultiPlayRankWeek() +
				", state = " + getMultiPlayState()
				);
		
		// 주차가 리셋값이 아니고, 랭킹 모드에 진입한 상태이면
		if( (getMultiPlayRankWeek() != RANKWEEK_RESET) && (week != getMultiPlayRankWeek()) && getMultiPlayState() == RANK_REGIST )
		{
			// The count is reset only when the stored reward week differs from the current week,
			// so a same-week count is kept against the limit.
			if( getMultiPlayRewardWeek() != week )
			{
				setMultiPlayRewardCount(0);
			}
			
			Debug.Log(
					LOG_TAG, 
					"MultiPlay week = " + week + ", " +
							getMultiPlayRewardWeek() +
							", " + getMultiPlayRewardCount()
					);
			
			// 수령 가능 제한 회수 범위 내인 경우
			if( getMultiPlayRewardCount() < MAX_RANKING_REWARD )
			{
				// 수령 모드로 변경
				setMultiPlayState(RANK_SAVE);
			}
		}
		
		// Raises the flag for any RANK_SAVE state, whether set just above or earlier.
		if( getMultiPlayState() == RANK_SAVE )
		{
			setShowMultiPlay( true );
		}
		
		Debug.Log(
				LOG_TAG, 
				"MultiPlay getMultiPlayState = " + getMultiPlayState() +
				", isShowMultiPlay() = " + isShowMultiPlay()
				);
	}
}
