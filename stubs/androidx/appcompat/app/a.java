package androidx.appcompat.app;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar, handing on to the framework's.
 */
public class a {
	private final ActionBar actionBar;

	a(ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	/** Shows the Up button. */
	public void s(boolean show) {
		actionBar.setDisplayHomeAsUpEnabled(show);
	}

	/** Enables the home button. */
	public void v(boolean enabled) {
		actionBar.setHomeButtonEnabled(enabled);
	}
}
