package com.google.android.gms.internal;

/**
 * Interface with one method, a, taking a w00 value and returning nothing.
 */
public interface o00 {
    void a(w00 result);
}
