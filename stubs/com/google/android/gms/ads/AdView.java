package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad banner: it keeps the request it was given and fills nothing.
 */
public class AdView extends FrameLayout {
	public c_2 request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads an ad for the request. */
	public void b(c_2 request) {
		this.request = request;
	}
}
