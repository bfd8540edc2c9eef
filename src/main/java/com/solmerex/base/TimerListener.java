/*
 * Timer callback: the Timer plus the id of the timer firing.
 */
package com.solmerex.base;

public interface TimerListener
{
	public abstract void onTimer(Timer timer, int timerId);
}
