// Stand-in for the Google Mobile Ads SDK (AdListener). Not the real SDK: written from this app's
// calls only. Every event does nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
