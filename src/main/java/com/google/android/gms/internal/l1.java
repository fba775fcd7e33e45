/*
 * Stores a context, an ad unit string and a format string given at construction, alongside a lock
 * object and a new na instance. The shown code only assigns them.
 */
package com.google.android.gms.internal;

import android.content.Context;

@ch0
public final class l1 {
    private String c;
    private final Context a;
    private final Object b = new Object();
    private na<o1> e = new na<>();
    private String d;

    public l1(Context context, String adUnit, String format) {
        this.a = context;
        this.d = format;
        this.c = adUnit;
    }
}
