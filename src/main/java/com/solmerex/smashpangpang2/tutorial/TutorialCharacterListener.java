/*
 * Callback interface told, with the character, that a TutorialCharacter has ended.
 */
package com.solmerex.smashpangpang2.tutorial;

public interface TutorialCharacterListener
{
	public void onTutorialCharacterEnd(TutorialCharacter character);
}
