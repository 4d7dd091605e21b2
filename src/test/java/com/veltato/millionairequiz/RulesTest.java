/*
 * Unit tests, run under Robolectric, for the game's rules outside the screens. They cover which
 * answers the fifty-fifty hides, how the audience votes split, how a phoned friend answers by
 * category, how high scores follow the prize ladder in each mode, when the rating dialog appears,
 * how the question database loads and filters, what the exit dialog says, and the random and date
 * helpers. Each test builds its own objects and reads results back through Preferences,
 * ShadowAlertDialog or views.
 */
package com.veltato.millionairequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.veltato.millionairequiz.helper.GameManager;
import com.veltato.millionairequiz.helper.Help;
import com.veltato.millionairequiz.helper.Question;
import com.veltato.millionairequiz.helper.ScoreUtils;
import com.veltato.millionairequiz.utils.Databasehelper;
import com.veltato.millionairequiz.utils.Preferences;
import com.veltato.millionairequiz.utils.RateManager;
import com.veltato.millionairequiz.utils.Utils;
import com.veltato.millionairequiz.view.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Prize for each count of right answers: index 0 is nothing won and index 15 is the top prize,
     * so saveScore(context, 5) should store 100000.
     */
    private static final long[] LADDER = {0, 10000, 20000, 30000, 50000, 100000, 200000, 400000,
            800000, 1600000, 3200000, 6400000, 12500000, 25000000, 50000000, 100000000};
    /**
     * One day in milliseconds, 86,400,000, used to move the saved rating date back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void fiftyFiftyKeepsRightSlotAndAudienceAddsUpTo100() {
        // For each possible right slot, 200 random draws check that the two hidden slots are
        // distinct, lie in 1 to 4, and are never the right one.
        for (int slot = 1; slot <= 4; slot++) {
            for (int i = 0; i < 200; i++) {
                Help help = new Help(slot);
                int one = help.getViewToHideOne();
                int two = help.getViewToHideTwo();
                assertNotEquals(one, two);
                for (int hidden : new int[]{one, two}) {
                    assertTrue(hidden >= 1 && hidden <= 4);
                    assertNotEquals(slot, hidden);
                }
            }
        }
        Help help = new Help();
        // The shares always add up to 100, A stays between 50 and 90, and no other option drops
        // below 1.
        for (int i = 0; i < 100; i++) {
            help.calculatePercentage();
            assertEquals(100, help.getA() + help.getB() + help.getC() + help.getD());
            assertTrue(help.getA() >= 50 && help.getA() <= 90);
            assertTrue(help.getB() >= 1 && help.getC() >= 1 && help.getD() >= 1);
        }
    }

    @Test
    public void friendAnswersBySkillTable() {
        Help help = new Help();
        // A friend name missing from the table still answers right.
        assertTrue(help.getRightOrWrongResult("Nobody", GameManager.HISTORY));
        boolean right = false;
        boolean wrong = false;
        for (int i = 0; i < 200; i++) {
            // The category is passed in lower case, and this pairing must answer right on all 200
            // tries.
            assertTrue(help.getRightOrWrongResult(GameManager.MONSTER_1000_YEAR, "history"));
            // This pairing must give both outcomes within 200 tries, so its answer is random
            // rather than fixed.
            if (help.getRightOrWrongResult(GameManager.LIER, GameManager.GENERAL_KNOWLEADGE)) {
                right = true;
            } else {
                wrong = true;
            }
        }
        assertTrue(right && wrong);
    }

    @Test
    public void scoreFollowsLadderPerModeAndOnlyRises() {
        Context context = RuntimeEnvironment.getApplication();
        ScoreUtils scoreUtils = new ScoreUtils();
        for (String mode : new String[]{GameManager.CLASSIC_MODE, GameManager.TIME_MODE}) {
            GameManager.mode = mode;
            boolean classic = mode.equals(GameManager.CLASSIC_MODE);
            // Levels 16 and -1 lie outside the ladder and must leave the stored high score at 0.
            scoreUtils.saveScore(context, 16);
            scoreUtils.saveScore(context, -1);
            assertEquals(0, score(context, classic));
            for (int level = 0; level < LADDER.length; level++) {
                scoreUtils.saveScore(context, level);
                assertEquals("level " + level, LADDER[level], score(context, classic));
            }
            // Saving a lower level afterwards must not lower the stored top prize.
            scoreUtils.saveScore(context, 3);
            assertEquals(LADDER[15], score(context, classic));
            // Classic scores go only to the classic high score. This check runs in the first pass,
            // before time mode has saved anything.
            if (classic) {
                assertEquals(0, score(context, false));
            }
        }
    }

    private static long score(Context context, boolean classic) {
        return classic ? Preferences.sharedInstance().getClassicHighscore(context)
                : Preferences.sharedInstance().getTimeHighscore(context);
    }

    @Test
    public void rateDialogOnThirdCallThenAfterTwoDaysUntilRated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Preferences prefs = Preferences.sharedInstance();
        // The first two calls show nothing, and the third shows the first dialog.
        RateManager.showRateIfNecessary(activity);
        RateManager.showRateIfNecessary(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        RateManager.showRateIfNecessary(activity);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(first);

        for (int i = 0; i < 2; i++) {
            // One day since the saved date is too soon, so no new dialog appears on either try.
            prefs.saveDateForRate(activity, System.currentTimeMillis() - DAY);
            RateManager.showRateIfNecessary(activity);
            assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        }
        // Two days and one minute back is past the wait, so a new dialog is created.
        prefs.saveDateForRate(activity, System.currentTimeMillis() - 2 * DAY - 60000);
        RateManager.showRateIfNecessary(activity);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);

        // Once the app is rated, an old date no longer brings the dialog back.
        prefs.setRate(activity, true);
        prefs.saveDateForRate(activity, System.currentTimeMillis() - 2 * DAY - 60000);
        RateManager.showRateIfNecessary(activity);
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void questionsByCategoryAllAndLoadedOnce() throws Exception {
        Databasehelper db = new Databasehelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        // A lowercase category must still match, since every returned row's category equals
        // GameManager.HISTORY.
        List<Question> history = db.getAllQuestion("history");
        assertFalse(history.isEmpty());
        for (Question q : history) {
            assertEquals(GameManager.HISTORY, q.getCategory());
        }
        List<Question> all = db.getAllQuestion(GameManager.ALL);
        assertTrue(all.size() > history.size());
        Set<String> categories = new HashSet<String>();
        for (Question q : all) {
            categories.add(q.getCategory());
        }
        // The bundled questions cover eight categories.
        assertEquals(8, categories.size());
        // A second load must add no rows while the table holds any.
        db.createDataBase();
        assertEquals(all.size(), db.getAllQuestion(GameManager.ALL).size());
    }

    @Test
    public void exitDialogNamesMoneyWon() {
        Context c = RuntimeEnvironment.getApplication();
        // With no right answers, the subtitle is one fixed string. With three, it joins the leave
        // text, the level-three prize and the sure text, separated by a space.
        assertEquals(c.getString(R.string.left_question_zero), exitSubtitle(0));
        assertEquals(c.getString(R.string.left_question) + c.getString(R.string.level_three) + " "
                + c.getString(R.string.sure), exitSubtitle(3));
    }

    private static String exitSubtitle(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExitDialog.class)
                .putExtra("num_result", level);
        ExitDialog dialog = Robolectric.buildActivity(ExitDialog.class, intent).setup().get();
        return ((TextView) dialog.findViewById(R.id.textSubtitle)).getText().toString();
    }

    @Test
    public void randIntInclusiveAndDaysTruncated() {
        // Indexed by the drawn value itself, so slot 0 stays unused.
        boolean[] seen = new boolean[5];
        for (int i = 0; i < 400; i++) {
            // Both bounds are inclusive, so 400 draws from 1 to 4 must hit all four values.
            int n = Utils.randInt(1, 4);
            assertTrue(n >= 1 && n <= 4);
            seen[n] = true;
        }
        assertTrue(seen[1] && seen[2] && seen[3] && seen[4]);
        Date start = new Date(1500000000000L);
        long hour = 60 * 60 * 1000L;
        // 47 hours rounds down to 1 day and 48 hours gives 2. Swapping the dates gives 2 again, so
        // the result is a distance.
        assertEquals(1, Utils.getDaysBetweenDates(start, new Date(start.getTime() + 47 * hour)));
        assertEquals(2, Utils.getDaysBetweenDates(start, new Date(start.getTime() + 48 * hour)));
        assertEquals(2, Utils.getDaysBetweenDates(new Date(start.getTime() + 48 * hour), start));
    }
}
