/*
 * Loading-page callbacks: start, end, and end with an int error.
 */
package com.alrevio.aceoftennis.page;

public interface LoadingPageListener {
	public void onLoadingStart(LoadingPage page);
	public void onLoadingEnd(LoadingPage page);
	public void onLoadingEndWithError(LoadingPage page, int error);
}
