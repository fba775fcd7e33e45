package dav.monirapps.imc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.widget.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void startsOnBmiScreenAndOpensDrawerFromToolbar() {
		MainActivity activity = start();
		assertTrue(activity.k().c(R.id.fragment_container) instanceof BmiFragment);
		// 70 kg at 175 cm: 70 / 1.75² = 22.857, shown as 22.9, a normal adult BMI.
		assertEquals("22.9", ((TextView) activity.findViewById(R.id.BMIValue)).getText().toString());
		assertEquals(activity.getString(R.string.normal),
				((TextView) activity.findViewById(R.id.Analysis)).getText().toString());

		View drawer = activity.findViewById(R.id.navigation_drawer);
		assertEquals(View.GONE, drawer.getVisibility());
		Toolbar toolbar = activity.findViewById(R.id.actionBar);
		toolbar.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, drawer.getVisibility());
	}
}
