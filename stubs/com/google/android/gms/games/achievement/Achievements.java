package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Play Games achievements API: loads and updates the achievements it holds. */
public class Achievements {

	public final List<Achievement> achievements = new ArrayList<Achievement>();

	public interface LoadAchievementsResult extends Result {
		List<Achievement> getAchievements();
	}

	public interface UpdateAchievementResult extends Result {
	}

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		final List<Achievement> loaded = new ArrayList<Achievement>(achievements);
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult() {
			public Status getStatus() {
				return new Status(GamesStatusCodes.STATUS_OK, loaded.size() + " achievements loaded");
			}

			public List<Achievement> getAchievements() {
				return loaded;
			}
		});
	}

	/**
	 * This stub ignores the client, so null or unconnected works, whereas Play services throws
	 * IllegalStateException when the client is not connected.
	 */
	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
		Achievement achievement = find(id);
		if (achievement == null) {
			return unknown(id);
		}
		achievement.state = Achievement.STATE_UNLOCKED;
		return updated(GamesStatusCodes.STATUS_OK, "Achievement " + id + " unlocked");
	}

	/** Adds steps to an incremental achievement, which unlocks at its total. */
	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client,
			String id, int numSteps) {
		Achievement achievement = find(id);
		if (achievement == null) {
			return unknown(id);
		}
		if (achievement.getType() != Achievement.TYPE_INCREMENTAL) {
			return updated(GamesStatusCodes.STATUS_NOT_INCREMENTAL,
					"Achievement " + id + " is not incremental");
		}
		achievement.currentSteps = Math.min(achievement.totalSteps, achievement.currentSteps + numSteps);
		if (achievement.currentSteps == achievement.totalSteps) {
			achievement.state = Achievement.STATE_UNLOCKED;
		}
		return updated(GamesStatusCodes.STATUS_OK, "Achievement " + id + " at "
				+ achievement.currentSteps + " of " + achievement.totalSteps + " steps");
	}

	private Achievement find(String id) {
		for (Achievement achievement : achievements) {
			if (achievement.getAchievementId().equals(id)) {
				return achievement;
			}
		}
		return null;
	}

	private static PendingResult<UpdateAchievementResult> unknown(String id) {
		return updated(GamesStatusCodes.STATUS_NOT_FOUND, "No achievement " + id);
	}

	private static PendingResult<UpdateAchievementResult> updated(int code, String message) {
		final Status status = new Status(code, message);
		return new PendingResult<UpdateAchievementResult>(() -> status);
	}
}
