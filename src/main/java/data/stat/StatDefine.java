/*
 * Defines the stat IDs 1 to 5 and maps each one to a display name loaded through GlobalLoadText
 * and to a colour markup string. getStatIDByIndex turns a 0-based position into an ID, so looping
 * from 0 to MAX_CHARA_STAT - 1 visits power, skill, speed, stamina and luck in that order. IDs
 * outside 1..5 produce null names and colours.
 */
package data.stat;

import global.GlobalLoadText;

public class StatDefine {
	
	public static final int MAX_CHARA_STAT 	= 5;
	/**
	 * Looping indexes 0 to 3 through getStatIDByIndex covers power, skill, speed and stamina, but
	 * not luck.
	 */
	public static final int MAX_PET_STAT 	= 4;

	public static final byte STAT_DEFAULT		= -1;
	public static final byte STAT_POWER 		= 1;
	public static final byte STAT_SKILL			= 2;
	public static final byte STAT_SPEED			= 3;
	public static final byte STAT_STAMINA 		= 4;
	public static final byte STAT_LUCK 			= 5;
	
	/**
	 * For example, index 2 gives STAT_SPEED (3). Any index outside 0..4 gives -1, the same value
	 * as STAT_DEFAULT.
	 */
	public static byte getStatIDByIndex(int nIndex) {
		byte nID = -1;
		switch(nIndex) {
			case 0: nID = STAT_POWER;  		break;
			case 1: nID = STAT_SKILL;		break;
			case 2: nID = STAT_SPEED;		break;
			case 3: nID = STAT_STAMINA;		break;
			case 4: nID = STAT_LUCK; break;
		}
		return nID;
	}
	
	/**
	 * The name for ID n comes from LoadText(21, n - 1). Unknown IDs return null.
	 */
	public static String getStringByID(byte nID) {
		String strText = null;

		switch(nID) {
			case STAT_POWER:
				strText = GlobalLoadText.LoadText(21, 0);
				break;
			case STAT_SKILL:
				strText = GlobalLoadText.LoadText(21, 1);
				break;
			case STAT_SPEED:
				strText = GlobalLoadText.LoadText(21, 2);
				break;
			case STAT_STAMINA:
				strText = GlobalLoadText.LoadText(21, 3);
				break;
			case STAT_LUCK:
				strText = GlobalLoadText.LoadText(21, 4);
				break;
		}
		return strText;
	}

	/**
	 * Returns '$' followed by six hex digits; any unknown ID returns null.
	 */
	public static String getStatColorStringByID(byte nID) {
		String strText = null;

		switch(nID) {
			case STAT_POWER:
				strText = "$FF0000";
				break;
			case STAT_SKILL:
				strText = "$FFE400";
				break;
			case STAT_SPEED:
				strText = "$0054FF";
				break;
			case STAT_STAMINA:
				strText = "$1DDB16";
				break;
			case STAT_LUCK:
				strText = "$5F00FF";
				break;
		}
		return strText;
	}

	public static String getUpgradeColorString() {
		return "$ffffff";
	}
	public static String getBufColorString() {
		return "$FFBB00";
	}
	public static String getTokenColorString() {
		return "$0C8C8C";
	}
}
