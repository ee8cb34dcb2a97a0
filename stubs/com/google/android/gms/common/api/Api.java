package com.google.android.gms.common.api;

/** Stand-in for a Play services API token that a GoogleApiClient is built with. */
public final class Api {
}
