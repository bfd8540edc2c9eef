/*
 * Four rising int constants starting at 0, repeated in the same order in offset, so offset[2]
 * equals IMG_INTERFACE_SKIP, 37463.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class GAME_IMG_INTERFACE_ETC {

	public static final int	IMG_INTERFACE_AUTO	= 0;
	public static final int	IMG_INTERFACE_X		= 22948;
	public static final int	IMG_INTERFACE_SKIP  = 37463;
	public static final int	IMG_INTERFACE_VS	= 42188;

    public static final int[] offset = new int[] {
        IMG_INTERFACE_AUTO,
        IMG_INTERFACE_X,
        IMG_INTERFACE_SKIP,
        IMG_INTERFACE_VS
    };

};
