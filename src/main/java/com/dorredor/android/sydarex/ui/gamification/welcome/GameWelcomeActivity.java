/*
 * Shows the game's welcome screen and adapts it to a game status string passed in the start
 * intent. setUp inflates the layout, injects the presenter, binds views and attaches the
 * presenter. The presenter then pushes the remaining turn count back through initTurnLeftSection
 * and may close the screen through onGameDisabled. The status string decides both which section is
 * visible and whether onResume starts the music service, which onPause stops again.
 */
package com.dorredor.android.sydarex.ui.gamification.welcome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.gamification.common.GameController;
import com.dorredor.android.sydarex.gamification.util.Utils;
import com.dorredor.android.sydarex.presentation.common.UriLaunchType;
import com.dorredor.android.sydarex.presentation.extensions.ContextExtensionsKt;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionsActivity;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationActivity;

import javax.inject.Inject;

public class GameWelcomeActivity extends DDBaseActivity implements GameWelcomeView {

    @Inject
    GameWelcomePresenterInterface<GameWelcomeView> mPresenter;

    @BindView(R.id.instructions_btn)
    Button instructionBtn;

    @BindView(R.id.lets_play_btn)
    Button letsPlayBtn;

    @BindView(R.id.close_button)
    ImageButton close_button;

    @BindView(R.id.turn_left_count)
    TextView turnsLeftCount;

    @BindView(R.id.turn_left_suffix)
    TextView turnLeftSuffix;

    @BindView(R.id.turn_left_box)
    View turnLeftBox;

    @BindView(com.dorredor.android.sydarex.release.R.id.volumeOnButton)
    ImageButton volumeOnButton;

    @BindView(com.dorredor.android.sydarex.release.R.id.volumeOffButton)
    ImageButton volumeOffButton;

    @BindView(R.id.game_terms_conditions)
    TextView gameTermsConditions;

    @BindView(R.id.layoutPlay)
    LinearLayout layoutPlay;

    @BindView(R.id.layoutNotPlay)
    LinearLayout layoutNotPlay;

    @BindView(R.id.txtNoPlayLeft)
    TextView txtNoPlayLeft;

    @BindView(R.id.txtAlreadyClaim)
    TextView txtAlreadyClaim;

    @BindView(R.id.btnOk)
    Button btnOk;

    @BindView(R.id.layoutVolume)
    RelativeLayout layoutVolume;

    /**
     * Starts non-null so the equalsIgnoreCase checks in onResume can run even when the intent
     * carried no extras and setUp never overwrote it.
     */
    String gameStatus = "";

    /**
     * The message goes under the "gameStatus" key that setUp reads back. setUpLayout compares it
     * with GamePlayStatus names, so callers pass one of those names.
     */
    public static Intent getStartIntent(Context context, String message) {
        Intent intent = new Intent(context, GameWelcomeActivity.class);
        intent.putExtra("gameStatus", message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    /**
     * The comparison ignores case. GAME_NOW shows the play and volume sections. Any other value
     * shows the not-play section with volume hidden, and then ALREADY_CLAIM shows only the
     * already-claimed text while NO_PLAY_LEFT shows only the no-plays-left text. Other values,
     * such as GAME_TODAY_BUT_NOT_NOW, leave both texts at their layout defaults.
     */
    protected void setUpLayout(String message) {
        if (message.equalsIgnoreCase(GameController.GamePlayStatus.GAME_NOW.toString())) {
            layoutVolume.setVisibility(View.VISIBLE);
            layoutPlay.setVisibility(View.VISIBLE);
            layoutNotPlay.setVisibility(View.GONE);
        } else {
            layoutPlay.setVisibility(View.GONE);
            layoutNotPlay.setVisibility(View.VISIBLE);
            layoutVolume.setVisibility(View.GONE);
            if (message.equalsIgnoreCase(GameController.GamePlayStatus.ALREADY_CLAIM.toString())) {
                txtAlreadyClaim.setVisibility(View.VISIBLE);
                txtNoPlayLeft.setVisibility(View.GONE);
            }else if (message.equalsIgnoreCase(GameController.GamePlayStatus.NO_PLAY_LEFT.toString())){
                txtAlreadyClaim.setVisibility(View.GONE);
                txtNoPlayLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The order matters. The layout must be inflated before ButterKnife binds against it.
     * Injection must come before onAttach, or mPresenter is null. Binding must come before
     * getGameTurnsLeftCount, because that call makes the presenter write into the bound turn-count
     * views.
     */
    @Override
    protected void setUp() {
        setContentView(R.layout.activity_game_welcome);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        mPresenter.getGameTurnsLeftCount();
        Bundle extras = getIntent().getExtras();
        // Without extras, the layout keeps its XML visibilities and gameStatus keeps its initial
        // value.
        if (extras != null) {
            // The cast requires the extra to be a String, as getStartIntent stores it.
            gameStatus = (String) extras.get("gameStatus");
            setUpLayout(gameStatus);
        }
        instructionBtn.setOnClickListener(view -> {
            startActivity(GameInstructionsActivity.getStartIntent(this));
        });

        // The screen finishes after starting preparation, so going back from there skips this
        // welcome screen.
        letsPlayBtn.setOnClickListener(v -> {
            startActivity(GameSessionPreparationActivity.Companion.getStartIntent(this));
            finish();
        });

        close_button.setOnClickListener(v -> {
            finish();
        });

        btnOk.setOnClickListener(v -> {
            finish();
        });

        // The volume-on button is the visible one while music is on. Tapping it turns music off
        // and swaps in the volume-off button. The off button does the reverse.
        volumeOnButton.setOnClickListener(v -> {
            Utils.turnMusicOff(GameWelcomeActivity.this);
            volumeOnButton.setVisibility(View.GONE);
            volumeOffButton.setVisibility(View.VISIBLE);
        });
        volumeOffButton.setOnClickListener(v -> {
            Utils.turnMusicOn(GameWelcomeActivity.this);
            volumeOnButton.setVisibility(View.VISIBLE);
            volumeOffButton.setVisibility(View.GONE);
        });

        gameTermsConditions.setOnClickListener(v -> mPresenter.onTermConditionClicked());
    }

    /**
     * The button pair is reset from the saved sound setting on every resume. The music service
     * starts only when sound is on and the status is not NO_PLAY_LEFT, ALREADY_CLAIM or
     * GAME_TODAY_BUT_NOT_NOW. For example, with sound on and NO_PLAY_LEFT, no music starts but the
     * volume-on button still shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Utils.getBackgroundSound(this)) {
            if(!(gameStatus.equalsIgnoreCase(GameController.GamePlayStatus.NO_PLAY_LEFT.toString()) || gameStatus.equalsIgnoreCase(GameController.GamePlayStatus.ALREADY_CLAIM.toString()) || gameStatus.equalsIgnoreCase(GameController.GamePlayStatus.GAME_TODAY_BUT_NOT_NOW.toString()))) {
                Utils.startMusicService(this);

            }
            volumeOnButton.setVisibility(View.VISIBLE);
            volumeOffButton.setVisibility(View.GONE);
        } else {
            volumeOnButton.setVisibility(View.GONE);
            volumeOffButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the service on every pause, pairing with the start in onResume so it runs only while
     * this screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utils.stopMusicService(this);
    }

    @Override
    public void navigateToUri(Uri url) {
        ContextExtensionsKt.launchUri(this, url, UriLaunchType.Automatic);
    }

    /**
     * The presenter calls this for NO_GAME and GAME_TODAY_BUT_NOT_NOW, and the screen simply
     * closes.
     */
    @Override
    public void onGameDisabled() {
        finish();
    }

    /**
     * The count picks the plural form of the suffix, so 1 uses the singular resource and 3 the
     * plural. The accessibility string passes the count twice: once to choose the plural form and
     * once as its format argument.
     */
    @Override
    public void initTurnLeftSection(int turnsLeftNumber) {
        turnsLeftCount.setText(getString(R.string.a_int, turnsLeftNumber));
        turnLeftSuffix.setText(getResources().getQuantityString(R.plurals.game_turn_left_suffix, turnsLeftNumber));
        turnLeftBox.setContentDescription(getResources().getQuantityString(
                R.plurals.game_turn_left_suffix_accessibility, turnsLeftNumber, turnsLeftNumber)
        );
    }
}
