package com.veltato.millionairequiz.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.veltato.millionairequiz.R;

/**
 * Plays the right and wrong answer sounds once each, while the sound preference is on.
 */
public class SoundManager {

    public void right(Context context) {
        play(context, R.raw.right);
    }

    public void wrong(Context context) {
        play(context, R.raw.wrong);
    }

    private void play(Context context, int soundId) {
        if (Preferences.sharedInstance().getSound(context)) {
            MediaPlayer mp = MediaPlayer.create(context, soundId);
            // create returns null when the sound cannot be prepared.
            if (mp == null) return;
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mp.start();
        }
    }
}
