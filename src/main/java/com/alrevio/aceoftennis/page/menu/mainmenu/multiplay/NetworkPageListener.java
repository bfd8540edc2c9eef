/*
 * Network-page callback: source, event id, then tab, list and select.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.multiplay;

import com.solmerex.base.BaseObject;

public interface NetworkPageListener
{
	public void onNetworkPageEvent(BaseObject source, int eventId, int tab, int list, int select);
}
