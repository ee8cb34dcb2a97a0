package com.google.android.gms.games.achievement;

import java.text.NumberFormat;

/** Stand-in for a Play Games achievement; a new one is revealed and has no steps. */
public class Achievement {

	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;

	private final String achievementId;
	private final int type;
	final int totalSteps;
	/**
	 * Each stub achievement starts revealed with zero steps; Play Games reports these from the
	 * player's record.
	 */
	int state = STATE_REVEALED;
	int currentSteps;

	public Achievement(String achievementId, int type, int totalSteps) {
		this.achievementId = achievementId;
		this.type = type;
		this.totalSteps = totalSteps;
	}

	public String getAchievementId() {
		return achievementId;
	}

	public int getType() {
		return type;
	}

	public int getState() {
		return state;
	}

	public int getCurrentSteps() {
		return currentSteps;
	}

	public String getFormattedCurrentSteps() {
		return NumberFormat.getIntegerInstance().format(currentSteps);
	}

	public String getFormattedTotalSteps() {
		return NumberFormat.getIntegerInstance().format(totalSteps);
	}
}
