package dav.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dav.monirapps.imc.DrawableIds;

/**
 * This class provides a slider that fits ipod slider-like requirements.<br>
 * The slider is composed of 2 circles:<br>
 * - One representing the exterior shell<br>
 * - One representing the interior circle<br>
 * Rotating a finger on the ring between these 2 circles increments or decrements the value.<br>
 * <code>IpodSlider.setInteriorRadius(double)</code>,
 * <code>IpodSlider.setExteriorRadius(double)</code> provide methods to manually set these value,
 * but no adjustment to the view dimensions is performed while these methods are called.
 * 
 */
public class IpodSlider extends View {

	public interface SlideListener {
		public void onSlideEnd();
		public void onSlideMove();
		public void onSlideStart();
	}

	public class SlideGestureListener extends
	GestureDetector.SimpleOnGestureListener {
		/**
		 * Only a press strictly inside the ring, between the two radii, starts a slide. Returning
		 * false refuses the gesture, so this view gets no further events until the next press.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			updateTouchDistance(e.getX(), e.getY());
			if (touchDistance < exteriorRadius && touchDistance > interiorRadius) {
				touchX = e.getX();
				touchY = e.getY();
				slideListener.onSlideStart();
				invalidate();
				return true;
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			updateTouchDistance(e2.getX(), e2.getY());
			updateDeltaAngle(touchX, touchY, e2.getX(), e2.getY());
			touchX = e2.getX();
			touchY = e2.getY();
			// A turn's fraction scales value360: a quarter turn (deltaAngle π/2) with value360 10
			// adds 2.5 to iter. Past a bound, iter is pinned and angle is not advanced, so the
			// pointer stops where the limit was reached.
			iter += deltaAngle / (2 * Math.PI) * value360;
			if (iter < minIter) {
				iter = minIter;
			} else if (iter > maxIter) {
				iter = maxIter;
			} else {
				angle += deltaAngle;
			}
			slideListener.onSlideMove();
			invalidate();
			return true;
		}

	}

	/** The needed detector for gesture interception */
	private GestureDetector gestureDetector;

	/** The paint of the ring */
	private Paint ringPaint;

	/** The paint that will handle the shadow gradient pattern */
	private Paint shadowPaint;

	/** The paint that will handle the pointer gradient pattern */
	private Paint pointerPaint;

	/** The paint that will handle the center paint */
	private Paint centerPaint;

	/** The paint that will handle the stroke */
	private Paint strokePaint;

	private SlideListener slideListener;

	/** An indicor of position, from the center */
	private double xPos = 0.0;

	/** The touchX position at the previous event */
	private double touchX = 0.0;

	/** The touchY position at the previous event */
	private double touchY = 0.0;

	/** The center X position. */
	private double centerX = 0.0;

	/** The center Y position. */
	private double centerY = 0.0;

	/** The touch distance calculated at the previous event */
	private double touchDistance = 0.0;

	/** The accumulated rotation angle of the pointer */
	private double angle = 0.0;

	/** The calculated angle between 2 events */
	private double deltaAngle = 0.0;

	private double cos = 0.0;

	private double sin = 0.0;

	private double iter = 0.0;

	private double minIter = 0.0;

	private double maxIter = 0.0;

	private int precision = 0;

	private double exteriorRadius = 10.0;

	private double interiorRadius = 10.0;

	/** The distance between the center and the pointer */
	private float pointerRadius = 5.0f;

	private float pointerSize = 15.0f;

	private double thickness = 0.0;

	/** The incrementation effected by a full turn */
	private double value360 = 10.0;

	private int division = 10;

	private String label = "";

	private double convertRate = 1.0;

	private int colorBack;

	private int colorGradientEnd;

	private int colorGradientStart;

	private int pointerColor;

	private int pointerShadowColor;

	private TextView labelView;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draw order matters: the shadow disk, then a ring 2dp smaller that leaves a rim, then the
		// interior disk covering the middle.
		canvas.drawCircle((float) centerX, (float) centerY,
				(float) exteriorRadius, shadowPaint);
		canvas.drawCircle((float) centerX, (float) centerY,
				(float) exteriorRadius - dpToPx(2), ringPaint);
		canvas.drawCircle((float) centerX, (float) centerY,
				(float) interiorRadius, centerPaint);
		// The gradient is rebuilt each draw to follow the pointer vertically, spanning pointerSize
		// above and below its center.
		pointerPaint.setShader(new LinearGradient(0, (int) (centerY
				+ pointerRadius
				* Math.sin(angle + Math.PI / 2) - pointerSize), 0,
				(int) (centerY + pointerRadius
						* Math.sin(angle + Math.PI / 2) + pointerSize),
						pointerShadowColor, pointerColor, Shader.TileMode.CLAMP));
		// The π/2 offset puts angle 0 straight below the center, since screen y grows downward.
		canvas.drawCircle((float) (centerX + pointerRadius
				* Math.cos(angle + Math.PI / 2)),
				(float) (centerY + pointerRadius
						* Math.sin(angle + Math.PI / 2)), pointerSize,
						pointerPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The minimum is the diameter plus padding. With radius 100 and 10px padding on each side,
		// that gives 220.
		int minw = getPaddingLeft() + getPaddingRight()
				+ (int) Math.round(exteriorRadius * 2);
		int minh = (int) Math.round(exteriorRadius * 2) + getPaddingBottom()
				+ getPaddingTop();

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int w = minw;
		if (widthMode == MeasureSpec.EXACTLY) {
			w = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			w = Math.min(minw, widthSize);
		}
		int h = minh;
		if (heightMode == MeasureSpec.EXACTLY) {
			h = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			h = Math.min(minh, heightSize);
		}

		// The view is always square, using the smaller side. An EXACTLY 300×250 spec yields
		// 250×250.
		int smallerSize = Math.min(w, h);
		setMeasuredDimension(smallerSize, smallerSize);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float margin = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
				.getDisplayMetrics());
		// The radius is only ever shrunk here, keeping a 5dp margin, and only for MATCH_PARENT
		// sides. It never grows back.
		if (getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
			exteriorRadius = Math.min(h / 2f - margin, exteriorRadius);
		}
		if (getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
			exteriorRadius = Math.min(w / 2f - margin, exteriorRadius);
		}
		// Radius 100 gives a pointer of size 5, orbiting at 87.5 (7/8 of the radius).
		pointerSize = (float) exteriorRadius / 20f;
		pointerPaint.setShader(new LinearGradient(0, 0, 0, (int) pointerSize * 2,
				pointerShadowColor, pointerColor, Shader.TileMode.CLAMP));
		// Integer division: a width of 251 gives centerX 125.
		centerX = w / 2;
		centerY = h / 2;

		pointerRadius = (float) (exteriorRadius - exteriorRadius / 8f);
	}

	// ---------------- EVENT LISTENERS METHODS IMPLEMENTATION
	// ----------------
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture listener has no callback for lifting the finger or a cancel, so the end of a
		// slide is reported here before the event reaches the detector.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			slideListener.onSlideEnd();
			invalidate();
		}
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Compute the cosinus of the angle between 2 positions and the center.
	 * 
	 * @ {@link double} xA 1st postion X coordinate.
	 * @ {@link double} yA 1st postion Y coordinate.
	 * @ {@link double} xB 2nd postion X coordinate.
	 * @ {@link double} yB 2nd postion Y coordinate.
	 * @return The cosinus of the angle between the 2 provided touch positions.
	 */
	public double cosBetween(double xA, double yA, double xB, double yB) {
		// Clamping to -1.0..1.0 keeps rounding error from pushing the ratio just past either end,
		// where Math.acos would return NaN and corrupt iter and angle.
		return Math.max(-1.0, Math.min(1.0, (((xA - centerX) * (xB - centerX)) + ((yA
				- centerY) * (yB - centerY)))
				/ (distanceToCenter(xA, yA) * distanceToCenter(xB, yB))));
	}

	/**
	 * Computes distance between a point and the center of the slider.
	 * 
	 * @ {@link double} x point X coordinate.
	 * @ {@link double} y point Y coordinate.
	 * @return The distance between the center and the point specified.
	 */
	public double distanceToCenter(double x, double y) {
		return Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
	}

	// ---------------- EXTERNAL ACCESS METHODS METHODS IMPLEMENTATION
	// ----------------

	/**
	 * Converts a dp measure into a px proper measure depending on the device.
	 * 
	 * @ {@link float} size The size to convert in dp
	 * @return The size converted in px
	 */
	public float dpToPx(float size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
				getResources().getDisplayMetrics());
	}

	/**
	 * Returns the end angle.
	 * 
	 * @return double the end angle.
	 */
	public double getAngle() {
		return angle;
	}

	/**
	 * Returns the cosinus of the end angle.
	 * 
	 * @return double the cosinus of the end angle.
	 */
	public double getCos() {
		return cos;
	}

	/**
	 * Returns the division of the slider.
	 * 
	 * @return int the division of the slider.
	 */
	public int getDivision() {
		return division;
	}

	/**
	 * Returns the exterior radius of the slider.
	 * 
	 * @return double the exterior radius of the slider.
	 */
	public double getExteriorRadius() {
		return exteriorRadius;
	}

	/**
	 * Returns the interior radius of the slider.
	 * 
	 * @return double the interior radius of the slider.
	 */
	public double getInteriorRadius() {
		return interiorRadius;
	}

	/**
	 * Returns the iter state.
	 * 
	 * @return double the iter state.
	 */
	public double getIter() {
		return iter;
	}

	/**
	 * Returns the rounded value of iter depending on precision specified.
	 * 
	 * @return double the iter state, rounded at precision
	 */
	public double getIterRounded() {
		// iter 3.14159 with convertRate 1 and precision 2 gives round(314.159) = 314, then 3.14.
		return Math.round(iter * convertRate * Math.pow(10, precision))
				/ Math.pow(10, precision);
	}

	/**
	 * Returns the precision.
	 * 
	 * @return int the precision.
	 */
	public int getPrecision() {
		return precision;
	}

	/**
	 * Returns the sinus of the end angle.
	 * 
	 * @return double the sinus of the end angle.
	 */
	public double getSin() {
		return sin;
	}

	/**
	 * Returns the thickness of the line.
	 * 
	 * @return double the thickness of the line.
	 */
	public double getThickness() {
		return thickness;
	}

	/**
	 * Returns the incrementation effected by a full turn.
	 * 
	 * @return double the incrementation effected by a full turn.
	 */
	public double getValue360() {
		return value360;
	}

	/**
	 * Returns the position of the slider, relative to the center.
	 * 
	 * @return double the relative position.
	 */
	public double getXPos() {
		return xPos;
	}

	private void initPaints() {
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setColor(colorBack);
		ringPaint
		.setStyle(Paint.Style.FILL_AND_STROKE);
		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The gradient spans one diameter from the view's top edge, in view coordinates.
		shadowPaint.setShader(new LinearGradient(0, 0, 0,
				(int) exteriorRadius * 2, colorGradientStart, colorGradientEnd,
				Shader.TileMode.CLAMP));
		pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pointerPaint.setColor(pointerColor);
		pointerPaint.setStyle(Paint.Style.FILL);
		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(Color.WHITE);
		centerPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStyle(Paint.Style.STROKE);
		labelView.setText(label);
		labelView.bringToFront();
	}

	@SuppressLint("NewApi")
	private void initSliderView(Context context, AttributeSet attrs) {
		// setLayerType exists only from API 11, so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// The indices below are positions in DrawableIds.sliderAttrIds, not attribute ids, so they
		// must follow that array's order.
		TypedArray styleArray = context.getTheme().obtainStyledAttributes(attrs,
				DrawableIds.sliderAttrIds, 0, 0);

		try {
			exteriorRadius = styleArray.getDimension(5, 20);
			interiorRadius = styleArray.getDimension(6, 10);
			thickness = styleArray.getDimension(12, 0);
			value360 = styleArray.getFloat(13, 10);
			division = styleArray.getInt(4, 10);

			colorBack = styleArray.getColor(0, 0xFF00FFFF);
			colorGradientEnd = Color.parseColor("#FF" + "555555");
			colorGradientStart = Color.parseColor("#FF" + "FFFFFF");
			pointerColor = styleArray.getColor(2, 0xFF00FFFF);
			pointerShadowColor = darkenColor(pointerColor, 0.45);
			styleArray.getColor(3, 0xFF00FF00);
			styleArray.getColor(1, 0xFFFFFF00);

			precision = styleArray.getInt(10, 0);
			iter = styleArray.getFloat(11, 0);
			// Infinite defaults leave iter unbounded when no limit is set.
			minIter = styleArray.getFloat(9, Float.NEGATIVE_INFINITY);
			maxIter = styleArray.getFloat(8, Float.POSITIVE_INFINITY);
			label = styleArray.getString(7);
			labelView = new TextView(context);
		} finally {
			// Recycled even if reading fails. labelView is created inside the try, before
			// initPaints uses it.
			styleArray.recycle();
		}

		// This must run after the attributes are read, because the paints use the colors and
		// exteriorRadius.
		initPaints();
	}

	public IpodSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSliderView(context, attrs);
		gestureDetector = new GestureDetector(getContext(),
				new SlideGestureListener());
		// With long press enabled, holding the finger still would fire a long press and stop later
		// moves from arriving as scrolls.
		gestureDetector.setIsLongpressEnabled(false);
	}

	/** Scales each RGB component of the color by the given factor. */
	private int darkenColor(int color, double saturation) {
		String rgb = "#FF";
		for (int i = 0; i != 3; i++) {
			String colorHex = Integer.toHexString(color);
			int intValue = Integer.parseInt(
					colorHex.substring(2 * i + 2, 2 * i + 4), 16);
			String componentHex = Integer.toHexString((int) Math
					.ceil(intValue * saturation));
			rgb += (componentHex.length() == 1 ? "0" + componentHex : componentHex);
		}
		return Color.parseColor(rgb);
	}

	// ---------------- INTERNAL METHODS IMPLEMENTATION ----------------

	/**
	 * Tells whether the movement between 2 positions turns counter clockwise around the center.
	 * 
	 * @ {@link double} xA 1st position X coordinate.
	 * @ {@link double} yA 1st position Y coordinate.
	 * @ {@link double} xB 2nd position X coordinate.
	 * @ {@link double} yB 2nd position Y coordinate.
	 * @return true if the movement is counter clockwise.
	 */
	public boolean isCounterClockwise(double xA, double yA, double xB,
			double yB) {
		// Sign of the 2D cross product of the two center-relative vectors; a positive value
		// returns true and makes deltaAngle positive.
		return (xA - centerX) * (yB - centerY) - (yA - centerY)
				* (xB - centerX) > 0;
	}

	public void setColorBack(int color) {
		this.colorBack = color;
		ringPaint.setColor(color);
		invalidate();
	}

	public void setConvertRate(double convertRate) {
		this.convertRate = convertRate;
	}

	public void setDivision(int division) {
		// Zero or negative division counts are rejected.
		if (division < 1) {
			throw new IllegalArgumentException(
					"The slider should be divided by an integer value");
		}
		this.division = division;
		invalidate();
	}

	public void setExteriorRadius(double exteriorRadius) {
		if (dpToPx((float) exteriorRadius) < interiorRadius) {
			throw new IllegalArgumentException(
					"Exterior radius should be greater than interior radius");
		}
		// The argument is in dp and stored in px, so it is compared in px.
		this.exteriorRadius = dpToPx((float) exteriorRadius);
		invalidate();
	}

	public void setInteriorRadius(double interiorRadius) {
		if (dpToPx((float) interiorRadius) > exteriorRadius) {
			throw new IllegalArgumentException(
					"Interior radius should be less than exterior radius");
		}
		// The argument is in dp and stored in px, so it is compared in px.
		this.interiorRadius = dpToPx((float) interiorRadius);
		invalidate();
	}

	/**
	 * Set the value of the iter.
	 * 
	 * @param iter the new iter value
	 */
	public void setIter(float iter) {
		this.iter = iter;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public void setSlideListener(SlideListener slideListener) {
		this.slideListener = slideListener;
	}

	public void setThickness(double thickness) {
		// The line may take at most half the ring width: radii 100 and 60 allow 20.
		if (thickness > (exteriorRadius - interiorRadius) / 2) {
			throw new IllegalArgumentException(
					"The line cannot be thicker than the available space");
		}
		this.thickness = thickness;
		invalidate();
	}

	public void setValue360(double value360) {
		// Zero would make turning change nothing. A negative value is accepted and reverses the
		// direction of the count.
		if (value360 == 0) {
			throw new IllegalArgumentException(
					"A turn should increment a non null value");
		}
		this.value360 = value360;
		invalidate();
	}

	public void updateDeltaAngle(double xA, double yA, double xB, double yB) {
		// Math.acos yields only 0..π with no direction, so the sign is taken from
		// isCounterClockwise; each call measures only the step since the previous event.
		deltaAngle =
				isCounterClockwise(xA, yA, xB, yB) ?
						Math.acos(cosBetween(xA, yA, xB, yB))
						: -Math.acos(cosBetween(xA, yA, xB, yB));
	}

	/**
	 * Updates touch distance from origin.
	 * 
	 * @ {@link double} X coordinate of the touch point
	 * @ {@link double} Y coordinate of the touch point
	 */
	public void updateTouchDistance(double touchX, double touchY) {
		touchDistance = Math.sqrt(Math.pow(touchX - centerX, 2)
				+ Math.pow(touchY - centerY, 2));
	}
}
