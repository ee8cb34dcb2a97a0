package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

/** Stand-in for the scores that a leaderboard load gives. */
public class LeaderboardScoreBuffer extends ArrayList<LeaderboardScore> {

	/**
	 * Only clears the list here, while the library's buffer releases its underlying data.
	 */
	public void release() {
		clear();
	}
}
