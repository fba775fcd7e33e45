/*
 * String resource ids whose values serve as the launch count and rated flag preference keys.
 */
package rate.dialog;

public final class RateDialogStrings {
    public static final int launchCountStringId = R.string.launchCountStringId;
    public static final int ratedStringId = R.string.ratedStringId;
}
