/*
 * Single menu callback: source object, event code and one data int.
 */
package com.alrevio.aceoftennis.page.menu;

import com.solmerex.base.BaseObject;

public interface MenuPageListener
{
	public void onMenuEvent(BaseObject object, int event, int data);
}
