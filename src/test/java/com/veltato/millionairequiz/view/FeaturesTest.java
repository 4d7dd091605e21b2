/*
 * Drives the app end to end through a Phone object that starts it, taps views by their id names,
 * presses back, lets time pass and keeps each outgoing intent in its outside list. Before each
 * test, setUp puts the static GameManager state and the stubbed sign-in, ad and game-service
 * classes back to defaults. It also records every media source played, so a test can ask which raw
 * sound ran. The play, pick and nextQuestion helpers chain into game flows: open a mode and
 * category, answer right or wrong, then go on from the prize ladder. Each test then checks
 * screens, texts, drawables, preferences and recorded intents.
 */
package com.veltato.millionairequiz.view;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.unity3d.ads.UnityAds;
import com.veltato.millionairequiz.Phone;
import com.veltato.millionairequiz.R;
import com.veltato.millionairequiz.helper.GameManager;
import com.veltato.millionairequiz.helper.Music;
import com.veltato.millionairequiz.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a feature of the app, each run from the start as the phone does it. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

    /**
     * View id names of the four answer buttons; slot n is at index n - 1.
     */
    private static final String[] ANSWERS = {"btnAnswerOne", "btnAnswerTwo", "btnAnswerThree", "btnAnswerFour"};
    private Phone phone;
    /**
     * Every data source handed to a MediaPlayer during the test, filled by the provider set in
     * setUp.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        // GameManager keeps its state in static fields, so each test resets them to a classic game
        // over all categories.
        GameManager.mode = GameManager.CLASSIC_MODE;
        GameManager.category = GameManager.ALL;
        GameManager.isLeftGame = false;
        GameManager.level = 0;
        GameManager.shouldPauseMusic = true;
        // Default outcomes for the stubs: sign-in succeeds and a video ad is watched to the end.
        GoogleApiClient.signInFails = false;
        UnityAds.finishState = UnityAds.FinishState.COMPLETED;
        Games.Achievements.unlocked.clear();
        Games.Leaderboards.submitted.clear();
        phone = new Phone();
        // Each source gets a one-hour length and no preparation delay, so music and sounds never
        // run out during a test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(3600000, 0);
        });
    }

    private PlayActivity play(String mode, String category) {
        phone.start();
        phone.tap(mode);
        phone.tap(category);
        // Waits long enough for the first question to appear before a test reads or answers it.
        phone.waitSeconds(4.5);
        return (PlayActivity) phone.top();
    }

    private void pick(boolean right) {
        int slot = ((PlayActivity) phone.top()).rightAnswer;
        boolean tapped = false;
        for (int i = 0; i < 4 && !tapped; i++) {
            // Taps the first slot whose rightness matches the wish. The && skips the tap for other
            // slots, and tapping a hidden button returns false, so the loop moves on. With the
            // right answer in slot 2, pick(false) taps slot 1 and pick(true) taps slot 2.
            tapped = (i + 1 == slot) == right && phone.tap(ANSWERS[i]);
        }
        assertTrue(tapped);
        // A right answer leads to the prize ladder after 2 seconds, and a wrong one to the result
        // dialog after 2.5.
        phone.waitSeconds(right ? 2 : 2.5);
    }

    /**
     * One right answer, then on past the prize ladder to the next question.
     */
    private void nextQuestion() {
        pick(true);
        assertTrue(phone.tap("btnGoOn"));
        phone.waitSeconds(4.5);
    }

    private View view(String id) {
        return phone.find(id);
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int background(View v) {
        // Compares drawables by the resource id they were created from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private boolean played(int raw) {
        // Matches the URI under which raw sounds are opened: the package name, then the resource
        // id.
        return played.contains(DataSource.toDataSource("android.resource://com.veltato.millionairequiz/" + raw));
    }

    private MediaPlayer music() {
        // Reads the music player from Music's private mp field.
        return ReflectionHelpers.getField(Music.getInstance(), "mp");
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private Intent lastOutside() {
        // The newest intent sent outside the app.
        return phone.outside.get(phone.outside.size() - 1);
    }

    private int seconds() {
        // textTime reads like 24s, so the s is stripped before parsing.
        return Integer.parseInt(text("textTime").replace("s", ""));
    }

    @Test
    public void startShowsMenuPlaysMusicAndSignsIn() {
        phone.start();
        assertTrue(phone.top() instanceof MainActivity);
        for (String id : new String[]{"btnClassic", "btnTime", "btnMore", "btnSound", "btnScore", "btnRate",
                "btnLike", "btnAchievement", "adView"}) {
            assertNotNull(id, view(id));
        }
        // The menu starts the song, and starting also stores the play-service setting as on.
        assertTrue(played(R.raw.song));
        assertTrue(music().isPlaying());
        assertTrue(Preferences.sharedInstance().getPlayService(phone.top()));
    }

    @Test
    public void soundButtonFlipsSettingIconAndMusic() {
        phone.start();
        // One tap turns the sound setting off, swaps the icon and stops the music. A second tap
        // undoes all three.
        phone.tap("btnSound");
        assertFalse(Preferences.sharedInstance().getSound(phone.top()));
        assertEquals(R.drawable.menu_btn_sound_disable, background(view("btnSound")));
        assertFalse(music().isPlaying());
        phone.tap("btnSound");
        assertTrue(Preferences.sharedInstance().getSound(phone.top()));
        assertEquals(R.drawable.menu_btn_sound, background(view("btnSound")));
        assertTrue(music().isPlaying());
    }

    @Test
    public void modeButtonsSetModeAndOpenCategories() {
        phone.start();
        phone.tap("btnTime");
        assertEquals(GameManager.TIME_MODE, GameManager.mode);
        assertTrue(phone.top() instanceof CategoryDialog);
        // Back closes the category list and returns to the menu.
        phone.back();
        phone.tap("btnClassic");
        assertEquals(GameManager.CLASSIC_MODE, GameManager.mode);
        assertTrue(phone.top() instanceof CategoryDialog);
    }

    @Test
    public void eachCategoryPlaysOnlyItsQuestionsAndCloseReturns() {
        phone.start();
        // Each category button is paired with the category name its questions must carry. btnAll
        // has none and must give exactly the eight names collected before it.
        String[][] buttons = {{"btnGeneralKnowledge", "General Knowledge"}, {"btnTemple", "Temple"},
                {"btnAsian", "Asian"}, {"btnExam", "Exam"}, {"btnHistory", "History"}, {"btnSports", "Sports"},
                {"btnTourism", "Tourism"}, {"btnArts", "Arts"}, {"btnAll", null}};
        Set<String> all = new HashSet<>();
        for (String[] button : buttons) {
            phone.tap("btnClassic");
            phone.tap(button[0]);
            PlayActivity p = (PlayActivity) phone.top();
            Set<String> seen = new HashSet<>();
            p.questionList.forEach(q -> seen.add(q.getCategory()));
            if (button[1] != null) {
                assertEquals(Set.of(button[1]), seen);
                all.addAll(seen);
            } else {
                assertEquals(all, seen);
            }
            // Ends the game at once and lets the phone settle, so the menu is on top for the next
            // button.
            p.finish();
            phone.settle();
        }
        phone.tap("btnClassic");
        // btnClose dismisses the category list without starting a game.
        phone.tap("btnClose");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void rightAnswerOpensMoneyListAndGoesOn() {
        PlayActivity p = play("btnClassic", "btnAll");
        assertEquals(p.questionList.get(0).getQuestion(), text("textQuestion"));
        for (String id : ANSWERS) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        View right = view(ANSWERS[p.rightAnswer - 1]);
        // The right answer's button text ends with the stored right answer, trimmed.
        assertTrue(text(ANSWERS[p.rightAnswer - 1]).endsWith(p.questionList.get(0).getRightAnswer().trim()));
        pick(true);
        assertEquals(R.drawable.play_btn_answer_right, background(right));
        assertTrue(played(R.raw.right));
        assertTrue(phone.top() instanceof MoneyListDialog);
        LinearLayout ladder = (LinearLayout) view("llMoneyList");
        // After one right answer the ladder marks level one, which is the last of its 15 rows.
        assertTrue(ladder.getChildAt(14).isSelected());
        assertFalse(ladder.getChildAt(13).isSelected());
        // Going on returns to the same game, now showing the level-one prize. The next question in
        // list order appears after the wait.
        phone.tap("btnGoOn");
        assertSame(p, phone.top());
        assertEquals(string(R.string.level_one), text("textMoney"));
        phone.waitSeconds(4.5);
        assertEquals(p.questionList.get(1).getQuestion(), text("textQuestion"));
    }

    @Test
    public void wrongAnswerShowsBothColoursThenTheLossDialog() {
        PlayActivity p = play("btnClassic", "btnAll");
        View right = view(ANSWERS[p.rightAnswer - 1]);
        // The slot pick(false) taps: slot 2 when the right answer is slot 1, slot 1 otherwise.
        View wrong = view(ANSWERS[p.rightAnswer == 1 ? 1 : 0]);
        pick(false);
        assertEquals(R.drawable.play_btn_answer_wrong, background(wrong));
        // Both the wrong choice and the right answer are coloured.
        assertEquals(R.drawable.play_btn_answer_right, background(right));
        assertTrue(played(R.raw.wrong));
        assertTrue(phone.top() instanceof ResultDialog);
        assertEquals(string(R.string.lose), text("textSubtitle"));
    }

    @Test
    public void resultDialogVideoReplayAndHome() {
        PlayActivity p = play("btnClassic", "btnAll");
        // One right answer, then the fifty-fifty used, then a wrong answer, which opens the result
        // dialog.
        nextQuestion();
        phone.tap("btnFifty");
        pick(false);
        // A skipped video keeps the result dialog open. A completed one returns to the game with
        // its one right answer and its prize kept.
        UnityAds.finishState = UnityAds.FinishState.SKIPPED;
        assertTrue(phone.tap("btnVideo"));
        assertTrue(phone.top() instanceof ResultDialog);
        UnityAds.finishState = UnityAds.FinishState.COMPLETED;
        assertTrue(phone.tap("btnVideo"));
        assertSame(p, phone.top());
        assertEquals(1, p.quizNumber);
        assertEquals(string(R.string.level_one), text("textMoney"));
        phone.waitSeconds(4.5);
        pick(false);
        // btnGreen starts over: no right answers, the zero prize, and the fifty-fifty button reset
        // and clickable again after the wait.
        assertTrue(phone.tap("btnGreen"));
        assertEquals(0, p.quizNumber);
        assertEquals(string(R.string.level_zero), text("textMoney"));
        assertEquals(R.drawable.play_selector_fifty, background(view("btnFifty")));
        phone.waitSeconds(4.5);
        assertTrue(view("btnFifty").isClickable());
        pick(false);
        // btnRed leaves for the menu.
        assertTrue(phone.tap("btnRed"));
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void fifteenRightAnswersWin() {
        play("btnClassic", "btnAll");
        // Fourteen rounds past the ladder plus one more right answer make fifteen.
        for (int i = 0; i < 14; i++) {
            nextQuestion();
        }
        pick(true);
        // The top prize is saved, the fifteen achievement is unlocked, and the same amount is sent
        // to the classic leaderboard.
        assertEquals(100000000L, Preferences.sharedInstance().getClassicHighscore(phone.top()));
        assertTrue(Games.Achievements.unlocked.contains(string(R.string.achievement_15)));
        assertEquals(Long.valueOf(100000000L), Games.Leaderboards.submitted.get(string(R.string.leaderboard_classic_mode)));
        assertTrue(phone.top() instanceof ResultDialog);
        assertEquals(string(R.string.finish_all_money), text("textSubtitle"));
        // The winning dialog has no video button.
        assertNull(view("btnVideo"));
    }

    @Test
    public void timeModeCountsDownPausesAndRunsOut() {
        PlayActivity p = play("btnTime", "btnAll");
        // Counting the first wait, 9.5 seconds have passed, and between 22 and 26 seconds must
        // remain.
        phone.waitSeconds(5);
        int left = seconds();
        assertTrue(left >= 22 && left <= 26);
        // The clock stands still while the audience dialog is open.
        phone.tap("btnAudience");
        phone.waitSeconds(5);
        assertEquals(left, seconds());
        phone.tap("btnOk");
        // The exit dialog also holds the clock, and btnGreen resumes it from the same value.
        phone.back();
        assertTrue(phone.top() instanceof ExitDialog);
        phone.waitSeconds(5);
        phone.tap("btnGreen");
        assertEquals(left, seconds());
        phone.waitSeconds(5);
        // After resuming, five seconds pass, within one second's tolerance.
        assertEquals(left - 5, seconds(), 1);
        View right = view(ANSWERS[p.rightAnswer - 1]);
        // Waiting one second past the time left runs the clock out. The right answer is coloured,
        // and 2 seconds later the loss dialog opens.
        phone.waitSeconds(left - 5 + 1);
        assertEquals(R.drawable.play_btn_answer_right, background(right));
        phone.waitSeconds(2);
        assertTrue(phone.top() instanceof ResultDialog);
        assertEquals(string(R.string.lose), text("textSubtitle"));
    }

    @Test
    public void fiftyFiftyHidesTwoWrongAnswersOncePerQuiz() {
        PlayActivity p = play("btnClassic", "btnAll");
        phone.tap("btnFifty");
        int hidden = 0;
        for (int i = 0; i < 4; i++) {
            // A hidden answer is not found and cannot be tapped. Exactly two are hidden, and the
            // right one stays.
            if (view(ANSWERS[i]) == null) {
                hidden++;
                assertFalse(phone.tap(ANSWERS[i]));
            }
        }
        assertEquals(2, hidden);
        assertNotNull(view(ANSWERS[p.rightAnswer - 1]));
        assertEquals(R.drawable.play_btn_50_50_disable, background(view("btnFifty")));
        // The lifeline stays used on the next question.
        nextQuestion();
        assertFalse(phone.tap("btnFifty"));
    }

    @Test
    public void audienceSharesAddUpWithTheRightOneAhead() {
        PlayActivity p = play("btnClassic", "btnAll");
        phone.tap("btnAudience");
        String[] letters = {"textPerA", "textPerB", "textPerC", "textPerD"};
        int sum = 0;
        for (String id : letters) {
            sum += Integer.parseInt(text(id).replace("%", ""));
        }
        assertEquals(100, sum);
        // The right answer's letter sits at index rightAnswer - 1 and holds between 50 and 90
        // percent.
        int right = Integer.parseInt(text(letters[p.rightAnswer - 1]).replace("%", ""));
        assertTrue(right >= 50 && right <= 90);
        phone.tap("btnOk");
        // btnOk closes the vote dialog, and the audience lifeline cannot be used again.
        assertNull(view("textPerA"));
        assertFalse(phone.tap("btnAudience"));
    }

    @Test
    public void phoneAFriendShowsThePersonAndALetter() {
        // History is chosen because friendAnswersBySkillTable shows the monster always answers
        // right there, so the letter is certain.
        PlayActivity p = play("btnClassic", "btnHistory");
        phone.tap("btnPhone");
        assertNotNull(view("btnLier"));
        // Choosing a person closes the list and shows that person's picture.
        phone.tap("btnMonster");
        assertNull(view("btnLier"));
        ImageView person = (ImageView) view("imgPerson");
        assertEquals(R.drawable.monster, shadowOf(person.getDrawable()).getCreatedFromResId());
        int[] letters = {R.string.a_phone, R.string.b_phone, R.string.c_phone, R.string.d_phone};
        // The friend's letter matches the right slot: A for slot 1 through D for slot 4.
        assertEquals(string(letters[p.rightAnswer - 1]), text("textAnswer"));
        phone.tap("btnOk");
        assertNull(view("textAnswer"));
    }

    @Test
    public void shareHandsTheScreenshotOnAndItsAnswerResumesTheClock() {
        PlayActivity p = play("btnTime", "btnAll");
        phone.waitSeconds(2);
        phone.tap("btnFB");
        Intent share = lastOutside();
        // The share intent carries a screenshot as wide as the play screen.
        assertEquals("com.facebook.share.SHARE", share.getAction());
        Bitmap photo = share.getParcelableExtra("photo");
        assertEquals(p.findViewById(R.id.activity_play).getWidth(), photo.getWidth());
        int left = seconds();
        phone.waitSeconds(3);
        // The clock stands still while the share screen is out of the app.
        assertEquals(left, seconds());
        // Once the share is answered, the countdown runs again.
        assertTrue(phone.answer(true));
        phone.waitSeconds(3);
        assertEquals(left - 3, seconds(), 1);
    }

    @Test
    public void backOpensExitDialogAndExitSavesAndUnlocks() {
        PlayActivity p = play("btnClassic", "btnAll");
        nextQuestion();
        phone.back();
        assertTrue(phone.top() instanceof ExitDialog);
        // After one right answer the exit dialog names the level-one prize, and btnGreen keeps the
        // game going.
        assertTrue(text("textSubtitle").contains(string(R.string.level_one)));
        phone.tap("btnGreen");
        assertSame(p, phone.top());
        phone.back();
        // Looked up on the game itself, since the exit dialog is on top at this point.
        View right = p.findViewById(new int[]{R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree,
                R.id.btnAnswerFour}[p.rightAnswer - 1]);
        phone.tap("btnRed");
        // Leaving saves the level-one prize of 10000 and shows the right answer. After 2.5 seconds
        // it returns to the menu with the first achievement unlocked.
        assertEquals(10000L, Preferences.sharedInstance().getClassicHighscore(p));
        assertEquals(R.drawable.play_btn_answer_right, background(right));
        phone.waitSeconds(2.5);
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(Games.Achievements.unlocked.contains(string(R.string.achievement_1)));
    }

    @Test
    public void thirdResultDialogAsksForARating() {
        play("btnClassic", "btnAll");
        pick(false);
        // The first two result dialogs ask nothing, and each btnGreen replays and loses again.
        for (int i = 0; i < 2; i++) {
            assertFalse(phone.texts().contains(string(R.string.rate_title)));
            phone.tap("btnGreen");
            phone.waitSeconds(4.5);
            pick(false);
        }
        assertTrue(phone.texts().contains(string(R.string.rate_title)));
        // button1 is the alert dialog's positive button; it opens the app link and marks the app
        // rated.
        assertTrue(phone.tap("button1"));
        assertEquals(Uri.parse(string(R.string.app_link)), lastOutside().getData());
        assertTrue(Preferences.sharedInstance().isRated(phone.top()));
    }

    @Test
    public void scoreAndAchievementsSignInFirstWhenSignedOut() {
        // Sign-in fails from the start, so the app asks to sign in as it opens.
        GoogleApiClient.signInFails = true;
        phone.start();
        assertEquals("com.google.android.gms.games.SIGN_IN", lastOutside().getAction());
        phone.answer(false);
        assertTrue(phone.texts().contains(string(R.string.signin_failure)));
        // button3 is the alert dialog's neutral button, which dismisses the failure message.
        assertTrue(phone.tap("button3"));
        phone.tap("btnScore");
        // While signed out, btnScore asks to sign in again instead of opening the leaderboards.
        assertEquals(2, phone.outside.size());
        assertEquals("com.google.android.gms.games.SIGN_IN", lastOutside().getAction());
        GoogleApiClient.signInFails = false;
        // Once sign-in succeeds, the score and achievement buttons open the game screens.
        phone.answer(true);
        phone.tap("btnScore");
        assertEquals(Games.Leaderboards.ACTION_SHOW, lastOutside().getAction());
        phone.tap("btnAchievement");
        assertEquals(Games.Achievements.ACTION_SHOW, lastOutside().getAction());
    }

    @Test
    public void linksOpenDeveloperPageAppAndFacebook() {
        phone.start();
        phone.tap("btnMore");
        assertEquals(Uri.parse(string(R.string.developer_url)), lastOutside().getData());
        phone.tap("btnRate");
        assertEquals(Uri.parse(string(R.string.app_link)), lastOutside().getData());
        phone.tap("btnLike");
        assertEquals(Uri.parse(string(R.string.fb_page_link)), lastOutside().getData());
        Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + string(R.string.fb_page_id)));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "fb.app";
        app.activityInfo.name = "Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(fb, app);
        phone.tap("btnLike");
        assertEquals(fb.getData(), lastOutside().getData());
    }
}
