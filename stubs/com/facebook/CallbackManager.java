// Stand-in for the Facebook SDK (CallbackManager). Not the real SDK: written from this app's
// calls only. Only a result for SHARE_REQUEST_CODE reaches the registered share callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

public class CallbackManager {

    public static final int SHARE_REQUEST_CODE = 0xface;

    private FacebookCallback<Sharer.Result> shareCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Used by ShareDialog.registerCallback. */
    public void registerShareCallback(FacebookCallback<Sharer.Result> callback) {
        shareCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SHARE_REQUEST_CODE || shareCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            shareCallback.onSuccess(new Sharer.Result());
        } else {
            shareCallback.onCancel();
        }
        return true;
    }
}
