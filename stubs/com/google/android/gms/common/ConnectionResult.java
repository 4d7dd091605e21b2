// Stand-in for the Google Play services SDK (ConnectionResult). Not the real SDK: written from
// this app's calls only. Its resolution starts the sign-in screen intent.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

    private final boolean resolution;

    public ConnectionResult(boolean hasResolution) {
        this.resolution = hasResolution;
    }

    public boolean hasResolution() {
        return resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }
}
