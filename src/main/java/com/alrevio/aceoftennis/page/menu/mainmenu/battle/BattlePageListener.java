/*
 * Battle-page callback: source, event code and three data ints.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.battle;

import com.solmerex.base.BaseObject;

public interface BattlePageListener
{
	public void onBattlePageEvent(BaseObject source, int event, int data1, int data2, int data3);
}
