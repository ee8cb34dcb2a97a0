package com.google.android.gms.games.leaderboard;

/** Stand-in for the leaderboard variant constants; the stand-in keeps one all-time public board. */
public final class LeaderboardVariant {

	public static final int TIME_SPAN_ALL_TIME = 2;
	public static final int COLLECTION_PUBLIC = 0;
}
