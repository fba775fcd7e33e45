package b.g.a;

import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's fragment transaction, handing on to the framework's.
 */
public class n {
	private final FragmentTransaction transaction;

	n(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** Enter and exit animations. */
	public n i(int enter, int exit) {
		transaction.setCustomAnimations(enter, exit);
		return this;
	}

	/** Replaces the container's fragment. */
	public n h(int containerId, d_2 fragment) {
		transaction.replace(containerId, fragment);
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
