package b.g.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment, handing on to android.app.Fragment: the
 * framework's lifecycle calls reach the short-named hooks that the app's fragments override.
 */
public class d_2 extends Fragment {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		U(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return Y(inflater, container, savedInstanceState);
	}

	@Override
	public final void onResume() {
		super.onResume();
		o0();
	}

	@Override
	public final void onPause() {
		super.onPause();
		k0();
	}

	/** Creation hook. */
	public void U(Bundle savedInstanceState) {
	}

	/** Makes the view. */
	public View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/** Resume hook. */
	public void o0() {
	}

	/** Pause hook. */
	public void k0() {
	}

	public final Activity g() {
		return getActivity();
	}

	public final Resources x() {
		return getResources();
	}

	public final String C(int id) {
		return getString(id);
	}

	public final CharSequence D(int id) {
		return getText(id);
	}
}
