/*
 * Icon that plays the menu-select sound when a touch is released inside its bounds, then leaves
 * all touch handling and the return value to the base icon.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.base.TouchEvent;
import com.alrevio.aceoftennis.R;

import tools.BaseIcon;

public class GlobalIcon extends BaseIcon
{	
	public GlobalIcon(int x, int y, int w, int h)
	{
		super(x, y, w, h);
	}
	
	public GlobalIcon(int x, int y, int w, int h, boolean bFrameAni)
	{
		super(x, y, w, h, bFrameAni);
	}
	
	@Override
	public int Touch(TouchEvent te)
	{
		if (TouchCheck(te) == true)
		{
			// action 1: touch released
			if(te.mAction == 1)
			{
				GlobalSoundMenu.playSound(R.raw.menu_select);
			}
		}
		return super.Touch(te);
	}
}
