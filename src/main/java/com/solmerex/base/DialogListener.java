/*
 * Dialog callback: the dialog, the button pressed and the selected index.
 */
package com.solmerex.base;

public interface DialogListener
{
	public abstract void onDialogButtonTouch(Dialog dialog, int button, int selectedIndex);
}
