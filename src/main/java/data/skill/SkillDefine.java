/*
 * Maps skill IDs to display text from GlobalLoadText. IDs 1 through 14 load entries 22 through 35
 * with first argument 21, so the second argument is the ID plus 21.
 */
package data.skill;

import global.GlobalLoadText;

public class SkillDefine {
	/**
	 * -1 falls outside the mapped range 1..14, so getString returns null for it.
	 */
	public static final byte SKILL_DEFAULT						= -1;
	
	/**
	 * Returns null for any ID outside 1..14, so callers that display or log the result must allow
	 * for null. For example, ID 5 loads LoadText(21, 26).
	 */
	public static String getString(byte skillID) {
		switch(skillID) {										
			case 1: return GlobalLoadText.LoadText(21, 22);
			case 2: return GlobalLoadText.LoadText(21, 23);
			case 3: return GlobalLoadText.LoadText(21, 24);
			case 4: return GlobalLoadText.LoadText(21, 25);
			case 5: return GlobalLoadText.LoadText(21, 26);
			case 6: return GlobalLoadText.LoadText(21, 27);
			case 7: return GlobalLoadText.LoadText(21, 28);
			case 8: return GlobalLoadText.LoadText(21, 29);
			case 9: return GlobalLoadText.LoadText(21, 30);
			case 10: return GlobalLoadText.LoadText(21, 31);
			case 11: return GlobalLoadText.LoadText(21, 32);
			case 12: return GlobalLoadText.LoadText(21, 33);
			case 13: return GlobalLoadText.LoadText(21, 34);
			case 14: return GlobalLoadText.LoadText(21, 35);
		}
		return null;
	}
}
