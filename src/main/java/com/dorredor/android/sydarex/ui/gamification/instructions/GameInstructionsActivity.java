/*
 * Shows the game instructions screen: a list from the presenter, a close button, a button that
 * moves on to game session preparation, and two volume toggles. setUp sets the layout, injects,
 * binds the views and attaches the presenter, in that order. It then wires the listeners and sends
 * the screen's analytics. onResume starts the music service when background sound is on and shows
 * the matching volume button, and onPause stops the service.
 */
package com.dorredor.android.sydarex.ui.gamification.instructions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorredor.android.sydarex.gamification.util.Utils;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity;
import com.dorredor.android.sydarex.ui.base.DDBaseView;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationActivity;

import javax.inject.Inject;

public class GameInstructionsActivity extends DDBaseActivity {

    @BindView(com.dorredor.android.sydarex.R.id.instructions_list)
    RecyclerView instructionListView;

    @BindView(com.dorredor.android.sydarex.R.id.close_button)
    ImageButton closeButton;

    @BindView(com.dorredor.android.sydarex.R.id.okGotItInstructions)
    Button okGotItButton;

    @BindView(com.dorredor.android.sydarex.release.R.id.volumeOnButton)
    ImageButton volumeOnButton;

    @BindView(com.dorredor.android.sydarex.release.R.id.volumeOffButton)
    ImageButton volumeOffButton;

    @Inject
    GameInstructionPresenterInterface<DDBaseView> mPresenter;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, GameInstructionsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    @Override
    protected void setUp() {
        setContentView(com.dorredor.android.sydarex.R.layout.activity_game_instructions);
        // Injection must come before onAttach and getInstructions below, since mPresenter is null
        // until it runs.
        getActivityComponent().inject(this);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that call inflates.
        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        InstructionsAdapter adapter = new InstructionsAdapter(mPresenter.getInstructions());
        instructionListView.setAdapter(adapter);
        closeButton.setOnClickListener((it) -> {
            finish();
        });
        okGotItButton.setOnClickListener((it) -> {
            // finish runs after the next screen starts, so back navigation does not return here.
            this.startActivity(GameSessionPreparationActivity.Companion.getStartIntent(this));
            finish();
        });
        mPresenter.sendGameInstructions1Analytics();

        // Only one of the two volume buttons is visible at a time. Each click calls the matching
        // Utils music method and swaps the two buttons.
        volumeOnButton.setOnClickListener((it) -> {
            Utils.turnMusicOff(this);
            volumeOnButton.setVisibility(View.GONE);
            volumeOffButton.setVisibility(View.VISIBLE);
        });
        volumeOffButton.setOnClickListener((it) -> {
            Utils.turnMusicOn(this);
            volumeOnButton.setVisibility(View.VISIBLE);
            volumeOffButton.setVisibility(View.GONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Utils.getBackgroundSound(this)) {
            Utils.startMusicService(this);
            volumeOnButton.setVisibility(View.VISIBLE);
            volumeOffButton.setVisibility(View.GONE);

        } else {
            volumeOnButton.setVisibility(View.GONE);
            volumeOffButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.stopMusicService(this);
    }

}
