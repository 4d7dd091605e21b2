/*
 * Plays a single looping background track through a MediaPlayer that the whole process shares.
 * createMusic has to run before the other methods have any effect. resume, pause and mustPause act
 * only when the sound preference is on and a context is given, while pauseOnSetting ignores the
 * preference. stop releases the player and clears it, so createMusic must be called again before
 * the track can play.
 */
package com.veltato.millionairequiz.helper;

import android.content.Context;
import android.media.MediaPlayer;

import com.veltato.millionairequiz.R;
import com.veltato.millionairequiz.utils.Preferences;

public class Music {
    private MediaPlayer mp;
    /**
     * The instance is created eagerly when the class is loaded, and the private constructor keeps
     * it as the only instance.
     */
    private static Music instance = new Music();

    private Music() {
    }

    public static Music getInstance() {
        return instance;
    }

    /**
     * Calling this again replaces mp without stopping or releasing the previous player.
     */
    public void createMusic(Context context) {
        mp = MediaPlayer.create(context, R.raw.song);
        mp.setLooping(true);
    }

    public void resume(Context context) {
        if (context != null && mp != null && Preferences.sharedInstance().getSound(context)) {
            mp.start();
        }
    }

    /**
     * When GameManager.shouldPauseMusic is false, this call skips the pause and sets the flag back
     * to true, so only the next pause is skipped.
     */
    public void pause(Context context) {
        if (context != null && mp != null && Preferences.sharedInstance().getSound(context)) {
            if (GameManager.shouldPauseMusic) {
                mp.pause();
            } else {
                GameManager.shouldPauseMusic = true;
            }
        }
    }

    public void mustPause(Context context) {
        if (context != null && mp != null && Preferences.sharedInstance().getSound(context)) {
            mp.pause();
        }
    }

    public void pauseOnSetting(){
        if (mp != null) {
            mp.pause();
        }
    }

    public void stop() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
}
