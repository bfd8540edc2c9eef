// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener: results of creating, joining and leaving rooms.
package com.google.android.gms.games.multiplayer.realtime;

public interface RoomUpdateListener {
	void onJoinedRoom(int statusCode, Room room);
	void onLeftRoom(int statusCode, String roomId);
	void onRoomConnected(int statusCode, Room room);
	void onRoomCreated(int statusCode, Room room);
}
