package com.google.android.gms.ads;

/**
 * Stand-in for the banner's listener.
 */
public abstract class AdListener {
}
