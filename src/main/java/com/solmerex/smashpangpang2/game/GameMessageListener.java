/*
 * Callback when a game message is destroyed, given that message's int type.
 */
package com.solmerex.smashpangpang2.game;

public interface GameMessageListener
{
	public void onGameMessageDestroy(int gamemessagetype);
}
