/*
 * Unlocks a Google Play Games achievement that matches a numeric level. The single method maps
 * each level from 1 to 15 onto the string resource of the same number, achievement_1 through
 * achievement_15. It passes that resource's text as the achievement id to
 * Games.Achievements.unlock, using the caller's GoogleApiClient.
 */
package com.veltato.millionairequiz.helper;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.veltato.millionairequiz.R;

public class AchievementUtils {
    /**
     * The level is a long, so callers can pass a stored long counter directly. Any value outside
     * 1..15, including 0 and negatives, matches no branch and unlocks nothing. For example, level
     * 7 reads R.string.achievement_7 through the context and unlocks that id with
     * mGoogleApiClient.
     */
    public void unlockAchievement(Context context,GoogleApiClient mGoogleApiClient, long level){
        if (level == 1){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_1));
        }else if(level == 2){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_2));
        }else if(level == 3){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_3));
        }else if(level == 4){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_4));
        }else if(level == 5){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_5));
        }else if(level == 6){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_6));
        }else if(level == 7){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_7));
        }else if(level == 8){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_8));
        }else if(level == 9){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_9));
        }else if(level == 10){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_10));
        }
        else if(level == 11){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_11));
        }else if(level == 12){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_12));
        }else if(level == 13){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_13));
        }else if(level == 14){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_14));
        }else if(level == 15){
            Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_15));
        }
    }
}
