// Stand-in for the Facebook SDK (ShareDialog). Not the real SDK: written from this app's calls
// only. show() starts the share screen for a result with CallbackManager.SHARE_REQUEST_CODE.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareMediaContent;

public class ShareDialog {

    public static final String ACTION_SHARE = "com.facebook.share.SHARE";

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerShareCallback(callback);
    }

    public static void show(Activity activity, ShareContent content) {
        // The share screen gets the photo, as the real dialog hands the content on.
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra("photo", ((ShareMediaContent) content).getMedia().get(0).getBitmap());
        activity.startActivityForResult(intent, CallbackManager.SHARE_REQUEST_CODE);
    }
}
