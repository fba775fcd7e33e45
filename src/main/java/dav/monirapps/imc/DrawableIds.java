package dav.monirapps.imc;

public final class DrawableIds {
    // IpodSlider's attributes, read by their index in this array.
    public static final int[] sliderAttrIds = {
    	R.attr.ringColor, R.attr.lineColor, R.attr.pointerColor,
    	R.attr.divisionColor, R.attr.division, R.attr.exteriorRadius,
    	R.attr.interiorRadius, R.attr.label, R.attr.maximum,
    	R.attr.minimum, R.attr.precision, R.attr.startValue,
    	R.attr.thickness, R.attr.value360
    };
}
