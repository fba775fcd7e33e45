package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for an ad's size, kept in dp.
 */
public final class AdSize {
	private final int width, height;

	/**
	 * Unlike the Ads SDK, this accepts any size unchecked.
	 */
	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidthInPixels(Context context) {
		return Math.round(width * context.getResources().getDisplayMetrics().density);
	}

	public int getHeightInPixels(Context context) {
		return Math.round(height * context.getResources().getDisplayMetrics().density);
	}
}
