/*
 * Single callback handed the ImageButton that was touched.
 */
package com.solmerex.base;

public interface ImageButtonListener
{
	public abstract void onImageButtonTouch(ImageButton button);
}
