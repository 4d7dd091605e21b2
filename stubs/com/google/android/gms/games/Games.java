// Stand-in for the Google Play Games SDK (Games). Not the real SDK: written from this app's calls
// only. unlock and submitScore keep what they were sent; the screen intents carry it as extras.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Games {

    public static final Object API = new Object();
    public static final Object SCOPE_GAMES = new Object();

    public static class Achievements {
        public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
        public static List<String> unlocked = new ArrayList<String>();

        public static void unlock(GoogleApiClient client, String id) {
            unlocked.add(id);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW).putStringArrayListExtra("unlocked", new ArrayList<String>(unlocked));
        }
    }

    public static class Leaderboards {
        public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";
        public static Map<String, Long> submitted = new HashMap<String, Long>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            submitted.put(leaderboardId, score);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            Intent intent = new Intent(ACTION_SHOW);
            for (Map.Entry<String, Long> entry : submitted.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue().longValue());
            }
            return intent;
        }
    }
}
