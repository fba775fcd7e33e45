/*
 * Shows the BMI band table on the age screen, with the age and sex taken from MainActivity and
 * saved back to it. onCreateView binds the views and reads age, sex, height and weight from the
 * activity. It converts imperial values to metric, computes one BMI, fills in the band bounds and
 * bolds the band that BMI falls in. Under 228 months the bounds come from
 * MainActivity.defaultHelper's columns 2 to 8 for that month and sex; from 228 on, fixed adult
 * bounds are shown. Moving the slider or tapping the sex button redraws the age text, bounds and
 * highlight, and onPause writes age and sex back.
 */
package dav.monirapps.imc;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import dav.utility.IpodSlider;

public class SexFragment extends Fragment {
	private IpodSlider ageSlider;
	private TextView ageValue, monthValue;
	private TextView ageUnit, monthUnit;
	private TextView convertSexBoy, convertSexGirl;
	private Button sexButton;
	private TextView severeThinLabel, moderateThinLabel, mildThinLabel, normalLabel, overweightLabel, obese1Label,
			obese2Label, obese3Label;
	private TextView severeThinValue, moderateThinValue, mildThinValue, normalValue, overweightValue, obese1Value,
			obese2Value, obese3Value;
	/**
	 * Current sex choice. It starts from the activity and is flipped by toggleSex, and every table
	 * lookup reads it, so it must be set before the first updateSexColors call.
	 */
	private boolean male;
	/**
	 * Age in months as loaded from the activity. Only the first slider position and labels use it;
	 * later steps read the slider instead.
	 */
	private int age;
	/**
	 * Computed once in onCreateView. Sliding the age or changing sex moves the band thresholds
	 * around this fixed value but never recomputes it.
	 */
	private double bmi;
	/**
	 * Copies of the activity's height and weight, overwritten in place with centimetres and
	 * kilograms when the activity reports imperial units.
	 */
	private float weight, height;

	private MainActivity activity;

	@Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	//super class stuff
		// The cast requires the host to be MainActivity. The reference is kept because onPause
		// writes state back through it.
		activity = (MainActivity) getActivity();
		activity.updateChartButtons();

		final View fragmentView = inflater.inflate(R.layout.fragment_age, container, false);
		age = activity.getAge();
		male = activity.isBoy();

		//these are the TextViews in the age tab page showing the age, male/female, etc
		ageValue = (TextView) fragmentView.findViewById(R.id.AgeValue);
		monthValue = (TextView) fragmentView.findViewById(R.id.MonthValue);
		ageUnit = (TextView) fragmentView.findViewById(R.id.AgeUnit);
		monthUnit = (TextView) fragmentView.findViewById(R.id.MonthUnit);
		ageSlider = (IpodSlider) fragmentView.findViewById(R.id.AgeSlider);
		sexButton = (Button) fragmentView.findViewById(R.id.sexButton);
		// Positions the slider at the stored age, so getIterRounded returns that age until the
		// user slides.
		ageSlider.setIter(age);

		//all these textviews are used to show the labels and value of the BMI ranges
		severeThinLabel = (TextView) fragmentView.findViewById(R.id.severeThin_text);
		moderateThinLabel = (TextView) fragmentView.findViewById(R.id.moderateThin_text);
		mildThinLabel = (TextView) fragmentView.findViewById(R.id.mildThin_text);
		normalLabel = (TextView) fragmentView.findViewById(R.id.normal_text);
		overweightLabel = (TextView) fragmentView.findViewById(R.id.overweight_text);
		obese1Label = (TextView) fragmentView.findViewById(R.id.obese1_text);
		obese2Label = (TextView) fragmentView.findViewById(R.id.obese2_text);
		obese3Label = (TextView) fragmentView.findViewById(R.id.obese3_text);
		severeThinValue = (TextView) fragmentView.findViewById(R.id.severeThin_value);
		moderateThinValue = (TextView) fragmentView.findViewById(R.id.moderateThin_value);
		mildThinValue = (TextView) fragmentView.findViewById(R.id.mildThin_value);
		normalValue = (TextView) fragmentView.findViewById(R.id.normal_value);
		overweightValue = (TextView) fragmentView.findViewById(R.id.overweight_value);
		obese1Value = (TextView) fragmentView.findViewById(R.id.obese1_value);
		obese2Value = (TextView) fragmentView.findViewById(R.id.obese2_value);
		obese3Value = (TextView) fragmentView.findViewById(R.id.obese3_value);
		convertSexBoy = (TextView) fragmentView.findViewById(R.id.convertSexBoy);
		convertSexBoy.setTypeface(MainActivity.iconFont);
		convertSexGirl = (TextView) fragmentView.findViewById(R.id.convertSexGirl);
		convertSexGirl.setTypeface(MainActivity.iconFont);

		//update male/female colors
		updateSexColors(male);

		//set ages and ranges
		updateAgeText(age);
		updateValueLabels(age);
		
		height = activity.getHeight();
		weight = activity.getWeight();

		if(activity.isHeightImperial()){
			// Worked example: 5.74 ft / 0.03281 ≈ 174.95 cm.
			height /= 0.03281;	//convert from feet to cm
		}

		if(activity.isWeightImperial()){
			// Worked example: 154 lb / 2.2046 ≈ 69.85 kg.
			weight /= 2.2046;	//convert from pounds to kg
		}

		// Height is in centimetres, so it is divided by 100 first: 70 kg at 175 cm gives 70 /
		// 1.75² ≈ 22.86.
		bmi = weight / Math.pow(height/100.0f, 2);	//bmi formula ( bmi = weight/ (taille^2) )
		// Needs bmi from the line above, and uses the same rounded slider position that
		// updateAgeText and updateValueLabels used.
		highlightCategory((int) ageSlider.getIterRounded());	//to give bold to the selected range

		//age slider listener
		ageSlider.setSlideListener(new IpodSlider.SlideListener() {
			@Override public void onSlideStart() {
				ageSlider.getParent().requestDisallowInterceptTouchEvent(true);	//if slide, disallow scrollView to move up / down
				setAgeTypeface(Typeface.BOLD);
			}
			@Override public void onSlideMove() {
				setAgeTypeface(Typeface.BOLD);
				// Each move redraws all three from the same rounded position, so the age text,
				// band bounds and bold band stay in step.
				updateAgeText((int) ageSlider.getIterRounded());
				updateValueLabels((int) ageSlider.getIterRounded());
				highlightCategory((int) ageSlider.getIterRounded());
			}
			@Override public void onSlideEnd() {
				// Without this, the parent would still be kept from intercepting touches after the
				// drag ends.
				ageSlider.getParent().requestDisallowInterceptTouchEvent(false);	//let the scrollView move again
				setAgeTypeface(Typeface.NORMAL);
			}
		});
		
		//Listener when pressed on the sex image
		sexButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				toggleSex();
			}
		});

		return fragmentView;
	}
	
	/**
	 * After the flip, updateSexColors refreshes the icons and band values. highlightCategory then
	 * re-picks the bold band, because the thresholds depend on sex while bmi stays the same.
	 */
	public void toggleSex(){
		male=!male;
		updateSexColors(male);
		highlightCategory((int) ageSlider.getIterRounded());
	}

	//set all range values and labels to the light font, then make the given value and its label bold
	public void setLightTypefaces(TextView val_tv, TextView label_tv) {
		// All sixteen views are reset first, so the band that was bold before loses it and only
		// the given pair ends up bold.
		severeThinValue.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		moderateThinValue.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		mildThinValue.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		normalValue.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		overweightValue.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		obese1Value.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		obese2Value.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		obese3Value.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

		severeThinLabel.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		moderateThinLabel.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		mildThinLabel.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		normalLabel.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		overweightLabel.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		obese1Label.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		obese2Label.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		obese3Label.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

		// A null family with BOLD gives the default font in bold, not a bold sans-serif-light.
		val_tv.setTypeface(null, Typeface.BOLD);
		label_tv.setTypeface(null, Typeface.BOLD);
	}

	/**
	 * Each band shows the interval from one column to the next, so adjacent bands share a bound:
	 * column 2 ends severe thinness and starts moderate thinness, and so on up to column 8, which
	 * opens the top band. Bounds follow the current sex field, so callers update male first.
	 */
	public void updateValueLabels(int month) {
		// 228 months is 19 years, so 227 (18 years 11 months) is the last month read from the
		// table here.
		if(month < 228) {	//less than age 19
			severeThinValue.setText("< "+MainActivity.defaultHelper.readColumn2(month, male));
			moderateThinValue.setText(MainActivity.defaultHelper.readColumn2(month, male)
										+" - "+MainActivity.defaultHelper.readColumn3(month, male));
			mildThinValue.setText(MainActivity.defaultHelper.readColumn3(month, male)
										+" - "+MainActivity.defaultHelper.readColumn4(month, male));
			normalValue.setText(MainActivity.defaultHelper.readColumn4(month, male)
									+" - "+MainActivity.defaultHelper.readColumn5(month, male));
			overweightValue.setText(MainActivity.defaultHelper.readColumn5(month, male)
										+" - "+MainActivity.defaultHelper.readColumn6(month, male));
			obese1Value.setText(MainActivity.defaultHelper.readColumn6(month, male)
									+" - "+MainActivity.defaultHelper.readColumn7(month, male));
			obese2Value.setText(MainActivity.defaultHelper.readColumn7(month, male)
									+" - "+MainActivity.defaultHelper.readColumn8(month, male));
			obese3Value.setText("> "+MainActivity.defaultHelper.readColumn8(month, male));
		} else {	//if age above 19
			severeThinValue.setText("< 16");
			moderateThinValue.setText("16 - 17");
			mildThinValue.setText("17 - 18.5");
			normalValue.setText("18.5 - 25");
			overweightValue.setText("25 - 30");
			obese1Value.setText("30 - 35");
			obese2Value.setText("35 - 40");
			obese3Value.setText("> 40");
		}
	}

	//make bold the selected bmi range
	public void highlightCategory(int month){
		// Any age above 228 months is looked up as 228, so every adult's highlighted band comes
		// from that one table row.
		if(month>228)
			month=228;

		// The branches test half-open intervals [column n, column n+1), so a BMI exactly on a
		// bound goes to the higher band. If no branch matches, as with a NaN bmi, the typefaces
		// are left as they were.
		if(bmi < MainActivity.defaultHelper.readColumn2(month, male))
			setLightTypefaces(severeThinValue, severeThinLabel);

		else if(bmi >= MainActivity.defaultHelper.readColumn2(month, male) && bmi < MainActivity.defaultHelper.readColumn3(month, male))
			setLightTypefaces(moderateThinValue, moderateThinLabel);

		else if(bmi >= MainActivity.defaultHelper.readColumn3(month, male) && bmi < MainActivity.defaultHelper.readColumn4(month, male))
			setLightTypefaces(mildThinValue, mildThinLabel);

		else if(bmi >= MainActivity.defaultHelper.readColumn4(month, male) && bmi < MainActivity.defaultHelper.readColumn5(month, male))
			setLightTypefaces(normalValue, normalLabel);

		else if(bmi >= MainActivity.defaultHelper.readColumn5(month, male) && bmi < MainActivity.defaultHelper.readColumn6(month, male))
			setLightTypefaces(overweightValue, overweightLabel);

		else if(bmi >= MainActivity.defaultHelper.readColumn6(month, male) && bmi < MainActivity.defaultHelper.readColumn7(month, male))
			setLightTypefaces(obese1Value, obese1Label);

		else if(bmi >= MainActivity.defaultHelper.readColumn7(month, male) && bmi < MainActivity.defaultHelper.readColumn8(month, male))
			setLightTypefaces(obese2Value, obese2Label);

		else if(bmi >= MainActivity.defaultHelper.readColumn8(month, male))
			setLightTypefaces(obese3Value, obese3Label);
	}

	/**
	 * The parameter picks the colours, but the closing updateValueLabels reads the field, so
	 * callers pass the field's current value. White marks the chosen sex and grey the other.
	 */
	public void updateSexColors(boolean male){
		if(male){	//make highlighted sex icon
			convertSexBoy.setTextColor(Color.parseColor("#FFFFFF"));
			convertSexGirl.setTextColor(Color.parseColor("#AAAAAA"));
		} else {	//the other sex should be darker
			convertSexBoy.setTextColor(Color.parseColor("#AAAAAA"));
			convertSexGirl.setTextColor(Color.parseColor("#FFFFFF"));
		}
		updateValueLabels((int)ageSlider.getIterRounded());
	}

	/**
	 * Only BOLD takes the first branch; any other style is applied to sans-serif-light.
	 */
	public void setAgeTypeface(int style) {
		if(style==Typeface.BOLD){	//bold style
			ageValue.setTypeface(null, style);
			ageUnit.setTypeface(null, style);
			monthValue.setTypeface(null, style);
			monthUnit.setTypeface(null, style);
		} else{//light font
			ageValue.setTypeface(Typeface.create("sans-serif-light", style));
			ageUnit.setTypeface(Typeface.create("sans-serif-light", style));
			monthValue.setTypeface(Typeface.create("sans-serif-light", style));
			monthUnit.setTypeface(Typeface.create("sans-serif-light", style));
		}
	}

	/**
	 * Writes back the slider's rounded age rather than the age field, plus the current sex, then
	 * has the activity persist both. For example, 223 months later reads as 18 years 7 months on
	 * the BMI screen.
	 */
	@Override public void onPause() {
		super.onPause();	//save the state
		activity.setAge((int)ageSlider.getIterRounded());
		activity.setBoy(male);
		activity.saveState();

	}
		
	/**
	 * Under 228 months the text is whole years plus leftover months: 223 gives 18 and 7. From 228
	 * on, only years are shown, as 19 plus month % 228, so 229 gives 20. The month views are set
	 * to GONE so they take no space.
	 */
	public void updateAgeText(int month){
		if (month < 228){	//under age of 19
			ageValue.setText(Integer.toString(month/12)+" ");
			monthValue.setVisibility(View.VISIBLE);
			monthValue.setText(" "+Integer.toString(month%12)+" ");
			monthUnit.setVisibility(View.VISIBLE);
		}
		else { // above & eq 19yo
			ageValue.setText(Integer.toString(19 + (month%228)) + " ");
			monthValue.setVisibility(View.GONE);
			monthUnit.setVisibility(View.GONE);
		}
	}
}
