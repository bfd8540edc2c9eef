/*
 * Callback from an AssetWindow carrying an int event code.
 */
package com.alrevio.aceoftennis.page.menu.asset.window;

public interface AssetWindowListener
{
	public void onAssetWinodw(AssetWindow window, int event);
}
