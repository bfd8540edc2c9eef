/*
 * Controller callback: input type, value, action and a float angle.
 */
package com.solmerex.controller;

public interface ControllerListener
{
	public abstract void onControl(int type, int value, int action, float angle);
}
