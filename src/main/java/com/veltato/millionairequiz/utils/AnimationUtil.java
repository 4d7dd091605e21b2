package com.veltato.millionairequiz.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * Slides the view in from the right edge of its parent in 500 ms. The listener may be null.
     */
    public static void moveFromRight(Context context, View view, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Fades the view out in 500 ms. The view is INVISIBLE from the start (a running animation is
     * still drawn), so it keeps its place in the layout and stays hidden after the fade.
     */
    public static void fadeOut(Context context, View view) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        view.startAnimation(animation);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Blinks the view once: 300 ms out, 300 ms back in, then the listener's onAnimationEnd.
     */
    public static void fadeOutIn(Context context, View view, Animation.AnimationListener listener) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
