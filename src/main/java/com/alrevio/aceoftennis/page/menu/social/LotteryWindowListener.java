/*
 * Lottery window callback: source object and an int event code.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.BaseObject;

public interface LotteryWindowListener
{
	public void onLotteryWindowEvent(BaseObject object, int event);
}
