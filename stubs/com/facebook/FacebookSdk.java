// Stand-in for the Facebook SDK (FacebookSdk). Not the real SDK: written from this app's calls
// only. Does nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
