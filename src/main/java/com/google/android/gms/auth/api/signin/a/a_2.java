/*
 * A process-wide store of sign-in data kept in a private SharedPreferences file. The single
 * instance is created lazily under the static lock, and each preference read holds the instance
 * lock. Reading the default account takes two lookups: first the account id stored under
 * "defaultGoogleSignInAccount", then the JSON stored under "googleSignInAccount:<id>", which
 * GoogleSignInAccount parses. A missing id, a missing entry or JSON that fails to parse all give
 * null.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public final class a_2 {
    private static a_2 d;
    private static final Lock c = new ReentrantLock();
    private final SharedPreferences b;
    private final Lock a = new ReentrantLock();

    private a_2(Context context) {
        this.b = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    // Builds a preference key of the form "prefix:suffix".
    private static String e(String prefix, String suffix) {
        // The builder capacity matches the result. For example, "googleSignInAccount" and "42"
        // give 19 + 1 + 2 = 22 characters.
        return new StringBuilder(String.valueOf(prefix).length() + 1 + String.valueOf(suffix).length()).append(prefix).append(":").append(suffix).toString();
    }

    public static a_2 b(Context context) {
        Preconditions.checkNotNull(context);
        c.lock();
        try {
            if (d == null) {
                // Only the first call's context is used, and later calls get the same instance
                // whatever context they pass.
                d = new a_2(context.getApplicationContext());
            }
            return d;
        } finally {
            c.unlock();
        }
    }

    private final GoogleSignInAccount c(String accountId) {
        // A null or empty id returns null without touching preferences.
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        String accountJson = d(e("googleSignInAccount", accountId));
        if (accountJson != null) {
            try {
                return GoogleSignInAccount.m(accountJson);
            } catch (JSONException unused) {
                return null;
            }
        }
        return null;
    }

    private final String d(String key) {
        this.a.lock();
        try {
            return this.b.getString(key, null);
        } finally {
            this.a.unlock();
        }
    }

    public final GoogleSignInAccount a() {
        return c(d("defaultGoogleSignInAccount"));
    }
}
