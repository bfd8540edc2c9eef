/*
 * Holds one card's state (type, kind, ID, star level, upgrade level and upgrade points as wrapped
 * byte/int values, plus level, stat, skill and token sub-objects) and serializes it member by
 * member. getSize, save and load walk the same ten members in the same order, so a queue written
 * by save reads back through load only while that order stays matched. Display text is built from
 * this state: getString joins stat segments (values computed through CardDataProc), token segments
 * with positive values and skill names. After release every member is null, so the null-guarded
 * methods do nothing while the unguarded getters throw NullPointerException.
 */
package data.card;

import card.CardDataProc;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.data.CByte;
import com.solmerex.cipher.data.CInt;

import data.level.CardLevelHandler;
import data.skill.SkillSet;
import data.stat.StatDefine;
import data.stat.StatSet;
import data.stat.StatUnit;
import data.token.TokenDefine;

import global.GlobalLoadText;

import tools.BaseString;
import tools.Debug;

public class CardData 
{
	private final String LOG_TAG		= "CardData";					// 로그 태그 정의
	
	/**
	 * Type and kind start at CARD_DEFAULT (-1) narrowed to a byte, which init restores; the ID
	 * keeps -1 as an int.
	 */
	private CByte	mCardType			= new CByte((byte)CardDefine.CARD_DEFAULT);
	private CByte	mCardKind			= new CByte((byte)CardDefine.CARD_DEFAULT);
	private CInt	mCardID				= new CInt(CardDefine.CARD_DEFAULT);
	/**
	 * Star level and both upgrade values start from the no-argument constructors; init and set
	 * write 0 or UPGRADE_0 explicitly.
	 */
	private CByte	mStarLevel			= new CByte();
	private CByte	mUpgradeLevel		= new CByte();		// 레쥐레
	private CByte	mUpgradePoint		= new CByte();		// 레쥐레
	
	
	
	private CardLevelHandler 	mLevel	= new CardLevelHandler();			// 레벨
	private StatSet				mStat	= new StatSet();					// 스탯
	private SkillSet			mSkill	= new SkillSet();					// 스킬
	private CardToken			mToken	= new CardToken();					// 토큰
	
	
	// 새로 얻은 카드 여부
	private boolean bNew			= false;
	/**
	 * Boxed Byte, so it holds null if setEquipNum is given null; a caller unboxing that value from
	 * getEquipNum would throw NullPointerException.
	 */
	private Byte byEquipNum			= (byte)0;
	
	// 소멸자
	public void release()
	{
		// Releases each member and nulls its reference, so a second release call skips it;
		// afterwards only the null-checked methods can be called without throwing.
		if( mCardType != null )
		{
			mCardType.release();
			mCardType = null;
		}
		
		if( mCardKind != null )
		{
			mCardKind.release();
			mCardKind = null;
		}
		
		if( mCardID != null )
		{
			mCardID.release();
			mCardID = null;
		}
		
		if( mStarLevel != null )
		{
			mStarLevel.release();
			mStarLevel = null;
		}
		
		if( mUpgradeLevel != null )
		{
			mUpgradeLevel.release();
			mUpgradeLevel = null;
		}
		
		if( mUpgradePoint != null )
		{
			mUpgradePoint.release();
			mUpgradePoint = null;
		}
		
		if( mLevel != null )
		{
			mLevel.release();
			mLevel = null;
		}
		
		if( mStat != null )
		{
			mStat.release();
			mStat = null;
		}
		
		if( mSkill != null )
		{
			mSkill.release();
			mSkill = null;
		}
		
		if( mToken != null )
		{
			mToken.release();
			mToken = null;
		}
	}
	
	
	// 초기화
	public void init()
	{
		// Resets values in place without reallocating: type, kind and ID go back to CARD_DEFAULT,
		// star and points to 0, upgrade level to UPGRADE_0, and each sub-object runs its own init.
		// Members already nulled by release are skipped.
		if( mCardType != null )
		{
			mCardType.set( (byte)CardDefine.CARD_DEFAULT );
		}
		
		if( mCardKind != null )
		{
			mCardKind.set( (byte)CardDefine.CARD_DEFAULT );
		}
		
		if( mCardID != null )
		{
			mCardID.set( CardDefine.CARD_DEFAULT );
		}
		
		if( mStarLevel != null )
		{
			mStarLevel.set( (byte)0 );
		}
		
		if( mUpgradeLevel != null )
		{
			mUpgradeLevel.set( CardDefine.UPGRADE_0 );
		}
		
		if( mUpgradePoint != null )
		{
			mUpgradePoint.set( (byte)0 );
		}
		
		if( mLevel != null )
		{
			mLevel.init();
		}
		
		if( mStat != null )
		{
			mStat.init();
		}
		
		if( mSkill != null )
		{
			mSkill.init();
		}
		
		if( mToken != null )
		{
			mToken.init();
		}
	}
	
	
	// 타입, 종류, 등급 설정
	public void set( byte type, byte kind, byte star )
	{
		// Besides type, kind and star this also resets upgrade level to UPGRADE_0 and points to 0;
		// ID, level, stats, skills and tokens are left as they are, so they need setID and the
		// sub-object setters.
		if( mCardType != null )
		{
			mCardType.set( type );
		}
		
		if( mCardKind != null )
		{
			mCardKind.set( kind );
		}
		
		if( mStarLevel != null )
		{
			mStarLevel.set( star );
		}
		
		if( mUpgradeLevel != null )
		{
			mUpgradeLevel.set( CardDefine.UPGRADE_0 );
		}
		
		if( mUpgradePoint != null )
		{
			mUpgradePoint.set( (byte)0 );
		}
	}
	
	// 카드 복사, 스탯/토큰/스킬 복사
	public void copy( CardData card )
	{
		// Copies each scalar through the source's getters, then delegates to each sub-object's own
		// copy; card must be non-null and not released, or its getters throw NullPointerException.
		if( mCardType != null )
		{
			mCardType.set( card.getType() );
		}
		
		if( mCardKind != null )
		{
			mCardKind.set( card.getKind() );
		}
		
		if( mCardID != null )
		{
			mCardID.set( card.getID() );
		}
		
		if( mStarLevel != null )
		{
			mStarLevel.set( card.getStarLevel() );
		}
		
		if( mUpgradeLevel != null )
		{
			mUpgradeLevel.set( card.getUpgradeLevel() );
		}
		
		if( mUpgradePoint != null )
		{
			mUpgradePoint.set( card.getUpgradePoint() );
		}
		
		// 레벨
		if( mLevel != null )
		{
			mLevel.copy( card.getLevelHandler() );
		}
		
		// 스탯
		if( mStat != null )
		{
			mStat.copy( card.getStat() );
		}
		
		// 스킬
		if( mSkill != null )
		{
			mSkill.copy( card.getSkill() );
		}
		
		// 토큰
		if( mToken != null )
		{
			mToken.copy( card.getToken() );
		}
	}
	
	
	// 카드 ID 설정 =================================================================================================================
	
	public void setID( int card_id )
	{
		if( mCardID != null )
		{
			mCardID.set( card_id );
		}
	}
	
	// 레벨 설정 ===================================================================================================================
	
	public void setLevel( int level, int exp )
	{
		if( mLevel != null )
		{
			mLevel.setLevel( level, exp );
		}
	}
	
	// 레쥐레 설정 =================================================================================================================
	
	public void setUpgradeLevel( byte level )
	{
		// No null check here, so calling this after release throws NullPointerException; the value
		// is stored unchecked, and addUpgradeLevel is the path that keeps it at or below
		// MAX_UPGRADE.
		mUpgradeLevel.set( level );
	}
	
	public void setUpgradePoint( byte rate )
	{
		mUpgradePoint.set( rate );
	}
	
	
	// 정보 얻기 ======================================================================================================
	
	public byte getType()
	{
		return mCardType.get();
	}
	
	public byte getKind()
	{
		return mCardKind.get();
	}
	
	public int getID()
	{
		return mCardID.get();
	}
	
	public byte getStarLevel()
	{
		return mStarLevel.get();
	}
	public void setStartLevel(byte level)
	{
		if( mStarLevel != null )
		mStarLevel.set( level );
	}
	public byte getUpgradeLevel()
	{
		return mUpgradeLevel.get();
	}
	
	public byte getUpgradePoint()
	{
		return mUpgradePoint.get();
	}
	
	// 레쥐레 레벨 +1
	public void addUpgradeLevel()
	{
		// Raises the level by one only while below MAX_UPGRADE and then clears the points: at 4 it
		// becomes 5 with 0 points, at 5 nothing changes and the points are kept.
		byte level = getUpgradeLevel();
		
		if( level < CardDefine.MAX_UPGRADE )
		{
			setUpgradeLevel( (byte)(level+1) );
			setUpgradePoint( (byte)0 );
		}
	}
	
	// 레쥐레 포인트 값 추가
	public void addUpgradePoint( byte add )		// 레쥐레
	{
		// The sum is cast to byte and no upper limit is applied here, so totals past 127 wrap: 120
		// plus 10 stores -126.
		byte point = (byte)(getUpgradePoint() + add);
		
		setUpgradePoint( point );
	}
	
	// 레쥐레 전용 스탯 값 얻기
	public int getUpgradeLevelValue( float value )
	{
		// The float is truncated to int before CardDataProc.calUpgradeValue combines it with the
		// current upgrade level, so 12.9 is passed as 12.
		return CardDataProc.calUpgradeValue( mUpgradeLevel.get(), (int)value );
	}
	
	// 해당 카드의 레벨 핸들러 리턴
	public CardLevelHandler getLevelHandler()
	{
		return mLevel;
	}
		
	
	// 카드 스탯 얻기 =======================================================================================
	
	// 카드 스탯셋 얻기
	public StatSet getStat()
	{
		return mStat;
	}
	
	// 스탯 추가
	public void addStat( byte id )
	{
		if( mStat != null )
		{
			mStat.addStat( id );
		}
	}
	
	// 해당 스탯 값 얻기
	public float getStatValue( byte stat_id )
	{
		// Scans the stat set for the first unit whose ID equals stat_id. The stored unit only
		// serves as the match; the returned value is recomputed by CardDataProc.getCostumeStat
		// from kind, stat ID, star level and card level, with the two trailing arguments fixed at
		// 0. A missing ID, a null set or only null units give 0.
		if( mStat != null )
		{
			final int COUNT = mStat.getCount();
			
			for( int i = 0; i < COUNT; i++ )
			{
				StatUnit unit = mStat.get(i);
				
				if( unit != null )
				{
					if( unit.getID() == stat_id )
					{
						return CardDataProc.getCostumeStat( getKind(), unit.getID(), getStarLevel(), mLevel.getLevel(), 0, 0 );
					}
				}
			}
		}
		
		return 0;
	}
	
	
	// 카드 스킬 얻기 ========================================================================================
	
	// 카드 스킬셋 얻기
	public SkillSet getSkill()
	{
		return mSkill;
	}
	
	// 스킬 추가
	public void addSkill( byte id )
	{
		if( mSkill != null )
		{
			mSkill.addSkill( id );
		}
	}
	
	
	// 카드 토큰 얻기 =======================================================================================
	
	// 카드 토큰셋 얻기
	public CardToken getToken()
	{
		return mToken;
	}
	
	
	// 해당 토큰 ID의 토큰 값 설정
	public void setTokenValueByID( byte id, int value )
	{
		if( mToken != null )
		{
			mToken.setTokenValueByID( id, value );
		}
	}
	
	// 토큰 배열 인덱스의 토큰 값 얻기
	public int getTokenValueByIndex( int index )
	{
		return mToken.getTokenValueByIndex( index );
	}
	
	// 해당 ID의 토큰 값 얻기
	public int getTokenValueByID( byte id )
	{
		return mToken.getTokenValueByID( id );
	}
	
	// 토큰 값 얻기
	public int getPowerTokenValue()
	{
		return mToken.getPowerTokenValue();
	}
	
	public int getSkillTokenValue()
	{
		return mToken.getSkillTokenValue();
	}
	
	public int getSpeedTokenValue()
	{
		return mToken.getSpeedTokenValue();
	}
	
	public int getStaminaTokenValue()
	{
		return mToken.getStaminaTokenValue();
	}
	
	
	// 해당 ID의 토큰이 장착되었는지 여부 얻기
	public boolean isEquip( byte id )
	{
		return mToken.isEquip( id );
	}
	
	// 해당 ID의 토큰이 잠김 상태인지 여부 얻기
	public boolean isLock( byte id )
	{
		return mToken.isLock( id );
	}
	
	
	// 해당 카드의 종류, 종류 ID가 일치하는지 여부 얻기
	public boolean isEqual( byte type, int id )
	{
		return		( mCardType.compare(type) == 0 )
		&&			( mCardID.compare(id) == 0 );
	}
	
	// 해당 카드의 종류 ID가 일치하는지 여부 얻기
	public boolean isEqual( int id )
	{
		return ( mCardID.compare(id) == 0 );
	}
	
	
	// 얻은 카드인지 여부 설정 ================================================================================
	public void setNew( boolean newcard )
	{
		bNew = newcard;
	}
	
	// 얻은 카드인지 여부 얻기 ================================================================================
	public boolean isNew()
	{
		if(bNew)
			return true;
		else
			return false;
	}

	// 장착 카드 번호 ---------------------------------------------------------------
	public void setEquipNum( Byte num )
	{
		byEquipNum = num;
	}

	public Byte getEquipNum()
	{
		return byEquipNum;
	}
	// -------------------------------------------------------------
	
	// 스트링 ===================================================================================================
	
	
	// 스탯 스트링 얻기 ======================================================================
	
	// 카드의 스탯 스트링 얻기
	public BaseString getString()
	{
		// Builds the full description: one segment per stat, then one per token index with a
		// positive value, then the skill block, with each stat and token segment ending in '@'.
		BaseString mStr = new BaseString();
		
		final int COUNT = mStat.getCount();
		
		for( int i = 0; i < COUNT; i++ )
		{
			StatUnit unit = mStat.get(i);
			
			// 스탯 값 얻기
			float stat_value = getStatValue( unit.getID() );
			makeStatString( mStr, unit.getID(), (int)stat_value );
			// 레쥐레 추가
			if( getUpgradeLevel() > 0 )
			{
				// Only a card whose upgrade level is above 0 gets this suffix, ' +N', where N is
				// getUpgradeLevelValue applied to the same stat value shown before it.
				mStr.strcat( StatDefine.getUpgradeColorString() );
				mStr.strcat( " +" );
				mStr.strcat( getUpgradeLevelValue(stat_value) );
			}
			
			mStr.strcat( "@" );
		}
		// Walks all MAX_TOKEN (4) indices and skips values of 0 or below, so empty token slots add
		// no text.
		final int TOKEN_COUNT = CardDefine.MAX_TOKEN;
		
		for( int i = 0; i < TOKEN_COUNT; i++ )
		{
			// 토큰 스트링
			if( getTokenValueByIndex(i) > 0 )
			{
				makeTokenString( mStr, i, getTokenValueByIndex(i) );
				mStr.strcat( "@" );
			}
		}
		
		// 스킬 스트링
		makeSkillString( mStr, getSkill() );
		
		return mStr;
	}
	
	/**
	 * Appends color prefix, stat name, a space and the integer value to str, and returns the same
	 * builder so calls can be chained.
	 */
	private BaseString makeStatString( BaseString str, byte stat_id, int value )
	{
		// 컬러
		str.strcat( StatDefine.getStatColorStringByID( stat_id ) );
		
		// 스탯 이름
		str.strcat( StatDefine.getStringByID( stat_id ) );
		
		// 스탯 값
		str.strcat( " " );
		str.strcat( value );
		return str;
	}
	
	/**
	 * The token index is mapped to a token ID through TokenDefine, and that ID selects both the
	 * color and the name; the value follows a '+' sign.
	 */
	private BaseString makeTokenString( BaseString str, int token_index, int value )
	{
		// 컬러
		str.strcat( StatDefine.getStatColorStringByID( TokenDefine.getTokenIDByIndex(token_index) ) );
		
		// 토큰 이름
		str.strcat( TokenDefine.getStringByID( TokenDefine.getTokenIDByIndex(token_index) ) );
		
		// 토큰
		str.strcat( " +" );
		str.strcat( value );
		return str;
	}
	
	/**
	 * Adds nothing when the card has no skills; otherwise a bracketed header loaded from
	 * GlobalLoadText, an '@', then the skill strings separated by ', ' with no separator after the
	 * last.
	 */
	public BaseString makeSkillString( BaseString str, SkillSet skill )
	{
		final int SKILLSIZE	= getSkill().getCount();
		
		if( SKILLSIZE > 0 )
		{
			str.strcat( "$ffffff[ " ); 
			str.strcat( GlobalLoadText.LoadText(21,36) );
			str.strcat( " ]" ); 
			str.strcat( "@" );
			for( int i = 0; i < SKILLSIZE; i++ )
			{
				// 스킬 스트링
				str.strcat( getSkill().get(i).getString() );
				
				// 스킬 구분 스트링
				if( i < (SKILLSIZE-1) )
				{
					str.strcat( ", " );
				}		
			}
		}
		
		return str;
	}
	
	// 토큰 스트링 얻기 ======================================================================
	
	// 해당 토큰 인덱스의 토큰 스트링 얻기
	public BaseString getTokenString( int index )
	{
		// Same name and '+value' form as the token segment in getString, but with no color prefix
		// and no trailing '@'.
		BaseString str = new BaseString();
		
		// 토큰 이름 스트링
		str.strcat( TokenDefine.getStringByID( TokenDefine.getTokenIDByIndex(index) ) );
		
		// 토큰 값 스트링
		str.strcat( " +" );
		str.strcat( getTokenValueByIndex(index) );
		
		return str;
	}
	
	
	
	// 스킬 스트링 얻기 ======================================================================
	public BaseString getSkillString()
	{
		// Joins skill strings with '@' only between entries, so two skills give 'A@B' and an empty
		// set gives an empty string.
		BaseString str = new BaseString();
		
		final int COUNT = getSkill().getCount();
		
		for( int i = 0; i < COUNT; i++ )
		{
			str.strcat( getSkill().get(i).getString() );
			if( i < (COUNT-1) )
			{
				str.strcat( "@" );
			}		
		}
		
		return str;
	}
	
	public String getSkillString( int index )
	{
		final int COUNT = getSkill().getCount();
		
		// Accepts 0 through COUNT-1; with 3 skills, index 3 or -1 returns null instead of reaching
		// get.
		if( (index >= 0) && (index <= COUNT-1) )
		{
			return getSkill().get(index).getString();
		}
		
		return null;
	}
	
	
	// 저장/로드 ==============================================================================================
	
	// 사이즈
	public int getSize()
	{
		// Sums the byte sizes of exactly the non-null members that save writes, so a buffer sized
		// from this value fits one save.
		int size = 0;
		
		if( mCardType != null )
		{
			size += mCardType.getSize();
		}
		
		if( mCardKind != null )
		{
			size += mCardKind.getSize();
		}
		
		if( mCardID != null )
		{
			size += mCardID.getSize();
		}
		
		if( mStarLevel != null )
		{
			size += mStarLevel.getSize();
		}
		
		if( mUpgradeLevel != null )
		{
			size += mUpgradeLevel.getSize();
		}
		
		if( mUpgradePoint != null )
		{
			size += mUpgradePoint.getSize();
		}
		
		if( mLevel != null )
		{
			size += mLevel.getSize();
		}
		
		if( mStat != null )
		{
			size += mStat.getSize();
		}
		
		if( mSkill != null )
		{
			size += mSkill.getSize();
		}
		
		if( mToken != null )
		{
			size += mToken.getSize();
		}
		
		return size;
	}
	
	// 저장
	public void save( ByteQueue queue )
	{
		// This write order is the serialized layout and load reads the same order; adding,
		// removing or reordering a member has to be done in getSize, save and load together.
		if( queue != null )
		{
			if( mCardType != null )
			{
				mCardType.save( queue );
			}
			
			if( mCardKind != null )
			{
				mCardKind.save( queue );
			}
			
			if( mCardID != null )
			{
				mCardID.save( queue );
			}
			
			if( mStarLevel != null )
			{
				mStarLevel.save( queue );
			}
			
			if( mUpgradeLevel != null )
			{
				mUpgradeLevel.save( queue );
			}
			
			if( mUpgradePoint != null )
			{
				mUpgradePoint.save( queue );
			}
			
			if( mLevel != null )
			{
				mLevel.save( queue );
			}
			
			if( mStat != null )
			{
				mStat.save( queue );
			}
			
			if( mSkill != null )
			{
				mSkill.save( queue );
			}
			
			if( mToken != null )
			{
				mToken.save( queue );
			}
		}
	}

	// 로드
	public void load( ByteQueue queue )
	{
		// Reads into the existing member objects in place; a null queue leaves the card unchanged.
		if( queue != null )
		{
			if( mCardType != null )
			{
				mCardType.load( queue );
			}
			
			if( mCardKind != null )
			{
				mCardKind.load( queue );
			}
			
			if( mCardID != null )
			{
				mCardID.load( queue );
			}
			
			if( mStarLevel != null )
			{
				mStarLevel.load( queue );
			}
			
			if( mUpgradeLevel != null )
			{
				mUpgradeLevel.load( queue );
			}
			
			if( mUpgradePoint != null )
			{
				mUpgradePoint.load( queue );
			}
			
			if( mLevel != null )
			{
				mLevel.load( queue );
			}
			
			if( mStat != null )
			{
				mStat.load( queue );
			}
			
			if( mSkill != null )
			{
				mSkill.load( queue );
			}
			
			if( mToken != null )
			{
				mToken.load( queue );
			}
		}
	}
	
	// 로그
	public void log()
	{
		// Logs under the class's own tag.
		log( LOG_TAG );
	}
	
	// 로그
	public void log( String tag )
	{
		// Each non-null scalar is logged, then level, stats, skills and tokens log themselves with
		// the given tag.
		if( mCardType != null )
		{
			Debug.Log ( tag, "Type = " + mCardType.get() );
		}
		
		if( mCardKind != null )
		{
			Debug.Log ( LOG_TAG, "Kind = " + mCardKind.get() );
		}
		
		if( mCardID != null )
		{
			Debug.Log ( tag, "ID = " + mCardID.get() );
		}
		
		if( mStarLevel != null )
		{
			Debug.Log ( tag, "StarLevel = " + mStarLevel.get() );
		}
		
		if( mUpgradeLevel != null )
		{
			Debug.Log ( tag, "UpgradeLevel = " + mUpgradeLevel.get() );
		}
		
		if( mUpgradePoint != null )
		{
			Debug.Log ( LOG_TAG, "mUpgradePoint = " + mUpgradePoint.get() );
		}
		
		if( mLevel != null )
		{
			mLevel.log( tag );
		}
		
		if( mStat != null )
		{
			mStat.log( tag );
		}
		
		if( mSkill != null )
		{
			mSkill.log( tag );
		}
		
		if( mToken != null )
		{
			mToken.log( tag );
		}
	}
}
