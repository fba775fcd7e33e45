package b.g.a;

/**
 * Stand-in for the support library's fragment manager, handing on to the framework's.
 */
public class FragmentManager {
	private final android.app.FragmentManager manager;

	public FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	/** The fragment in that container. */
	public d_2 c(int containerId) {
		return (d_2) manager.findFragmentById(containerId);
	}

	/** A new transaction. */
	public n a() {
		return new n(manager);
	}

	/** The back-stack count. */
	public int d() {
		return manager.getBackStackEntryCount();
	}
}
