/*
 * AutoWindow callbacks: one auto game start, one ordinary game start.
 */
package com.alrevio.aceoftennis.page.menu;

public interface AutoWindowListener
{
	public void onAutoGameStart(AutoWindow window);
	public void onGameStart(AutoWindow window);
}
