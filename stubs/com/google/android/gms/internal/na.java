package com.google.android.gms.internal;

/**
 * Stand-in for a Play-services holder of a future value.
 */
public class na<T> {
}
