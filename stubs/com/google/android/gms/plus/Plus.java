package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

/** Stand-in for the Google+ API, which no registry serves here. */
public final class Plus {

	public static final Api API = new Api();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope();
	public static final Account AccountApi = new Account();

	public static final class PlusOptions {

		public static Builder builder() {
			return new Builder();
		}

		public static final class Builder {
			public PlusOptions build() {
				return new PlusOptions();
			}
		}
	}

	public static final class Account {

		/** The signed-in Google account's name. */
		public String accountName;

		public String getAccountName(GoogleApiClient client) {
			if (!client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient is not connected");
			}
			// Gives back the accountName field, which is null until set, rather than the connected
			// account's name as the library does.
			return accountName;
		}
	}
}
