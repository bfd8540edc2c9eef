/*
 * Card unit callback: the unit, an event code and an id.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import com.solmerex.base.BaseObject;

public interface CardUnitListener
{
	public void onCardUnitEvent(BaseObject unit, int event, int id);
}
