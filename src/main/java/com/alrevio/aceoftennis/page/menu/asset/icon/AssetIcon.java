/*
 * A GlobalIcon that adds a number display as a child, so the display draws and moves with the
 * icon.
 */
package com.alrevio.aceoftennis.page.menu.asset.icon;

import com.solmerex.base.BaseObject;
import com.alrevio.aceoftennis.page.global.GlobalIcon;

public class AssetIcon extends GlobalIcon {
	private final String LOG_TAG = "AssetIcon";
	
	public AssetIcon(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void SetNumberImage(BaseObject numberImage) {
		AddChild(numberImage);
	}
}
