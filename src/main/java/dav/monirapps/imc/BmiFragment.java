/*
 * Shows a body mass index screen: two sliders set weight and height, and the fragment turns them
 * into a BMI, a named category, a coloured progress bar, an estimated body fat percentage and a
 * normal-weight range. The cut-off values come from MainActivity.defaultHelper, looked up by age
 * in months (capped at 228) and sex. The age, sex, saved values and unit choices are read from
 * MainActivity in bindViews, and onPause writes them back. Each slider drag runs updateResults,
 * which recomputes every result. Slider values are read in the displayed unit, so each calculation
 * divides by the same convert rate the slider was given, to get back to centimetres and kilograms.
 */
package dav.monirapps.imc;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import dav.utility.IpodSlider;

/**
 * Holds the view references from bindViews and the per-person values (age, sex) that every BMI
 * lookup needs.
 */
public class BmiFragment extends Fragment {

    private TextView bmiValue;
    private TextView bmiBound;
    private TextView idealWeight;
    private TextView bodyFatValue;
    private TextView weightUnit;
    private TextView weightValue;
    private TextView heightUnit;
    private TextView heightUnitImp;
    private TextView heightValue;
    private TextView heightValueImp;
    private TextView convertHeight;
    private TextView convertWeight;
    private TextView ageAndSex;
    private TextView ageAndSexIcon;
    private TextView analysis;
    /**
     * Last weight stored by MainActivity, in the unit shown at save time; zero means nothing was
     * saved and the slider keeps its own starting value.
     */
    private float savedWeight;
    private float savedHeight;
    /**
     * Age in months; values above 228 are capped at 228 for table lookups, and above that the age
     * is shown as 19 plus ageMonths % 228 years.
     */
    private int ageMonths;
    private boolean male;
    private IpodSlider weightSlider;
    private IpodSlider heightSlider;
    private Button weightButton;
    private Button heightButton;
    private TextView progress;
    private TextView antiprogress;
    /**
     * Full width of the progress track in pixels. It stays 0 until the layout is measured in the
     * posted runnable at the end of bindViews, so any bar drawn before then has zero width.
     */
    private int progressWidth = 0;
    /**
     * The same LayoutParams object is reused and reassigned on every update, so only its width
     * changes.
     */
    private ViewGroup.LayoutParams progressLayoutParams;
    private LinearLayout infoLayout;
    private MainActivity mainActivity;

    /**
     * Saves the rounded slider values in whichever unit is shown, which is why bindViews divides
     * by the convert rate again when it restores them.
     */
    @Override
    public void onPause() {
        super.onPause();

        mainActivity.setHeight((float) heightSlider.getIterRounded());
        mainActivity.setWeight((float) weightSlider.getIterRounded());
        mainActivity.setBmi(computeRoundedBmi());
        mainActivity.saveState();
    }

    /**
     * Switches height between centimetres and feet. Imperial uses precision 2 and rate 0.03281, so
     * a slider at 175 cm reads 5.74 ft. The second text view showing inches is only visible in
     * imperial mode.
     */
    public void toggleHeightUnit(){
        if (heightUnit.getText() == getText(R.string.heightUnitM)) {
            heightUnit.setText(R.string.heightUnitI);
            heightUnitImp.setVisibility(View.VISIBLE);
            heightValueImp.setVisibility(View.VISIBLE);
            heightSlider.setPrecision(2);
            heightSlider.setConvertRate(0.03281);
            mainActivity.setHeightImperial(true);
            convertHeight.setText(Html.fromHtml("<font color=#AAAAAA>cm </font><font color=#FFFFFF>| ft</font>"));
            // In feet mode, the whole feet and the inches are drawn by updateHeightDisplay rather
            // than by updateSliderText.
            updateHeightDisplay(Typeface.NORMAL);
        } else {
            heightUnit.setText(R.string.heightUnitM);
            heightUnitImp.setVisibility(View.GONE);
            heightValueImp.setVisibility(View.GONE);
            heightSlider.setPrecision(0);
            heightSlider.setConvertRate(1);
            mainActivity.setHeightImperial(false);
            convertHeight.setText(Html.fromHtml("<font color=#FFFFFF>cm |</font><font color=#AAAAAA> ft</font>"));
            updateSliderText(heightValue, heightUnit, heightSlider, Typeface.NORMAL);
        }
    }

    /**
     * Switches weight between kilograms (one decimal) and pounds (whole numbers, rate 2.2046), so
     * 70.0 kg shows as 154 lb. BMI is not recomputed because the underlying value is unchanged,
     * but the normal-weight range text changes unit, so it is rebuilt.
     */
    public void toggleWeightUnit() {
        if (weightUnit.getText() == getText(R.string.weightUnitM)) {
            weightUnit.setText(R.string.weightUnitI);
            weightSlider.setPrecision(0);
            weightSlider.setConvertRate(2.2046);
            convertWeight.setText(Html.fromHtml("<font color=#AAAAAA>kg </font><font color=#FFFFFF>| lb</font>"));
            mainActivity.setWeightImperial(true);
        } else {
            weightUnit.setText(R.string.weightUnitM);
            weightSlider.setPrecision(1);
            weightSlider.setConvertRate(1);
            convertWeight.setText(Html.fromHtml("<font color=#FFFFFF>kg |</font><font color=#AAAAAA> lb</font>"));
            mainActivity.setWeightImperial(false);
        }
        updateSliderText(weightValue, weightUnit, weightSlider, Typeface.NORMAL);
        idealWeight.setText(buildIdealWeightText(heightSlider.getIterRounded()));
    }

    /**
     * Called on every slider move. computeBmi also updates the category label, background colour
     * and progress bar as a side effect.
     */
    private void updateResults(){
        bmiValue.setText(Double.toString(computeBmi()));
        bodyFatValue.setText(" " + Float.toString(computeBodyFatPercent()) + "%");
        idealWeight.setText(buildIdealWeightText(heightSlider.getIterRounded()));
    }

    /**
     * Estimates body fat from the rounded BMI, the age in years and sex, where male subtracts
     * 10.8. The age formula matches the one used for the age label in bindViews. The result is
     * clamped to 0.1–99.9 and rounded to one decimal, so a raw 23.46 becomes 23.5.
     */
    public float computeBodyFatPercent(){
        int ageYears = (ageMonths > 228) ? (19 + ageMonths % 228) : (ageMonths / 12);
        double bodyFat = 1.2 * computeRoundedBmi() + 0.23 * ageYears - 10.8 * (male ? 1 : 0) - 5.4;
        bodyFat = Math.min(99.9, Math.max(0.1, bodyFat));
        return (float) Math.round(bodyFat * 10.0) / 10.0f;
    }

    /**
     * Returns the height in the currently displayed unit, not always in centimetres.
     */
    public double getHeight(){
        return heightSlider.getIterRounded();
    }

    public double getWeight(){
        return weightSlider.getIterRounded();
    }

    /**
     * Gives the same BMI as computeBmi, but with no UI side effects and no 10–99.9 clamp. For
     * example, 70 kg at 175 cm gives 70 / 1.75² = 22.857, which rounds to 22.9.
     */
    public float computeRoundedBmi(){
        double tmpWeight = weightSlider.getIterRounded();
        double tmpHeight = heightSlider.getIterRounded();

        // Converts back to metric: 5.74 ft / 0.03281 ≈ 174.9 cm, and 154 lb / 2.2046 ≈ 69.9 kg.
        tmpHeight = (mainActivity.isHeightImperial()) ? tmpHeight / 0.03281 : tmpHeight;
        tmpWeight = (mainActivity.isWeightImperial()) ? tmpWeight / 2.2046 : tmpWeight;

        return (float) Math.round(tmpWeight / Math.pow(tmpHeight / 100.0, 2) * 10.0) / 10.0f;
    }

    /**
     * Computes the BMI rounded to one decimal, then finds which of eight bands it falls in. The
     * bands are bounded by readColumn2 to readColumn8 for the capped age and sex. For that band it
     * sets the label, the background colour and the progress bar range.
     */
    public double computeBmi(){
        double tmpWeight = weightSlider.getIterRounded();
        double tmpHeight = heightSlider.getIterRounded();
        double bmi;
        double from;
        double to;
        int color;
        int darkColor;

        tmpHeight = (mainActivity.isHeightImperial()) ? tmpHeight / 0.03281 : tmpHeight;
        tmpWeight = (mainActivity.isWeightImperial()) ? tmpWeight / 2.2046 : tmpWeight;

        bmi = Math.round(tmpWeight / Math.pow(tmpHeight / 100.0, 2) * 10.0) / 10.0;
        // The tables are only looked up up to 228 months; older ages reuse the 228-month row.
        int tAgeMonths = (ageMonths > 228) ? 228 : ageMonths;

        if (bmi < MainActivity.defaultHelper.readColumn2(tAgeMonths, male)) {
            setAnalysis(R.string.severeThin, getResources().getColor(R.color.ecarlat));
            // Below the lowest cut-off there is no lower table value, so the bar spans an invented
            // 5-unit range that ends at that cut-off.
            from = MainActivity.defaultHelper.readColumn2(tAgeMonths, male) - 5;
            to = MainActivity.defaultHelper.readColumn2(tAgeMonths, male);
            darkColor = getResources().getColor(R.color.dark_ecarlat);
            color = getResources().getColor(R.color.ecarlat);

            updateProgressBar(bmi, from, to, darkColor, color);
        } else if (bmi >= MainActivity.defaultHelper.readColumn2(tAgeMonths, male) &&
                bmi < MainActivity.defaultHelper.readColumn3(tAgeMonths, male)) {
            setAnalysis(R.string.moderateThin, getResources().getColor(R.color.red));
            from = MainActivity.defaultHelper.readColumn2(tAgeMonths, male);
            to = MainActivity.defaultHelper.readColumn3(tAgeMonths, male);
            darkColor = getResources().getColor(R.color.dark_red);
            color = getResources().getColor(R.color.red);

            updateProgressBar(bmi, from, to, darkColor, color);
        } else if (bmi >= MainActivity.defaultHelper.readColumn3(tAgeMonths, male) &&
                bmi < MainActivity.defaultHelper.readColumn4(tAgeMonths, male)) {
            setAnalysis(R.string.mildThin, getResources().getColor(R.color.orange));
            from = MainActivity.defaultHelper.readColumn3(tAgeMonths, male);
            to = MainActivity.defaultHelper.readColumn4(tAgeMonths, male);
            darkColor = getResources().getColor(R.color.dark_orange);
            color = getResources().getColor(R.color.orange);

            updateProgressBar(bmi, from, to, darkColor, color);
        } else if (bmi >= MainActivity.defaultHelper.readColumn4(tAgeMonths, male) &&
                bmi < MainActivity.defaultHelper.readColumn5(tAgeMonths, male)) {
            setAnalysis(R.string.normal, getResources().getColor(R.color.green));
            from = MainActivity.defaultHelper.readColumn4(tAgeMonths, male);
            to = MainActivity.defaultHelper.readColumn5(tAgeMonths, male);
            darkColor = getResources().getColor(R.color.dark_green);
            color = getResources().getColor(R.color.green);

            updateProgressBar(bmi, from, to, darkColor, color);
        } else if (bmi >= MainActivity.defaultHelper.readColumn5(tAgeMonths, male) &&
                bmi < MainActivity.defaultHelper.readColumn6(tAgeMonths, male)) {
            setAnalysis(R.string.overweight, getResources().getColor(R.color.orange));
            from = MainActivity.defaultHelper.readColumn5(tAgeMonths, male);
            to = MainActivity.defaultHelper.readColumn6(tAgeMonths, male);
            darkColor = getResources().getColor(R.color.dark_orange);
            color = getResources().getColor(R.color.orange);

            updateProgressBar(bmi, from, to, darkColor, color);
        } else if (bmi >= MainActivity.defaultHelper.readColumn6(tAgeMonths, male) &&
                bmi < MainActivity.defaultHelper.readColumn7(tAgeMonths, male)) {
            setAnalysis(R.string.obese1, getResources().getColor(R.color.red));
            from = MainActivity.defaultHelper.readColumn6(tAgeMonths, male);
            to = MainActivity.defaultHelper.readColumn7(tAgeMonths, male);
            darkColor = getResources().getColor(R.color.dark_red);
            color = getResources().getColor(R.color.red);

            updateProgressBar(bmi, from, to, darkColor, color);
        } else if (bmi >= MainActivity.defaultHelper.readColumn7(tAgeMonths, male) &&
                bmi < MainActivity.defaultHelper.readColumn8(tAgeMonths, male)) {
            setAnalysis(R.string.obese2, getResources().getColor(R.color.ecarlat));
            from = MainActivity.defaultHelper.readColumn7(tAgeMonths, male);
            to = MainActivity.defaultHelper.readColumn8(tAgeMonths, male);
            darkColor = getResources().getColor(R.color.dark_ecarlat);
            color = getResources().getColor(R.color.ecarlat);

            updateProgressBar(bmi, from, to, darkColor, color);
        } else if (bmi >= MainActivity.defaultHelper.readColumn8(tAgeMonths, male)) {
            setAnalysis(R.string.obese3, getResources().getColor(R.color.full_red));
            from = MainActivity.defaultHelper.readColumn8(tAgeMonths, male);
            // Above the highest cut-off, the bar likewise spans 5 units past it.
            to = MainActivity.defaultHelper.readColumn8(tAgeMonths, male) + 5;
            darkColor = getResources().getColor(R.color.dark_full_red);
            color = getResources().getColor(R.color.full_red);

            updateProgressBar(bmi, from, to, darkColor, color);
        }
        // The clamp happens after the progress bar is drawn, so the bar uses the unclamped value
        // while the returned and displayed value is held to 10–99.9. The bound label shows "<" or
        // ">" when clamping happened.
        if (bmi < 10){
            bmiBound.setText("<");
            bmi = 10;
        } else if (bmi > 99.9){
            bmiBound.setText(">");
            bmi = 99.9;
        } else {
            bmiBound.setText("");
        }
        return bmi;
    }

    public void setAnalysis(int analysisText, int bckgColor){
    analysis.setText(analysisText);
	infoLayout.setBackgroundColor(bckgColor);
	}

    /**
     * The bar width is the BMI's position inside its band. If from were 18.5, to were 25 and bmi
     * 22.9, then (22.9 − 18.5) / 6.5 ≈ 0.68 of progressWidth. The dark colour fills the progress
     * part and the lighter colour fills the rest of the track.
     */
    public void updateProgressBar(double bmi, double from, double to, int darkColor, int color){
        // Update the progress bar
        progressLayoutParams.width = (int) Math.round((bmi - from) / (to - from) * progressWidth);
        progress.setLayoutParams(progressLayoutParams);
        progress.setBackgroundColor(darkColor);
        antiprogress.setBackgroundColor(color);
	}

    /**
     * Turns a BMI cut-off back into a weight for the given height: weight = BMI × (height in
     * metres)². At 175 cm, a cut-off of 18.5 gives 18.5 × 3.0625 ≈ 56.66, shown as 56.7 kg, or as
     * 125 lb in imperial mode.
     */
    public String formatValue(double tmpHeight, double tBmi){
        double weight = tBmi * Math.pow(((mainActivity.isHeightImperial()) ? tmpHeight / 0.03281 : tmpHeight) / 100, 2);

        if (mainActivity.isWeightImperial()) {
            return Integer.toString((int) Math.round(weight * 2.2046));
        } else {
            return Double.toString(Math.round(weight * 10) / 10.0);
        }
    }

    /**
     * Builds the "normal" range from the readColumn4 and readColumn5 cut-offs, which bound the
     * green band in computeBmi. Both ends are shown in the current weight unit.
     */
    public String buildIdealWeightText(double tmpHeight) {
        int tAgeMonths = (ageMonths > 228) ? 228 : ageMonths;
        if (mainActivity.isWeightImperial()){
            return getString(R.string.normal) + " : " + formatValue(tmpHeight, MainActivity.defaultHelper.readColumn4(tAgeMonths, male))
                    + getString(R.string.weightUnitI) + " - " + formatValue(tmpHeight, MainActivity.defaultHelper.readColumn5(tAgeMonths, male))
                    + getString(R.string.weightUnitI);
        } else {
            return getString(R.string.normal) + " : " + formatValue(tmpHeight, MainActivity.defaultHelper.readColumn4(tAgeMonths, male))
                    + getString(R.string.weightUnitM) + " - " + formatValue(tmpHeight, MainActivity.defaultHelper.readColumn5(tAgeMonths, male))
                    + getString(R.string.weightUnitM);
        }
    }

    /**
     * Splits a decimal feet value into whole feet and inches by truncating: 5.74 ft gives 5 feet
     * and 0.74 × 12 = 8.88, shown as 8 inches. Bold is used while dragging, and the light
     * sans-serif face when idle.
     */
    public void updateHeightDisplay(int type){
        double tmpHeight = heightSlider.getIterRounded();
        long feet = (long) tmpHeight;
        // fractional part of the feet value shown as inches
        long inches = (long) ((tmpHeight - feet) * 1.2 * 10);

        heightValue.setText(Long.toString(feet));
        heightValue.setTypeface(null, type);
        if (type == Typeface.BOLD) {
            heightValue.setTypeface(null, type);
            heightUnit.setTypeface(null, type);
        } else {
            heightValue.setTypeface(Typeface.create("sans-serif-light", type));
            heightUnit.setTypeface(Typeface.create("sans-serif-light", type));
        }
        heightValueImp.setText(" " + Long.toString(inches));
        if (type == Typeface.BOLD) {
            heightValueImp.setTypeface(null, type);
            heightUnitImp.setTypeface(null, type);
        } else {
            heightValueImp.setTypeface(Typeface.create("sans-serif-light", type));
            heightUnitImp.setTypeface(Typeface.create("sans-serif-light", type));
        }
    }

    /**
     * Precision 0 shows an integer (pounds, or centimetres); otherwise the double is shown as is,
     * e.g. 70.5 kg or 5.74 ft.
     */
    public void updateSliderText(TextView tTextValue, TextView tTextUnit, IpodSlider tSlider, int type){
        tTextValue.setText((tSlider.getPrecision() == 0) ? Integer.toString((int) tSlider.getIterRounded()) : Double.toString(tSlider.getIterRounded()));
        if (type == Typeface.BOLD) {
            tTextValue.setTypeface(null, type);
            tTextUnit.setTypeface(null, type);
        } else {
            tTextValue.setTypeface(Typeface.create("sans-serif-light", type));
            tTextUnit.setTypeface(Typeface.create("sans-serif-light", type));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bmi, container,false);
        return bindViews(view);
    }

    /**
     * Must run before any other method here, since it sets mainActivity and every view field those
     * methods use. Restored values are applied to the sliders before any text is drawn, so the
     * first labels and results reflect them.
     */
    public View bindViews(View view) {
        mainActivity = (MainActivity) getActivity();
        // Runs before the views below are looked up, as the first call on mainActivity.
        mainActivity.updateChartButtons();

        bmiValue = (TextView) view.findViewById(R.id.BMIValue);
        bmiBound = (TextView) view.findViewById(R.id.BMIBound);
        analysis = (TextView) view.findViewById(R.id.Analysis);
        progress = (TextView) view.findViewById(R.id.progress);
        antiprogress = (TextView) view.findViewById(R.id.antiprogress);
        idealWeight = (TextView) view.findViewById(R.id.IdealWeight);
        bodyFatValue = (TextView) view.findViewById(R.id.BodyFatValue);
        weightSlider = (IpodSlider) view.findViewById(R.id.WeightSlider);
        weightButton = (Button) view.findViewById(R.id.weightButton);
        weightValue = (TextView) view.findViewById(R.id.WeightValue);
        weightUnit = (TextView) view.findViewById(R.id.WeightUnit);
        savedWeight = mainActivity.getWeight();
        ageMonths = mainActivity.getAge();
        male = mainActivity.isBoy();

        ageAndSex = (TextView) view.findViewById(R.id.AgeAndSex);
        ageAndSexIcon = (TextView) view.findViewById(R.id.AgeAndSexIcon);
        ageAndSexIcon.setTypeface(MainActivity.iconFont);
        // Under 228 months the label shows years and months, e.g. 150 months as 12 years 6 months.
        // From 228 on it shows only years.
        ageAndSex.setText((ageMonths < 228) ? Integer.toString(ageMonths / 12) + " " + getString(R.string.years) + " "
                + Integer.toString(ageMonths % 12) + " " + getString(R.string.months) + " " :
                Integer.toString(19 + ageMonths % 228) + " " + getString(R.string.years) + " ");
        ageAndSexIcon.setText((male) ? getString(R.string.icon_boy) : getString(R.string.icon_girl));

        ageAndSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openSexFragment();
            }
        });
        ageAndSexIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openSexFragment();
            }
        });

        convertWeight = (TextView) view.findViewById(R.id.convertWeight);

        // A saved imperial weight is divided by 2.2046 before setIter, matching the rate set just
        // after. So 154 lb restores as about 69.9 kg internally and reads 154 lb again.
        if(savedWeight != 0) {
            if (mainActivity.isWeightImperial()) {
                weightSlider.setIter((float) (savedWeight / 2.2046));
                weightUnit.setText(R.string.weightUnitI);
                weightSlider.setPrecision(0);
                weightSlider.setConvertRate(2.2046);
                convertWeight.setText(Html.fromHtml("<font color=#AAAAAA>kg </font><font color=#FFFFFF>| lb</font>"));
            } else {
                weightSlider.setIter(savedWeight);
                convertWeight.setText(Html.fromHtml("<font color=#FFFFFF>kg |</font><font color=#AAAAAA> lb</font>"));
            }
        } else {
            convertWeight.setText(Html.fromHtml("<font color=#FFFFFF>kg |</font><font color=#AAAAAA> lb</font>"));
        }

        updateSliderText(weightValue, weightUnit, weightSlider, Typeface.NORMAL);

        weightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeightUnit();
            }
        });

        heightSlider = (IpodSlider) view.findViewById(R.id.HeightSlider);
        heightButton = (Button) view.findViewById(R.id.heightButton);
        heightValue = (TextView) view.findViewById(R.id.HeightValue);
        heightValueImp = (TextView) view.findViewById(R.id.HeightValueImp);
        heightUnit = (TextView) view.findViewById(R.id.HeightUnit);
        heightUnitImp = (TextView) view.findViewById(R.id.HeightUnitImp);
        // The inches views start hidden and are only shown below when a saved imperial height is
        // restored.
        heightUnitImp.setVisibility(View.GONE);
        heightValueImp.setVisibility(View.GONE);
        heightUnitImp.setText(R.string.heightUnitI2);
        savedHeight = mainActivity.getHeight();
        convertHeight = (TextView) view.findViewById(R.id.convertHeight);

        if(savedHeight != 0) {
            if (mainActivity.isHeightImperial()) {
                // As with weight, a saved height in feet is divided by the rate before setIter, so
                // 5.74 restores as about 174.9 cm.
                heightSlider.setIter((float) (savedHeight / 0.03281));
                heightUnit.setText(R.string.heightUnitI);
                heightUnitImp.setVisibility(View.VISIBLE);
                heightValueImp.setVisibility(View.VISIBLE);
                heightSlider.setPrecision(2);
                heightSlider.setConvertRate(0.03281);
                convertHeight.setText(Html.fromHtml("<font color=#AAAAAA>cm </font><font color=#FFFFFF>| ft</font>"));
                updateHeightDisplay(Typeface.NORMAL);
            } else {
                heightSlider.setIter(savedHeight);
                heightUnitImp.setVisibility(View.GONE);
                heightValueImp.setVisibility(View.GONE);
                convertHeight.setText(Html.fromHtml("<font color=#FFFFFF>cm |</font><font color=#AAAAAA> ft</font>"));
                updateSliderText(heightValue, heightUnit, heightSlider, Typeface.NORMAL);
            }
        } else {
            convertHeight.setText(Html.fromHtml("<font color=#FFFFFF>cm |</font><font color=#AAAAAA> ft</font>"));
            updateSliderText(heightValue, heightUnit, heightSlider, Typeface.NORMAL);
        }

        heightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHeightUnit();
            }
        });

        weightSlider.setSlideListener(new IpodSlider.SlideListener() {
            @Override
            public void onSlideStart() {
                updateSliderText(weightValue, weightUnit, weightSlider, Typeface.BOLD);
                // Stops the parent from taking over the touch while the slider is dragged, and
                // releases it in onSlideEnd.
                weightSlider.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onSlideMove() {
                updateSliderText(weightValue, weightUnit, weightSlider, Typeface.BOLD);
                updateResults();
            }

            @Override
            public void onSlideEnd() {
                updateSliderText(weightValue, weightUnit, weightSlider, Typeface.NORMAL);
                weightSlider.getParent().requestDisallowInterceptTouchEvent(false);
            }
        });

        heightSlider.setSlideListener(new IpodSlider.SlideListener() {
            @Override
            public void onSlideStart() {
                // The height slider releases its hold on the same parent when the drag ends.
                weightSlider.getParent().requestDisallowInterceptTouchEvent(true);
                // In feet mode the value is shown as feet plus inches; otherwise it is a plain
                // number with bold styling while dragging.
                if(mainActivity.isHeightImperial()){
                    updateHeightDisplay(Typeface.BOLD);
                } else {
                    updateSliderText(heightValue, heightUnit, heightSlider, Typeface.BOLD);
                }
            }

            @Override
            public void onSlideMove() {
                if (mainActivity.isHeightImperial()){
                    updateHeightDisplay(Typeface.BOLD);
                } else {
                    updateSliderText(heightValue, heightUnit, heightSlider, Typeface.BOLD);
                }
                updateResults();
            }

            @Override
            public void onSlideEnd() {
                weightSlider.getParent().requestDisallowInterceptTouchEvent(false);

                if (mainActivity.isHeightImperial()){
                    updateHeightDisplay(Typeface.NORMAL);
                } else {
                    updateSliderText(heightValue, heightUnit, heightSlider, Typeface.NORMAL);
                }
            }
        });

        infoLayout = (LinearLayout) view.findViewById(R.id.InfoLayout);
        // Must come after progress is bound, and before the first updateResults, because
        // updateProgressBar writes into this object.
        progressLayoutParams = progress.getLayoutParams();

        // Fills the results right away. The bar has zero width at this point because progressWidth
        // is still 0.
        updateResults();
        // Posted so it runs after layout, when idealWeight has a measured width to use as the
        // track width. computeBmi is then rerun to draw the bar at its real size.
        view.post(new Runnable() {
            @Override
            public void run() {
                progressWidth = idealWeight.getWidth();
                computeBmi();
            }
        });
        return view;
    }
}
