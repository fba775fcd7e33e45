/*
 * Robolectric tests of sign-up, log-in and weigh-in upload, run against an ApiServer on the
 * loopback interface that the api.url system property points to. startServer gives each test a
 * fresh server on a free port, and stopServer shuts it down. The helpers either drive the UI
 * (submit, saveWeighIn) or call ApiClient directly (logIn, history). waitFor polls because replies
 * arrive from background work and reach the UI through the main looper.
 */
package dav.monirapps.imc;

import static dav.monirapps.imc.MainActivityTest.click;
import static dav.monirapps.imc.MainActivityTest.current;
import static dav.monirapps.imc.MainActivityTest.idle;
import static dav.monirapps.imc.MainActivityTest.key;
import static dav.monirapps.imc.MainActivityTest.prefs;
import static dav.monirapps.imc.MainActivityTest.start;
import static dav.monirapps.imc.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.util.Pair;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Sign up, log in and weigh-ins, against the API server's stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private ApiServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which port() reads back for the URL.
		server = new ApiServer("127.0.0.1", 0);
		System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so a later test does not inherit this test's server address.
		System.clearProperty("api.url");
	}

	/**
	 * Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each round so results
	 * posted from background threads reach the UI. The final assert fails the test if the
	 * condition never held.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the login screen from the drawer, types, and presses the button. */
	static void submit(MainActivity activity, String email, String password, int button) {
		// Navigates only when another screen is showing, so a second submit reuses the login form
		// already open.
		if (!(current(activity) instanceof LoginFragment))
			click(activity, R.id.login_layout);
		((EditText) activity.findViewById(R.id.emailEntry)).setText(email);
		((EditText) activity.findViewById(R.id.passwordEntry)).setText(password);
		click(activity, button);
	}

	@Test
	public void badEmailOrEmptyPasswordSaysInvalidAndSendsNothing() {
		MainActivity activity = start();
		submit(activity, "ann.example.com", "secret", R.id.signup);
		assertEquals(activity.getString(R.string.invalid), toast());
		submit(activity, "ann@example.com", "", R.id.login);
		assertEquals(activity.getString(R.string.invalid), toast());
		// No dialog appeared for either attempt. The 201 from registering the same address
		// afterwards shows the UI created no account.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(201, (int) ApiClient.register("ann@example.com", "secret", 229, 175, true).first);
	}

	@Test
	public void signUpStoresCredentialsAndTwiceSaysExists() throws Exception {
		MainActivity activity = start();
		submit(activity, "ann@example.com", "secret", R.id.signup);
		waitFor(() -> current(activity) instanceof BmiFragment);
		assertEquals("ann@example.com", prefs().getString(key(R.string.saved_email), ""));
		// The password is kept only as the md5(sha1()) that weigh-ins send.
		assertEquals(ApiClient.md5(ApiClient.sha1("secret")), prefs().getString(key(R.string.saved_password), ""));
		assertEquals("ann@example.com", text(activity, R.id.username));
		assertEquals(activity.getString(R.string.disconnect), text(activity, R.id.login_text));
		// Logging in through ApiClient with the typed password gives 202, so the sign-up
		// registered it.
		assertEquals(202, (int) ApiClient.login("ann@example.com", "secret").first);

		// Clearing the preferences logs the app out, so the second activity signs up the same
		// address as a new user and is refused.
		prefs().edit().clear().commit();
		MainActivity other = start();
		submit(other, "ann@example.com", "other", R.id.signup);
		waitFor(() -> other.getString(R.string.exists).equals(toast()));
	}

	@Test
	public void logInStoresTheServersProfileAndHistory() throws Exception {
		// The account is built through ApiClient, not the UI: 150 months, 160 cm, a girl, and two
		// weigh-ins, with 51.2 kg on the later date.
		ApiClient.register("bea@example.com", "pw", 150, 160, false);
		String stored = ApiClient.md5(ApiClient.sha1("pw"));
		ApiClient.saveWeight("bea@example.com", stored, 50.0, "2026-12-1", 150, 160, false);
		ApiClient.saveWeight("bea@example.com", stored, 51.2, "2026-12-3", 150, 160, false);
		MainActivity activity = start();
		// A wrong password must give the invalid toast before the right one is typed into the same
		// form.
		submit(activity, "bea@example.com", "wrong", R.id.login);
		waitFor(() -> activity.getString(R.string.invalid).equals(toast()));

		submit(activity, "bea@example.com", "pw", R.id.login);
		waitFor(() -> current(activity) instanceof BmiFragment);
		// The profile comes from the server's record, and the saved weight is the weigh-in with
		// the later date, not the first one stored.
		assertEquals(150, prefs().getInt(key(R.string.saved_age), 0));
		assertEquals(160f, prefs().getFloat(key(R.string.saved_height), 0), 0);
		assertEquals(false, prefs().getBoolean(key(R.string.is_boy), true));
		assertEquals(51.2f, prefs().getFloat(key(R.string.saved_weight), 0), 0);
		assertEquals("bea@example.com", text(activity, R.id.username));
		// 12 years 6 months, a girl, 51.2 kg at 160 cm: BMI 20.0.
		assertEquals("12 years 6 months ", text(activity, R.id.AgeAndSex));
		assertEquals("51.2", text(activity, R.id.WeightValue));
		assertEquals("160", text(activity, R.id.HeightValue));
		assertEquals("20.0", text(activity, R.id.BMIValue));
	}

	@Test
	public void serverThatDoesNotAnswerSaysNoInternet() throws Exception {
		// With the server stopped before launch, the log-in request has nowhere to go and the app
		// reports no connection.
		server.stop();
		MainActivity activity = start();
		submit(activity, "ann@example.com", "secret", R.id.login);
		waitFor(() -> activity.getString(R.string.noInternet).equals(toast()));
	}

	/**
	 * Registers the account and stores the email and hashed password as a finished log-in would,
	 * skipping the UI.
	 */
	static void logIn(String email, String password) {
		ApiClient.register(email, password, 229, 175, true);
		prefs().edit().putString(key(R.string.saved_email), email).putString(key(R.string.saved_password), ApiClient.md5(ApiClient.sha1(password))).commit();
	}

	/**
	 * Presses a save button, then picks a day in the DatePickerDialog that opens. Calendar months
	 * start at 0, so month index 11 is written as 12 in the stored date strings.
	 */
	static void saveWeighIn(MainActivity activity, int button, int day) {
		click(activity, button);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getDatePicker().updateDate(2026, 11, day);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Logs in through ApiClient and returns the history JSON text from the reply's data field.
	 */
	static String history(String email, String password) throws Exception {
		Pair<Integer, String> reply = ApiClient.login(email, password);
		return new JSONObject(reply.second).getString("data");
	}

	@Test
	public void weighInReachesTheServer() throws Exception {
		logIn("cid@example.com", "pw");
		MainActivity activity = start();
		// The 70.0 in the expected history is the weight the BMI screen holds at start.
		saveWeighIn(activity, R.id.saveWeight, 5);
		assertEquals(activity.getString(R.string.weightSaved), toast());
		// The drawer's save item on the age screen takes the weight the BMI screen saved.
		click(activity, R.id.sexes);
		saveWeighIn(activity, R.id.save, 6);
		// Polled because the upload runs in the background; an exception from the request counts
		// as "not yet".
		waitFor(() -> {
			try {
				return history("cid@example.com", "pw")
						.equals("[{\"date\":\"2026-12-5\",\"poid\":70.0},{\"date\":\"2026-12-6\",\"poid\":70.0}]");
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void unsentWeighInsSurviveRestartAndDrainOnResume() throws Exception {
		logIn("dee@example.com", "pw");
		// Port 1 on loopback is not the test server, so both weigh-ins fail to upload and must be
		// kept locally.
		System.setProperty("api.url", "http://127.0.0.1:1/");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		idle();
		saveWeighIn(activity, R.id.saveWeight, 6);
		saveWeighIn(activity, R.id.saveWeight, 7);
		// Gives the failing background uploads time to end, then idles so their results are
		// handled before the activity is torn down.
		Thread.sleep(500);
		idle();
		controller.pause().stop().destroy();
		idle();
		assertTrue(prefs().getString(key(R.string.cached_data), "").contains("2026-12-7"));

		// With the real server address restored, the new activity sends the queued entries on
		// resume.
		System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
		ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> {
			try {
				return history("dee@example.com", "pw").contains("2026-12-6") && history("dee@example.com", "pw").contains("2026-12-7");
			} catch (Exception e) {
				return false;
			}
		});
		// The wait and idle let the last upload's result empty the queue before pause stores it,
		// so the cache ends as an empty array.
		Thread.sleep(200);
		idle();
		restarted.pause().stop();
		idle();
		assertEquals("[]", prefs().getString(key(R.string.cached_data), ""));
	}

	@Test
	public void aWeighInSavedDuringAnUploadWaitsForItsTurn() throws Exception {
		logIn("eve@example.com", "pw");
		ArrayList<Runnable> uploads = new ArrayList<>();
		// Background tasks are collected instead of run, so the test decides when each upload
		// executes and whether the server is up at the time.
		ShadowPausedAsyncTask.overrideExecutor(uploads::add);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		saveWeighIn(controller.get(), R.id.saveWeight, 5);
		saveWeighIn(controller.get(), R.id.saveWeight, 6);
		// Day 5 is sent once; day 6 follows it, fails, and stays queued.
		while (!uploads.isEmpty())
			uploads.remove(0).run();
		// Idling delivers the finished uploads' results on the main thread. Any upload queued by
		// them runs in the next loop, after the server is stopped.
		idle();
		server.stop();
		while (!uploads.isEmpty())
			uploads.remove(0).run();
		idle();
		controller.pause().stop();
		idle();
		// Only the failed day stays cached, with its weight 70 written as a whole number.
		assertEquals("[{\"date\":\"2026-12-6\",\"poid\":70}]", prefs().getString(key(R.string.cached_data), ""));
	}
}
