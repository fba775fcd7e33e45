/*
 * WebView subclass inflatable from XML; its horizontal scroll range override returns the inherited
 * value unchanged.
 */
package dav.monirapps.imc;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {

	public NoScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int computeHorizontalScrollRange() {
		return super.computeHorizontalScrollRange();
	}

}
