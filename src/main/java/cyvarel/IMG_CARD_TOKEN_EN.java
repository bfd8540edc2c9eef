/*
 * Eight ascending int constants starting at 0, where the four stat entries and NAME_POWER step by
 * exactly 136.
 */
package cyvarel;

public final class IMG_CARD_TOKEN_EN {

	public static final int POWER = 0;
	public static final int SKILL = 136;
	public static final int SPEED = 272;
	public static final int STAMINA = 408;
	public static final int NAME_POWER = 544;
	public static final int NAME_SKILL = 4824;
	public static final int NAME_SPEED = 8899;
	public static final int NAME_STAMINA = 13313;

	/**
	 * offset[i + 4] pairs with offset[i], so offset[4] is NAME_POWER, 544 = 4 × 136, and offset[5]
	 * is NAME_SKILL, 4824.
	 */
	public static final int[] offset = { POWER, SKILL, SPEED, STAMINA,
			NAME_POWER, NAME_SKILL, NAME_SPEED, NAME_STAMINA };

}
