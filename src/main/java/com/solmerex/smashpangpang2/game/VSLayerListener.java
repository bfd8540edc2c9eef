/*
 * Callback when a VS layer is destroyed, passing that layer.
 */
package com.solmerex.smashpangpang2.game;

public interface VSLayerListener
{
	public void onVSLayerDestroy(VSLayer layer);
}
