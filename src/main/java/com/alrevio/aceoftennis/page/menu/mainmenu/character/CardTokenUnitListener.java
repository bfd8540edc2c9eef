/*
 * Card-token unit callback: the unit and an int event.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import com.solmerex.base.BaseObject;

public interface CardTokenUnitListener
{
	public void onCardTokenUnitEvent(BaseObject unit, int event);
}
