/*
 * Counts app launches in SharedPreferences and shows a rating prompt on every launchInterval-th
 * launch until a rated flag is set. The rate button opens storeUrl with ACTION_VIEW and sets the
 * flag. The never button sets the flag without opening anything, and cancel only dismisses, so the
 * prompt returns at the next multiple.
 */
package rate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class RateDialog {

    private final Context context;
    private final Dialog dialog;
    private final Typeface typeface;
    private final String storeUrl;
    private final SharedPreferences preferences;

    public RateDialog(Context context, Typeface typeface, String prefs, String storeUrl) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.typeface = typeface;
        this.storeUrl = storeUrl;
        // The file name comes from the caller, while the keys inside it come from string
        // resources, so every method reads and writes the same entries.
        this.preferences = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
    }

    private void showDialog() {
        // This must come before setContentView, because window features cannot be requested once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(RateDialogLayout.layout);

        TextView rateButton = (TextView) dialog.findViewById(RateDialogIds.rateButton);
        rateButton.setTypeface(typeface);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(storeUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                // The flag is written only after startActivity returns. If no activity handles the
                // URL, the exception leaves the flag unset and the dialog open.
                preferences.edit().putBoolean(context.getString(RateDialogStrings.ratedStringId), true).apply();
                dialog.dismiss();
            }
        });

        TextView cancelButton = (TextView) dialog.findViewById(RateDialogIds.cancelButton);
        cancelButton.setTypeface(typeface);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView neverButton = (TextView) dialog.findViewById(RateDialogIds.neverButton);
        neverButton.setTypeface(typeface);
        neverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.edit().putBoolean(context.getString(RateDialogStrings.ratedStringId), true).apply();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void onAppLaunch(int launchInterval) {
        boolean rated = preferences.getBoolean(context.getString(RateDialogStrings.ratedStringId), false);
        int launchCounts = preferences.getInt(context.getString(RateDialogStrings.launchCountStringId), 0);
        // The count is incremented and saved before the check, so the first launch counts as 1.
        // With launchInterval 3 the prompt shows on launches 3, 6, 9 and so on, and counting
        // continues even after rating.
        launchCounts++;
        preferences.edit().putInt(context.getString(RateDialogStrings.launchCountStringId), launchCounts).apply();
        // launchInterval must be nonzero, because a modulo by zero throws ArithmeticException.
        if (!rated && launchCounts % launchInterval == 0) {
            showDialog();
        }
    }
}
