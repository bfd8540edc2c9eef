/*
 * World-tour board callbacks: a touch on a unit, and indexed unit events.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.worldtour;

import com.solmerex.base.BaseObject;

public interface WorldTourBoardListener
{
	public void onTournametnBoardTouchEvent(BaseObject unit);
	public void onTournamentBoardEvent(BaseObject unit, int index, int event);
}
