// Stand-in for the Google Mobile Ads SDK (AdRequest). Not the real SDK: written from this app's
// calls only.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
