package b.g.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's fragment transaction, handing on to the framework's.
 */
public class n {
	private final FragmentManager manager;
	private final FragmentTransaction transaction;

	n(FragmentManager manager) {
		this.manager = manager;
		this.transaction = manager.beginTransaction();
	}

	/** Enter and exit animations. */
	public n i(int enter, int exit) {
		transaction.setCustomAnimations(enter, exit);
		return this;
	}

	/**
	 * Replaces the container's fragment. The old fragment is removed at once, so it is paused (and
	 * saves what it shows) before the new one makes its view and reads it back.
	 */
	public n h(int containerId, d_2 fragment) {
		Fragment old = manager.findFragmentById(containerId);
		if (old != null)
			manager.beginTransaction().remove(old).commitNow();
		transaction.add(containerId, fragment);
		return this;
	}

	/** Adds a fragment to the container. */
	public n b(int containerId, d_2 fragment) {
		transaction.add(containerId, fragment);
		return this;
	}

	/** Adds the transaction to the back stack. */
	public n d(String name) {
		transaction.addToBackStack(name);
		return this;
	}

	/** Commits. */
	public int e() {
		return transaction.commit();
	}
}
