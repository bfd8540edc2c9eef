/*
 * Callback interface taking the DragBar whose value changed and its new value.
 */
package com.solmerex.smashpangpang2.menu;

public interface DragBarListener
{
	public void onDragBarChange(DragBar bar, int value);
}
