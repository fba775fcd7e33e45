package com.google.android.gms.ads;

/**
 * Stand-in for an ad request, with its builder.
 */
public class c_2 {
	/** The user's sex: 1 male, 2 female, 0 not given. */
	public final int gender;

	c_2(int gender) {
		this.gender = gender;
	}

	public static class a_2 {
		private int gender;

		/** Sets the user's sex. */
		public a_2 f(int gender) {
			this.gender = gender;
			return this;
		}

		/** Builds the request. */
		public c_2 d() {
			return new c_2(gender);
		}
	}
}
