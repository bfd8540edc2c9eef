/*
 * Message window that uses a GlobalDarkBackground as its backdrop, so the dimming covers the full
 * screen; closing behaves as in the base window.
 */
package com.alrevio.aceoftennis.page.global;

import com.alrevio.aceoftennis.page.PageDefine;

import global.GlobalMessageWindow;

public class LocalMainMessageWindow extends GlobalMessageWindow
{
	public LocalMainMessageWindow(int x, int y, int w, int h, int type)
	{
		// ALPHA_DARKBACKGROUND (180) is the dim alpha of the full-screen backdrop.
		super(x, y, w, h, type, new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND));
	}

	@Override
	public void closeWindow()
	{	
		super.closeWindow();
	}
}
