/*
 * Main-menu callback: source, then submenu, tab, list and select indexes.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu;

import com.solmerex.base.BaseObject;

public interface MainMenuListener
{
	public void onMainMenuEvent(BaseObject object, int subMenu, int tab, int list, int select);
}
