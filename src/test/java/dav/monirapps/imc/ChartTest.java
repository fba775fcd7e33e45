/*
 * Robolectric tests of the chart screen, of the ScaleBridge object the page calls under the name
 * Android, and of WeightHistory's ordering, gap filling, rounding and unit conversion.
 * storeProfile seeds the preferences as a logged-in adult so the chart opens instead of the
 * drawer, and the tests compare the bridge's JSON strings with worked values.
 */
package dav.monirapps.imc;

import static dav.monirapps.imc.MainActivityTest.click;
import static dav.monirapps.imc.MainActivityTest.current;
import static dav.monirapps.imc.MainActivityTest.drawerOpen;
import static dav.monirapps.imc.MainActivityTest.key;
import static dav.monirapps.imc.MainActivityTest.prefs;
import static dav.monirapps.imc.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chart screen, its bridge to chart.html, and the weight history it draws. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {
	/**
	 * Two weigh-ins stored out of date order with a one-day gap between them, so both sorting and
	 * gap filling show in the chart data.
	 */
	static final String HISTORY = "[{\"date\":\"2026-12-3\",\"poid\":71.46},{\"date\":\"2026-12-1\",\"poid\":70}]";

	/**
	 * Seeds an account, the history, age 229 months (adult bands), a boy, 175 cm and the
	 * weight-unit flag. commit writes synchronously, so an activity started next sees the values.
	 */
	static void storeProfile(boolean weightImperial) {
		prefs().edit().putString(key(R.string.saved_email), "ann@example.com")
				.putString(key(R.string.saved_password), "secret").putString(key(R.string.saved_data), HISTORY)
				.putInt(key(R.string.saved_age), 229).putBoolean(key(R.string.is_boy), true)
				.putFloat(key(R.string.saved_height), 175).putBoolean(key(R.string.saved_weight_imperial), weightImperial)
				.commit();
	}

	/** The chart's data as the page's JSON.parse reads it. */
	static String chartData(String json) throws Exception {
		// org.json writes each / as \/ and the date keys contain slashes; undoing that gives the
		// text the page's JSON.parse would produce.
		return new JSONObject(json).toString().replace("\\/", "/");
	}

	@Test
	public void chartScreenLoadsThePageWithHistoryBandsAndUnit() throws Exception {
		storeProfile(false);
		MainActivity activity = start();
		click(activity, R.id.chart_toolbar);
		assertTrue(current(activity) instanceof ChartFragment);
		WebView webView = activity.findViewById(R.id.webView);
		assertEquals("file:///android_asset/chart.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(new String(activity.getAssets().open("chart.html").readAllBytes()).contains("Android.getScale()"));

		// The page reaches this object under the name Android, the same name the asset's script
		// calls.
		ScaleBridge bridge = (ScaleBridge) shadowOf(webView).getJavascriptInterface("Android");
		// Sorted by date, the missing day filled with 0, each weight rounded to one decimal.
		assertEquals("{\"12/1/26\":70,\"12/2/26\":0,\"12/3/26\":71.5}", chartData(bridge.getData()));
		JSONArray scale = new JSONArray(bridge.getScale());
		assertTrue(scale.isNull(0));
		// The adult bands at 175 cm: BMI 40 is 40 × 1.75² = 122.5 kg, 18.5 is 56.66 kg.
		assertEquals(activity.getString(R.string.obese3), scale.getJSONObject(1).getString("label"));
		assertEquals(122.5, scale.getJSONObject(1).getDouble("poids"), 1e-9);
		// 18.5 × 1.75² = 18.5 × 3.0625 = 56.65625 exactly, the lower bound of the normal band at
		// index 5. Entries 1 to 8 run from the top band down to 0 kg.
		assertEquals(56.65625, scale.getJSONObject(5).getDouble("poids"), 1e-9);
		assertEquals("#43a047", scale.getJSONObject(5).getString("couleur"));
		assertEquals(0, scale.getJSONObject(8).getDouble("poids"), 0);
		JSONObject unit = new JSONObject(bridge.getUnit());
		assertEquals("kg", unit.getString("unit"));
		assertEquals(activity.getString(R.string.nodata), unit.getString("nodata"));
	}

	@Test
	public void withoutAccountChartOpensTheDrawer() {
		// No email is stored, so the chart button keeps the BMI screen and opens the drawer
		// instead.
		MainActivity activity = start();
		click(activity, R.id.chart);
		assertTrue(current(activity) instanceof BmiFragment);
		assertTrue(drawerOpen(activity));
	}

	@Test
	public void bridgeGivesBandWeightsInPounds() throws Exception {
		storeProfile(true);
		// Built directly with empty chart data; the pounds flag comes from storeProfile(true)
		// above.
		ScaleBridge bridge = new ScaleBridge(RuntimeEnvironment.getApplication(), "{}");
		JSONArray scale = new JSONArray(bridge.getScale());
		assertEquals(122.5 * 2.2046, scale.getJSONObject(1).getDouble("poids"), 1e-9);
		assertEquals("lb", new JSONObject(bridge.getUnit()).getString("unit"));
	}

	@Test
	public void weightHistoryRules() throws Exception {
		WeightHistory history = new WeightHistory(new JSONArray(HISTORY));
		// 71.46 is the latest because it carries the later date, even though it comes first in the
		// array.
		assertEquals(71.46, history.latestWeight(), 0);
		assertTrue(history.isSparse());
		// An entry on a day already held replaces it; a later day becomes the latest.
		history.addEntry("2026-12-1", 69);
		history.addEntry("2026-12-4", 72);
		// With two days held the history reports sparse; once a third distinct day is added it no
		// longer does.
		assertFalse(history.isSparse());
		assertEquals(72, history.latestWeight(), 0);
		assertEquals("[{\"date\":\"2026-12-1\",\"poid\":69},{\"date\":\"2026-12-3\",\"poid\":71.46},"
				+ "{\"date\":\"2026-12-4\",\"poid\":72}]", history.toJson().toString());
		// Pounds: 69 × 2.2046 = 152.117, rounded to 152.1.
		assertEquals("{\"12/1/26\":152.1,\"12/2/26\":0,\"12/3/26\":157.5,\"12/4/26\":158.7}",
				chartData(history.toChartJson(true, Locale.US)));
		// An empty history gives an empty chart object and a latest weight of 0.
		assertEquals("{}", new WeightHistory(new JSONArray()).toChartJson(false, Locale.US));
		assertEquals(0, new WeightHistory(new JSONArray()).latestWeight(), 0);

		// parseDate accepts a zero-padded month and day. Calendar months count from 0, hence the
		// MARCH constant, and formatDate writes them back without padding.
		Calendar date = WeightHistory.parseDate("2026-03-05");
		assertEquals(2026, date.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
		assertEquals("2026-3-5", WeightHistory.formatDate(date));
	}
}
