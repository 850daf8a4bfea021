/*
 * Hosts the catch game screen and acts as the presenter's view. onCreate inflates the layout,
 * binds the views, builds a Dagger component from the application component plus a module holding
 * this activity and the GL surface, injects the presenter and attaches itself to it. The GL
 * surface callbacks pass surface size, frame ticks and touches to the presenter. The presenter
 * calls back through the IGamePlayView methods to update the counters, toggle the help and HUD
 * layouts, play sounds and open the success or failed screen. Sound on or off is kept through
 * Utils.getBackgroundSound/setBackgroundSound and decides between background music (while help
 * shows) and the crowd sound (after Start).
 */
package com.dorredor.android.sydarex.gamification.view.activity.gameplay;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.android.sydarex.SydarexApp;
import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.gamification.di.DaggerGamePlayComponent;
import com.dorredor.android.sydarex.gamification.di.GamePlayComponent;
import com.dorredor.android.sydarex.gamification.di.GamePlayModule;
import com.dorredor.android.sydarex.gamification.render.opengl.GameGLSurfaceView;
import com.dorredor.android.sydarex.gamification.render.opengl.TextureSprite;
import com.dorredor.android.sydarex.gamification.util.Utils;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessActivity;
import com.dorredor.android.sydarex.gamification.view.activity.gamefailed.GameFailedActivity;
import com.dorredor.android.sydarex.gamification.view.interfaces.IGLSurfaceViewCallback;
import com.dorredor.android.sydarex.gamification.view.interfaces.IGamePlayView;
import com.dorredor.android.sydarex.ui.gamification.service.BackGroundMusicService;

import javax.inject.Inject;

import timber.log.Timber;

public class GamePlayActivity extends AppCompatActivity implements IGamePlayView {
    private static final String TAG = "GAME_ACTIVITY";

    @Inject
    GamePlayPresenter gamePlayPresenter;

    @BindView(R.id.game_view_gl)
    GameGLSurfaceView glSurfaceView;

    @BindView(R.id.container_game_help)
    ConstraintLayout helpContainerLayout;

    @BindView(R.id.hud_layout)
    ConstraintLayout hudLayout;

    @BindView(com.dorredor.android.sydarex.release.R.id.tv_time_left)
    TextView timeLeftTV;

    @BindView(com.dorredor.android.sydarex.release.R.id.volumeOn)
    ImageView volumeOn;

    @BindView(com.dorredor.android.sydarex.release.R.id.volumeOff)
    ImageView volumeOff;

    @BindView(com.dorredor.android.sydarex.release.R.id.tv_offers)
    TextView offerCountTV;

    private GamePlayComponent gamePlayComponent;

    /**
     * Crowd-sound player started by playCrowdSound; stopPlayCrowdSound stops, releases and nulls
     * it, so null means no crowd player is held.
     */
    private MediaPlayer mp;

    /**
     * Set true when Start is tapped and set back through setIsGameStarted when the presenter's
     * countdown finishes.
     */
    private boolean isGameStarted = false;

    public static Intent getStartIntent(Context context) {

        Intent startGameActivity = new Intent(context, GamePlayActivity.class);

        return startGameActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);

        // Must run before the module is built, because GamePlayModule receives glSurfaceView and
        // would otherwise get null.
        ButterKnife.bind(this);

        GamePlayModule gamePlayModule = new GamePlayModule(this, glSurfaceView);

        gamePlayComponent =
                DaggerGamePlayComponent.builder()
                        .gamePlayModule(gamePlayModule)
                        .applicationComponent(((SydarexApp) getApplication()).getComponent())
                        .build();

        // Fills gamePlayPresenter; onAttach must follow before any surface callback, since the
        // presenter calls the view without null checks.
        gamePlayComponent.inject(this);

        gamePlayPresenter.onAttach(this);

        // Runs after injection because it reads gamePlayPresenter.getRenderer().
        setupGLSurfaceView();
    }

    @Override
    public void onResume() {

        super.onResume();

        // The visible icon mirrors the stored preference: volumeOn shown means sound is enabled,
        // and the music service is restarted after onPause stopped it.
        if (Utils.getBackgroundSound(this)) {
            Utils.startMusicService(this);
            volumeOn.setVisibility(View.VISIBLE);
            volumeOff.setVisibility(View.GONE);
        } else {
            volumeOn.setVisibility(View.GONE);
            volumeOff.setVisibility(View.VISIBLE);
        }
    }

    private void setupGLSurfaceView() {
        // The presenter's GameScene renders from the start; onViewLaidOut sets the same scene
        // again on first layout.
        glSurfaceView.setGameRenderEngine(gamePlayPresenter.getRenderer());

        glSurfaceView.setCallback(new IGLSurfaceViewCallback() {

            @Override
            public void onSurfaceCreated() {
                // Empties the shared texture cache on each new GL surface so no textures cached
                // for an earlier surface are reused.
                TextureSprite.INSTANCE.clearTextureCache();
            }

            @Override
            public void onSurfaceChanged(int w, int h) {
                Size vpS = new Size(w, h);
                // Fills the presenter's @Inject fields from this component before gameController
                // is read on the next line; this repeats on every surface size change.
                gamePlayComponent.inject(gamePlayPresenter);
                gamePlayPresenter.gameController.setViewPortSize(vpS);
                // The presenter initializes only on the first call, so later resizes only update
                // the viewport size.
                gamePlayPresenter.onViewLaidOut();
            }

            @Override
            public void onFrameUpdate(long time, long timeSinceLastUpdate, int renderingFPS) {
                // Forwarded every frame; the presenter ignores it until initialization in
                // onViewLaidOut.
                gamePlayPresenter.update(time, timeSinceLastUpdate, renderingFPS);
            }

            @Override
            public void updateOnTouch(float x, float y) {
                gamePlayPresenter.updateOnTouch(x, y);
            }

            @Override
            public void onTouchDrop() {
                gamePlayPresenter.onTouchDrop();
            }
        });
    }

    @OnClick(R.id.btn_start)
    void onStartButtonClicked() {
        isGameStarted = true;
        // The presenter hides help, shows the HUD and starts the countdown and spawning; the
        // background music service then gives way to the crowd sound.
        gamePlayPresenter.startDroppingItems();
        stopService(new Intent(this, BackGroundMusicService.class));
        if (Utils.getBackgroundSound(this)) {
            playCrowdSound();
        }
    }

    @OnClick(com.dorredor.android.sydarex.release.R.id.volumeOn)
    void onVolumeOn() {
        // Tapping the "on" icon turns sound off: while help is visible the background music is
        // what plays, otherwise the crowd sound is stopped.
        Utils.setBackgroundSound(this, false);
        if (helpContainerLayout.getVisibility() == View.VISIBLE) {
            Utils.turnMusicOff(this);
        } else {
            stopPlayCrowdSound();
        }
        volumeOn.setVisibility(View.GONE);
        volumeOff.setVisibility(View.VISIBLE);
    }

    @OnClick(com.dorredor.android.sydarex.release.R.id.volumeOff)
    void onVolumeOff() {
        // Tapping the "off" icon turns sound on, restarting the music during help or the crowd
        // sound during play.
        Utils.setBackgroundSound(this, true);
        if (helpContainerLayout.getVisibility() == View.VISIBLE) {
            Utils.turnMusicOn(this);
        } else {
            if (Utils.getBackgroundSound(this)) {
                playCrowdSound();
            }
        }
        volumeOn.setVisibility(View.VISIBLE);
        volumeOff.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {

        super.onPause();

        // If a round is running, the presenter cancels the timer, abandons the engine and finishes
        // this activity, so leaving mid-round ends it.
        gamePlayPresenter.onPause();

        stopPlayCrowdSound();

        // Stopped here and restarted by onResume when sound is enabled.
        Utils.stopMusicService(this);

    }

    @Override
    protected void onDestroy() {

        Timber.tag(TAG).i("%s Destroyed" , TAG);

        super.onDestroy();

        // Calling this again after onPause is harmless, because mp is null once released.
        stopPlayCrowdSound();

    }

    @Override
    public GameGLSurfaceView gameGLView() {
        return glSurfaceView;
    }

    @Override
    public void setCollectedOfferText(String offerCount) {runOnUiThread(() -> offerCountTV.setText(offerCount));}

    @Override
    public void setTimeLeftText(String timeLeft) {
        runOnUiThread(() -> timeLeftTV.setText(timeLeft));
    }

    @Override
    public void reactToSuccessfulGame(int offerCount) {
        // Opens the success screen with the number of caught offers; the presenter then calls
        // finishGame.
        startActivity(GameSuccessActivity.Companion.getStartIntent(this, offerCount));
    }

    @Override
    public void reactToFailedGame() {
        startActivity(GameFailedActivity.getStartIntent(this));
    }

    @Override
    public void finishGame() {
        finish();
    }

    @Override
    public void showHelp() {
        runOnUiThread(() -> helpContainerLayout.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideHelp() {
        runOnUiThread(() -> helpContainerLayout.setVisibility(View.GONE));
    }

    @Override
    public void showHUD() {
        runOnUiThread(() -> hudLayout.setVisibility(View.VISIBLE));
    }

    @Override
    public void setIsGameStarted(boolean isGameStarted) {
        this.isGameStarted = isGameStarted;
    }

    @Override
    public void playSuccessSound() {
        if (Utils.getBackgroundSound(this)) {
            // Each effect gets its own player that releases itself on completion; create returns
            // null on failure, in which case nothing plays.
            MediaPlayer mp2 = MediaPlayer.create(this, R.raw.catch_offer);
            if (mp2 != null) {
                mp2.setOnCompletionListener(MediaPlayer::release);
                mp2.start();
                try {
                    mp2.start();
                } catch (Exception e) {
                    mp2.release();
                }
            }
        }
    }

    @Override
    public void playHazardSound() {
        if (Utils.getBackgroundSound(this)) {
            MediaPlayer mp2 = MediaPlayer.create(this, R.raw.catch_hazzard);
            if (mp2 != null) {
                mp2.setOnCompletionListener(MediaPlayer::release);
                try {
                    mp2.start();
                } catch (Exception e) {
                    mp2.release();
                }
            }
        }
    }

    public void playCrowdSound() {
        // Replaces mp with a new player; it is released on a start failure or by
        // stopPlayCrowdSound.
        mp = MediaPlayer.create(this, R.raw.crowd_loop);
        if (mp != null) {
            try {
                mp.start();
            } catch (Exception e) {
                mp.release();
            }
        }
    }

    public void stopPlayCrowdSound() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
}
