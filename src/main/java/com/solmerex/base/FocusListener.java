/*
 * Single callback handed the Focus object that was touched.
 */
package com.solmerex.base;

public interface FocusListener
{
	public abstract void onFocusTouch(Focus focus);
}
