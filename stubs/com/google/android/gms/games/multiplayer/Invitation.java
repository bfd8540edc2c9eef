// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.Invitation: an invitation to a room.
package com.google.android.gms.games.multiplayer;

public interface Invitation {
	String getInvitationId();
}
