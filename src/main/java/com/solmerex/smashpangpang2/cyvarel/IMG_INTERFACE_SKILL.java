/*
 * Maps 16 skill interface images to strictly increasing integer positions. They run from the
 * shared button at 0 to IMG_INTERFACE_SKILL_MOLE at 248489, and offset holds them in declaration
 * order.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_INTERFACE_SKILL {

	/**
	 * Indexes 0 and 1 hold the plain and _OVER button, and the skill icons follow from index 2.
	 * For example, BANANA at index 2 spans 43260 - 29134 = 14126 up to BOMB.
	 */
	public final static int IMG_INTERFACE_SKILL_BUTTON = 0;
	public final static int IMG_INTERFACE_SKILL_BUTTON_OVER = 13625;
	public final static int IMG_INTERFACE_SKILL_BANANA = 29134;
	public final static int IMG_INTERFACE_SKILL_BOMB = 43260;
	public final static int IMG_INTERFACE_SKILL_ELECTRIC = 59992;
	public final static int IMG_INTERFACE_SKILL_FIRE = 81384;
	public final static int IMG_INTERFACE_SKILL_GAS = 100314;
	public final static int IMG_INTERFACE_SKILL_SPIN = 116722;
	public final static int IMG_INTERFACE_SKILL_WEB = 131143;
	public final static int IMG_INTERFACE_SKILL_INVISIBLE = 149087;
	public final static int IMG_INTERFACE_SKILL_POWER = 163310;
	public final static int IMG_INTERFACE_SKILL_BREAK = 180527;
	public final static int IMG_INTERFACE_SKILL_SNAKE = 201293;
	public final static int IMG_INTERFACE_SKILL_TWIN = 221066;
	public final static int IMG_INTERFACE_SKILL_PIN = 235324;
	public final static int IMG_INTERFACE_SKILL_MOLE = 248489;
	/**
	 * Here offset[15] is MOLE, and the literal 0 at index 0 equals IMG_INTERFACE_SKILL_BUTTON, so
	 * the two must change together.
	 */
	public final static int offset[] = { 0, IMG_INTERFACE_SKILL_BUTTON_OVER, IMG_INTERFACE_SKILL_BANANA, IMG_INTERFACE_SKILL_BOMB, IMG_INTERFACE_SKILL_ELECTRIC, IMG_INTERFACE_SKILL_FIRE,
			IMG_INTERFACE_SKILL_GAS, IMG_INTERFACE_SKILL_SPIN, IMG_INTERFACE_SKILL_WEB, IMG_INTERFACE_SKILL_INVISIBLE, IMG_INTERFACE_SKILL_POWER, IMG_INTERFACE_SKILL_BREAK,
			IMG_INTERFACE_SKILL_SNAKE, IMG_INTERFACE_SKILL_TWIN, IMG_INTERFACE_SKILL_PIN, IMG_INTERFACE_SKILL_MOLE };
}
