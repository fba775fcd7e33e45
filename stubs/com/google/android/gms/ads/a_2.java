package com.google.android.gms.ads;

/**
 * Stand-in for the interstitial's listener.
 */
public abstract class a_2 {
	/** The ad loaded. */
	public void j() {
	}
}
