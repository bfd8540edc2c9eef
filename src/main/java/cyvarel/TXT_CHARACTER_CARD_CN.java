/*
 * Three ascending positions where TXT_nn equals offset[nn]; for instance, TXT_02 and offset[2] are
 * both 87.
 */
package cyvarel;

public final class TXT_CHARACTER_CARD_CN
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 42;
	public static final int TXT_02 = 87;

	public static final int[] offset = {
		0, 	42, 	87
	};

}
