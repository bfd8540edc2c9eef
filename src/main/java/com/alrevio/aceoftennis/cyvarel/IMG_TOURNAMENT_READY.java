package com.alrevio.aceoftennis.cyvarel;

/**
 * Twelve starts: five ribbons first, then buttons and text. RIBBON_2 spans 28,827 - 13,857 =
 * 14,970.
 */
public final class IMG_TOURNAMENT_READY {
    public static final int RIBBON_1 = 0; // from 0 to 13,856
    public static final int RIBBON_2 = 13857; // from 13,857 to 28,826
    public static final int RIBBON_3 = 28827; // from 28,827 to 42,798
    public static final int RIBBON_4 = 42799; // from 42,799 to 57,150
    public static final int RIBBON_5 = 57151; // from 57,151 to 71,652
    public static final int BUTTON_OFF = 71653; // from 71,653 to 78,329
    public static final int BUTTON_ON = 78330; // from 78,330 to 84,246
    public static final int TEXT = 84247; // from 84,247 to 92,787
    public static final int TEXT_PLAY = 92788; // from 92,788 to 98,261
    public static final int TEXT_AUTO_PLAY = 98262; // from 98,262 to 104,209
    public static final int BUTTON2_OFF = 104210; // from 104,210 to 117,704
    public static final int BUTTON2_ON = 117705; // from 117,705

	/**
	 * Entry i equals the i-th constant. BUTTON2_ON has no stored end.
	 */
	public static final int[] offset = { 0, 13857, 28827, 42799, 57151, 71653, 78330, 84247, 92788, 98262, 104210, 117705 };
}
