package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the interstitial ad: once a request is made it reports loaded on the main thread,
 * and it counts how often it was shown. It shows nothing.
 */
public class g {
	private a_2 listener;
	public int shown;

	public g(Context context) {
	}

	/** Sets the ad unit id. */
	public void c(String adUnitId) {
	}

	/** Loads an ad for the request; the listener set by then hears that it loaded. */
	public void a(c_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.j();
			}
		});
	}

	public void b(a_2 listener) {
		this.listener = listener;
	}

	/** Shows the ad. */
	public void f() {
		shown++;
	}
}
