package com.google.android.gms.games;

/** Stand-in for a Play Games player. */
public class Player {

	private final String playerId;
	private final String displayName;
	private final String iconImageUrl;
	private final long lastPlayedWithTimestamp;

	/**
	 * Play Games defines Player as an interface; this stub is constructed directly.
	 */
	public Player(String playerId, String displayName, String iconImageUrl,
			long lastPlayedWithTimestamp) {
		this.playerId = playerId;
		this.displayName = displayName;
		this.iconImageUrl = iconImageUrl;
		this.lastPlayedWithTimestamp = lastPlayedWithTimestamp;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getIconImageUrl() {
		return iconImageUrl;
	}

	public long getLastPlayedWithTimestamp() {
		return lastPlayedWithTimestamp;
	}
}
