/*
 * Wraps one private SharedPreferences file named "Inventory" that holds the app's persistent
 * settings: two high scores, the notification, sound and play-service switches, a one-shot sign-in
 * flag and the state of the rating prompt. Callers get the single instance from sharedInstance()
 * and pass a Context on every call, because the file handle is fetched again in each method. Each
 * getter supplies its own default for a missing key. Score and switch setters save with apply(),
 * while the rating setters use commit().
 */
package com.veltato.millionairequiz.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    /**
     * Created on the first sharedInstance() call and returned on every later call.
     */
    private static Preferences sharedInventoryInstance;
    /**
     * Reassigned from the caller's Context in every method, so no method depends on an earlier
     * call having set it.
     */
    private SharedPreferences pref;
    /**
     * Shared by all setters and overwritten by each edit(), so it holds no state between calls.
     */
    SharedPreferences.Editor editor;

    public static Preferences sharedInstance() {
        if (sharedInventoryInstance == null) {
            sharedInventoryInstance = new Preferences();
        }
        return sharedInventoryInstance;
    }

    /* Classic Mode */
    public long getClassicHighscore(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; every method uses the same file
        // name, so all keys live together.
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        // A missing key reads as 0, which ScoreUtils treats as "no score yet".
        long highscore = pref.getLong("ClassicHighscore", 0);
        return highscore;
    }

    public void setClassicHighscore(Context context, long point) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putLong("ClassicHighscore", point);
        // apply() writes to memory at once and to disk in the background, so a read straight after
        // sees the new value.
        editor.apply();
    }

    /* Time Mode */
    public long getTimeHighscore(Context context) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        long highscore = pref.getLong("TimeHighscore", 0);
        return highscore;
    }

    public void setTimeHighscore(Context context, long point) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putLong("TimeHighscore", point);
        editor.apply();
    }

    /* Notification */
    public boolean getNotification(Context context) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        // Notifications count as on until the user turns them off.
        boolean isOn = pref.getBoolean("Notification", true);
        return isOn;
    }

    public void setNotification(Context context, boolean isOn) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putBoolean("Notification", isOn);
        editor.apply();
    }

    /* Sound */
    public boolean getSound(Context context) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        // Sound also defaults to on when the key is missing.
        boolean isOn = pref.getBoolean("Sound", true);
        return isOn;
    }

    public void setSound(Context context, boolean isOn) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putBoolean("Sound", isOn);
        editor.apply();
    }

    /* Google Play Service */
    public boolean getPlayService(Context context) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        // Unlike the other switches, this one defaults to off.
        boolean isOn = pref.getBoolean("PlayService", false);
        return isOn;
    }

    public void setPlayService(Context context, boolean isOn) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putBoolean("PlayService", isOn);
        editor.apply();
    }

    /**
     * Read-and-clear: the first call returns true and stores false, so every later call returns
     * false.
     */
    public boolean getSignInFirstTime(Context context) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        // The old value is read before false is written, or the first call would already see
        // false.
        boolean isFirstTime = pref.getBoolean("SignIn", true);
        editor.putBoolean("SignIn", false); //reset to false
        editor.apply();
        return isFirstTime;
    }

    public long getDateForRate(Context context) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        // 0 means no date was saved yet; RateManager turns it into null.
        long date = pref.getLong("DateForRate", 0);
        return date;
    }

    public void saveDateForRate(Context context, long value) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putLong("DateForRate", value);
        // commit() writes to disk synchronously; its success flag is ignored here.
        editor.commit();
    }

    public int getCounterForRate(Context context) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        int counter = pref.getInt("CounterForRate", 0);
        return counter;
    }

    public void saveCounterForRate(Context context, int value) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putInt("CounterForRate", value);
        editor.commit();
    }

    /**
     * Increments the stored counter by value, for example 2 + 1 stores 3; a missing counter counts
     * from 0.
     */
    public void addCounterForRate(Context context, int value) {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        int counter = pref.getInt("CounterForRate", 0);
        editor = pref.edit();
        editor.putInt("CounterForRate", counter + value);
        editor.commit();
    }

    public boolean isRated(Context context)
    {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        // Both rating flags default to false, so a fresh install has neither rated nor been
        // prompted.
        boolean rate = pref.getBoolean("Rated", false);
        return rate;
    }

    public void setRate(Context context, boolean value)
    {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putBoolean("Rated", value);
        editor.commit();
    }

    public boolean isAlreadyDisplayed(Context context)
    {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        boolean rate = pref.getBoolean("AlreadyDisplayRated", false);
        return rate;
    }

    public void setAlreadyDisplay(Context context, boolean value)
    {
        pref = context.getSharedPreferences("Inventory", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putBoolean("AlreadyDisplayRated", value);
        editor.commit();
    }
}
