/*
 * List callback: the ObjectList, the touched index and the object there.
 */
package com.solmerex.base;

public interface ObjectListListener
{
	public abstract void onListTouch(ObjectList list, int index, BaseObject object);
}
