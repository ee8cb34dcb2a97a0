package com.google.android.gms.games;

/** Stand-in for the Play Games status codes. */
public final class GamesStatusCodes {

	public static final int STATUS_OK = 0;
	public static final int STATUS_NOT_FOUND = 1;
	public static final int STATUS_NOT_INCREMENTAL = 2;
}
