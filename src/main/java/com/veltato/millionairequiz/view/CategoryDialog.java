/*
 * Shows a dialog-styled screen of quiz category buttons and launches play with the chosen
 * category. Each button handler writes one category constant into the static GameManager.category,
 * clears GameManager.shouldPauseMusic, starts PlayActivity and finishes this screen. The Intent
 * carries no extras, so the static field is the only channel that tells PlayActivity the choice.
 * The shared Music singleton is paused and resumed in step with this screen's lifecycle, like the
 * other screens do.
 */
package com.veltato.millionairequiz.view;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltato.millionairequiz.R;
import com.veltato.millionairequiz.helper.GameManager;
import com.veltato.millionairequiz.helper.Music;
import com.veltato.millionairequiz.utils.TypeFaceProvider;

/**
 * Screen Description : Dialog with category buttons
 */

public class CategoryDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById, or the lookups below return null.
        setContentView(R.layout.dialog_category);

        //Set sound control stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //TextView
        TextView textTitle = findViewById(R.id.textTitle);
        // If dialog_category has no textTitle view, textTitle is null and this throws when the
        // screen opens.
        textTitle.setTypeface(TypeFaceProvider.getTypeFace(this,"KhmerOSbattambang"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is cleared after super.onBackPressed(), which finishes this activity; finishing
        // only schedules destruction, so the flag is still cleared before onPause runs.
        GameManager.shouldPauseMusic = false;
    }


    @Override
    protected void onPause(){
        super.onPause();

        // Every screen pauses the one shared Music instance in its own onPause and resumes it in
        // onResume, so the music follows whichever screen is in front.
        Music music = Music.getInstance();
        music.pause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();

        Music music = Music.getInstance();
        music.resume(this);
    }


    //Random button
    public void randomClick(View view) {
        GameManager.shouldPauseMusic = false;
        // The stored category is the only thing that tells the buttons apart, and ALL belongs to
        // the random button. ASEAN stores "Asian", and SPORT and ART the plural "Sports" and
        // "Arts".
        GameManager.category = GameManager.ALL;
        // GameManager.category is set before startActivity, so PlayActivity already sees the new
        // value when it is created.
        Intent intent = new Intent(CategoryDialog.this, PlayActivity.class);
        startActivity(intent);
        // Finishing removes this dialog from the back stack, so backing out of PlayActivity skips
        // it and returns to the screen that opened it, such as MainActivity.
        finish();
    }

    //General Knowledge button
    public void generalKnowleadgeClick(View view) {
        GameManager.shouldPauseMusic = false;
        GameManager.category = GameManager.GENERAL_KNOWLEADGE;
        Intent intent = new Intent(CategoryDialog.this, PlayActivity.class);
        startActivity(intent);
        finish();
    }

    //Temple button
    public void templeClick(View view) {
        GameManager.shouldPauseMusic = false;
        GameManager.category = GameManager.TEMPLE;
        Intent intent = new Intent(CategoryDialog.this, PlayActivity.class);
        startActivity(intent);
        finish();
    }

    //ASEAN button
    public void aseanClick(View view) {
        GameManager.shouldPauseMusic = false;
        GameManager.category = GameManager.ASEAN;
        Intent intent = new Intent(CategoryDialog.this, PlayActivity.class);
        startActivity(intent);
        finish();
    }

    //Exam button
    public void examClick(View view) {
        GameManager.shouldPauseMusic = false;
        GameManager.category = GameManager.EXAM;
        Intent intent = new Intent(CategoryDialog.this, PlayActivity.class);
        startActivity(intent);
        finish();
    }

    //History button
    public void historyClick(View view) {
        GameManager.shouldPauseMusic = false;
        GameManager.category = GameManager.HISTORY;
        Intent intent = new Intent(CategoryDialog.this, PlayActivity.class);
        startActivity(intent);
        finish();
    }

    //Sport button
    public void sportClick(View view) {
        GameManager.shouldPauseMusic = false;
        GameManager.category = GameManager.SPORT;
        Intent intent = new Intent(CategoryDialog.this, PlayActivity.class);
        startActivity(intent);
        finish();
    }

    //Tourism button
    public void tourismClick(View view) {
        GameManager.shouldPauseMusic = false;
        GameManager.category = GameManager.TOURIST;
        Intent intent = new Intent(CategoryDialog.this, PlayActivity.class);
        startActivity(intent);
        finish();
    }

    //Art button
    public void artClick(View view) {
        GameManager.shouldPauseMusic = false;
        GameManager.category = GameManager.ART;
        Intent intent = new Intent(CategoryDialog.this, PlayActivity.class);
        startActivity(intent);
        finish();
    }

    //Close dialog button
    public void closeClick(View view) {
        // Calling finish before clearing the flag is harmless: finish returns at once and the
        // lifecycle callbacks run later on the main thread, after this method ends.
        finish();
        GameManager.shouldPauseMusic = false;
    }
}
