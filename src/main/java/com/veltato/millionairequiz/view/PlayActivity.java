/*
 * Runs one round of up to fifteen quiz questions on a single screen, with four answer buttons,
 * three one-use lifelines, a countdown in time mode, banner and interstitial ads, a screenshot
 * share and Play Games leaderboard posts. Control goes in a cycle: newQuiz or continueToNextQuiz
 * has PlayGameHelper lay out the question, the end of its entry animation reaches OnAnimationEnd,
 * which unlocks input and starts the timer, an answer tap runs buttonPress and then afterWait, and
 * the outcome opens MoneyListDialog or ResultDialog. Their results come back through
 * onActivityResult and start the next cycle. The fields quizNumber, rightAnswer, isExit,
 * isWatchedVideo and totalTime carry state between these steps, and GameManager's static mode and
 * category choose the timer and the question set. The audience and phone popups, the share and the
 * exit prompt cancel the timer, and their dismiss or cancel paths call setCountDownTime to resume
 * from the time left.
 */
package com.veltato.millionairequiz.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.veltato.millionairequiz.R;
import com.veltato.millionairequiz.helper.GameManager;
import com.veltato.millionairequiz.helper.Help;
import com.veltato.millionairequiz.helper.Music;
import com.veltato.millionairequiz.helper.PlayGameHelper;
import com.veltato.millionairequiz.helper.Question;
import com.veltato.millionairequiz.helper.QuestionList;
import com.veltato.millionairequiz.helper.ScoreUtils;
import com.veltato.millionairequiz.utils.AnimationUtil;
import com.veltato.millionairequiz.utils.Preferences;
import com.veltato.millionairequiz.utils.SoundManager;
import com.veltato.millionairequiz.utils.TypeFaceProvider;
import com.veltato.millionairequiz.utils.Utils;

import java.util.Collections;
import java.util.List;

/**
 * Implements the helper's listener so it learns when a question's entry animation ends, and the
 * Google API client callbacks that drive sign-in for Play Games.
 */
public class PlayActivity extends Activity implements PlayGameHelper.PlayGameHelperListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**
     * Request codes given to startActivityForResult, so onActivityResult can tell the result
     * dialog, the money list and the exit prompt apart.
     */
    static final int LOST_ACTIVITY_REQUEST = 1;
    static final int MONEY_LIST_ACTIVITY_REQUEST = 2;
    static final int EXIT_ACTIVITY_REQUEST = 3;
    /**
     * Extra key under which ResultDialog returns the chosen button; the three values below are
     * compared ignoring case.
     */
    static final String RESULT_BACK = "result";
    static final String REPLAY_CLICK = "replay";
    static final String HOME_CLICK = "home";
    static final String VIDEO_CLICK = "video";
    /**
     * Extra keys sent to the dialogs: whether all fifteen questions were won, and the level number
     * for the exit prompt or the money list.
     */
    static final String WIN_RESULT = "win_result";
    static final String NUMBER_RESULT = "num_result";
    /**
     * Request code for the sign-in resolution started in onConnectionFailed; onActivityResult
     * checks for it before anything else.
     */
    private static int RC_SIGN_IN = 9001;

    TextView textQues;
    TextView textQuestion;
    Button btnAnswerOne;
    Button btnAnswerTwo;
    Button btnAnswerThree;
    Button btnAnswerFour;
    TextView textMoney;
    Button btnAudience;
    Button btnPhone;
    Button btn50;
    Button btnFB;
    /**
     * One-based position, 1 to 4, of the button that holds the correct answer, set by resetButton
     * from PlayGameHelper; every switch on it maps 1 to btnAnswerOne through 4 to btnAnswerFour.
     */
    int rightAnswer;
    TextView textTime;
    CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown. resetTimer fills it and every tick overwrites it, so a
     * timer rebuilt by setCountDownTime after a cancel carries on from the last tick.
     */
    long totalTime;
    /**
     * Questions for the chosen category, loaded once in init and reshuffled by each newQuiz. It is
     * indexed by quizNumber, or by quizNumber + 1 after a watched video.
     */
    List<Question> questionList;
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * Set when a lifeline is used and cleared only by newQuiz, so OnAnimationEnd keeps spent
     * lifelines unclickable for the rest of the round.
     */
    boolean isAudienceAlreadyClick;
    boolean isFiftyAlreadyClick;
    boolean isPhoneAlreadyClick;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Sign-in guards: only one resolution runs at a time, the automatic attempt happens only on
     * the first connection failure, and the last flag marks an attempt the user started.
     */
    private boolean mResolvingConnectionFailure = false;
    private boolean mAutoStartSignInflow = true;
    private boolean mSignInClicked = false;

    InterstitialAd mInterstitialAd;
    /**
     * Read when the interstitial closes: true finishes the activity, false opens the result
     * dialog.
     */
    boolean isAdCloseAfterUserLeft = false;


    /**
     * Zero-based level of the current question, from 0 to 14. Level 14 is the last one, and
     * continueToNextQuiz raises the value by one for each level passed.
     */
    int quizNumber;
    /**
     * True whenever no question is open for an answer. init, every answer, a timeout and a
     * confirmed exit set it; only OnAnimationEnd clears it. A back press while it is true does
     * nothing.
     */
    boolean isExit;
    /**
     * Set after the video option of the result dialog. It moves the question index up by one so
     * the retried level gets a question not yet seen, and replay clears it.
     */
    boolean isWatchedVideo = false;

     /**
      * Money labels for the sixteen stages, read from resources in init: level 0 before any
      * answer, 1 to 14 after each advance, and 15 after the last correct answer.
      */
     String moneyLevel0;
     String moneyLevel1;
     String moneyLevel2;
     String moneyLevel3;
     String moneyLevel4;
     String moneyLevel5;
     String moneyLevel6;
     String moneyLevel7;
     String moneyLevel8;
     String moneyLevel9;
     String moneyLevel10;
     String moneyLevel11;
     String moneyLevel12;
     String moneyLevel13;
     String moneyLevel14;
     String moneyLevel15;
     private AdView adView;

    /**
     * Plays the right and wrong answer sounds in afterWait.
     */
    SoundManager soundManager = new SoundManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Client for Games; it connects in onStart only when the play-service preference is on and
        // disconnects in onStop.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
        setContentView(R.layout.activity_play);
        // Makes the hardware volume keys control the music stream while this screen is up.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        init();
        adView = findViewById(R.id.adView);
        // Each request carries the test device id from resources.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        adView.loadAd(adRequest);
        // The banner starts hidden and is shown only when its listener reports a loaded ad, so a
        // failed load leaves no empty space on screen.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        //Start New Quiz
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted half a second after creation instead of called directly, so the first
                // question is laid out only after onCreate has returned.
                newQuiz();
            }
        },500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Should sign in automatically
        if (Preferences.sharedInstance().getPlayService(this) == true) {
            // The outcome comes back through onConnected or onConnectionFailed, and the latter may
            // start the sign-in flow.
            mGoogleApiClient.connect();
        }

        // The interstitial SDK is told about each lifecycle step, here and in the other lifecycle
        // methods.
        Chartboost.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the conditional connect in onStart; isSignedIn reads false until the next
        // connect.
        mGoogleApiClient.disconnect();

        Chartboost.onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Background music follows the activity: it is paused here and resumed in onResume.
        Music backMusic = Music.getInstance();
        backMusic.pause(this);

        Chartboost.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music backMusic = Music.getInstance();
        backMusic.resume(this);

        Chartboost.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        if(adView!=null){
            adView.destroy();
        }
        super.onDestroy();

        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {

        // If an interstitial is on screen, close it. Otherwise, continue as normal.
        if (Chartboost.onBackPressed())
            return;
        else if (!isExit) {
            // The timer stays paused while the prompt is open; a cancelled prompt resumes it in
            // onActivityResult.
            if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE) && countDownTimer != null) {
                countDownTimer.cancel();
            }

            GameManager.shouldPauseMusic = false;

            Intent intent = new Intent(this, ExitDialog.class);
            intent.putExtra(NUMBER_RESULT, quizNumber);
            startActivityForResult(intent, EXIT_ACTIVITY_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == RC_SIGN_IN) {
            // Either outcome ends the current resolution, so onConnectionFailed can handle the
            // next failure.
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (resultCode == RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                // Bring up an error dialog to alert the user that sign-in failed.
                BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_failure);
            }
        }


        // Every result is passed to the share SDK, which picks out the ones for its dialog and
        // fires the callback registered in init; that callback is how the timer restarts after a
        // share.
        callbackManager.onActivityResult(requestCode, resultCode, intent);

        // ResultDialog outcome: home closes the game, replay starts a fresh shuffled round, and
        // video retries the level just lost.
        if (requestCode == LOST_ACTIVITY_REQUEST) {
            if (resultCode == RESULT_OK) {
                String result = intent.getStringExtra(RESULT_BACK);
                if (result.equalsIgnoreCase(HOME_CLICK)) {
                    this.finish();
                } else if (result.equalsIgnoreCase(REPLAY_CLICK)) {
                    isWatchedVideo = false;
                    newQuiz();
                } else if (result.equalsIgnoreCase(VIDEO_CLICK)) {
                    // Lowered here because continueToNextQuiz raises it again, so the money label
                    // stays at the lost level. Example: a loss at level 5 sets it to 4, which is
                    // raised back to 5, and with isWatchedVideo true resetButton loads question
                    // index 6 instead of the one already seen.
                    quizNumber = quizNumber - 1;
                    isWatchedVideo = true;
                    continueToNextQuiz();
                }
            }
        }
        else if (requestCode == MONEY_LIST_ACTIVITY_REQUEST) {
            if (resultCode == RESULT_OK) {
                // MoneyListDialog was confirmed, so the game moves up one level.
                continueToNextQuiz();
            }
        }
        else if (requestCode == EXIT_ACTIVITY_REQUEST) {
            // Exit confirmed: the level reached is saved, the stored best score for the mode is
            // posted if signed in, and the right answer is shown for two seconds before the
            // activity finishes.
            if (resultCode == RESULT_OK) {
                // save score
                ScoreUtils s = new ScoreUtils();
                s.saveScore(PlayActivity.this, quizNumber);

                GameManager.isLeftGame = true;
                // These are static GameManager fields, so they keep their values after this
                // activity finishes.
                GameManager.level = quizNumber;

                if (isSignedIn() == true) {
                    if (GameManager.mode.equalsIgnoreCase(GameManager.CLASSIC_MODE)) {
                        // Posts the stored highscore for the current mode, not quizNumber itself.
                        long highscore = Preferences.sharedInstance().getClassicHighscore(this);
                        String leaderboardKey = getString(R.string.leaderboard_classic_mode);
                        Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardKey, highscore);
                    } else {
                        long highscore = Preferences.sharedInstance().getTimeHighscore(this);
                        String leaderboardKey = getString(R.string.leaderboard_time_mode);
                        Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardKey, highscore);
                    }
                }

                // Kept true so a further back press during the two-second delay is ignored.
                isExit = true;
                disableClick();
                // Highlights the right answer's button, the same way the timeout path does.
                switch (rightAnswer) {
                    case 1:
                        btnAnswerOne.setBackgroundResource(R.drawable.play_btn_answer_right);
                        break;

                    case 2:
                        btnAnswerTwo.setBackgroundResource(R.drawable.play_btn_answer_right);
                        break;

                    case 3:
                        btnAnswerThree.setBackgroundResource(R.drawable.play_btn_answer_right);
                        break;

                    case 4:
                        btnAnswerFour.setBackgroundResource(R.drawable.play_btn_answer_right);
                        break;


                    default:
                        break;
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameManager.shouldPauseMusic = false;
                        finish();
                    }
                }, 2000);
            } else {
                // Exit cancelled: onBackPressed cancelled the timer, so in time mode the countdown
                // resumes from the time left when the prompt opened.
                if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
                    setCountDownTime();
                }
            }
        }
    }



    /**
     * Pauses the countdown, then shares a screenshot of the whole play layout; the share callback
     * registered in init resumes it.
     */
    public void fbClick(View v) {
        if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE) && countDownTimer != null) {
            countDownTimer.cancel();
        }
        RelativeLayout mainView = findViewById(R.id.activity_play);
        shareToFacebook(mainView);
    }



    private void shareToFacebook(View view) {
        // Captures the root layout as it is drawn at click time and wraps it as the only medium of
        // the post.
        Bitmap imgScreenShot = Utils.takeScreenshot(view);
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(imgScreenShot)
                .build();

        ShareContent sharePhotoContent = new ShareMediaContent.Builder()
                .addMedium(photo)
                .build();

        ShareDialog.show(PlayActivity.this, sharePhotoContent);
    }

    /**
     * Uses the audience lifeline once. It pauses the timer, disables the button for the round and
     * shows a full-screen popup of per-answer percentages from Help, whose OK button dismisses the
     * popup and resumes the timer in time mode. If building the popup throws, the stack trace is
     * printed and the lifeline stays spent.
     */
    public void audienceClick(View v) {
        if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE) && countDownTimer != null) {
            countDownTimer.cancel();
        }
        isAudienceAlreadyClick = true;
        btnAudience.setClickable(false);
        btnAudience.setBackgroundResource(R.drawable.play_btn_audience_disable);
        try {


            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_audience, findViewById(R.id.popup_audience));
            // The last argument makes the popup focusable, so it takes the touches until it is
            // dismissed.
            final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

            Button btnOk = layout.findViewById(R.id.btnOk);
            TextView textA = layout.findViewById(R.id.textA);
            TextView textB = layout.findViewById(R.id.textB);
            TextView textC = layout.findViewById(R.id.textC);
            TextView textD = layout.findViewById(R.id.textD);

            TextView textPerA = layout.findViewById(R.id.textPerA);
            TextView textPerB = layout.findViewById(R.id.textPerB);
            TextView textPerC = layout.findViewById(R.id.textPerC);
            TextView textPerD = layout.findViewById(R.id.textPerD);

            textA.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
            textB.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
            textC.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
            textD.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));

            btnOk.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth First"));

            // set onClickListener for button
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                    if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
                        setCountDownTime();
                    }
                }
            });

            // set percentage to text view
            Help h = new Help();
            // Help supplies four percentages. getA always goes on the right answer's letter, and
            // getB, getC and getD fill the other letters in alphabetical order. Example:
            // rightAnswer 3 puts getA on C, getB on A, getC on B and getD on D.
            h.calculatePercentage();
            String rightPer = h.getA() + "%";
            String wrongOnePer = h.getB() + "%";
            String wrongTwoPer = h.getC() + "%";
            String wrongThreePer = h.getD() + "%";
            switch (rightAnswer) {
                case 1:
                    textPerA.setText(rightPer);
                    textPerB.setText(wrongOnePer);
                    textPerC.setText(wrongTwoPer);
                    textPerD.setText(wrongThreePer);
                    break;

                case 2:
                    textPerB.setText(rightPer);
                    textPerA.setText(wrongOnePer);
                    textPerC.setText(wrongTwoPer);
                    textPerD.setText(wrongThreePer);
                    break;

                case 3:
                    textPerC.setText(rightPer);
                    textPerA.setText(wrongOnePer);
                    textPerB.setText(wrongTwoPer);
                    textPerD.setText(wrongThreePer);
                    break;

                case 4:
                    textPerD.setText(rightPer);
                    textPerA.setText(wrongOnePer);
                    textPerB.setText(wrongTwoPer);
                    textPerC.setText(wrongThreePer);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the 50:50 lifeline once. Help, given the right answer's position, names two button
     * positions to hide, and each of them is faded out and made unclickable.
     */
    public void fiftyClick(View v) {
        isFiftyAlreadyClick = true;
        btn50.setClickable(false);
        btn50.setBackgroundResource(R.drawable.play_btn_50_50_disable);

        Help h = new Help(rightAnswer);
        int wrongOne = h.getViewToHideOne();
        int wrongTwo = h.getViewToHideTwo();
        // Each of the two switches maps a position from 1 to 4 onto its button; a value outside
        // that range hides nothing.
        switch (wrongOne) {
            case 1:
                AnimationUtil.fadeOut(this, btnAnswerOne);
                btnAnswerOne.setClickable(false);
                break;

            case 2:
                AnimationUtil.fadeOut(this, btnAnswerTwo);
                btnAnswerTwo.setClickable(false);
                break;

            case 3:
                AnimationUtil.fadeOut(this, btnAnswerThree);
                btnAnswerThree.setClickable(false);
                break;

            case 4:
                AnimationUtil.fadeOut(this, btnAnswerFour);
                btnAnswerFour.setClickable(false);
                break;

            default:
                break;
        }
        switch (wrongTwo) {
            case 1:
                AnimationUtil.fadeOut(this, btnAnswerOne);
                btnAnswerOne.setClickable(false);
                break;

            case 2:
                AnimationUtil.fadeOut(this, btnAnswerTwo);
                btnAnswerTwo.setClickable(false);
                break;

            case 3:
                AnimationUtil.fadeOut(this, btnAnswerThree);
                btnAnswerThree.setClickable(false);
                break;

            case 4:
                AnimationUtil.fadeOut(this, btnAnswerFour);
                btnAnswerFour.setClickable(false);
                break;

            default:
                break;
        }
    }

    /**
     * Uses the phone lifeline once. It pauses the timer, disables the button and shows a popup
     * with nine people in three rows. Picking one hides the rows, shows that person's picture and
     * lets showResult fill in a letter. OK dismisses the popup and resumes the timer in time mode.
     */
    public void phoneClick(View v) {
        isPhoneAlreadyClick = true;
        if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE) && countDownTimer != null) {
            countDownTimer.cancel();
        }
        btnPhone.setClickable(false);
        btnPhone.setBackgroundResource(R.drawable.play_btn_call_disable);

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_phone, findViewById(R.id.popup_phone));
            final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pw.showAtLocation(layout, Gravity.CENTER, 0, 0);


            final LinearLayout llRowOne = layout.findViewById(R.id.llRowOne);
            final LinearLayout llRowTwo = layout.findViewById(R.id.llRowTwo);
            final LinearLayout llRowThree = layout.findViewById(R.id.llRowThree);
            final LinearLayout llAnswer = layout.findViewById(R.id.llAnswer);
            TextView textAnswerTitle = layout.findViewById(R.id.textAnswerTitle);
            final TextView textAnswer = layout.findViewById(R.id.textAnswer);
            final ImageView imgPerson = layout.findViewById(R.id.imgPerson);

            Button btnOk = layout.findViewById(R.id.btnOk);
            btnOk.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth First"));

            textAnswerTitle.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
            textAnswer.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));

            // The popup opens on the chooser view: the rows are shown, and the answer area is
            // hidden but still takes up its space.
            llRowOne.setVisibility(View.VISIBLE);
            llRowTwo.setVisibility(View.VISIBLE);
            llRowThree.setVisibility(View.VISIBLE);
            llAnswer.setVisibility(View.INVISIBLE);

            // set onClickListener for button
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                    if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
                        setCountDownTime();
                    }
                }
            });

            Button btnMonster = layout.findViewById(R.id.btnMonster);
            // Each person button below does the same swap to the answer view; only the picture and
            // the GameManager constant passed to showResult differ.
            btnMonster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAnswer.setVisibility(View.VISIBLE);
                    llRowOne.setVisibility(View.INVISIBLE);
                    llRowTwo.setVisibility(View.INVISIBLE);
                    llRowThree.setVisibility(View.INVISIBLE);
                    imgPerson.setImageResource(R.drawable.monster);
                    showResult(GameManager.MONSTER_1000_YEAR, textAnswer);
                }
            });
            Button btnStudent = layout.findViewById(R.id.btnStudent);
            btnStudent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAnswer.setVisibility(View.VISIBLE);
                    llRowOne.setVisibility(View.INVISIBLE);
                    llRowTwo.setVisibility(View.INVISIBLE);
                    llRowThree.setVisibility(View.INVISIBLE);
                    imgPerson.setImageResource(R.drawable.student);
                    showResult(GameManager.STUDENT, textAnswer);
                }
            });
            Button btnAnalyzer = layout.findViewById(R.id.btnAnalyzer);
            btnAnalyzer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAnswer.setVisibility(View.VISIBLE);
                    llRowOne.setVisibility(View.INVISIBLE);
                    llRowTwo.setVisibility(View.INVISIBLE);
                    llRowThree.setVisibility(View.INVISIBLE);
                    imgPerson.setImageResource(R.drawable.top_analyzer);
                    showResult(GameManager.TOP_ANALYZER, textAnswer);
                }
            });
            Button btnFBKing = layout.findViewById(R.id.btnFBKing);
            btnFBKing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAnswer.setVisibility(View.VISIBLE);
                    llRowOne.setVisibility(View.INVISIBLE);
                    llRowTwo.setVisibility(View.INVISIBLE);
                    llRowThree.setVisibility(View.INVISIBLE);
                    imgPerson.setImageResource(R.drawable.fb_king);
                    showResult(GameManager.FB_KING, textAnswer);
                }
            });
            Button btnIT = layout.findViewById(R.id.btnIT);
            btnIT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAnswer.setVisibility(View.VISIBLE);
                    llRowOne.setVisibility(View.INVISIBLE);
                    llRowTwo.setVisibility(View.INVISIBLE);
                    llRowThree.setVisibility(View.INVISIBLE);
                    imgPerson.setImageResource(R.drawable.it_king);
                    showResult(GameManager.IT_KING, textAnswer);
                }
            });
            Button btnOneMillionKnow = layout.findViewById(R.id.btnOneMillionKnow);
            btnOneMillionKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAnswer.setVisibility(View.VISIBLE);
                    llRowOne.setVisibility(View.INVISIBLE);
                    llRowTwo.setVisibility(View.INVISIBLE);
                    llRowThree.setVisibility(View.INVISIBLE);
                    imgPerson.setImageResource(R.drawable.one_million_know);
                    showResult(GameManager.ONE_MILLION_KNOW, textAnswer);
                }
            });
            Button btnAstronomer = layout.findViewById(R.id.btnAstronomer);
            btnAstronomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAnswer.setVisibility(View.VISIBLE);
                    llRowOne.setVisibility(View.INVISIBLE);
                    llRowTwo.setVisibility(View.INVISIBLE);
                    llRowThree.setVisibility(View.INVISIBLE);
                    imgPerson.setImageResource(R.drawable.astronomer);
                    showResult(GameManager.ASTRONOMER, textAnswer);
                }
            });
            Button btnArmy = layout.findViewById(R.id.btnArmy);
            btnArmy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAnswer.setVisibility(View.VISIBLE);
                    llRowOne.setVisibility(View.INVISIBLE);
                    llRowTwo.setVisibility(View.INVISIBLE);
                    llRowThree.setVisibility(View.INVISIBLE);
                    imgPerson.setImageResource(R.drawable.army);
                    showResult(GameManager.ARMY, textAnswer);
                }
            });
            Button btnLier = layout.findViewById(R.id.btnLier);
            btnLier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAnswer.setVisibility(View.VISIBLE);
                    llRowOne.setVisibility(View.INVISIBLE);
                    llRowTwo.setVisibility(View.INVISIBLE);
                    llRowThree.setVisibility(View.INVISIBLE);
                    imgPerson.setImageResource(R.drawable.lier);
                    showResult(GameManager.LIER, textAnswer);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills textAnswer with the letter the chosen person gives. Help decides from the person and
     * the category whether that answer is right; if so the correct letter is shown, otherwise one
     * of the other three letters at random.
     */
    private void showResult(String personName, TextView textAnswer) {
        // The shown question: after a watched video resetButton built it from quizNumber + 1.
        Question ques = questionList.get(isWatchedVideo ? quizNumber + 1 : quizNumber);
        String category;
        // With the ALL category the question's own category is used, so the person is judged on
        // the subject of this question and not on the ALL setting.
        if (GameManager.ALL.equals(GameManager.category)) {
            category = ques.getCategory();
        } else {
            category = GameManager.category;
        }
        Help h = new Help();
        boolean isAnswerRight = h.getRightOrWrongResult(personName, category);
        if (isAnswerRight == true) {
            switch (rightAnswer) {
                case 1:
                    textAnswer.setText(getString(R.string.a_phone));
                    break;

                case 2:
                    textAnswer.setText(getString(R.string.b_phone));
                    break;

                case 3:
                    textAnswer.setText(getString(R.string.c_phone));
                    break;

                case 4:
                    textAnswer.setText(getString(R.string.d_phone));
                    break;

                default:
                    break;
            }
        } else {
            // ran picks among the three wrong letters in alphabetical order, skipping the right
            // one: 1 gives the first, 2 the second, anything else the third. Example: rightAnswer
            // 2 and ran 2 gives C.
            int ran = Utils.randInt(1, 3);
            switch (rightAnswer) {
                case 1:
                    if (ran == 1) {
                        textAnswer.setText(getString(R.string.b_phone));
                    } else if (ran == 2) {
                        textAnswer.setText(getString(R.string.c_phone));
                    } else {
                        textAnswer.setText(getString(R.string.d_phone));
                    }
                    break;

                case 2:
                    if (ran == 1) {
                        textAnswer.setText(getString(R.string.a_phone));
                    } else if (ran == 2) {
                        textAnswer.setText(getString(R.string.c_phone));
                    } else {
                        textAnswer.setText(getString(R.string.d_phone));
                    }
                    break;

                case 3:
                    if (ran == 1) {
                        textAnswer.setText(getString(R.string.a_phone));
                    } else if (ran == 2) {
                        textAnswer.setText(getString(R.string.b_phone));
                    } else {
                        textAnswer.setText(getString(R.string.d_phone));
                    }
                    break;

                case 4:
                    if (ran == 1) {
                        textAnswer.setText(getString(R.string.a_phone));
                    } else if (ran == 2) {
                        textAnswer.setText(getString(R.string.b_phone));
                    } else {
                        textAnswer.setText(getString(R.string.c_phone));
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Each answer handler first locks every button, so no second tap or lifeline can act, and then
     * reports whether its own position matches rightAnswer.
     */
    public void answerOneClick(View v) {
        disableClick();
        if (rightAnswer == 1) {
            buttonPress((Button) v, true);
        } else {
            buttonPress((Button) v, false);
        }
    }

    public void answerTwoClick(View v) {
        disableClick();
        if (rightAnswer == 2) {
            buttonPress((Button) v, true);
        } else {
            buttonPress((Button) v, false);
        }
    }

    public void answerThreeClick(View v) {
        disableClick();
        if (rightAnswer == 3) {
            buttonPress((Button) v, true);
        } else {
            buttonPress((Button) v, false);
        }
    }

    public void answerFourClick(View v) {
        disableClick();
        if (rightAnswer == 4) {
            buttonPress((Button) v, true);
        } else {
            buttonPress((Button) v, false);
        }
    }

    /**
     * Marks the choice as pending: the question is closed, the timer stopped, the music paused,
     * and the button shows its waiting style with a fade-out-in. 400 ms after that animation ends,
     * afterWait reveals the outcome.
     */
    void buttonPress(final Button btn, final boolean isRightAnswer) {
        isExit = true;
        if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE) && countDownTimer != null) {
            countDownTimer.cancel();
        }

        Music backMusic = Music.getInstance();
        backMusic.mustPause(this);
        btn.setBackgroundResource(R.drawable.play_btn_answer_wait);
        btn.clearAnimation();
        AnimationUtil.fadeOutIn(this, btn, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.clearAnimation();


                        afterWait(btn, isRightAnswer);
                    }
                }, 400);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Reveals the outcome. Right: the button takes the right style and sound, and after 500 ms the
     * money list for the next level opens, or the win result after the last question. Wrong: the
     * right answer is also highlighted, and after one second an interstitial is shown if loaded,
     * otherwise the result dialog.
     */
    void afterWait(final Button btn, boolean isRightAnswer) {
        if (isRightAnswer) {
            btn.setBackgroundResource(R.drawable.play_btn_answer_right);
            soundManager.right(this);
            // quizNumber 14 is the fifteenth and last question. The top money label is shown, and
            // the top score is stored for the mode first and then read back for the leaderboard
            // post.
            if (quizNumber == 14) {
                textMoney.setText(moneyLevel15);

                if (GameManager.mode.equalsIgnoreCase(GameManager.CLASSIC_MODE)) {
                    Preferences.sharedInstance().setClassicHighscore(getApplicationContext(), ScoreUtils.level15);
                } else {
                    Preferences.sharedInstance().setTimeHighscore(getApplicationContext(), ScoreUtils.level15);
                }

                if (isSignedIn() == true) {
                    Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_15));

                    if (GameManager.mode.equalsIgnoreCase(GameManager.CLASSIC_MODE)) {
                        long highscore = Preferences.sharedInstance().getClassicHighscore(this);
                        String leaderboardKey = getString(R.string.leaderboard_classic_mode);
                        Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardKey, highscore);
                    } else {
                        long highscore = Preferences.sharedInstance().getTimeHighscore(this);
                        String leaderboardKey = getString(R.string.leaderboard_time_mode);
                        Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardKey, highscore);
                    }
                }
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Level 14 leads to the win dialog. Below it, for example a correct answer at
                    // level 3, the money list is told 4 and continueToNextQuiz then moves
                    // quizNumber to 4.
                    if (quizNumber >= 14) {
                        showLoseActivity(true);
                    } else {

                        Intent intent = new Intent(getApplicationContext(), MoneyListDialog.class);
                        // Sends the level about to be played, one above the current index,
                        // matching the step continueToNextQuiz takes on OK.
                        intent.putExtra(NUMBER_RESULT, quizNumber + 1);
                        startActivityForResult(intent, MONEY_LIST_ACTIVITY_REQUEST);
                    }


                }
            }, 500);
        } else {
            btn.setBackgroundResource(R.drawable.play_btn_answer_wrong);
            soundManager.wrong(this);
            switch (rightAnswer) {
                case 1:
                    btnAnswerOne.setBackgroundResource(R.drawable.play_btn_answer_right);
                    break;

                case 2:
                    btnAnswerTwo.setBackgroundResource(R.drawable.play_btn_answer_right);
                    break;

                case 3:
                    btnAnswerThree.setBackgroundResource(R.drawable.play_btn_answer_right);
                    break;

                case 4:
                    btnAnswerFour.setBackgroundResource(R.drawable.play_btn_answer_right);
                    break;

                default:
                    break;
            }
            btn.setClickable(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // show ads
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        showLoseActivity(false);
                    }
                }
            }, 1000);

        }


    }

    /**
     * Starts a round: reshuffles the questions, returns to level 0 and the starting money, lays
     * out the first question and restores all three lifelines. Everything stays unclickable until
     * the question's animation reaches OnAnimationEnd, which also starts the timer.
     */
    void newQuiz() {
        disableClick();
        Collections.shuffle(questionList);
        quizNumber = 0;
        textMoney.setText(moneyLevel0);
        resetButton();

        // Lifelines are locked here even though their flags are cleared below, so none can be used
        // before the question animation ends.
        btn50.setClickable(false);
        btnAudience.setClickable(false);
        btnPhone.setClickable(false);
        btnFB.setClickable(false);
        isFiftyAlreadyClick = false;
        isAudienceAlreadyClick = false;
        isPhoneAlreadyClick = false;
        btn50.setBackgroundResource(R.drawable.play_selector_fifty);
        btnAudience.setBackgroundResource(R.drawable.play_selector_audience);
        btnPhone.setBackgroundResource(R.drawable.play_selector_phone);
        if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
            // Only the starting time text is shown here; the countdown itself begins in
            // OnAnimationEnd.
            textTime.setText(getString(R.string.first_start_time));
        }
    }

    /**
     * Moves up one level, shows that level's money label and lays out the next question. Levels
     * outside 1 to 14 leave the label unchanged.
     */
    void continueToNextQuiz() {
        quizNumber = quizNumber + 1;

        if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
            textTime.setText(getString(R.string.first_start_time));
        }
        switch (quizNumber) {
            case 1:
                textMoney.setText(moneyLevel1);
                break;

            case 2:
                textMoney.setText(moneyLevel2);
                break;

            case 3:
                textMoney.setText(moneyLevel3);
                break;

            case 4:
                textMoney.setText(moneyLevel4);
                break;

            case 5:
                textMoney.setText(moneyLevel5);
                break;

            case 6:
                textMoney.setText(moneyLevel6);
                break;

            case 7:
                textMoney.setText(moneyLevel7);
                break;

            case 8:
                textMoney.setText(moneyLevel8);
                break;

            case 9:
                textMoney.setText(moneyLevel9);
                break;

            case 10:
                textMoney.setText(moneyLevel10);
                break;

            case 11:
                textMoney.setText(moneyLevel11);
                break;

            case 12:
                textMoney.setText(moneyLevel12);
                break;

            case 13:
                textMoney.setText(moneyLevel13);
                break;

            case 14:
                textMoney.setText(moneyLevel14);
                break;

            default:
                break;
        }

        resetButton();
    }

    /**
     * Hands the question at the current index to PlayGameHelper, with this activity as its
     * listener. The helper fills the text and buttons, returns the right answer's position for
     * rightAnswer, and starts the entry animation. With isWatchedVideo set the index runs one
     * ahead, so the list must hold a question at quizNumber + 1.
     */
    void resetButton() {
        PlayGameHelper gh;
        if (isWatchedVideo) {
            gh = new PlayGameHelper(this, questionList, quizNumber + 1, textQuestion, btnAnswerOne, btnAnswerTwo, btnAnswerThree, btnAnswerFour);
        } else {
            gh = new PlayGameHelper(this, questionList, quizNumber, textQuestion, btnAnswerOne, btnAnswerTwo, btnAnswerThree, btnAnswerFour);
        }
        gh.resetButtonForNextQuiz();
        rightAnswer = gh.setRandomAnswer();
        gh.setAnimation();
    }

    /**
     * Called once from onCreate after setContentView. It looks up the views, sets the fonts, hides
     * the answers, sets up the timer area for the mode, the interstitial, the share callback, the
     * money labels and the question list.
     */
    void init() {

        //set font
        textQues = findViewById(R.id.textQues);
        textQuestion = findViewById(R.id.textQuestion);
        btnAnswerOne = findViewById(R.id.btnAnswerOne);
        btnAnswerTwo = findViewById(R.id.btnAnswerTwo);
        btnAnswerThree = findViewById(R.id.btnAnswerThree);
        btnAnswerFour = findViewById(R.id.btnAnswerFour);
        textMoney = findViewById(R.id.textMoney);
        btnAudience = findViewById(R.id.btnAudience);
        btnPhone = findViewById(R.id.btnPhone);
        btn50 = findViewById(R.id.btnFifty);
        textTime = findViewById(R.id.textTime);
        btnFB = findViewById(R.id.btnFB);

        textQues.setTypeface(TypeFaceProvider.getTypeFace(this, "KhmerOSbattambang"));
        textQuestion.setTypeface(TypeFaceProvider.getTypeFace(this, "KhmerOSbattambang"));
        btnAnswerOne.setTypeface(TypeFaceProvider.getTypeFace(this, "KhmerOSbattambang"));
        btnAnswerTwo.setTypeface(TypeFaceProvider.getTypeFace(this, "KhmerOSbattambang"));
        btnAnswerThree.setTypeface(TypeFaceProvider.getTypeFace(this, "KhmerOSbattambang"));
        btnAnswerFour.setTypeface(TypeFaceProvider.getTypeFace(this, "KhmerOSbattambang"));

        // Answer buttons start invisible so nothing shows before the first question is laid out.
        btnAnswerOne.setVisibility(View.INVISIBLE);
        btnAnswerTwo.setVisibility(View.INVISIBLE);
        btnAnswerThree.setVisibility(View.INVISIBLE);
        btnAnswerFour.setVisibility(View.INVISIBLE);

        // set timer and logo background
        if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
            LinearLayout ll = findViewById(R.id.llTimeOrLogo);
            ll.setBackgroundResource(R.drawable.play_bg_timer);
            textTime.setVisibility(View.VISIBLE);
        } else {
            LinearLayout ll = findViewById(R.id.llTimeOrLogo);
            ll.setBackgroundResource(R.drawable.play_bg_logo);
            textTime.setVisibility(View.INVISIBLE);

        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Otherwise a new interstitial is requested before the result dialog opens, so one
                // can be ready for the next loss.
                if (isAdCloseAfterUserLeft == true) {
                    GameManager.shouldPauseMusic = false;
                    finish();
                } else {
                    // Load the next interstitial.
                    mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());
                    showLoseActivity(false);
                }
            }
        });
        // The first interstitial is requested at start so one can be loaded by the first wrong
        // answer.
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());

        //fb share init
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // All three outcomes resume the countdown that fbClick paused; callbackManager receives
        // them through onActivityResult.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d("fb", "success");
                if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
                    setCountDownTime();
                }
            }

            @Override
            public void onCancel() {
                Log.d("fb", "cancel");
                if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
                    setCountDownTime();
                }
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("fb", "error");
                if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
                    setCountDownTime();
                }
            }
        });

        // The question stays closed until the first OnAnimationEnd, so back presses before then
        // are ignored.
        isExit = true;

        // money level init

         moneyLevel0 = getString(R.string.level_zero);
         moneyLevel1 = getString(R.string.level_one);
         moneyLevel2 = getString(R.string.level_two);
         moneyLevel3 = getString(R.string.level_three);
         moneyLevel4 = getString(R.string.level_four);
         moneyLevel5 = getString(R.string.level_five);
         moneyLevel6 = getString(R.string.level_six);
         moneyLevel7 = getString(R.string.level_seven);
         moneyLevel8 = getString(R.string.level_eight);
         moneyLevel9 = getString(R.string.level_nine);
         moneyLevel10 = getString(R.string.level_ten);
         moneyLevel11 = getString(R.string.level_eleven);
         moneyLevel12 = getString(R.string.level_twelve);
         moneyLevel13 = getString(R.string.level_thirteen);
         moneyLevel14 = getString(R.string.level_fourteen);
         moneyLevel15 = getString(R.string.level_fifteen);

        // clear text
        textQuestion.setText("");
        textMoney.setText("");

        // The list is built once per activity; each new round only reshuffles it.
        QuestionList ql = new QuestionList();
        questionList = ql.getQuestionListBaseOnCategory(this, GameManager.category);

    }

    /**
     * Posts the mode's stored highscore if signed in, then opens ResultDialog with whether all
     * fifteen were won. Wins and losses alike come back under LOST_ACTIVITY_REQUEST.
     */
    void showLoseActivity(boolean isWinAll) {

        if (isSignedIn() == true) {
            if (GameManager.mode.equalsIgnoreCase(GameManager.CLASSIC_MODE)) {
                long highscore = Preferences.sharedInstance().getClassicHighscore(this);
                String leaderboardKey = getString(R.string.leaderboard_classic_mode);
                Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardKey, highscore);
            } else {
                long highscore = Preferences.sharedInstance().getTimeHighscore(this);
                String leaderboardKey = getString(R.string.leaderboard_time_mode);
                Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardKey, highscore);
            }
        }

        Intent intent = new Intent(this, ResultDialog.class);
        intent.putExtra(WIN_RESULT, isWinAll);
        startActivityForResult(intent, LOST_ACTIVITY_REQUEST);
    }

    /**
     * Locks every answer button, every lifeline and the share button; OnAnimationEnd undoes this
     * for all but the spent lifelines.
     */
    void disableClick() {
        btnAnswerOne.setClickable(false);
        btnAnswerTwo.setClickable(false);
        btnAnswerThree.setClickable(false);
        btnAnswerFour.setClickable(false);
        btnAudience.setClickable(false);
        btn50.setClickable(false);
        btnPhone.setClickable(false);
        btnFB.setClickable(false);
    }

    /**
     * Converts GameManager.COUNTDOWN_TIME seconds to milliseconds plus one extra second. The first
     * tick arrives slightly below the total, and integer division drops the fraction, so with a
     * value of 30 the total is 31000 ms and the first display reads 30s and not 29s.
     */
    void resetTimer() {
        totalTime = GameManager.COUNTDOWN_TIME;
        totalTime = (totalTime * 1000) + 1000;
    }


    /**
     * Replaces any running timer with a new one of totalTime milliseconds that ticks each second.
     * onTick writes the time left back to totalTime, so calling this after a cancel resumes where
     * the count stopped, and only resetTimer restores the full time. Example: cancelled with 12400
     * ms left, a resume counts about 12 more seconds.
     */
    void setCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(totalTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                totalTime = millisUntilFinished;
                // Whole seconds by integer division, so 12400 ms shows as 12s.
                textTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                disableClick();
                textTime.setText("0s");
                isExit = true;
                // There is no default branch, so a rightAnswer outside 1 to 4 highlights nothing.
                switch (rightAnswer) {
                    case 1:
                        btnAnswerOne.setBackgroundResource(R.drawable.play_btn_answer_right);
                        break;
                    case 2:
                        btnAnswerTwo.setBackgroundResource(R.drawable.play_btn_answer_right);
                        break;
                    case 3:
                        btnAnswerThree.setBackgroundResource(R.drawable.play_btn_answer_right);
                        break;

                    case 4:
                        btnAnswerFour.setBackgroundResource(R.drawable.play_btn_answer_right);
                        break;
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameManager.shouldPauseMusic = false;

                        showLoseActivity(false);
                    }
                }, 2000);

            }

        }.start();
    }

    @Override
    public void OnAnimationEnd() {
        btnAnswerOne.setClickable(true);
        btnAnswerTwo.setClickable(true);
        btnAnswerThree.setClickable(true);
        btnAnswerFour.setClickable(true);
        btnFB.setClickable(true);
        if (isAudienceAlreadyClick == false) {
            btnAudience.setClickable(true);
        }
        if (isPhoneAlreadyClick == false) {
            btnPhone.setClickable(true);
        }
        if (isFiftyAlreadyClick == false) {
            btn50.setClickable(true);
        }
        isExit = false;
        if (GameManager.mode.equalsIgnoreCase(GameManager.TIME_MODE)) {
            resetTimer();
            setCountDownTime();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once after a suspension.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (mResolvingConnectionFailure) {
            // Already resolving
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignInflow) {
            mAutoStartSignInflow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;

            // Attempt to resolve the connection failure using BaseGameUtils.
            if (!BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, "Sign In Error")) {
                mResolvingConnectionFailure = false;
            }
        }
    }

    /**
     * Gate for every achievement and leaderboard call. It is false while disconnected, for example
     * after onStop or when the preference kept onStart from connecting.
     */
    private boolean isSignedIn() {
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }

}
