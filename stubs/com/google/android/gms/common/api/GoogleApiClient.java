package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' client, which no registry serves here. Connecting succeeds while the
 * stand-in Games service has a signed-in player, and otherwise fails with SIGN_IN_REQUIRED and a
 * resolution that opens sign-in.
 */
public class GoogleApiClient {

	private static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;
	private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
	private final List<OnConnectionFailedListener> listeners = new ArrayList<OnConnectionFailedListener>();
	private boolean connected;

	private GoogleApiClient(Context context) {
		this.context = context;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * This stub runs the callbacks before connect returns, whereas Play services connects
	 * asynchronously and calls back later.
	 */
	public void connect() {
		connected = Games.Players.currentPlayer != null;
		if (connected) {
			for (ConnectionCallbacks callback : callbacks) {
				callback.onConnected(null);
			}
			return;
		}
		ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
				PendingIntent.getActivity(context, 0, new Intent(ACTION_SIGN_IN),
						PendingIntent.FLAG_IMMUTABLE));
		for (OnConnectionFailedListener listener : listeners) {
			listener.onConnectionFailed(result);
		}
	}

	public static final class Builder {

		private final GoogleApiClient client;

		public Builder(Context context) {
			client = new GoogleApiClient(context);
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			client.callbacks.add(callback);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.listeners.add(listener);
			return this;
		}

		/**
		 * This stub ignores the API and the scope. Play services' build() throws unless at least
		 * one API was added.
		 */
		public Builder addApi(Api api) {
			return this;
		}

		public Builder addApi(Api api, Object options) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}
}
