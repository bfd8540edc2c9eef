/*
 * Callback handed the popup's text when the popup is destroyed.
 */
package com.solmerex.base;

public interface InputTextPopupListener
{
	public abstract void onDestroy(String text);
}
