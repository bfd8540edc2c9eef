/*
 * Callback with the buy window and its int result code.
 */
package com.alrevio.aceoftennis.page.menu.buywindow;

import com.solmerex.base.BaseObject;

public interface BuyWindowListener
{
	public void onBuyWindowEvent(BaseObject window, int result);
}
