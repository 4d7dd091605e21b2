/*
 * Shows an exit confirmation over the game, stating what the player keeps if they quit now. The
 * int extra NUMBER_RESULT picks one of fifteen level label strings for the subtitle, and 0 picks a
 * separate message. The red button returns RESULT_OK with the incoming Intent as data. The green
 * button and the back key return without calling setResult, so the caller gets the default
 * RESULT_CANCELED. The screen shares the dialog_all layout with ResultDialog, hides that layout's
 * video button, and pauses and resumes the shared Music singleton with its lifecycle.
 */
package com.veltato.millionairequiz.view;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltato.millionairequiz.R;
import com.veltato.millionairequiz.helper.GameManager;
import com.veltato.millionairequiz.helper.Music;
import com.veltato.millionairequiz.utils.TypeFaceProvider;

/**
 *Screen Description: The exit dialog to make sure do you want to exit game
 *Screen when user pressed back button while game is playing
 */

public class ExitDialog extends Activity {

    /**
     * btnExit and btnNoExit are the layout's generic red and green buttons, relabelled in init;
     * btnVideo is only kept so it can be hidden.
     */
    Button btnExit, btnNoExit, btnVideo;
    TextView textTitle, textSubtitle;

    /**
     * Level labels, one per level from 1 to 15, loaded from string resources in init and used only
     * to build the subtitle.
     */
    String levelOneLabel, levelTwoLabel, levelThreeLabel,levelFourLabel, levelFiveLabel, levelSixLabel, levelSevenLabel,
            levelEightLabel, levelNineLabel, levelTenLabel,levelElevenLabel, levelTwelveLabel, levelThirteenLabel,levelFourteenLabel, levelFifteenLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog-themed activity would otherwise close when tapped outside; here the player must
        // answer with one of the buttons or the back key.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_all);

        //Set sound control stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // init runs after setContentView because it looks up views in the inflated layout.
        init();
    }


    @Override
    protected void onPause(){
        super.onPause();

        Music music = Music.getInstance();
        music.pause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();

        Music music = Music.getInstance();
        music.resume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back closes the dialog with the default RESULT_CANCELED, the same outcome as the green
        // button.
        GameManager.shouldPauseMusic = false;

    }


    private void init() {
        //TextView
        textTitle = findViewById(R.id.textTitle);
        textSubtitle = findViewById(R.id.textSubtitle);

        //Button
        btnExit = findViewById(R.id.btnRed);
        btnNoExit = findViewById(R.id.btnGreen);
        btnVideo = findViewById(R.id.btnVideo);
        // The shared layout also contains a video button, used only by ResultDialog, so it is
        // removed here with GONE so that it takes no space.
        btnVideo.setVisibility(View.GONE);

        textTitle.setTypeface(TypeFaceProvider.getTypeFace(this,"iSeth Pi"));
        textSubtitle.setTypeface(TypeFaceProvider.getTypeFace(this,"iSeth Pi"));
        btnExit.setTypeface(TypeFaceProvider.getTypeFace(this,"iSeth First"));
        btnNoExit.setTypeface(TypeFaceProvider.getTypeFace(this,"iSeth First"));

        Intent intent = getIntent();
        // NUMBER_RESULT defaults to 1 when absent, so a missing extra shows the first level's label
        // rather than the zero-question message.
        int quizNumber = intent.getIntExtra(PlayActivity.NUMBER_RESULT,1);

        String leftQuestionText = getString(R.string.left_question);
        String myCurrentMoney = "";
        String sureText = getString(R.string.sure);
        levelOneLabel = getString(R.string.level_one);
        levelTwoLabel = getString(R.string.level_two);
        levelThreeLabel = getString(R.string.level_three);
        levelFourLabel = getString(R.string.level_four);
        levelFiveLabel = getString(R.string.level_five);
        levelSixLabel = getString(R.string.level_six);
        levelSevenLabel = getString(R.string.level_seven);
        levelEightLabel = getString(R.string.level_eight);
        levelNineLabel = getString(R.string.level_nine);
        levelTenLabel = getString(R.string.level_ten);
        levelElevenLabel = getString(R.string.level_eleven);
        levelTwelveLabel = getString(R.string.level_twelve);
        levelThirteenLabel = getString(R.string.level_thirteen);
        levelFourteenLabel = getString(R.string.level_fourteen);
        levelFifteenLabel = getString(R.string.level_fifteen);

        // Only 1 to 15 pick a label. Any other value leaves myCurrentMoney empty, so 16 or -1
        // would give a subtitle of left_question, a space and sure. For example, 3 picks
        // level_three, giving left_question, then level_three, a space, and sure.
        switch (quizNumber){
            case 1:
                myCurrentMoney = levelOneLabel;
                break;
            case 2:
                myCurrentMoney = levelTwoLabel;
                break;
            case 3:
                myCurrentMoney = levelThreeLabel;
                break;
            case 4:
                myCurrentMoney = levelFourLabel;
                break;
            case 5:
                myCurrentMoney = levelFiveLabel;
                break;
            case 6:
                myCurrentMoney = levelSixLabel;
                break;
            case 7:
                myCurrentMoney = levelSevenLabel;
                break;
            case 8:
                myCurrentMoney = levelEightLabel;
                break;
            case 9:
                myCurrentMoney = levelNineLabel;
                break;
            case 10:
                myCurrentMoney = levelTenLabel;
                break;
            case 11:
                myCurrentMoney = levelElevenLabel;
                break;
            case 12:
                myCurrentMoney = levelTwelveLabel;
                break;
            case 13:
                myCurrentMoney = levelThirteenLabel;
                break;
            case 14:
                myCurrentMoney = levelFourteenLabel;
                break;
            case 15:
                myCurrentMoney = levelFifteenLabel;
                break;

        }

        textTitle.setText(getString(R.string.exit_title));
        btnExit.setText(getString(R.string.m_exit));
        btnNoExit.setText(getString(R.string.not_exit));

        // 0 is tested after the switch; the switch has no case for 0, so myCurrentMoney is still
        // empty and is ignored here.
        if(quizNumber == 0){
            textSubtitle.setText(getString(R.string.left_question_zero));
        }else{
            // The empty string adds nothing, so the label directly follows left_question, and only
            // the label and sure are separated by a space.
            textSubtitle.setText(leftQuestionText+""+myCurrentMoney+" "+sureText);
        }



    }


    //Exit yes button
    public void redClick(View view) {
        GameManager.shouldPauseMusic = false;
        // The Intent this dialog was started with is passed back unchanged, so the caller receives
        // its own extras, including NUMBER_RESULT, with the RESULT_OK result.
        Intent returnIntent = getIntent();
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    //Not exit button
    public void greenClick(View view) {
        GameManager.shouldPauseMusic = false;
        // No setResult here, so the caller gets RESULT_CANCELED and can tell this apart from the
        // red button.
        finish();
    }
}
