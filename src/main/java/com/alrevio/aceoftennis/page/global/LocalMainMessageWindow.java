package com.alrevio.aceoftennis.page.global;

import global.GlobalMessageWindow;

public class LocalMainMessageWindow extends GlobalMessageWindow
{
	public LocalMainMessageWindow(int x, int y, int w, int h, int type)
	{
		// The 180 is the dim alpha of the full-screen backdrop.
		super(x, y, w, h, type, new GlobalDarkBackground(180));
	}

	@Override
	public void closeWindow()
	{	
		super.closeWindow();
	}
}
