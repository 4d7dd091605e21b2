// Stand-in for the Facebook Audience Network SDK (AdSettings). Not the real SDK: written from
// this app's calls only. Does nothing.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceId) {
    }
}
