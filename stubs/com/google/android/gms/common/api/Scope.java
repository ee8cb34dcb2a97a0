package com.google.android.gms.common.api;

/** Stand-in for an OAuth scope that a GoogleApiClient asks for. */
public final class Scope {
}
