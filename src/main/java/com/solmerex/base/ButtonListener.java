/*
 * Single callback handed the Button that received a touch.
 */
package com.solmerex.base;

public interface ButtonListener
{
	public abstract void onButtonTouch(Button button);
}
