/*
 * Presenter for the game instructions screen. It builds a fixed list of six instruction rows and
 * sends one analytics state when asked. It keeps no state beyond what DDBasePresenter holds, and
 * getInstructions returns a new list on every call.
 */
package com.dorredor.android.sydarex.ui.gamification.instructions;

import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.data.analytics.AnalyticData;
import com.dorredor.android.sydarex.data.analytics.AnalyticsManager;
import com.dorredor.android.sydarex.ui.base.DDBasePresenter;
import com.dorredor.android.sydarex.ui.base.DDBaseView;
import com.dorredor.android.sydarex.utils.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GameInstructionsPresenter <V extends DDBaseView> extends DDBasePresenter<V>
        implements GameInstructionPresenterInterface<V> {

    @Inject
    public GameInstructionsPresenter(SchedulerProvider schedulerProvider,
                                     CompositeDisposable compositeDisposable) {
        super(schedulerProvider, compositeDisposable);
    }

    @Override
    public List<Instruction> getInstructions() {
        // Each Instruction takes a drawable id and two string resource ids. Every row but the last
        // passes the same string twice, while the sound row uses instruction_sound and
        // instruction_volume.
        List<Instruction> list = new ArrayList<>();
        list.add(new Instruction(R.drawable.ic_icons, R.string.instruction_tilt, R.string.instruction_tilt));
        list.add(new Instruction(R.drawable.hazard_person_walk, R.string.instruction_hazard, R.string.instruction_hazard));
        list.add(new Instruction(R.drawable.ic_footy_ball, R.string.instruction_footy_offer, R.string.instruction_footy_offer));
        list.add(new Instruction(R.drawable.ic_golden_boot, R.string.instruction_golden_boot, R.string.instruction_golden_boot));
        list.add(new Instruction(R.drawable.ic_claim, R.string.instruction_claim, R.string.instruction_claim));
        list.add(new Instruction(R.drawable.ic_volume_on, R.string.instruction_sound, R.string.instruction_volume));
        return list;
    }

    @Override
    public void onAttach(V view) {
        // Adds nothing to the base attach.
        super.onAttach(view);
    }

    @Override
    public void sendGameInstructions1Analytics() {
        // Called statically on AnalyticsManager, so it does not use the attached view.
        AnalyticsManager.trackState(AnalyticData.GAME_INSTRUCTION_HOW_TO_PLAY);

    }

}
