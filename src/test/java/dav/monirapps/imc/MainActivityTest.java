package dav.monirapps.imc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import dav.utility.IpodSlider;

/**
 * Robolectric tests of MainActivity's screens, plus helpers that ChartTest and LoginTest import
 * statically. prefs and key reach the app's preference file by resource name, and start builds a
 * resumed activity and idles the main looper. click and turn drive views as a user would, idling
 * so posted work runs. The tests check BMI arithmetic after slider turns, unit conversion, the age
 * screen, persistence across restarts, navigation, the rate prompt, disconnecting and ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Opens the private preference file the app uses, named by the sharedPrefs string, so tests
	 * can seed or inspect stored values.
	 */
	static SharedPreferences prefs() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getSharedPreferences(context.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
	}

	/**
	 * Preference keys are string resources; this resolves one to the actual key text.
	 */
	static String key(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * setup creates, starts and resumes the activity and makes it visible. Idling then runs work
	 * posted to the main looper during startup.
	 */
	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	/**
	 * Runs the tasks already due on the main looper; delayed ones wait for idleFor.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(android.app.Activity root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Idles after the click so work the click posts has run before the caller checks anything.
	 */
	static void click(android.app.Activity root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	/**
	 * The fragment in the main container, i.e. the screen being shown.
	 */
	static Object current(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/**
	 * Whether the navigation drawer is open, once its slide has settled. Robolectric draws no
	 * frames, and the drawer moves only when it is drawn, so a second of frames is drawn here.
	 */
	static boolean drawerOpen(MainActivity activity) {
		// The canvas matches the decor view's size; 60 frames of 16 ms each cover 960 ms of
		// animation.
		View root = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 60; frame++) {
			root.draw(canvas);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(activity.findViewById(R.id.navigation_drawer));
	}

	/** A press on the slider's ring below its center, then a quarter turn towards its right side. */
	static void turn(IpodSlider slider, boolean clockwise) {
		// r lies halfway between the ring's outer and inner radius, so every touch lands on the
		// ring.
		float cx = slider.getWidth() / 2f, cy = slider.getHeight() / 2f;
		double r = (slider.getExteriorRadius() + slider.getInteriorRadius()) / 2;
		long time = SystemClock.uptimeMillis();
		// The press starts at angle π/2, straight below the center, because screen y grows
		// downward.
		slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, cx, (float) (cy + r), 0));
		for (int step = 1; step <= 9; step++) {
			// Nine steps of π/18 add up to π/2, a quarter turn. With y pointing down, a growing
			// angle moves clockwise, from the bottom toward the left side, and a shrinking one
			// moves toward the right.
			double a = Math.PI / 2 + (clockwise ? 1 : -1) * step * Math.PI / 18;
			slider.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE,
					(float) (cx + r * Math.cos(a)), (float) (cy + r * Math.sin(a)), 0));
		}
		// The release is at the center; the move events, 20 ms apart, have already set the value.
		slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, cx, cy, 0));
	}

	@Test
	public void startsOnBmiScreenAndOpensDrawerFromToolbar() {
		MainActivity activity = start();
		assertTrue(current(activity) instanceof BmiFragment);
		// 70 kg at 175 cm: 70 / 1.75² = 22.857, shown as 22.9, a normal adult BMI.
		assertEquals("22.9", text(activity, R.id.BMIValue));
		assertEquals(activity.getString(R.string.normal), text(activity, R.id.Analysis));

		assertFalse(drawerOpen(activity));
		Toolbar toolbar = activity.findViewById(R.id.actionBar);
		ArrayList<View> buttons = new ArrayList<>();
		// The toolbar's navigation button is found by content description, which is the yes string
		// while the drawer is closed and the no string while it is open.
		toolbar.findViewsWithText(buttons, activity.getString(R.string.yes), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		buttons.get(0).performClick();
		assertTrue(drawerOpen(activity));
		buttons.clear();
		toolbar.findViewsWithText(buttons, activity.getString(R.string.no), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		buttons.get(0).performClick();
		assertFalse(drawerOpen(activity));
	}

	@Test
	public void turningSlidersChangesTheResults() {
		MainActivity activity = start();
		IpodSlider weight = activity.findViewById(R.id.WeightSlider);
		// Kept to show that changing the weight leaves the ideal range unchanged; only the height
		// turn below changes it.
		String ideal = text(activity, R.id.IdealWeight);
		// A quarter turn is a quarter of value360 (10 kg): 70 - 2.5 = 67.5 kg, BMI 22.0, and body
		// fat 1.2 × 22.0 + 0.23 × 20 years - 10.8 - 5.4 = 14.8 %.
		turn(weight, false);
		assertEquals("67.5", text(activity, R.id.WeightValue));
		assertEquals("22.0", text(activity, R.id.BMIValue));
		assertEquals(" 14.8%", text(activity, R.id.BodyFatValue));
		assertEquals(ideal, text(activity, R.id.IdealWeight));
		// Three quarter turns up: 75 kg, BMI 24.5, still normal; one more: 77.5 kg, BMI 25.3.
		turn(weight, true);
		turn(weight, true);
		turn(weight, true);
		assertEquals("24.5", text(activity, R.id.BMIValue));
		turn(weight, true);
		assertEquals("25.3", text(activity, R.id.BMIValue));
		// 77.5 / 1.75² = 25.31 crosses 25, so both the analysis text and the panel colour switch
		// to overweight.
		assertEquals(activity.getString(R.string.overweight), text(activity, R.id.Analysis));
		assertEquals(activity.getColor(R.color.orange),
				((ColorDrawable) activity.findViewById(R.id.InfoLayout).getBackground()).getColor());
		// The height slider turns 5 cm a quarter: 180 cm gives a normal range of 18.5 × 1.8² to 25 × 1.8².
		turn(activity.findViewById(R.id.HeightSlider), true);
		assertEquals("180", text(activity, R.id.HeightValue));
		// 77.5 / 1.8² = 77.5 / 3.24 = 23.92, shown as 23.9.
		assertEquals("23.9", text(activity, R.id.BMIValue));
		assertEquals("Normal : 59.9kg - 81.0kg", text(activity, R.id.IdealWeight));
	}

	@Test
	public void unitButtonsConvertEveryValueBothWays() {
		MainActivity activity = start();
		click(activity, R.id.weightButton);
		assertTrue(activity.isWeightImperial());
		// 70 × 2.2046 = 154.3 lb, shown as a whole number. The normal bounds 56.66 and 76.56 kg
		// become 124.9 and 168.8 lb, shown as 125 and 169.
		assertEquals("154", text(activity, R.id.WeightValue));
		assertEquals("lb", text(activity, R.id.WeightUnit));
		assertEquals("Normal : 125lb - 169lb", text(activity, R.id.IdealWeight));
		assertEquals("22.9", text(activity, R.id.BMIValue));
		click(activity, R.id.weightButton);
		assertFalse(activity.isWeightImperial());
		// Converting back restores 70.0 kg, with one decimal in metric.
		assertEquals("70.0", text(activity, R.id.WeightValue));
		assertEquals("kg", text(activity, R.id.WeightUnit));
		assertEquals("Normal : 56.7kg - 76.6kg", text(activity, R.id.IdealWeight));

		// 175 cm is 5.74 ft: 5 ft and 0.74 × 12 = 8 in.
		click(activity, R.id.heightButton);
		assertTrue(activity.isHeightImperial());
		assertEquals("5", text(activity, R.id.HeightValue));
		assertEquals("ft", text(activity, R.id.HeightUnit));
		assertEquals(" 8", text(activity, R.id.HeightValueImp));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.HeightUnitImp).getVisibility());
		click(activity, R.id.heightButton);
		assertFalse(activity.isHeightImperial());
		assertEquals("175", text(activity, R.id.HeightValue));
		assertEquals("cm", text(activity, R.id.HeightUnit));
		assertEquals(View.GONE, activity.findViewById(R.id.HeightUnitImp).getVisibility());
	}

	@Test
	public void ageScreenShowsBandsForAgeAndSexAndSavesThem() {
		MainActivity activity = start();
		click(activity, R.id.sexes);
		// Age 229 months is an adult: the fixed ranges, with 22.9 in the normal band.
		assertEquals("20 ", text(activity, R.id.AgeValue));
		assertEquals("18.5 - 25", text(activity, R.id.normal_value));
		assertEquals(Typeface.BOLD, ((TextView) activity.findViewById(R.id.normal_value)).getTypeface().getStyle());
		assertEquals(Typeface.NORMAL, ((TextView) activity.findViewById(R.id.overweight_value)).getTypeface().getStyle());

		// A quarter turn down is 6 months: 223 months, 18 years 7 months, read from the table.
		IpodSlider age = activity.findViewById(R.id.AgeSlider);
		turn(age, false);
		assertEquals("18 ", text(activity, R.id.AgeValue));
		assertEquals(" 7 ", text(activity, R.id.MonthValue));
		MeasurementTable table = MainActivity.defaultHelper;
		// Below 228 months the bounds are table reads, so the expected text is built from the same
		// MeasurementTable columns 4 and 5 for a boy.
		assertEquals(table.readColumn4(223, true) + " - " + table.readColumn5(223, true), text(activity, R.id.normal_value));
		// Changing sex re-reads the same row of the table with the girl's values.
		click(activity, R.id.sexButton);
		assertEquals(table.readColumn4(223, false) + " - " + table.readColumn5(223, false), text(activity, R.id.normal_value));
		assertEquals("< " + table.readColumn2(223, false), text(activity, R.id.severeThin_value));

		// Leaving the screen runs SexFragment.onPause, which stores 223 months and the girl
		// choice; 223 = 18 × 12 + 7 on the BMI screen.
		activity.onBackPressed();
		idle();
		assertTrue(current(activity) instanceof BmiFragment);
		assertEquals(223, prefs().getInt(key(R.string.saved_age), 0));
		assertFalse(prefs().getBoolean(key(R.string.is_boy), true));
		assertEquals("18 years 7 months ", text(activity, R.id.AgeAndSex));
		assertEquals(activity.getString(R.string.icon_girl), text(activity, R.id.AgeAndSexIcon));
	}

	@Test
	public void profileComesBackAfterRestart() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		idle();
		// The turn comes first and both units are switched after it, so the saved values are the
		// imperial forms of 67.5 kg and 175 cm.
		turn(activity.findViewById(R.id.WeightSlider), false);
		click(activity, R.id.weightButton);
		click(activity, R.id.heightButton);
		// Pausing, stopping and destroying saves the profile, including the rounded BMI checked
		// next.
		controller.pause().stop().destroy();
		// The height in feet, 5.74, is 174.95 cm: 67.5 kg gives 22.05, rounded to 22.1.
		assertEquals(22.1f, prefs().getFloat(key(R.string.saved_bmi), 0), 0);

		activity = start();
		assertTrue(activity.isWeightImperial());
		assertTrue(activity.isHeightImperial());
		// 67.5 kg was saved as 149 lb, and 175 cm as 5.74 ft.
		assertEquals("149", text(activity, R.id.WeightValue));
		assertEquals("5", text(activity, R.id.HeightValue));
		assertEquals(" 8", text(activity, R.id.HeightValueImp));
		assertEquals("22.1", text(activity, R.id.BMIValue));
	}

	@Test
	public void drawerAndToolbarNavigateBetweenScreens() {
		MainActivity activity = start();
		View save = activity.findViewById(R.id.saveWeight), chart = activity.findViewById(R.id.chart_toolbar);
		// The BMI screen shows both toolbar actions, the age screen hides only save, and the login
		// screen hides both.
		assertEquals(View.VISIBLE, save.getVisibility());
		assertEquals(View.VISIBLE, chart.getVisibility());

		click(activity, R.id.sexes);
		assertTrue(current(activity) instanceof SexFragment);
		assertEquals(View.GONE, save.getVisibility());
		assertEquals(View.VISIBLE, chart.getVisibility());
		activity.onBackPressed();
		idle();
		assertTrue(current(activity) instanceof BmiFragment);
		assertEquals(View.VISIBLE, save.getVisibility());

		click(activity, R.id.login_layout);
		assertTrue(current(activity) instanceof LoginFragment);
		assertEquals(View.GONE, save.getVisibility());
		assertEquals(View.GONE, chart.getVisibility());
		click(activity, R.id.bmiHeader);
		assertTrue(current(activity) instanceof BmiFragment);

		// Without an account, save and chart open the drawer with the login entry flashing.
		for (int button : new int[] { R.id.saveWeight, R.id.chart_toolbar }) {
			// There is no idle here: the pressed colour is checked at once, and the frames drawn
			// by drawerOpen later show it removed.
			activity.findViewById(button).performClick();
			View login = activity.findViewById(R.id.login_layout);
			assertEquals(activity.getColor(R.color.drawer_pressed), ((ColorDrawable) login.getBackground()).getColor());
			assertTrue(drawerOpen(activity));
			assertFalse(login.getBackground() instanceof ColorDrawable);
			assertTrue(current(activity) instanceof BmiFragment);
			// Tapping the main area closes the drawer before the next button is tried.
			click(activity, R.id.bmiMain);
			assertFalse(drawerOpen(activity));
		}

		// Back on the BMI screen finishes the activity instead of navigating.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateDialogComesEveryThirdLaunchUntilRatedOrRefused() {
		Context context = RuntimeEnvironment.getApplication();
		String rated = context.getString(R.string.ratedStringId);
		// Launches 1 and 2 show nothing, 3 does; cancel lets it return at 6, never stops it.
		for (int launch = 1; launch <= 9; launch++) {
			// The launch counter lives in preferences, so each start in the loop counts as a new
			// launch.
			MainActivity activity = start();
			Dialog dialog = ShadowDialog.getLatestDialog();
			boolean shown = dialog != null && dialog.isShowing();
			assertEquals("launch " + launch, launch == 3 || launch == 6, shown);
			if (shown) {
				// On launch 3 the no button defers the prompt without setting the rated flag. On
				// launch 6 the never button sets it, so launch 9 shows nothing.
				dialog.findViewById(launch == 3 ? R.id.rd_button_no : R.id.rd_button_never).performClick();
				assertFalse(dialog.isShowing());
				assertEquals(launch == 6, prefs().getBoolean(rated, false));
			}
			// Forgets the dialogs so that getLatestDialog on the next launch cannot return this
			// one.
			ShadowDialog.reset();
		}
	}

	@Test
	public void rateButtonOpensStorePageAndStopsThePrompt() {
		// Seeding the count at 2 makes this start the third launch, when the prompt appears.
		prefs().edit().putInt(key(R.string.launchCountStringId), 2).commit();
		MainActivity activity = start();
		ShadowDialog.getLatestDialog().findViewById(R.id.rd_button_yes).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=dav.monirapps.imc", store.getDataString());
		assertTrue(prefs().getBoolean(key(R.string.ratedStringId), false));
	}

	@Test
	public void drawerRateAndShopOpenTheirPages() {
		MainActivity activity = start();
		click(activity, R.id.rateItem);
		// The rate dialog's up choice opens the store page. The down choice closes the dialog and
		// starts a mailto intent, and the shop item opens a different store page.
		ShadowDialog.getLatestDialog().findViewById(R.id.up).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=dav.monirapps.imc",
				shadowOf(activity).getNextStartedActivity().getDataString());
		click(activity, R.id.rateItem);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.down).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mailto:"));
		click(activity, R.id.shop);
		assertEquals("https://play.google.com/store/apps/details?id=dav.monirapps.imcplus",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void disconnectClearsEverythingAndRestartsLoggedOut() {
		String day = "[{\"date\":\"2026-12-1\",\"poid\":70}]";
		// Seeds a logged-in profile with one saved and one cached weigh-in. The unreachable
		// api.url below keeps the cached entry from being uploaded before the disconnect.
		prefs().edit().putString(key(R.string.saved_email), "ann@example.com").putString(key(R.string.saved_password), "secret")
				.putString(key(R.string.saved_data), day).putString(key(R.string.cached_data), day).commit();
		System.setProperty("api.url", "http://127.0.0.1:1/");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		idle();
		assertEquals(activity.getString(R.string.disconnect), text(activity, R.id.login_text));
		assertEquals("ann@example.com", text(activity, R.id.username));
		// While logged in, the login entry disconnects, asking for confirmation first.
		click(activity, R.id.login_layout);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

		// As on a device: the old screen pauses, the new one starts, then the old one stops.
		controller.pause();
		ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class, restart).setup();
		controller.stop().destroy();
		next.pause().stop();
		idle();
		System.clearProperty("api.url");
		activity = next.get();
		assertEquals(activity.getString(R.string.login), text(activity, R.id.login_text));
		assertEquals(View.GONE, activity.findViewById(R.id.username).getVisibility());
		assertEquals("[]", prefs().getString(key(R.string.saved_data), ""));
		assertEquals("[]", prefs().getString(key(R.string.cached_data), ""));
		assertEquals("", prefs().getString(key(R.string.saved_password), ""));
	}

	@Test
	public void bannerCarriesSexAndInterstitialShowsOnceAfterLoading() throws Exception {
		// interstitialShown is static, so it is reset through reflection with a null receiver
		// before the launch.
		java.lang.reflect.Field shown = MainActivity.class.getDeclaredField("interstitialShown");
		shown.setAccessible(true);
		shown.set(null, false);
		prefs().edit().putBoolean(key(R.string.is_boy), false).commit();
		MainActivity activity = start();
		assertEquals(2, ((com.google.android.gms.ads.AdView) activity.findViewById(R.id.adView)).request.gender);
		java.lang.reflect.Field ad = MainActivity.class.getDeclaredField("interstitialAd");
		ad.setAccessible(true);
		com.google.android.gms.ads.g interstitial = (com.google.android.gms.ads.g) ad.get(activity);
		// Going to the age screen and back to the main screen is the path after which exactly one
		// showing is expected.
		click(activity, R.id.sexes);
		click(activity, R.id.bmiMain);
		assertEquals(1, interstitial.shown);
	}

	@Test
	public void signInStoreReturnsTheStoredAccountOrNull() {
		Context context = RuntimeEnvironment.getApplication();
		com.google.android.gms.auth.api.signin.a.a_2 store = com.google.android.gms.auth.api.signin.a.a_2.b(context);
		SharedPreferences signIn = context.getSharedPreferences("com.google.android.gms.signin", 0);
		assertNull(store.a());
		signIn.edit().putString("defaultGoogleSignInAccount", "abc")
				.putString("googleSignInAccount:abc", "{\"email\":\"ann@example.com\"}").commit();
		assertTrue(store.a() != null);
		signIn.edit().putString("googleSignInAccount:abc", "not json").commit();
		assertNull(store.a());
	}
}
