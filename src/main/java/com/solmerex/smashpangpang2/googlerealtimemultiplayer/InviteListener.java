/*
 * Callback delivering the number of received invites as an int.
 */
package com.solmerex.smashpangpang2.googlerealtimemultiplayer;

public interface InviteListener
{
	public void onGetInviteRecvCountResult(int count);
}
