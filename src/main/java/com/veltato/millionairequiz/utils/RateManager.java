/*
 * Decides when to ask the user to rate the app, using a play counter, two flags and a saved
 * timestamp held in Preferences. Before the first prompt, each call adds to the counter and the
 * dialog appears once the counter reaches 3. After that it reappears no sooner than two whole days
 * after the last showing, until the user accepts. Showing the dialog always records the current
 * time first, so the two-day gap is measured from the latest prompt.
 */
package com.veltato.millionairequiz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.veltato.millionairequiz.R;

import java.util.Date;

public class RateManager {

    /**
     * Call once per play; the counter and both flags it reads are updated here, so the order of
     * calls matters.
     */
    public static void showRateIfNecessary(final Context context) {
        int counter = Preferences.sharedInstance().getCounterForRate(context);
        // Example before any prompt: calls move the counter 0→1, 1→2, then 2→3, which shows the
        // dialog on the third call; once reset to 0, the next call just sets it to 1 again.
        if (counter == 0) {
            Preferences.sharedInstance().addCounterForRate(context, 1);
        } else {
            if (Preferences.sharedInstance().isAlreadyDisplayed(context)) {
                Date currentDate = new Date(System.currentTimeMillis());
                Date counterDate = getRateOldDate(context);

                // -1 fails the two-day check, so with no saved date the dialog stays hidden.
                int duration = -1;
                if (counterDate != null) {
                    //check rateDate is old date
                    duration = Utils.getDaysBetweenDates(counterDate, currentDate);
                }

                // Example: a prompt three days ago gives duration 3 and shows the dialog again
                // unless the user already accepted.
                if (!Preferences.sharedInstance().isRated(context) && duration >= 2) { //2 days
                    showRateDialog(context);
                }

            } else {
                Preferences.sharedInstance().addCounterForRate(context, 1);
                if (Preferences.sharedInstance().getCounterForRate(context) >= 3) { //number of playing
                    // Resetting the counter and setting the displayed flag moves later calls to
                    // the date-based branch above.
                    Preferences.sharedInstance().saveCounterForRate(context, 0);
                    Preferences.sharedInstance().setAlreadyDisplay(context, true);
                    showRateDialog(context);
                }
            }
        }
    }

    private static void showRateDialog(final Context context) {
        // Saved before the dialog is built, so the two-day wait starts whichever button is
        // pressed, or if neither is.
        Preferences.sharedInstance().saveDateForRate(context, System.currentTimeMillis());
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        // Marked as rated before the store link opens, which stops all later
                        // prompts.
                        Preferences.sharedInstance().setRate(context, true);
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.app_link)));
                        context.startActivity(browserIntent);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // Declining changes nothing, so the prompt comes back after the next
                        // two-day gap.
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.rate_title)).setPositiveButton(context.getString(R.string.rate_yes), dialogClickListener)
                .setNegativeButton(context.getString(R.string.rate_no), dialogClickListener).show();
    }

    private static Date getRateOldDate(Context context) {
        //No date saved yet if the dialog was never shown
        long lastDate = Preferences.sharedInstance().getDateForRate(context);
        // Turns the stored 0 default into null so the caller can skip the day count.
        return (lastDate == 0) ? null : new Date(lastDate);
    }
}
