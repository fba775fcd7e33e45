package dav.monirapps.imc;

public final class DrawableIds {
    // the various available icons.
    public static final int[] iconResIds = {
    	2130837585, 2130837592, 2130837593,
    	2130837594, 2130837619, 2130837629,
    	2130837657, 2130837669, 2130837685,
    	2130837687, 2130837704, 2130837731,
    	2130837757, 2130837785
    };
}
