package com.alrevio.aceoftennis.cyvarel;

/**
 * Nine starts. BACK has the largest span, 85,689, and BACK2 has no stored end.
 */
public final class IMG_TITLE {
    public static final int BACK = 0; // from 0 to 85,688
    public static final int TITLE = 85689; // from 85,689 to 157,407
    public static final int BALL = 157408; // from 157,408 to 178,603
    public static final int CIRCLE_1 = 178604; // from 178,604 to 209,849
    public static final int CIRCLE_2 = 209850; // from 209,850 to 239,176
    public static final int COPYRIGHT = 239177; // from 239,177 to 246,457
    public static final int BUTTON_GUEST_OFF = 246458; // from 246,458 to 258,459
    public static final int BUTTON_GUEST_ON = 258460; // from 258,460 to 269,946
    public static final int BACK2 = 269947; // from 269,947

	/**
	 * Mirrors the constants in declaration order.
	 */
	public static final int[] offset = { 0, 85689, 157408, 178604, 209850, 239177, 246458, 258460, 269947 };
}
