/*
 * Builds the JSON strings a WebView page fetches through three JavascriptInterface methods: the
 * weight data passed in, the unit and labels, and a scale of weight thresholds. The constructor
 * reads units, height, sex and age from shared preferences once, and convertScale turns each BMI
 * cut-off from MainActivity.defaultHelper into a weight for that height.
 */
package dav.monirapps.imc;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScaleBridge {
	// need the context for strings and colors.
	final Context context;
	final SharedPreferences prefs;
	final String data;
    /**
     * All of these are fixed at construction, so preference changes made later are not seen by an
     * existing instance.
     */
    final boolean weightImperial;
    final private String unit;
	final boolean heightImperial;
	final float heightCm;
	final int age;
	final boolean isBoy;

	ScaleBridge(Context context, String json) {
		this.context = context;
		data = json;
		prefs = context.getSharedPreferences(context.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);

        weightImperial = prefs.getBoolean(context.getString(R.string.saved_weight_imperial), false);
        heightImperial = prefs.getBoolean(context.getString(R.string.saved_height_imperial), false);
        unit = weightImperial ? "lb" : "kg";

        // A stored imperial height is in feet; dividing by 0.03281 feet per centimetre gives
        // centimetres, e.g. 5.5 / 0.03281 ≈ 167.6 cm.
        heightCm = heightImperial
                 ? (float) (prefs.getFloat(context.getString(R.string.saved_height), 0.0f) / 0.03281)
                 : prefs.getFloat(context.getString(R.string.saved_height), 0.0f);

		isBoy = prefs.getBoolean(context.getString(R.string.is_boy), true);

		// clamp over age.
		age = prefs.getInt(context.getString(R.string.saved_age), 0) <= 228
			? prefs.getInt(context.getString(R.string.saved_age), 0)
			: 228;
	}

    /**
     * Returns the unit chosen in the constructor with the localised weight and no-data strings; a
     * JSONException is only printed, leaving that key out.
     */
    private String buildUnitJson() {
        JSONObject pointJson = new JSONObject();
        try {
            pointJson.put("unit", unit);
            pointJson.put("poids", this.context.getString(R.string.weight));
            pointJson.put("nodata", context.getResources().getString(R.string.nodata));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return pointJson.toString();
    }

	/**
	 * Converts a BMI bound back to a weight with weight = bmi × (height in metres)²: for bmi 25
	 * and 170 cm, 25 × 1.7² = 72.25 kg, or about 159.3 lb when weightImperial is set (×2.2046).
	 */
	private JSONObject buildPoint(String label, String color, double bmi) {
		JSONObject pointJson = new JSONObject();
		double weight = bmi * (Math.pow(heightCm / 100, 2));
        double displayWeight = weightImperial ? 2.2046 * weight : weight;

		try {
			pointJson.put("label", label);
			pointJson.put("poids", displayWeight);
			pointJson.put("couleur", color);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return pointJson;
	}

	/**
	 * Produces a JSON array that starts with a null, then one point per category from the highest
	 * BMI column down to the lowest, each with label, colour and weight bound for the stored age
	 * and sex.
	 */
	public String convertScale() {
		JSONArray scaleJson = new JSONArray();
		scaleJson.put(JSONObject.NULL);

		final double col1 = MainActivity.defaultHelper.readColumn8(age, isBoy);
		// The mask drops the alpha byte so only the RGB part is written as hex after "#".
		scaleJson.put(buildPoint(context.getString(R.string.obese3),
			"#" + Integer.toHexString(context.getResources().getColor(R.color.full_red) & 0x00FFFFFF), col1));
		final double col2 = MainActivity.defaultHelper.readColumn7(age, isBoy);
		scaleJson.put(buildPoint(context.getString(R.string.obese2),
			"#" + Integer.toHexString(context.getResources().getColor(R.color.ecarlat) & 0x00FFFFFF), col2));
		final double col3 = MainActivity.defaultHelper.readColumn6(age, isBoy);
		scaleJson.put(buildPoint(context.getString(R.string.obese1),
			"#" + Integer.toHexString(context.getResources().getColor(R.color.red) & 0x00FFFFFF), col3));
		final double col4 = MainActivity.defaultHelper.readColumn5(age, isBoy);
		scaleJson.put(buildPoint(context.getString(R.string.overweight),
			"#"+ Integer.toHexString(context.getResources().getColor(R.color.orange) & 0x00FFFFFF), col4));
		final double col5 = MainActivity.defaultHelper.readColumn4(age, isBoy);
		scaleJson.put(buildPoint(context.getString(R.string.normal),
			"#" + Integer.toHexString(context.getResources().getColor(R.color.green) & 0x00FFFFFF), col5));
		final double col6 = MainActivity.defaultHelper.readColumn3(age, isBoy);
		scaleJson.put(buildPoint(context.getString(R.string.mildThin),
            "#" + Integer.toHexString(context.getResources().getColor(R.color.orange) & 0x00FFFFFF), col6));
		final double col7 = MainActivity.defaultHelper.readColumn2(age, isBoy);
		scaleJson.put(buildPoint(context.getString(R.string.moderateThin),
			"#" + Integer.toHexString(context.getResources().getColor(R.color.red) & 0x00FFFFFF), col7));
		MainActivity.defaultHelper.readColumn1(age, isBoy);
		// The last category is given a bound of 0.
		scaleJson.put(buildPoint(context.getString(R.string.severeThin),
			"#" + Integer.toHexString(context.getResources().getColor(R.color.ecarlat) & 0x00FFFFFF), 0));

		return scaleJson.toString();
	}

	/**
	 * Methods marked with this annotation are the ones the page's JavaScript can call on this
	 * object.
	 */
	@JavascriptInterface
	// return the weight data given at construction.
	public String getData() {
		return data;
	}

	@JavascriptInterface
	// return the weight thresholds of each category for the current age and sex.
	public String getScale() {
		return convertScale();
	}

	@JavascriptInterface
	// return the weight unit (kg or lb) and the labels to display.
	public String getUnit() {
		return buildUnitJson();
	}
}
