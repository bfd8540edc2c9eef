/*
 * Character-upgrade callback: source object and an int event code.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import com.solmerex.base.BaseObject;

public interface CharacterUpgradeListener
{
	public void onCharacterUpgradeEvent(BaseObject source, int event);
}
