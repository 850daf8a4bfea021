/*
 * Presenter contract for the game instructions screen: it supplies the instruction rows to show
 * and records the analytics state for viewing them.
 */
package com.dorredor.android.sydarex.ui.gamification.instructions;

import com.dorredor.android.sydarex.di.scope.PerActivity;
import com.dorredor.android.sydarex.ui.base.DDBasePresenterInterface;
import com.dorredor.android.sydarex.ui.base.DDBaseView;

import java.util.List;

@PerActivity
public interface GameInstructionPresenterInterface<V extends DDBaseView> extends DDBasePresenterInterface<V> {

    public List<Instruction> getInstructions();

    void sendGameInstructions1Analytics();
}
