package com.veltato.millionairequiz.view;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltato.millionairequiz.R;
import com.veltato.millionairequiz.helper.GameManager;
import com.veltato.millionairequiz.helper.Music;
import com.veltato.millionairequiz.utils.TypeFaceProvider;

/**
 * Screen Description: The prize ladder shown after each right answer, with the reached step
 * marked. Its button goes on to the next question.
 */

public class MoneyListDialog extends Activity {

    private static final int[] LEVELS = {R.string.level_one, R.string.level_two, R.string.level_three, R.string.level_four,
            R.string.level_five, R.string.level_six, R.string.level_seven, R.string.level_eight, R.string.level_nine,
            R.string.level_ten, R.string.level_eleven, R.string.level_twelve, R.string.level_thirteen,
            R.string.level_fourteen, R.string.level_fifteen};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_money_list);

        //Set sound control stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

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

    // Back is ignored, as in ResultDialog: the game goes on only through the button.
    @Override
    public void onBackPressed() {

    }

    private void init() {
        TextView textTitle = findViewById(R.id.textTitle);
        Button btnGoOn = findViewById(R.id.btnGoOn);
        LinearLayout llMoneyList = findViewById(R.id.llMoneyList);

        textTitle.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
        btnGoOn.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth First"));

        // The number of right answers so far, 1 to 14: that step of the ladder is marked.
        int level = getIntent().getIntExtra(PlayActivity.NUMBER_RESULT, 0);

        // 1dp above and below each row: 15 rows must fit a 470dp high screen.
        int rowPadding = (int) getResources().getDisplayMetrics().density;
        // One row per step, level fifteen at the top, so step n is child 15 - n.
        for (int i = LEVELS.length; i >= 1; i--) {
            TextView textLevel = new TextView(this);
            textLevel.setText(getString(LEVELS[i - 1]));
            textLevel.setTextSize(14);
            textLevel.setGravity(Gravity.CENTER);
            textLevel.setIncludeFontPadding(false);
            textLevel.setPadding(0, rowPadding, 0, rowPadding);
            textLevel.setTextColor(Color.parseColor("#212121"));
            textLevel.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
            if (i == level) {
                textLevel.setSelected(true);
                textLevel.setBackgroundColor(Color.parseColor("#FFB74D"));
            }
            llMoneyList.addView(textLevel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    //Next question button
    public void goOnClick(View view) {
        GameManager.shouldPauseMusic = false;
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
