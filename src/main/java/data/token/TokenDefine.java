/*
 * Maps the four token kinds between their ids (1 to 4) and zero-based indices (0 to 3), and
 * fetches each kind's display text through GlobalLoadText. Both mapping directions return -1 for
 * anything outside the four kinds, so callers can test for a negative result.
 */
package data.token;

import global.GlobalLoadText;

public class TokenDefine {
	
	public static final int		MAX_TOKENCOUNT		= 40;
	
	public static final byte	TOKEN_POWER			= 1;
	public static final byte	TOKEN_SKILL			= 2;
	public static final byte	TOKEN_SPEED			= 3;
	public static final byte	TOKEN_STAMINA		= 4;
	public static final byte	TOKEN_LOCK		    = -2;
	public static final byte	TOKEN_DEFAULT		= -1;
	
	public static final byte	TOKENINDEX_POWER		= 0;
	public static final byte	TOKENINDEX_SKILL		= 1;
	public static final byte	TOKENINDEX_SPEED		= 2;
	public static final byte	TOKENINDEX_STAMINA	= 3;
	
	/**
	 * The id is the index plus one, so index 2 gives TOKEN_SPEED (3); any other index keeps
	 * TOKEN_DEFAULT (-1).
	 */
	public static byte getTokenIDByIndex(int index) {
		byte rtID = TOKEN_DEFAULT;
		switch(index) {
		case TOKENINDEX_POWER:
		    rtID = TOKEN_POWER;
		    break;
		case TOKENINDEX_SKILL:
		    rtID = TOKEN_SKILL;
		    break;
		case TOKENINDEX_SPEED:
		    rtID = TOKEN_SPEED;
		    break;
		case TOKENINDEX_STAMINA:
		    rtID = TOKEN_STAMINA;
		    break;
		}
		return rtID;
	}
	
	/**
	 * Example: TOKEN_STAMINA (4) gives 3, while TOKEN_LOCK, TOKEN_DEFAULT or any unlisted byte
	 * falls through to -1.
	 */
	public static int getTokenIndexByID(byte id) {
		int rtIndex = -1;
		switch(id) {
		case TOKEN_POWER:
		    rtIndex = TOKENINDEX_POWER;
		    break;
		case TOKEN_SKILL:
		    rtIndex = TOKENINDEX_SKILL;
		    break;
		case TOKEN_SPEED:
		    rtIndex = TOKENINDEX_SPEED;
		    break;
		case TOKEN_STAMINA:
		    rtIndex = TOKENINDEX_STAMINA;
		    break;
		}
		return rtIndex;
	}
	
	/**
	 * Each of the four ids loads its own text entry; any other id returns null.
	 */
	public static String getStringByID(byte token_id) {
		String strTokenTitle = null;
		switch(token_id) {
		case TOKEN_POWER:
			strTokenTitle =	GlobalLoadText.LoadText(21, 37);
			break;
		case TOKEN_SKILL:
			strTokenTitle = GlobalLoadText.LoadText(21, 38);
			break;
		case TOKEN_SPEED:
			strTokenTitle = GlobalLoadText.LoadText(21, 39);
			break;
		case TOKEN_STAMINA:
			strTokenTitle = GlobalLoadText.LoadText(21, 40);
			break;
        }
		return strTokenTitle;
	}
	
	/**
	 * Tests the literal values 1 to 4, which are TOKEN_POWER through TOKEN_STAMINA.
	 */
	public static boolean isToken(int stat_id) {
		if (stat_id == 1	||
			stat_id == 2	||
			stat_id == 3	||
			stat_id == 4) {
			return true;
		}
		return false;
	}
}
