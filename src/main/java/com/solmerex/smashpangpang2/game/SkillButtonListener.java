/*
 * Callback when a skill button is touched, passing that button.
 */
package com.solmerex.smashpangpang2.game;

public interface SkillButtonListener
{
	public void onButtonTouch(SkillButton button);
}
