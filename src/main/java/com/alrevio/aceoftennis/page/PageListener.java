/*
 * Single callback for page events: source page, event code, one parameter.
 */
package com.alrevio.aceoftennis.page;

import com.solmerex.base.BaseObject;

public interface PageListener {
	public void onPageHandlerEvent(BaseObject page, int event, int param);
}
