package com.google.android.gms.internal;

/**
 * Stand-in for a Play-services ad value.
 */
public class o1 {
}
