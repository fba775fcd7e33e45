package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the support library's drawer toggle: the toolbar's navigation button opens the
 * drawer when it is closed and closes it when it is open.
 */
public class b_2 {
	private final DrawerLayout drawerLayout;
	private final Toolbar toolbar;
	private final String openText, closeText;

	public b_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openText, int closeText) {
		this.drawerLayout = drawerLayout;
		this.toolbar = toolbar;
		this.openText = activity.getString(openText);
		this.closeText = activity.getString(closeText);
	}

	/** The drawer opened. */
	public void d(View drawerView) {
		i();
	}

	/** The drawer closed. */
	public void b(View drawerView) {
		i();
	}

	/** Syncs the toolbar's button with the drawer's state. */
	public void i() {
		final View drawer = drawerLayout.getChildAt(1);
		toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
		toolbar.setNavigationContentDescription(drawerLayout.D(drawer) ? closeText : openText);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (drawerLayout.D(drawer))
					drawerLayout.h();
				else
					drawerLayout.M(drawer);
			}
		});
	}
}
