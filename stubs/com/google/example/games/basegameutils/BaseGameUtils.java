// Stand-in for the Play Games sample helper library (BaseGameUtils). Not the real library:
// written from this app's calls only.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        if (result.hasResolution()) {
            result.startResolutionForResult(activity, requestCode);
            return true;
        }
        showDialog(activity, fallbackErrorMessage);
        return false;
    }

    /**
     * Ignores requestCode and actResp and always shows errorDescription; the real helper picks its
     * message by actResp.
     */
    public static void showActivityResultError(Activity activity, int requestCode, int actResp,
            int errorDescription) {
        showDialog(activity, activity.getString(errorDescription));
    }

    private static void showDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }
}
