// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.realtime.RealTimeMessage: a message from another participant.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessage {
	byte[] getMessageData();
}
