package dav.monirapps.imc;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightHistory {
    private final Map<Calendar, Double> weights = new TreeMap<>(new Comparator<Calendar>() {
        @Override
        public int compare(Calendar a, Calendar b) {
            // treat two dates as equal if their days, months and years are equal.
            return (b.get(Calendar.DAY_OF_MONTH) == a.get(Calendar.DAY_OF_MONTH)
                 && b.get(Calendar.MONTH) == a.get(Calendar.MONTH)
                 && b.get(Calendar.YEAR) == a.get(Calendar.YEAR)) ? 0 : a.compareTo(b);
        }
    });

    /**
     * Load the weights from the JSON.
     * @param weightsJson The 2-field JSON object array to load from.
     */
    public WeightHistory(JSONArray weightsJson) throws ParseException, JSONException {
        loadEntries(weightsJson);
    }

    private double convertUnit(boolean useImperialUnit, Map<Calendar, Double> mapCopy, Calendar c) {
        double mul = useImperialUnit ? 2.2046 : 1.0;
        return Math.round(mapCopy.get(c) * mul * 10) / 10.;
    }

    /**
     * Parse a string representing a date into a Calendar object.
     * @param dateString Date represented as a "YYYY-MM-DD" string.
     * @return The date parsed into a Calendar object.
     */
    public static Calendar parseDate(String dateString) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateString));
        return c;
    }

    /**
     * Convert a Calendar object into a string representing the date.
     * @param c The Calendar to extract the date from.
     * @return Date represented as a "YYYY-M-D" string (without zero padding).
     */
    public static String formatDate(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
    }

    public void loadEntries(JSONArray json) throws ParseException, JSONException {
        for (int i = 0; i != json.length(); ++i) {
            JSONObject obj = json.getJSONObject(i);
            Calendar c = parseDate(obj.getString("date"));
            weights.put(c, obj.getDouble("poid"));
        }
    }

    public JSONArray toJson() throws JSONException {
        JSONArray res = new JSONArray();
        // add every pair as an object: date (as a string), weight.
        for (Calendar c : weights.keySet()) {
            JSONObject entry = new JSONObject();
            entry.put("date", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE));
            entry.put("poid", weights.get(c));
            res.put(entry);
        }

        return res;
    }

    public double latestWeight() {
        return weights.size() > 0 ? weights.get(weights.keySet().toArray()[weights.size() - 1]) : 0;
    }

    public String toChartJson(boolean inPounds, Locale loc) {
        // format: { "date" (as a string): poids (float) }.
        Map<Calendar, Double> mapCopy = new LinkedHashMap<>();

        for (Calendar c : weights.keySet()) {
            mapCopy.put((Calendar) c.clone(), weights.get(c));
        }

        SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, loc);
        Calendar lastDate;

        String res = "{";

        // Catch-up missing dates from the last one. For instance, when the user
        // enters:
        // 2016/06/28: 21.3kg and 2016/07/01: 21.8kg, add 29/06 and 30/06
        // in this order with 0.0 weight, then 01/07 with its weight.
        Iterator<Calendar> daily = mapCopy.keySet().iterator();
        if (!daily.hasNext()) {
            return "{}";
        }
        lastDate = daily.next();
        res += "\"" + formatter.format(lastDate.getTime()) +
                "\":" + convertUnit(inPounds, mapCopy, lastDate) + ",";


        while (daily.hasNext()) {
            Calendar c = daily.next();

            // [c.date - lastDate.date], in milliseconds, then in whole days (a daylight-saving
            // day is an hour short or long).
            long diff_days = c.getTime().getTime() - lastDate.getTime().getTime();
            diff_days = Math.round((double) diff_days / TimeUnit.DAYS.toMillis(1));

            for (int i = 1; i < diff_days; ++i) {
                lastDate.add(Calendar.DAY_OF_YEAR, 1);
                res += "\"" + formatter.format(lastDate.getTime()) + "\":0,";
            }

            lastDate = c;
            res += "\"" + formatter.format(lastDate.getTime()) + "\":" + convertUnit(inPounds, mapCopy, lastDate) + ",";
        }

        return res.substring(0, res.length() - 1) + "}";
    }

    /**
     * @return Whether there are fewer than three entries.
     */
    public boolean isSparse() {
        return weights.size() < 3;
    }

    /**
     * Add or modify a weight entry.
     * @param date Date of the entry to add/overwrite.
     * @param newVal Weight value to use.
     */
    public void addEntry(String date, double newVal) throws ParseException {
        weights.put(parseDate(date), newVal);
    }

    public void setEntries(JSONArray json) throws ParseException, JSONException {
        weights.clear();
        loadEntries(json);
    }
}
