/*
 * Callback interface whose one method receives a socket event as an int.
 */
package com.solmerex.network;

public interface NetSocketListener
{
	public abstract void OnNetSocketEvent(int event);
}
