/*
 * Binds and clears the five view fields of GameInstructionsActivity for ButterKnife. The
 * constructor looks each id up under a source view and throws if a view is missing or of the wrong
 * type. unbind nulls those fields and drops the activity reference.
 */
package com.dorredor.android.sydarex.ui.gamification.instructions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorredor.android.sydarex.R;

public class GameInstructionsActivity_ViewBinding implements Unbinder {
  private GameInstructionsActivity target;

  public GameInstructionsActivity_ViewBinding(GameInstructionsActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public GameInstructionsActivity_ViewBinding(GameInstructionsActivity target, View source) {
    this.target = target;

    target.okGotItButton = Utils.findRequiredViewAsType(source, R.id.okGotItInstructions, "field 'okGotItButton'", Button.class);
    target.instructionListView = Utils.findRequiredViewAsType(source, R.id.instructions_list, "field 'instructionListView'", RecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
    // These two ids come from the release package's R class, unlike the other three.
    target.volumeOnButton = Utils.findRequiredViewAsType(source, com.dorredor.android.sydarex.release.R.id.volumeOnButton, "field 'volumeOnButton'", ImageButton.class);
    target.volumeOffButton = Utils.findRequiredViewAsType(source, com.dorredor.android.sydarex.release.R.id.volumeOffButton, "field 'volumeOffButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    GameInstructionsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okGotItButton = null;
    target.instructionListView = null;
    target.closeButton = null;
    target.volumeOnButton = null;
    target.volumeOffButton = null;
  }
}
