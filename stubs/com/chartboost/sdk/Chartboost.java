// Stand-in for the Chartboost SDK (Chartboost). Not the real SDK: written from this app's calls
// only. Shows no ads; the lifecycle calls do nothing.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** No ad is ever on screen, so Back is never consumed. */
    public static boolean onBackPressed() {
        return false;
    }
}
