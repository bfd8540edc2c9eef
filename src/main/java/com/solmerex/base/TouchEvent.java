/*
 * Plain holder of one touch's action, pointer, positions and screen size.
 */
package com.solmerex.base;

/**
 * One touch, as queued by TouchEventList and handed down the object tree by BaseObject.Touch.
 */
public class TouchEvent
{
	public int	mAction;		// 0: down, 1: up, 2: move
	public int	mKey;			// pointer index
	public int	mX;
	public int	mY;
	public int	mPrevX;
	public int	mPrevY;
	public int	mRawX;
	public int	mRawY;
	public int	mOriginalX;
	public int	mOriginalY;
	/**
	 * MainGame.setRateScreenTouch converts the event only while this differs from the draw area.
	 */
	public int	mScreenWidth;
	public int	mScreenHeight;
}
