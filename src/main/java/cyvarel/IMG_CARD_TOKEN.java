/*
 * Eight ascending int constants starting at 0: four stat entries, then four NAME_ entries whose
 * suffixes follow the same order.
 */
package cyvarel;

public final class IMG_CARD_TOKEN {

	public static final int POWER = 0;
	public static final int SKILL = 9099;
	public static final int SPEED = 14882;
	public static final int STAMINA = 23340;
	public static final int NAME_POWER = 29041;
	public static final int NAME_SKILL = 32765;
	public static final int NAME_SPEED = 36461;
	public static final int NAME_STAMINA = 40109;

	/**
	 * offset[i + 4] is the NAME_ counterpart of offset[i], so offset[1] is SKILL, 9099, and
	 * offset[5] is NAME_SKILL, 32765.
	 */
	public static final int[] offset = { POWER, SKILL, SPEED, STAMINA,
			NAME_POWER, NAME_SKILL, NAME_SPEED, NAME_STAMINA };

}
