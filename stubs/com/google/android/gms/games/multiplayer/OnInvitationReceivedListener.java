// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.OnInvitationReceivedListener: told of invitations as they come and go.
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener {
	void onInvitationReceived(Invitation invitation);
	void onInvitationRemoved(String invitationId);
}
