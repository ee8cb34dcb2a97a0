package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Play Games players API: answers from the players it holds. */
public class Players {

	/** The player signed in on this device, or null when nobody is. */
	public Player currentPlayer;
	/** The players the signed-in player may invite, in the service's order. */
	public final List<Player> invitable = new ArrayList<Player>();
	private int loaded;

	public interface LoadPlayersResult extends Result {
		PlayerBuffer getPlayers();
	}

	/** Only a connected client gets the player. */
	public Player getCurrentPlayer(GoogleApiClient client) {
		return client != null && client.isConnected() ? currentPlayer : null;
	}

	/** The first page of invitable players. */
	public PendingResult<LoadPlayersResult> loadInvitablePlayers(GoogleApiClient client,
			int pageSize, boolean forceReload) {
		// This stub ignores the client here and forceReload. Play Games throws
		// IllegalStateException for an unconnected client and bypasses cached data when
		// forceReload is set.
		loaded = 0;
		return loadMoreInvitablePlayers(client, pageSize);
	}

	/** The page after the ones loaded so far. */
	public PendingResult<LoadPlayersResult> loadMoreInvitablePlayers(GoogleApiClient client,
			int pageSize) {
		final PlayerBuffer page = new PlayerBuffer(
				invitable.subList(loaded, Math.min(loaded + pageSize, invitable.size())));
		loaded += page.getCount();
		return new PendingResult<LoadPlayersResult>(new LoadPlayersResult() {
			public Status getStatus() {
				return new Status(GamesStatusCodes.STATUS_OK, page.getCount() + " players loaded");
			}

			public PlayerBuffer getPlayers() {
				return page;
			}
		});
	}
}
