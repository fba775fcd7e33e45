package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a signed-in account, read from its stored JSON.
 */
public class GoogleSignInAccount {
	private final JSONObject json;

	private GoogleSignInAccount(JSONObject json) {
		this.json = json;
	}

	/** Parses a stored account; throws JSONException when the text is no JSON object. */
	public static GoogleSignInAccount m(String json) throws JSONException {
		return new GoogleSignInAccount(new JSONObject(json));
	}
}
