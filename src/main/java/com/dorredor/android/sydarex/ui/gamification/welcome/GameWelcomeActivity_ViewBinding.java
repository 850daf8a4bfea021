/*
 * Connects GameWelcomeActivity's fifteen view fields to views in its inflated layout, and later
 * disconnects them. The constructor looks up each field by resource id and fails fast if one is
 * missing or has the wrong type. unbind nulls all fifteen fields and can run only once.
 * GameWelcomeActivity obtains this binding through ButterKnife.bind in setUp and hands the
 * returned Unbinder to setUnBinder.
 */
package com.dorredor.android.sydarex.ui.gamification.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorredor.android.sydarex.R;

public class GameWelcomeActivity_ViewBinding implements Unbinder {
  private GameWelcomeActivity target;

  /**
   * Uses the window's decor view as the root, so it only finds views after setContentView has run,
   * as setUp ensures.
   */
  public GameWelcomeActivity_ViewBinding(GameWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is absent or the view has another type. The quoted
   * field name appears in that error.
   */
  public GameWelcomeActivity_ViewBinding(GameWelcomeActivity target, View source) {
    this.target = target;

    target.instructionBtn = Utils.findRequiredViewAsType(source, R.id.instructions_btn, "field 'instructionBtn'", Button.class);
    target.letsPlayBtn = Utils.findRequiredViewAsType(source, R.id.lets_play_btn, "field 'letsPlayBtn'", Button.class);
    target.close_button = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'close_button'", ImageButton.class);
    target.turnsLeftCount = Utils.findRequiredViewAsType(source, R.id.turn_left_count, "field 'turnsLeftCount'", TextView.class);
    target.turnLeftSuffix = Utils.findRequiredViewAsType(source, R.id.turn_left_suffix, "field 'turnLeftSuffix'", TextView.class);
    // turnLeftBox is declared as a plain View, so a lookup without a type cast is enough.
    target.turnLeftBox = Utils.findRequiredView(source, R.id.turn_left_box, "field 'turnLeftBox'");
    // The two volume button ids come from a different R class than the other ids, so those
    // resources must exist in that package.
    target.volumeOnButton = Utils.findRequiredViewAsType(source, com.dorredor.android.sydarex.release.R.id.volumeOnButton, "field 'volumeOnButton'", ImageButton.class);
    target.volumeOffButton = Utils.findRequiredViewAsType(source, com.dorredor.android.sydarex.release.R.id.volumeOffButton, "field 'volumeOffButton'", ImageButton.class);
    target.gameTermsConditions = Utils.findRequiredViewAsType(source, R.id.game_terms_conditions, "field 'gameTermsConditions'", TextView.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layoutPlay, "field 'layoutPlay'", LinearLayout.class);
    target.layoutNotPlay = Utils.findRequiredViewAsType(source, R.id.layoutNotPlay, "field 'layoutNotPlay'", LinearLayout.class);
    target.txtNoPlayLeft = Utils.findRequiredViewAsType(source, R.id.txtNoPlayLeft, "field 'txtNoPlayLeft'", TextView.class);
    target.txtAlreadyClaim = Utils.findRequiredViewAsType(source, R.id.txtAlreadyClaim, "field 'txtAlreadyClaim'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.layoutVolume = Utils.findRequiredViewAsType(source, R.id.layoutVolume, "field 'layoutVolume'", RelativeLayout.class);
  }

  /**
   * target is cleared before the fields, so a second unbind finds null and throws instead of
   * silently running twice. Nulling each field stops the activity from holding views after
   * unbinding.
   */
  @Override
  public void unbind() {
    GameWelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructionBtn = null;
    target.letsPlayBtn = null;
    target.close_button = null;
    target.turnsLeftCount = null;
    target.turnLeftSuffix = null;
    target.turnLeftBox = null;
    target.volumeOnButton = null;
    target.volumeOffButton = null;
    target.gameTermsConditions = null;
    target.layoutPlay = null;
    target.layoutNotPlay = null;
    target.txtNoPlayLeft = null;
    target.txtAlreadyClaim = null;
    target.btnOk = null;
    target.layoutVolume = null;
  }
}
