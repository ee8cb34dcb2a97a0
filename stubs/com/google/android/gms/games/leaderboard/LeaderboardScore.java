package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

/** Stand-in for one player's entry on a leaderboard. */
public class LeaderboardScore {

	final Player holder;
	private final long rawScore;
	private final long rank;

	/**
	 * Play Games defines LeaderboardScore as an interface, not a constructible class.
	 */
	LeaderboardScore(Player holder, long rawScore, long rank) {
		this.holder = holder;
		this.rawScore = rawScore;
		this.rank = rank;
	}

	public String getScoreHolderDisplayName() {
		return holder.getDisplayName();
	}

	public long getRawScore() {
		return rawScore;
	}

	public long getRank() {
		return rank;
	}
}
