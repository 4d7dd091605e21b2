/*
 * Shows the game-over dialog for a loss or for winning every level, and returns the player's next
 * step to the caller. The boolean extra WIN_RESULT picks the message. On a loss, a video button
 * appears if a Unity ad is ready. Every way out sets RESULT_OK and adds RESULT_BACK to the
 * incoming Intent: REPLAY_CLICK, HOME_CLICK, or VIDEO_CLICK, the last only after an ad is watched
 * to the end. Back and outside taps are blocked, so these buttons and the ad are the only exits.
 * Each showing also calls RateManager.showRateIfNecessary.
 */
package com.veltato.millionairequiz.view;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.veltato.millionairequiz.R;
import com.veltato.millionairequiz.helper.GameManager;
import com.veltato.millionairequiz.helper.Music;
import com.veltato.millionairequiz.utils.RateManager;
import com.veltato.millionairequiz.utils.TypeFaceProvider;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Screen Description: Dialog after game over, shown when the user loses or wins all levels
 */

public class ResultDialog extends Activity {

    Button btnReplay, btnHome, btnVideo;
    TextView textTitle, textSubtitle;
    /**
     * Read once from the WIN_RESULT extra; defaults to false, so a missing extra is shown as a
     * loss.
     */
    boolean isWinall;

    /**
     * Handed to UnityAds.setListener in init, so ad finish events reach this dialog and can close
     * it.
     */
    private UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_all);

        //Set sound control stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        init();
    }


    @Override
    protected void onPause() {
        super.onPause();

        Music music = Music.getInstance();
        music.pause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Music music = Music.getInstance();
        music.resume(this);
    }


    /**
     * Leaving out super.onBackPressed() makes the back key do nothing, so the caller always gets
     * one of the RESULT_BACK values.
     */
    @Override
    public void onBackPressed() {

    }


    private void init() {

        textTitle = findViewById(R.id.textTitle);
        textSubtitle = findViewById(R.id.textSubtitle);
        btnHome = findViewById(R.id.btnRed);
        // The red button means home and the green button means replay, the reverse of ExitDialog,
        // whose red button confirms leaving.
        btnReplay = findViewById(R.id.btnGreen);
        btnVideo = findViewById(R.id.btnVideo);

        textTitle.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
        textSubtitle.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
        btnHome.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth First"));
        btnReplay.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth First"));

        //setting video callback
        UnityAds.setListener(unityAdsListener);

        Intent intent = getIntent();
        isWinall = intent.getBooleanExtra(PlayActivity.WIN_RESULT, false);

        if (isWinall) {
            textSubtitle.setText(getString(R.string.finish_all_money));
            btnVideo.setVisibility(View.GONE);
        } else {
            textSubtitle.setText(getString(R.string.lose));
            // Ad readiness is checked only once, here. onUnityAdsReady does nothing, so an ad that
            // becomes ready after the dialog opens never shows the button.
            if(UnityAds.isReady()) {
                btnVideo.setVisibility(View.VISIBLE);
            }else{
                btnVideo.setVisibility(View.GONE);
            }
        }

        RateManager.showRateIfNecessary(this);

    }


    //Replay game button
    public void greenClick(View view) {
        GameManager.shouldPauseMusic = false;
        // The incoming Intent is reused as the result data, so the caller gets back its own extras
        // plus RESULT_BACK.
        Intent returnIntent = getIntent();
        returnIntent.putExtra(PlayActivity.RESULT_BACK, PlayActivity.REPLAY_CLICK);
        setResult(RESULT_OK, returnIntent);
        finish();
    }


    //Home button
    public void redClick(View view) {
        GameManager.shouldPauseMusic = false;
        Intent returnIntent = getIntent();
        returnIntent.putExtra(PlayActivity.RESULT_BACK, PlayActivity.HOME_CLICK);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    //Video button
    public void videoClick(View view){
        // Readiness is checked again because it can change between creation and the tap; if no ad
        // is ready, the player only sees a toast and the dialog stays open.
        if(UnityAds.isReady()) {
            UnityAds.show(this);
        }else{
            Toast.makeText(this,getString(R.string.sorry),Toast.LENGTH_SHORT).show();
        }

    }


    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only a video watched to the end returns "video" to the caller and closes the dialog.
            if (finishState != UnityAds.FinishState.COMPLETED) {
                return;
            }
            // For a completed ad, the result is built like the button results, with VIDEO_CLICK,
            // so the caller handles all three outcomes the same way.
            Intent returnIntent = getIntent();
            returnIntent.putExtra(PlayActivity.RESULT_BACK, PlayActivity.VIDEO_CLICK);
            setResult(RESULT_OK, returnIntent);
            finish();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
}
