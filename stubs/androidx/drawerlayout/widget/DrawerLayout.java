package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.b_2;

/**
 * Stand-in for the support library's drawer layout. The first child is the content and every
 * later child a drawer, shown over the content while open and gone while closed.
 */
public class DrawerLayout extends FrameLayout {
	private b_2 listener;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawerListener(b_2 listener) {
		this.listener = listener;
	}

	/** Opens the drawer. */
	public void M(View drawer) {
		drawer.setVisibility(View.VISIBLE);
		if (listener != null)
			listener.d(drawer);
	}

	/** Closes every open drawer. */
	public void h() {
		for (int i = 1; i < getChildCount(); i++) {
			View drawer = getChildAt(i);
			if (D(drawer)) {
				drawer.setVisibility(View.GONE);
				if (listener != null)
					listener.b(drawer);
			}
		}
	}

	/** Whether the drawer is open. */
	public boolean D(View drawer) {
		return drawer.getVisibility() == View.VISIBLE;
	}
}
