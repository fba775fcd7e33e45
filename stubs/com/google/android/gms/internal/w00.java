package com.google.android.gms.internal;

/**
 * Stand-in for a Play-services callback result.
 */
public class w00 {
}
