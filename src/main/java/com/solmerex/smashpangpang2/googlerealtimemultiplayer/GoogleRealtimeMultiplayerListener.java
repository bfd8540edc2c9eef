/*
 * Callbacks for a realtime room: create and leave results, connect, join and leave events keyed by
 * participant id, a player's icon Uri, and invitation send, receive and decline results.
 */
package com.solmerex.smashpangpang2.googlerealtimemultiplayer;

import android.net.Uri;

public interface GoogleRealtimeMultiplayerListener
{
	public void onRoomCreated(boolean success);
	public void onLeftRoom(boolean success);
	public void onP2PConnected(String participantid);
	public void onPlayerConnected(String participantid, Uri iconuri);
	public void onPlayerDisconnected(String participantid);
	public void onPeerLeft(String participantid);
	public void onPeerJoined();
	public void onDisconnectedFromRoom();
	public void onInviteSendResult(boolean sendSuccess);
	public void onInviteRecvResult(boolean recvSuccess);
	public void onInviteDeclined(String invitationId);
}
