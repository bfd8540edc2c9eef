/*
 * Seven ascending offsets for interface images, namely target, scoreboard and tutorial entries,
 * collected in offset in declaration order.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_INTERFACE
{
	public static final int IMG_INTERFACE_TARGET_LINE = 0;
	public static final int IMG_INTERFACE_TARGET = 3524;
	public static final int IMG_INTERFACE_TARGET_RED = 7068;
	/**
	 * The scoreboard entry is index 3, and the gap after it, 51117 - 10616 = 40501, is far larger
	 * than the others, which stay between 3524 and 7174.
	 */
	public static final int IMG_INTERFACE_SCOREBOARD = 10616;
	public static final int IMG_INTERFACE_TUTORIAL_FOCUS = 51117;
	public static final int IMG_INTERFACE_TUTORIAL_TALKBACK = 58291;
	public static final int IMG_INTERFACE_TUTORIAL_FOCUS2 = 65295;

	public static final int[] offset =
	{
			IMG_INTERFACE_TARGET_LINE,
			IMG_INTERFACE_TARGET,
			IMG_INTERFACE_TARGET_RED,
			IMG_INTERFACE_SCOREBOARD,
			IMG_INTERFACE_TUTORIAL_FOCUS,
			IMG_INTERFACE_TUTORIAL_TALKBACK,
			IMG_INTERFACE_TUTORIAL_FOCUS2,
	};
}
