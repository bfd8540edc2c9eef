/*
 * Callback pair for a feed request: one completion, one cancellation.
 */
package com.alrevio.aceoftennis.facebook;

public interface FacebookListener_getFeed {
	public void onComplete();
	public void onCancel();
}
