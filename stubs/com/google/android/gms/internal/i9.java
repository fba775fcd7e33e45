package com.google.android.gms.internal;

import android.util.Log;

/**
 * Stand-in for the Play-services ad logger.
 */
public final class i9 {
	public static void d(String message, Throwable throwable) {
		Log.e("Ads", message, throwable);
	}
}
