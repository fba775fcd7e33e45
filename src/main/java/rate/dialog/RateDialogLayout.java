/*
 * Names the layout resource that RateDialog sets as its content view.
 */
package rate.dialog;

public final class RateDialogLayout {
    public static final int layout = R.layout.d_rate;
}
