package define;

import tools.StaticTools;

/**
 * 게임 정의 값 클래스
 *
 */
public class GameDefine {

	public static final int STADIUM_COOKIE		= 1;	
	
	public static final int GAMETYPE_WORLDTOUR		= 1;		// 일반 게임
	public static final int GAMETYPE_CHAMPIONSHIP	= 2;		// 챔피언십 모드
	public static final int GAMETYPE_MULTIPLAY		= 3;		// 멀티 플레이
	public static final int GAMETYPE_AIPLAY			= 4;		// AI 대전
	public static final int GAMETYPE_GUEST			= 5;		// 난입 게스트
	public static final int GAMETYPE_BOSS			= 6;		// 난입 보스
	
	public static final int PLAY_ALONE				= 1;		// 1인 플레이어
	public static final int PLAY_DOUBLE				= 2;		// 2인 플레이어
	
	/**
	 * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
	 */
	public static final int BATTLE_REGEN_TIME		= 1000*60*5;		// 시간 5분

	public static final int TIMEEVENT_COIN_COUNT	= 2000;
	
	/**
	 * Names longer than 6 by StaticTools length are cut to 6 and get "..." appended, so a
	 * 10-length name becomes 6 plus the ellipsis; shorter names pass through unchanged.
	 */
	public static String getPlayerName(String strName)
	{
		String strPlayname = strName;
		if(StaticTools.getStringLength(strPlayname) > 6)
		{
			strPlayname = StaticTools.subString(strPlayname, 6);
			strPlayname += "...";
		}

		return strPlayname;
	}
	
	
	public static final int AUTO_LIGHT_COUNT		= 2;

	
}
