// Stand-in for Google Play services' com.google.android.gms.games.Games: the games APIs, each answered by a local service.
package com.google.android.gms.games;

public final class Games {
	public static final com.google.android.gms.common.api.Api API = new com.google.android.gms.common.api.Api();
	public static final com.google.android.gms.common.api.Scope SCOPE_GAMES = new com.google.android.gms.common.api.Scope("https://www.googleapis.com/auth/games");
	/**
	 * Players, Leaderboards and Achievements here read or keep their data on the device; the real
	 * ones go through Play Games services.
	 */
	public static final com.google.android.gms.games.Players Players = new LocalPlayers();
	public static final com.google.android.gms.games.leaderboard.Leaderboards Leaderboards = new com.google.android.gms.games.leaderboard.LocalLeaderboards();
	public static final com.google.android.gms.games.achievement.Achievements Achievements = new com.google.android.gms.games.achievement.LocalAchievements();
	public static final com.google.android.gms.games.snapshot.Snapshots Snapshots = new com.google.android.gms.games.snapshot.LocalSnapshots();
	public static final com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer RealTimeMultiplayer = new com.google.android.gms.games.multiplayer.realtime.LocalRealTimeMultiplayer();
	public static final com.google.android.gms.games.multiplayer.Invitations Invitations = new com.google.android.gms.games.multiplayer.LocalInvitations();
	public static final com.google.android.gms.games.request.Requests Requests = new com.google.android.gms.games.request.LocalRequests();
}
