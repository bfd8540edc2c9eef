// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener: receives room messages.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {
	void onRealTimeMessageReceived(RealTimeMessage message);
}
