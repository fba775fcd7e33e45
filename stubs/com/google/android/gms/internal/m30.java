package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the ad view's delegate: it keeps the listener, size and unit id.
 */
public class m30 {
	private AdListener listener;
	private AdSize size;
	private String unitId;

	public AdListener b() {
		return listener;
	}

	public AdSize c() {
		return size;
	}

	public String e() {
		return unitId;
	}

	public void m(AdListener listener) {
		this.listener = listener;
	}

	public void n(AdSize size) {
		this.size = size;
	}

	public void o(String unitId) {
		this.unitId = unitId;
	}
}
