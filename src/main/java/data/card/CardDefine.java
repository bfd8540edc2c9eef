/*
 * Groups card constants (types, socket slots, order types, class grades, level and upgrade caps,
 * panel sizes) with static helpers that convert between them and compute upgrade odds. The upgrade
 * helpers take two levels and switch on their difference: getUpgradeRate returns a success
 * percentage and getUpgradePoint a random point gain from WipiRand. The type and socket lookups
 * are inverse for the six equipable types. Text lookups pull strings through GlobalLoadText and
 * fall back to null, an empty string or -1 for values outside their cases.
 */
package data.card;

import com.solmerex.wipi.WipiRand;

import global.GlobalLoadText;

// 카드 정보 클래스
public class CardDefine 
{	
	// 카드 종류 구분
	public static final int CARD_DEFAULT		= -1;
	public static final int MAX_CARDCOUNT		= 100;
	
	// 정렬 타입
	public static final int ORDER_ALL			= 1;
	public static final int ORDER_PET			= 2;
	public static final int ORDER_COSTUME		= 3;
	public static final int ORDER_HEAD			= 4;
	public static final int ORDER_BODY			= 5;
	public static final int ORDER_RACKET		= 6;
	public static final int ORDER_HAND			= 7;
	public static final int ORDER_FOOT			= 8;
	
	public static final int ORDERBY_CLASSLEVEL	= 1;
	public static final int ORDERBY_NEWEST		= 2;
	
	// 카드 타입
	public static final byte TYPE_PET		= 1;
	public static final byte TYPE_HEAD		= 2;
	public static final byte TYPE_BODY		= 3;
	public static final byte TYPE_RACKET	= 4;
	public static final byte TYPE_HAND		= 5;
	public static final byte TYPE_FOOT		= 6;
	public static final byte TYPE_TOKEN		= 7;
	
	// 장착 인덱스
	public static final int SOCKETINDEX_PET		= 0;
	public static final int SOCKETINDEX_HEAD	= 1;
	public static final int SOCKETINDEX_BODY	= 2;
	public static final int SOCKETINDEX_RACKET	= 3;
	public static final int SOCKETINDEX_HAND	= 4;
	public static final int SOCKETINDEX_FOOT	= 5;
	
	public static final int MAX_CARDSOCKET	= 6;
	
	// 카드 속성 등급
	public static final byte CLASS_E		= 1;
	public static final byte CLASS_D		= 2;
	public static final byte CLASS_C		= 3;
	public static final byte CLASS_B		= 4;
	public static final byte CLASS_A		= 5;
	public static final byte CLASS_S		= 6;
	
	// 카드 레벨
	public static final int MAX_LEVEL		= 30;
	
	// 카드 업그레이드 레벨
	public static final byte UPGRADE_0		= 0;
	public static final byte UPGRADE_1		= 1;
	public static final byte UPGRADE_2		= 2;
	public static final byte UPGRADE_3		= 3;
	public static final byte UPGRADE_4		= 4;
	public static final byte UPGRADE_5		= 5;
	
	// 카드 업그레이드 레벨
	public static final byte MAX_UPGRADE	= 5;
	
	// 수집전용카드 
	public static final byte QUALITY_DEFAULT	= (byte)-1;
	public static final byte QUALITY_COLLECT	= 1;
	
	// 토큰
	public static final int MAX_TOKEN = 4;
	
	
	
	// 프로파일 보기 영역 크기
	public static final int WIDTH			= 268;	
	public static final int HEIGHT			= 368;
	public static final int PROFILE_WIDTH	= 268;	
	public static final int PROFILE_HEIGHT	= 368;
	
	public static final int UPGRADE_WIDTH	= 268;	
	public static final int UPGRADE_HEIGHT	= 368;
	
	// 강화 성공률, 등급별 다름
	public static int getUpgradeRate( int basic_level, int source_level)		// 레쥐레 // basic_level 베이직 // source_level 대상
	{
		// A basic_level at or below source_level gives 100; otherwise the difference picks the
		// rate: 1 gives 50, 2 gives 25, 3 gives 10, 4 gives 3, 5 gives 1, and 6 or more gives 0.
		// For example basic 5 and source 3 differ by 2, giving 25.
		int rate = 0;
		
		if( basic_level <= source_level )
		{
			rate = 100;
		}else{
			final int LEVEL_DIFF = basic_level - source_level;
			
			if( LEVEL_DIFF == 1 )
			{
				rate = 50;
			}
			else if( LEVEL_DIFF == 2 )
			{
				rate = 25;
			}
			else if( LEVEL_DIFF == 3 )
			{
				rate = 10;
			}
			else if( LEVEL_DIFF == 4 )
			{
				rate = 3;
			}
			else if( LEVEL_DIFF == 5 )
			{
				rate = 1;
			}
			else
			{
				rate = 0;
			}
		}
		
		return rate;
	}
	
	public static byte getUpgradePoint( byte basic_level, byte source_level )		// 레쥐레
	{
		// Points are granted only when basic_level is above source_level and basic_level is not 1.
		// Differences 1 to 4 draw from WipiRand.Rand with ranges that shrink as the gap grows; a
		// difference of 5 or more falls through every branch and returns 0.
		byte point = 0;
		
		if( basic_level > source_level  && basic_level != 1)
		{
			final int LEVEL_DIFF = basic_level - source_level;
			
			if( LEVEL_DIFF == 1 )
			{
				point = (byte)WipiRand.Rand(10,16);
			}
			else if( LEVEL_DIFF == 2 )
			{
				point = (byte)WipiRand.Rand(5,9);
			}
			else if( LEVEL_DIFF == 3 )
			{
				point = (byte)WipiRand.Rand(3,6);
			}
			else if( LEVEL_DIFF == 4 )
			{
				point = (byte)WipiRand.Rand(0,2);
			}
		}
		
		return point;
	}
	
	public static float getUpgradePointRate( int point )
	{
		// Half a unit per point: 16 points give 8.0.
		return point*0.5f;
	}
	
	
	
	// 카드 종류
	public static boolean isCostumeCard( byte type )
	{
		// True for the five costume types HEAD through FOOT; PET and TOKEN are excluded.
		return (type==TYPE_HEAD)||(type==TYPE_BODY)||(type==TYPE_RACKET)||(type==TYPE_HAND)||(type==TYPE_FOOT);
	}
	
	
	public static boolean isPetCard( byte type )
	{
		return (type==TYPE_PET);
	}
	
	public static boolean isTokenCard( byte type )
	{
		return (type==TYPE_TOKEN);
	}
	
	
	// 카드 타입 별, 문자열 값
	public static String getTypeString( byte type )
	{
		// TYPE_TOKEN and unknown types match no case and return null, which callers have to
		// handle.
		String str = null;
		
		switch( type )
		{
			case TYPE_PET:		
				str = GlobalLoadText.LoadText( 21, 6 );
				break;
			case TYPE_HEAD:	
				str = GlobalLoadText.LoadText( 21, 7 );
				break;
			case TYPE_BODY:	
				str = GlobalLoadText.LoadText( 21, 8 );
				break;
			case TYPE_RACKET:	
				str = GlobalLoadText.LoadText( 21, 11 );
				break;
			case TYPE_HAND:		
				str = GlobalLoadText.LoadText( 21, 9 );
				break;
			case TYPE_FOOT:		
				str = GlobalLoadText.LoadText( 21, 10 );
				break;
		}
		
		return str;
	}
	
	// 성장 등급 별, 문자열 값
	public static String getStarLevelString( int star_level )
	{
		// Star levels 1 to 6 map to loaded texts; any other value returns the empty string.
		String str = "";
		
		switch( star_level )
		{
			case 1:		str = GlobalLoadText.LoadText( 21, 12 );	break;
			case 2:		str = GlobalLoadText.LoadText( 21, 13 );	break;
			case 3:		str = GlobalLoadText.LoadText( 21, 14 );	break;
			case 4:		str = GlobalLoadText.LoadText( 21, 15 );	break;
			case 5:		str = GlobalLoadText.LoadText( 21, 16 );	break;
			case 6:		str = GlobalLoadText.LoadText( 21, 17 );	break;
		}
		
		return str;
	}
	
	
	
	// 타입별 소켓 인덱스
	public static int getSocketIndex( byte type )
	{
		// Each equipable type maps to its type value minus one (PET 1 gives 0, FOOT 6 gives 5);
		// TYPE_TOKEN and unknown types give -1.
		int index = -1;
		
		switch( type )
		{
			case TYPE_PET:			index = SOCKETINDEX_PET;		break;
			case TYPE_HEAD:			index = SOCKETINDEX_HEAD;		break;
			case TYPE_BODY:			index = SOCKETINDEX_BODY;		break;	
			case TYPE_RACKET:		index = SOCKETINDEX_RACKET;		break;
			case TYPE_HAND:			index = SOCKETINDEX_HAND;		break;
			case TYPE_FOOT:			index = SOCKETINDEX_FOOT;		break;
		}
		
		return index;
	}
	
	// 소켓인덱스별 타입
	public static byte getTypeByIndex( int index )
	{
		// Inverse of getSocketIndex: indices 0 to 5 give the matching type, anything else gives
		// -1.
		byte type = -1;
		
		switch( index )
		{
			case SOCKETINDEX_PET:		type = TYPE_PET;		break;
			case SOCKETINDEX_HEAD:		type = TYPE_HEAD;		break;
			case SOCKETINDEX_BODY:		type = TYPE_BODY;		break;	
			case SOCKETINDEX_RACKET:	type = TYPE_RACKET;		break;
			case SOCKETINDEX_HAND:		type = TYPE_HAND;		break;
			case SOCKETINDEX_FOOT:		type =  TYPE_FOOT;		break;
		}
		
		return type;
	}
	
	
	
	
	// 스탯값 문자열 얻기
	public static String getStatValueString( int stat_value, int upgrade_value )
	{
		// 스탯값
		if( upgrade_value > 0 )
		{
			// Only a positive upgrade value adds the suffix: (12, 3) gives '12 +3', while (12, 0)
			// gives '12'.
			return ( stat_value + " +" + upgrade_value );
		}
		else
		{
			return ( "" +  stat_value );
		}
	}
	
	// 토큰값 문자열 얻기
	public static String getTokenValueString( int token_value )
	{
		// Prefixes the value with '+', so 5 gives '+5'.
		return ( "+" + token_value );
	}
	
	
}
