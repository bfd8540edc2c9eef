/*
 * World-tour page callback: source, submenu, tab, list and select ints.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.worldtour;

import com.solmerex.base.BaseObject;

public interface WorldTourPageListener
{
	public void onTournamentPageEvent(BaseObject source, int subMenu, int tab, int list, int select);
}
