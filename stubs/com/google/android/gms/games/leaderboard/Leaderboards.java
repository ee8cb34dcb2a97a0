package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Play Games leaderboards API: ranks the scores it holds, highest first. */
public class Leaderboards {

	/** Each board's raw scores by player, keyed by leaderboard id. */
	public final Map<String, Map<Player, Long>> scores = new HashMap<String, Map<Player, Long>>();

	public interface LoadScoresResult extends Result {
		LeaderboardScoreBuffer getScores();
	}

	public interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}

	/**
	 * The client, timeSpan, collection and forceReload are ignored here, and maxResults is not
	 * held to the library's range of 1 to 25.
	 */
	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client,
			String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
		final Status status = status(leaderboardId);
		final LeaderboardScoreBuffer top = new LeaderboardScoreBuffer();
		List<LeaderboardScore> ranked = ranked(leaderboardId);
		top.addAll(ranked.subList(0, Math.min(maxResults, ranked.size())));
		return new PendingResult<LoadScoresResult>(new LoadScoresResult() {
			public Status getStatus() {
				return status;
			}

			public LeaderboardScoreBuffer getScores() {
				return top;
			}
		});
	}

	/** The signed-in player's entry, or no score when the player has none on the board. */
	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
			GoogleApiClient client, String leaderboardId, int timeSpan, int collection) {
		// timeSpan and collection are ignored here as well, so every call reads the same held
		// board.
		final Status status = status(leaderboardId);
		Player me = Games.Players.getCurrentPlayer(client);
		LeaderboardScore mine = null;
		for (LeaderboardScore score : ranked(leaderboardId)) {
			if (me != null && score.holder.getPlayerId().equals(me.getPlayerId())) {
				mine = score;
			}
		}
		final LeaderboardScore found = mine;
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
			public Status getStatus() {
				return status;
			}

			public LeaderboardScore getScore() {
				return found;
			}
		});
	}

	private Status status(String leaderboardId) {
		return scores.containsKey(leaderboardId)
				? new Status(GamesStatusCodes.STATUS_OK, "Leaderboard " + leaderboardId + " loaded")
				: new Status(GamesStatusCodes.STATUS_NOT_FOUND, "No leaderboard " + leaderboardId);
	}

	/** A board's entries, highest score first; equal scores share a rank. */
	private List<LeaderboardScore> ranked(String leaderboardId) {
		List<LeaderboardScore> ranked = new ArrayList<LeaderboardScore>();
		Map<Player, Long> board = scores.get(leaderboardId);
		if (board == null) {
			return ranked;
		}
		for (Map.Entry<Player, Long> entry : board.entrySet()) {
			int rank = 1;
			for (long other : board.values()) {
				if (other > entry.getValue()) {
					rank++;
				}
			}
			ranked.add(new LeaderboardScore(entry.getKey(), entry.getValue(), rank));
		}
		ranked.sort((a, b) -> Long.compare(a.getRank(), b.getRank()));
		return ranked;
	}
}
