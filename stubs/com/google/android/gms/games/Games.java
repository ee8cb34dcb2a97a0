package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Stand-in for Play Games services, which no registry serves here. Each API holds the service's
 * data in public fields, which a run fills in, and answers from it.
 */
public final class Games {

	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope();

	/**
	 * Final in Play Games but reassignable here.
	 */
	public static Players Players = new Players();
	public static Leaderboards Leaderboards = new Leaderboards();
	public static Achievements Achievements = new Achievements();
}
