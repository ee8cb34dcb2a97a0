package com.google.android.gms.common.api;

/** Stand-in for a Play services call in flight: the stand-in service answers at once. */
public class PendingResult<R extends Result> {

	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<R> callback) {
		// This stub runs the callback inside this call, whereas Play services posts it to the
		// thread's looper.
		callback.onResult(result);
	}
}
