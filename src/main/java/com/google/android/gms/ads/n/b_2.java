/*
 * A view group that hosts one child view, forwards the ad listener, ad size and ad unit id
 * accessors to a delegate held in field b, and places the child centred inside its bounds.
 * Measuring uses the child's size when a visible child exists, otherwise the pixel size of the
 * current ad size, and both paths go through the same minimum and spec resolution.
 */
package com.google.android.gms.ads.n;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ch0;
import com.google.android.gms.internal.i9;
import com.google.android.gms.internal.m30;

@ch0
public final class b_2 extends ViewGroup {
    /**
     * Every public getter and setter reads or writes through this field, and onMeasure reaches it
     * through getAdSize.
     */
    private m30 b;

    protected b_2() {
        super(null);
    }

    public final AdListener getAdListener() {
        return this.b.b();
    }

    public final AdSize getAdSize() {
        return this.b.c();
    }

    public final String getAdUnitId() {
        return this.b.e();
    }

    public final void setAdListener(AdListener adListener) {
        this.b.m(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        this.b.n(adSize);
    }

    public final void setAdUnitId(String adUnitId) {
        this.b.o(adUnitId);
    }

    @Override // android.view.ViewGroup
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // A gone child gets no layout at all.
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Integer division centres the child and drops any odd pixel. For example, a 301-wide
            // container with a 200-wide child gives (301 - 200) / 2 = 50, so the child spans 50 to
            // 250.
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override // android.view.View
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View childAt = getChildAt(0);
        int width = 0;
        int height = 0;
        // With no visible child the size comes from the ad size, and with neither both stay 0.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            AdSize adSize = null;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                // The delegate may be missing, in which case no ad size is available.
                i9.d("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // The suggested minimum sets a floor, then resolveSize applies the parent's spec. An
        // EXACTLY spec wins outright, and an AT_MOST spec caps the wanted size.
        setMeasuredDimension(View.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), View.resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }
}
