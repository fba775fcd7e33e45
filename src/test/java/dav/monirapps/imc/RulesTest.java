/*
 * Checks, under Robolectric, the measurement table's row range and sample cells, the sliders'
 * limits, rounding, touch handling and argument checks, the BMI band labels with their clamped
 * display, and the body-fat clamp. Each test starts its own activity through helpers imported from
 * MainActivityTest. The bmi helper sets both sliders so that the resulting BMI can be read
 * straight off the weight. Labels and bound signs are then read back from the activity's views.
 */
package dav.monirapps.imc;

import static dav.monirapps.imc.MainActivityTest.current;
import static dav.monirapps.imc.MainActivityTest.start;
import static dav.monirapps.imc.MainActivityTest.text;
import static dav.monirapps.imc.MainActivityTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dav.utility.IpodSlider;

/** The rules that the jobs rest on: the BMI table, the slider, the bands and body fat. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void tableRowsStartAt61MonthsSkipTheFifthValueAndEndAt228() {
		MeasurementTable table = new MeasurementTable();
		// Each readColumnN takes an age in months and a sex flag. The loop below names that flag
		// male, so true rows here are read as male.
		assertEquals(11.2, table.readColumn1(61, true), 0);
		assertEquals(16.6, table.readColumn5(61, true), 0);
		assertEquals(12.3, table.readColumn2(84, true), 0);
		assertEquals(21.3, table.readColumn7(61, false), 0);
		assertEquals(23.8, table.readColumn8(61, false), 0);
		// The last row holds the adult bands for both sexes.
		for (boolean male : new boolean[] { true, false }) {
			assertEquals(16, table.readColumn2(228, male), 0);
			assertEquals(18.5, table.readColumn4(228, male), 0);
			assertEquals(25, table.readColumn5(228, male), 0);
			assertEquals(40, table.readColumn8(228, male), 0);
		}
		// Ages below 61 or above 228 months fall outside the rows and throw rather than clamp.
		assertThrows(IndexOutOfBoundsException.class, () -> table.readColumn4(60, true));
		assertThrows(IndexOutOfBoundsException.class, () -> table.readColumn4(229, false));
	}

	@Test
	public void sliderStopsAtItsLimitsRoundsToItsPrecisionAndTurnsOnlyFromItsRing() {
		MainActivity activity = start();
		IpodSlider weight = activity.findViewById(R.id.WeightSlider);
		// From 299 a turn up gives 300, and from 11 a turn down gives 10, so the slider stops at
		// these limits.
		weight.setIter(299);
		turn(weight, true);
		assertEquals(300, weight.getIterRounded(), 0);
		weight.setIter(11);
		turn(weight, false);
		assertEquals(10, weight.getIterRounded(), 0);
		// At the lower limit a further turn down must leave the angle untouched, not just the
		// rounded value.
		double angle = weight.getAngle();
		turn(weight, false);
		assertEquals(angle, weight.getAngle(), 0);

		IpodSlider height = activity.findViewById(R.id.HeightSlider);
		// With precision 2 and rate 0.03281, the reading is the slider value times the rate,
		// rounded to two places. For example, 175 × 0.03281 = 5.74175 reads as 5.74.
		height.setPrecision(2);
		height.setConvertRate(0.03281);
		assertEquals(5.74, height.getIterRounded(), 0);
		// Only a press on the ring is taken: one on the center is refused, so no move follows it.
		float cx = height.getWidth() / 2f, cy = height.getHeight() / 2f;
		assertFalse(height.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy, 0)));
		// The middle of the ring lies halfway between the interior and exterior radii. Offsetting
		// y by that amount puts the press on the ring directly below the center.
		double ring = (height.getExteriorRadius() + height.getInteriorRadius()) / 2;
		// True means the view consumed the down event, so the moves that follow it would be
		// handled.
		assertTrue(height.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, (float) (cy + ring), 0)));

		// A zero division, a zero value360, an exterior radius below the interior one, an interior
		// radius above the exterior one and a thickness equal to the exterior radius are each
		// rejected.
		assertThrows(IllegalArgumentException.class, () -> weight.setDivision(0));
		assertThrows(IllegalArgumentException.class, () -> weight.setValue360(0));
		assertThrows(IllegalArgumentException.class, () -> weight.setExteriorRadius(weight.getInteriorRadius() - 1));
		assertThrows(IllegalArgumentException.class, () -> weight.setInteriorRadius(weight.getExteriorRadius() + 1));
		assertThrows(IllegalArgumentException.class, () -> weight.setThickness(weight.getExteriorRadius()));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void radiusIsSetInDpAndComparedInPx() {
		IpodSlider weight = start().findViewById(R.id.WeightSlider);
		// At density 2 the 50dp interior radius is 100 px: 60dp (120 px) is a larger exterior radius.
		weight.setExteriorRadius(60);
		assertEquals(120, weight.getExteriorRadius(), 0);
	}

	/** BMI at 100 cm equals the weight. */
	static double bmi(MainActivity activity, float weight) {
		IpodSlider height = activity.findViewById(R.id.HeightSlider);
		height.setIter(100);
		((IpodSlider) activity.findViewById(R.id.WeightSlider)).setIter(weight);
		// The cast holds only while the BMI screen is the current fragment.
		return ((BmiFragment) current(activity)).computeBmi();
	}

	@Test
	public void bandsIncludeTheirLowerEdgeAndTheShownBmiIsClamped() {
		MainActivity activity = start();
		// 18.4 sits just under the 18.5 edge and reads as mildly thin. 18.5 and 24.9 both read as
		// normal, and 25 moves to overweight.
		assertEquals(18.4, bmi(activity, 18.4f), 0);
		assertEquals(activity.getString(R.string.mildThin), text(activity, R.id.Analysis));
		bmi(activity, 18.5f);
		assertEquals(activity.getString(R.string.normal), text(activity, R.id.Analysis));
		bmi(activity, 24.9f);
		assertEquals(activity.getString(R.string.normal), text(activity, R.id.Analysis));
		bmi(activity, 25);
		assertEquals(activity.getString(R.string.overweight), text(activity, R.id.Analysis));
		// Inside the shown range no bound sign appears.
		assertEquals("", text(activity, R.id.BMIBound));

		// Weight 9 gives BMI 9, displayed as 10 with "<"; weight 120 gives 120, displayed as 99.9
		// with ">". The band label still follows the extreme value.
		assertEquals(10, bmi(activity, 9), 0);
		assertEquals("<", text(activity, R.id.BMIBound));
		assertEquals(activity.getString(R.string.severeThin), text(activity, R.id.Analysis));
		assertEquals(99.9, bmi(activity, 120), 0);
		assertEquals(">", text(activity, R.id.BMIBound));
		assertEquals(activity.getString(R.string.obese3), text(activity, R.id.Analysis));
	}

	@Test
	public void bodyFatStaysBetweenOneTenthAndNinetyNinePointNine() {
		MainActivity activity = start();
		// Fetched once and reused. bmi fetches the current fragment on its own, so both must be
		// the same screen for these readings to match.
		BmiFragment screen = (BmiFragment) current(activity);
		// The extreme BMIs from the bounds test push body fat onto its clamps of 0.1 and 99.9.
		bmi(activity, 9);
		assertEquals(0.1f, screen.computeBodyFatPercent(), 0);
		bmi(activity, 120);
		assertEquals(99.9f, screen.computeBodyFatPercent(), 0);
		// 22.0 at 20 years for a man: 26.4 + 4.6 - 10.8 - 5.4 = 14.8.
		bmi(activity, 22);
		assertEquals(14.8f, screen.computeBodyFatPercent(), 0);
	}
}
