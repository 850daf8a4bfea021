/*
 * Shows the no-offer-caught screen after a game and forwards button taps to the injected
 * presenter, which calls back through the IFailedGameView methods. Views are bound and the
 * presenter injected in onCreate. The presenter is attached on each resume, which fills the
 * turns-left section and subscribes to the end-session result. The activity finishes itself on
 * pause; on destroy it ends the session through quitGame unless a button or the error dialog
 * already handled it, then detaches the presenter.
 */
package com.dorredor.android.sydarex.gamification.view.activity.gamefailed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.gamification.util.Utils;
import com.dorredor.android.sydarex.gamification.view.interfaces.IFailedGamePresenter;
import com.dorredor.android.sydarex.gamification.view.interfaces.IFailedGameView;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationActivity;
import com.dorredor.android.sydarex.utils.DialogUtils;

import javax.inject.Inject;

public class GameFailedActivity extends DDBaseActivity implements IFailedGameView {

    @BindView(R.id.tv_game_end_with_no_offer_meaage)
    TextView gameEndNoOfferCaughtMessageTextView;

    @BindView(R.id.tvMainMessage)
    TextView mainMessageTextView;

    @BindView(R.id.tvSubMessage)
    TextView subMessageTextView;

    @BindView(com.dorredor.android.sydarex.release.R.id.tv_remaining_play_count)
    TextView remainingPlayCountTextView;

    @BindView(R.id.btn_play_again)
    Button mPlayAgainButton;

    @BindView(com.dorredor.android.sydarex.release.R.id.tv_time_left)
    TextView tvTimeLeft;

    @BindView(com.dorredor.android.sydarex.release.R.id.tv_offers)
    TextView tvOffers;

    @BindView(com.dorredor.android.sydarex.release.R.id.volumeOn)
    ImageView volumeOn;

    @BindView(com.dorredor.android.sydarex.release.R.id.volumeOff)
    ImageView volumeOff;

    @BindView(R.id.btn_exit_game)
    Button btnExit;

    @BindView(R.id.btn_exit_game_no_left)
    Button btnExitNoLeft;

    // Presenter
    @Inject
    IFailedGamePresenter mFailedGamePresenter;

    /**
     * Set by the play-again, exit and error-dialog paths so that onDestroy does not also call
     * quitGame.
     */
    boolean isPlayAgainOrExitClicked = false;

    public static Intent getStartIntent(Context context) {

        return new Intent(context, GameFailedActivity.class);
    }

    @Override
    protected void setUp() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_failed);

        // Binding and injection both happen here because onResume uses the bound views and the
        // presenter straight away.
        ButterKnife.bind(this);

        getActivityComponent().inject(this);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Attaching calls back into initTurnLeftSection, so it relies on the views bound in
        // onCreate.
        mFailedGamePresenter.onAttach(this);

        // Music state is read from the stored preference on each resume, and the two volume icons
        // are kept so exactly one is visible.
        if (Utils.getBackgroundSound(this)) {
            Utils.startMusicService(this);
            volumeOn.setVisibility(View.VISIBLE);
            volumeOff.setVisibility(View.GONE);
        } else {
            volumeOn.setVisibility(View.GONE);
            volumeOff.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Finishing on every pause means any departure, even to the background, destroys the
        // screen, which then reaches the quitGame check in onDestroy.
        finish();
        Utils.stopMusicService(this);
    }

    @Override
    protected  void onDestroy() {
        // Leaving without a choice still ends the session, but with no status recorded the
        // presenter's success callback does nothing.
        if(!isPlayAgainOrExitClicked)
            mFailedGamePresenter.quitGame();

        mFailedGamePresenter.onDetach();

        super.onDestroy();
    }

    @OnClick(com.dorredor.android.sydarex.release.R.id.volumeOn)
    void onVolumeOn() {
        // The visible icon shows the current state, so tapping the on icon turns music off and
        // swaps to the off icon.
        Utils.turnMusicOff(this);
        volumeOn.setVisibility(View.GONE);
        volumeOff.setVisibility(View.VISIBLE);
    }

    @OnClick(com.dorredor.android.sydarex.release.R.id.volumeOff)
    void onVolumeOff() {
        Utils.turnMusicOn(this);
        volumeOn.setVisibility(View.VISIBLE);
        volumeOff.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_play_again)
    void onPlayButtonClicked() {
        // The flag is set before the presenter call so the finish that follows the session result
        // does not trigger quitGame again.
        isPlayAgainOrExitClicked = true;
        mFailedGamePresenter.playAgain();
    }

    @OnClick(R.id.btn_exit_game)
    void onExitButtonClicked() {
        isPlayAgainOrExitClicked = true;
        mFailedGamePresenter.exitGame();
    }

    @OnClick(R.id.btn_exit_game_no_left)
    void onExitButtonNoLeftClicked() {
        isPlayAgainOrExitClicked = true;
        mFailedGamePresenter.exitGame();
    }

    @Override
    public void navigateBackToGameStart() {
        // Opens session preparation and finishes this screen so it does not stay on the back
        // stack.
        startActivity(GameSessionPreparationActivity.Companion.getStartIntent(this));
        finish();
    }

    @Override
    public void showError() {
        DialogUtils.showAlertDialog(this, getString(R.string.looks_something_went_wrong), getString(R.string.error_message_due_to_download_error_try_again), getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Marked handled so finishing after the error does not send a second end-session
                // request through quitGame.
                isPlayAgainOrExitClicked = true;
                dialog.dismiss();
                finish();
            }
        }, null, null);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void initTurnLeftSection(int turnsLeft) {
        // With zero turns left only the single exit button shows; for example turnsLeft 2 shows
        // play-again and btn_exit_game and hides btn_exit_game_no_left.
        mPlayAgainButton.setVisibility(turnsLeft == 0 ? View.GONE : View.VISIBLE);
        btnExit.setVisibility(turnsLeft == 0 ? View.GONE : View.VISIBLE);
        btnExitNoLeft.setVisibility(turnsLeft == 0 ? View.VISIBLE : View.GONE);

        if (turnsLeft > 0) {
            gameEndNoOfferCaughtMessageTextView.setText(getString(R.string.no_offer_caught_heading_after_game));
            mainMessageTextView.setText(getString(R.string.no_offer_caught_main_message));
            subMessageTextView.setText(getString(R.string.no_offer_caught_message));

        } else {
            gameEndNoOfferCaughtMessageTextView.setText(getString(R.string.no_offer_caught_heading_after_game_and_zero_turns_left));
            mainMessageTextView.setText(getString(R.string.no_offer_caught_main_message_no_turns_left));
            subMessageTextView.setText(getString(R.string.no_offer_caught_message_no_turns_left));
        }

        // The plural form is chosen by turnsLeft, and the same number fills its format argument,
        // so 1 and 3 can use differently worded strings.
        String remainingTurns = String.format(getResources().getQuantityString(R.plurals
                .game_turn_number_n_left, turnsLeft),
                turnsLeft);

        remainingPlayCountTextView.setText(remainingTurns);

        tvTimeLeft.setText("0");
        tvOffers.setText("0");
    }
}
