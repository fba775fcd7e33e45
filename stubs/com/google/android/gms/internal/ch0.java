package com.google.android.gms.internal;

/**
 * Stand-in for a class annotation of Play services.
 */
public @interface ch0 {
}
