// Stand-in for the Facebook SDK (AppEventsLogger). Not the real SDK: written from this app's
// calls only. Does nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
