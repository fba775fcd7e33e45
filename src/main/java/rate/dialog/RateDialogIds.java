/*
 * Maps the dialog's cancel, never and rate roles to button view ids in its layout.
 */
package rate.dialog;

public final class RateDialogIds {
    public static final int cancelButton = R.id.rd_button_no;
    public static final int neverButton = R.id.rd_button_never;
    public static final int rateButton = R.id.rd_button_yes;
}
