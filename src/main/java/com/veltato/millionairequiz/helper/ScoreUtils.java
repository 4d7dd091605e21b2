/*
 * Keeps a best-score record for each game mode by turning a reached ladder level (0 to 15) into a
 * fixed prize amount and storing it only when it beats the value already saved. The mode string in
 * GameManager decides which of two records is read and written: classic or, for any other mode,
 * time. Both the read and the write go through the shared Preferences instance with the caller's
 * Context, so the comparison always uses the stored value at that moment. Levels outside 0 to 15
 * match no case and leave both records untouched.
 */
package com.veltato.millionairequiz.helper;

import android.content.Context;

import com.veltato.millionairequiz.utils.Preferences;

public class ScoreUtils {

    /**
     * Prize for level 0; it is private and only used in the level-0 cases, where it can only win
     * against a negative stored record.
     */
    private static final long level0 = 0;
    /**
     * Prize ladder for levels 1 to 15, rising strictly with each level, so a higher level always
     * gives a larger amount; only level15 is public, the rest are package-visible.
     */
    static final long level1 = 10000;
    static final long level2 = 20000;
    static final long level3 = 30000;
    static final long level4 = 50000;
    static final long level5 = 100000;
    static final long level6 = 200000;
    static final long level7 = 400000;
    static final long level8 = 800000;
    static final long level9 = 1600000;
    static final long level10 = 3200000;
    static final long level11 = 6400000;
    static final long level12 = 12500000;
    static final long level13 = 25000000;
    static final long level14 = 50000000;
    public static final long level15 = 100000000;

    /**
     * Does a read-compare-write on one record, picked by GameManager.mode, and returns nothing;
     * mode must be non-null because equalsIgnoreCase is called on it.
     */
    public void saveScore (Context context, int level) {
        // The match ignores case, and every mode other than classic falls through to the time
        // record.
        if (GameManager.mode.equalsIgnoreCase(GameManager.CLASSIC_MODE)) {
            // Missing records read as 0, so the first game scoring any level above 0 always
            // writes.
            long currentHighscore = Preferences.sharedInstance().getClassicHighscore(context);

            // Each case maps a level to its constant; a level with no case, such as -1 or 16,
            // reaches no write.
            switch (level) {
                case 0:
                    // With the default of 0 or any earlier score stored, 0 > current is false, so
                    // reaching level 0 never lowers or changes a record.
                    if(level0 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level0);
                    }
                    break;
                case 1:
                    if(level1 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level1);
                    }
                    break;
                case 2:
                    if(level2 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level2);
                    }
                    break;
                case 3:
                    if(level3 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level3);
                    }
                    break;
                case 4:
                    if(level4 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level4);
                    }
                    break;
                case 5:
                    // Example: level 5 is worth 100000; with 50000 stored it writes 100000, and
                    // with 200000 stored it writes nothing, because the check is strictly greater,
                    // so ties are not rewritten either.
                    if(level5 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level5);
                    }
                    break;
                case 6:
                    if(level6 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level6);
                    }
                    break;
                case 7:
                    if(level7 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level7);
                    }
                    break;
                case 8:
                    if(level8 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level8);
                    }
                    break;
                case 9:
                    if(level9 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level9);
                    }
                    break;
                case 10:
                    if(level10 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level10);
                    }
                    break;
                case 11:
                    if(level11 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level11);
                    }
                    break;
                case 12:
                    if(level12 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level12);
                    }
                    break;
                case 13:
                    if(level13 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level13);
                    }
                    break;
                case 14:
                    if(level14 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level14);
                    }
                    break;
                case 15:
                    // The top prize of 100000000 still fits easily in a long.
                    if(level15 > currentHighscore) {
                        Preferences.sharedInstance().setClassicHighscore(context, level15);
                    }
                    break;
            }
        } else {
            // Same logic as the classic branch but against the time-mode record, so the two modes
            // keep separate bests.
            long currentHighscore = Preferences.sharedInstance().getTimeHighscore(context);

            // Mirrors the classic switch case for case; a change to one ladder mapping must be
            // made in both switches to keep the modes consistent.
            switch (level) {
                case 0:
                    if(level0 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level0);
                    }
                    break;
                case 1:
                    if(level1 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level1);
                    }
                    break;
                case 2:
                    if(level2 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level2);
                    }
                    break;
                case 3:
                    if(level3 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level3);
                    }
                    break;
                case 4:
                    if(level4 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level4);
                    }
                    break;
                case 5:
                    if(level5 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level5);
                    }
                    break;
                case 6:
                    if(level6 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level6);
                    }
                    break;
                case 7:
                    if(level7 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level7);
                    }
                    break;
                case 8:
                    if(level8 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level8);
                    }
                    break;
                case 9:
                    if(level9 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level9);
                    }
                    break;
                case 10:
                    if(level10 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level10);
                    }
                    break;
                case 11:
                    if(level11 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level11);
                    }
                    break;
                case 12:
                    if(level12 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level12);
                    }
                    break;
                case 13:
                    if(level13 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level13);
                    }
                    break;
                case 14:
                    if(level14 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level14);
                    }
                    break;
                case 15:
                    if(level15 > currentHighscore) {
                        Preferences.sharedInstance().setTimeHighscore(context, level15);
                    }
                    break;
            }
        }
    }
}
