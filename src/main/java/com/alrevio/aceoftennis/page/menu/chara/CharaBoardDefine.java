/*
 * Board display types. getType maps 1 player to character-only and 2 players to
 * character-with-pet, and any other count to 0, which CharaBoard shows like character-with-pet
 * when a pet card exists.
 */
package com.alrevio.aceoftennis.page.menu.chara;

public class CharaBoardDefine {
	
	public static final int TYPE_CHARACTER = 1;
	public static final int TYPE_PET = 2;
	public static final int TYPE_CHARA_PET = 3;

	public static int getType(int playerCount) {
		int ret = 0;
		switch(playerCount) {
		case 1 : 
			ret = CharaBoardDefine.TYPE_CHARACTER;
			break;
		case 2 : 
			ret = CharaBoardDefine.TYPE_CHARA_PET;
			break;
		}
		return ret;
	}
}
