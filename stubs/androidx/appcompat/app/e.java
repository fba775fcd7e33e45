package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import b.g.a.FragmentManager;

/**
 * Stand-in for the support library's base activity, handing on to android.app.Activity.
 */
public class e extends Activity {
	/** The fragment manager. */
	public FragmentManager k() {
		return new FragmentManager(getFragmentManager());
	}

	/** Makes the toolbar the action bar. */
	public void z(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/** The action bar. */
	public a t() {
		return new a(getActionBar());
	}
}
