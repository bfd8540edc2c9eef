/*
 * Holds tournament constants and turns round numbers, player counts and stage and game positions
 * into display text fetched through GlobalLoadText. The round and player-count lookups return null
 * for values outside the cases they list.
 */
package data.tournament;

import global.GlobalLoadText;

public class TournamentDefine {
	public static final int 	MAX_STAGE			= 4;
	public static final int 	MAX_STAGE_GAME		= 12;
	
	public static final int 	ID_BOSS_TOURNAMENT	= 99;
	
	/**
	 * getRandomTitle tracks title indices 0 to MAX_TITLE - 1; BOSS_TITLE_INDEX equals MAX_TITLE,
	 * so it lies outside that range and never blocks a random draw.
	 */
	public static final int		MAX_TITLE				= 43;
	/**
	 * When TournamentUnit.setPlayerCount parses this value, it replaces it with a random player
	 * count.
	 */
	public static final int		ID_RANDOM_PLAYERCOUNT	= 101;
	
	public static final long	REGEN_TIME			= 300000;					// 5분
	
	public static final byte	BOSS_TITLE_INDEX	= 43;
	
	
	/**
	 * Rounds are numbered from 1: round n loads text entry n - 1, for n from 1 to 6.
	 */
	public static String getStringRound(int round_index) {
		String strRound = null;
		switch(round_index){
		case 1:
			strRound = GlobalLoadText.LoadText(20, 0);
			break;
		case 2:
			strRound = GlobalLoadText.LoadText(20, 1);
			break;
		case 3:
			strRound = GlobalLoadText.LoadText(20, 2);
			break;
		case 4:
			strRound = GlobalLoadText.LoadText(20, 3);
			break;
		case 5:
			strRound = GlobalLoadText.LoadText(20, 4);
			break;
		case 6:
			strRound = GlobalLoadText.LoadText(20, 5);
			break;
		}
		return strRound;
	}
	
	public static String getStringPlayingRound(int round_index) {
		return getStringRound(round_index) + GlobalLoadText.LoadText(20, 6);
	}
	
	public static String getStringPlayerCount(int count) {
		String ret = null;
		switch(count) {
		case 1:
			ret = GlobalLoadText.LoadText(20, 7);
			break;
		case 2:
			ret = GlobalLoadText.LoadText(20, 8);
			break;
		}
		return ret;
	}
	
	/**
	 * stage and game are counted from zero but shown from one: stage 1, game 4 gives "2-5. "
	 * followed by that stage's name, and a stage outside 0 to 3 leaves the name empty.
	 */
	public static String getTitleString(int stage, int game, int game_total){
		String strStage = "";
		switch(stage){
		case 0:
			strStage = GlobalLoadText.LoadText(20, 9);
			break;
		case 1:
			strStage = GlobalLoadText.LoadText(20, 10);
			break;
		case 2:	
			strStage = GlobalLoadText.LoadText(20, 11);
			break;
		case 3:	
			strStage = GlobalLoadText.LoadText(20, 12);
			break;
		}
		
		return (stage + 1)+ "-" + (game+1) + ". " + strStage;
	}
}
