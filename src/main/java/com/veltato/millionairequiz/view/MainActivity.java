/*
 * Runs the home screen: it starts game music and ads, and manages Google Play Games sign-in for
 * the leaderboard and achievement screens. onCreate builds the Games client, starts the Facebook
 * SDK, loads an AdMob banner, initializes Unity Ads and creates the shared Music. onStart connects
 * and onStop disconnects. A failed connection may start a sign-in resolution, whose result returns
 * through onActivityResult with RC_SIGN_IN. The play-service preference records whether the last
 * connection succeeded, which decides whether the next start reconnects. The mode buttons store
 * GameManager.mode and open CategoryDialog. onConnected unlocks an achievement for the level a
 * finished game left in GameManager.
 */
package com.veltato.millionairequiz.view;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.veltato.millionairequiz.R;
import com.veltato.millionairequiz.helper.AchievementUtils;
import com.veltato.millionairequiz.helper.GameManager;
import com.veltato.millionairequiz.helper.Music;
import com.veltato.millionairequiz.utils.Preferences;
import com.veltato.millionairequiz.utils.TypeFaceProvider;
import com.veltato.millionairequiz.utils.Utils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class MainActivity extends Activity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    //Google Play Games client
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request codes for the leaderboard and achievement screens; onActivityResult checks only
     * RC_SIGN_IN, so returning from these screens triggers nothing here.
     */
    int REQUEST_LEADERBOARD = 8001;
    int REQUEST_ACHIEVEMENT = 7001;

    /* Request code used to invoke sign in user interactions. */
    private static int RC_SIGN_IN = 9001;

    // Is there a ConnectionResult resolution in progress?
    private boolean mResolvingConnectionFailure = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    // Automatically start the sign-in flow when the Activity starts
    private boolean mAutoStartSignInflow = true;

    Button btnClassic, btnTime, btnMore, btnSound;
    private AdView adView;


    /**
     * All of this listener's callbacks are empty; it exists only to satisfy UnityAds.initialize.
     */
    private UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create the Google Api Client with access to the Play Game services
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();

        //Initial Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Registers the device id from resources as a Facebook Audience Network test device.
        AdSettings.addTestDevice(getString(R.string.fb_test_device));

        setContentView(R.layout.activity_main);

        //Set sound control stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        init();

        // Look up the AdView as a resource and load a request.
        adView = findViewById(R.id.adView);
        // The AdMob request marks the device id from resources as a test device before the banner
        // loads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        adView.loadAd(adRequest);

        //Unity initialization
        UnityAds.initialize(this, getString(R.string.unity_game_id),unityAdsListener);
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

    @Override
    protected void onStart() {
        super.onStart();

        // The first launch always connects. After that, the client connects only if the
        // play-service preference is true, which onConnected sets and onConnectionFailed clears. A
        // player whose last attempt failed is not reconnected automatically until they tap the
        // score or achievement button.
        if(Preferences.sharedInstance().getSignInFirstTime(this)){
            mGoogleApiClient.connect();
        }else{
            if(Preferences.sharedInstance().getPlayService(this)){
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with connect in onStart, so the client is only connected while the screen is
        // visible.
        mGoogleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {

        //Banner ads
        if (adView != null) {
            adView.destroy();
        }

        // The music is stopped only here. The other screens only pause and resume it, so it keeps
        // its state until the home screen is destroyed.
        super.onDestroy();

        Music music = Music.getInstance();
        music.stop();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The sign-in flags are reset whatever the outcome, so a later failure may start a new
        // resolution. RESULT_OK reconnects; any other result shows the signin_failure error.
        if (requestCode == RC_SIGN_IN) {
            //If the error resolution was not successful we should not sign in
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (resultCode == RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_failure);
            }
        }
    }


    void init() {
        //Button
        btnClassic = findViewById(R.id.btnClassic);
        btnTime = findViewById(R.id.btnTime);
        btnMore = findViewById(R.id.btnMore);
        btnSound = findViewById(R.id.btnSound);

        //typeface
        btnClassic.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
        btnTime.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));
        btnMore.setTypeface(TypeFaceProvider.getTypeFace(this, "iSeth Pi"));

        //Set sound image
        if (Preferences.sharedInstance().getSound(this)) {
            btnSound.setBackgroundResource(R.drawable.menu_btn_sound);
        } else {
            btnSound.setBackgroundResource(R.drawable.menu_btn_sound_disable);
        }

        //Game music
        Music music = Music.getInstance();
        // createMusic runs in onCreate, which comes before this activity's first onResume and so
        // before Music.resume.
        music.createMusic(this);
    }


    //Classic mode button
    public void classicClick(View view) {
        GameManager.shouldPauseMusic = false;
        // Each mode button stores the mode before opening CategoryDialog, which then adds the
        // category. PlayActivity receives both only through GameManager's static fields.
        GameManager.mode = GameManager.CLASSIC_MODE;
        Intent intent = new Intent(MainActivity.this, CategoryDialog.class);
        startActivity(intent);
    }


    //Time mode button
    public void timeClick(View view) {
        GameManager.shouldPauseMusic = false;
        GameManager.mode = GameManager.TIME_MODE;
        Intent intent = new Intent(MainActivity.this, CategoryDialog.class);
        startActivity(intent);
    }


    //More game button
    public void moreClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.developer_url)));
        startActivity(intent);
    }


    //Score button
    public void scoreClick(View view) {
        // When not connected, or when the Games call throws SecurityException, the method starts
        // an explicit sign-in instead of opening the leaderboards.
        if (isSignedIn()) {
            try{
                startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), REQUEST_LEADERBOARD);
            }catch(SecurityException e){
                signInClicked();
            }
        } else {

            signInClicked();
        }

    }


    //Rate button
    public void rateClick(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_link)));
        startActivity(browserIntent);
    }


    //Sound button
    public void soundClick(View view) {
        // Toggles the saved sound preference and the button image together. Turning sound off
        // calls pauseOnSetting; turning it on calls the same resume used in onResume.
        if (Preferences.sharedInstance().getSound(this)) {
            Preferences.sharedInstance().setSound(this, false);
            btnSound.setBackgroundResource(R.drawable.menu_btn_sound_disable);

            Music music = Music.getInstance();
            music.pauseOnSetting();

        } else {
            Preferences.sharedInstance().setSound(this, true);
            btnSound.setBackgroundResource(R.drawable.menu_btn_sound);

            Music music = Music.getInstance();
            music.resume(this);

        }
    }


    //Like button
    public void likeClick(View view) {
        Utils.launchFacebookPage(this, getString(R.string.fb_page_link), getString(R.string.fb_page_id));
    }


    //Achievement button
    public void achievementClick(View view) {
        if (isSignedIn()) {
            try{
                startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), REQUEST_ACHIEVEMENT);
            }catch(SecurityException e){
                signInClicked();
            }
        } else {
            signInClicked();
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Preferences.sharedInstance().setPlayService(this, true);

        // isLeftGame and level come from a finished game. Resetting level to 0 after the unlock
        // means a later reconnect does not unlock the same achievement again; level 0 unlocks
        // nothing.
        if (isSignedIn() && GameManager.isLeftGame) {
            GameManager.isLeftGame = false;

            if (GameManager.level > 0) {
                AchievementUtils ach = new AchievementUtils();
                ach.unlockAchievement(this, mGoogleApiClient, GameManager.level);
                GameManager.level = 0;
            }
        }
    }


    @Override
    public void onConnectionSuspended(int i) {

        // A suspended connection is restarted right away.
        mGoogleApiClient.connect();

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // While a resolution is in progress, further failures are ignored. Otherwise a resolution
        // is tried only on the first automatic start or after a button tap; for example, an
        // automatic failure after the first one only turns the play-service preference off.
        if (!mResolvingConnectionFailure) {
            //Try to resolve ConnectionResult
            if (mSignInClicked || mAutoStartSignInflow) {
                mAutoStartSignInflow = false;
                mSignInClicked = false;
                mResolvingConnectionFailure = true;

                //Attempt to resolve ConnectionResult
                if (!BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, "Sign In Error")) {
                    // resolveConnectionFailure returned false, so no sign-in screen was started
                    // and the flag is cleared, letting the next tap try again.
                    mResolvingConnectionFailure = false;
                }
            }

            //Turn Play Service off
            Preferences.sharedInstance().setPlayService(this, false);
        }
    }

    private boolean isSignedIn() {
        // A null client counts as signed out; otherwise the result is simply whether the client is
        // connected.
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }


    private void signInClicked() {
        // Setting mSignInClicked first makes onConnectionFailed attempt a resolution even after
        // the automatic attempt has been used up.
        mSignInClicked = true;
        mGoogleApiClient.connect();
    }


    private class UnityAdsListener implements IUnityAdsListener{
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }

}
