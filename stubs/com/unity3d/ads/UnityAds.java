// Stand-in for the Unity Ads SDK (UnityAds). Not the real SDK: written from this app's calls
// only. initialize makes one video ready; show finishes it at once, with finishState, and it
// stays ready. finishState is COMPLETED unless a test sets another.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public static final String PLACEMENT_ID = "video";

    public static FinishState finishState = FinishState.COMPLETED;

    private static IUnityAdsListener listener;
    private static boolean ready;

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, INTERNAL_ERROR, SHOW_ERROR
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        ready = true;
        if (listener != null) {
            listener.onUnityAdsReady(PLACEMENT_ID);
        }
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready || listener == null) {
            return;
        }
        IUnityAdsListener current = listener;
        current.onUnityAdsStart(PLACEMENT_ID);
        current.onUnityAdsFinish(PLACEMENT_ID, finishState);
    }
}
