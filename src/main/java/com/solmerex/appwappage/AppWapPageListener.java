/*
 * Two no-argument hooks: the page destroyed, or its creation failed.
 */
package com.solmerex.appwappage;

public interface AppWapPageListener
{
	public abstract void onDestroyAppWapPage();

	public abstract void onFailCreateAppWapPage();
}
