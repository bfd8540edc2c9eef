/*
 * Maps buff ids to display names from text table 21 and to stat ids, and fetches the general buff
 * label from the same table; only ids 6 to 9 are recognised.
 */
package data.buff;

import global.GlobalLoadText;

public class BuffDefine {
	
	/**
	 * Marks the absence of a buff; -1 is also what getStatIDByBuffID returns for unknown ids.
	 */
	public static final byte	BUFF_DEFAULT			= 				-1;
	
	public static String getBuffName(byte id) {
		// Stays null for any id outside 6 to 9, so callers get null rather than text.
		String name = null;
		
		// buff ids 6..9 map to text entries 18..21 of table 21
		switch (id) {
		case 6:
			name = GlobalLoadText.LoadText(21, 18);
			break;
			
		case 7:
			name = GlobalLoadText.LoadText(21, 19);
			break;
			
		case 8:
			name = GlobalLoadText.LoadText(21, 20);
			break;
			
		case 9:
			name = GlobalLoadText.LoadText(21, 21);
			break;
		}
		return name;
	}
	
	public static byte getStatIDByBuffID(byte buff_id) {
		// Ids 6, 7, 8 and 9 map to stats 1, 3, 2 and 4, so 7 and 8 cross over, for example buff 7
		// gives stat 3; any other id returns -1.
		byte result = -1;
		
		switch (buff_id) {
		case 6:
			result = 1;
			break;
			
		case 7:
			result = 3;
			break;
			
		case 8:
			result = 2;
			break;
			
		case 9:
			result = 4;
			break;
		}
		
		return result;
	}
	
	public static String getBuffString() {
		// Uses entry 5 of text table 21, the same table that holds the buff names.
		return GlobalLoadText.LoadText(21, 5);
	}
	
}
