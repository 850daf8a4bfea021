/*
 * ButterKnife binding for GameFailedActivity. The constructor looks up each bound view in the
 * given root, assigns it to the activity's field, and on the five clickable views installs a
 * debouncing listener that calls the matching handler. Those clickable views are also kept here so
 * unbind can remove their listeners. unbind clears every field and listener and can run once,
 * because it throws after target has been cleared.
 */
package com.dorredor.android.sydarex.gamification.view.activity.gamefailed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.android.sydarex.R;

public class GameFailedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound marker.
   */
  private GameFailedActivity target;

  /**
   * Kept apart from the activity's fields so the listener can still be removed after those fields
   * are nulled.
   */
  private View playAgainView;

  private View volumeOnView;

  private View volumeOffView;

  private View exitView;

  private View exitNoLeftView;

  public GameFailedActivity_ViewBinding(GameFailedActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GameFailedActivity_ViewBinding(final GameFailedActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first looked up untyped so the same View can be
    // cast, stored and given a listener.
    View view;
    // findRequiredViewAsType throws with this description when the id is missing or the view has
    // another type.
    target.gameEndNoOfferCaughtMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_game_end_with_no_offer_meaage, "field 'gameEndNoOfferCaughtMessageTextView'", TextView.class);
    target.mainMessageTextView = Utils.findRequiredViewAsType(source, R.id.tvMainMessage, "field 'mainMessageTextView'", TextView.class);
    target.subMessageTextView = Utils.findRequiredViewAsType(source, R.id.tvSubMessage, "field 'subMessageTextView'", TextView.class);
    target.remainingPlayCountTextView = Utils.findRequiredViewAsType(source, com.dorredor.android.sydarex.release.R.id.tv_remaining_play_count, "field 'remainingPlayCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mPlayAgainButton' and method 'onPlayButtonClicked'");
    target.mPlayAgainButton = Utils.castView(view, R.id.btn_play_again, "field 'mPlayAgainButton'", Button.class);
    playAgainView = view;
    // The debouncing listener ignores rapid repeat clicks, which limits duplicate presenter calls
    // from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClicked();
      }
    });
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, com.dorredor.android.sydarex.release.R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
    target.tvOffers = Utils.findRequiredViewAsType(source, com.dorredor.android.sydarex.release.R.id.tv_offers, "field 'tvOffers'", TextView.class);
    view = Utils.findRequiredView(source, com.dorredor.android.sydarex.release.R.id.volumeOn, "field 'volumeOn' and method 'onVolumeOn'");
    target.volumeOn = Utils.castView(view, com.dorredor.android.sydarex.release.R.id.volumeOn, "field 'volumeOn'", ImageView.class);
    volumeOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeOn();
      }
    });
    view = Utils.findRequiredView(source, com.dorredor.android.sydarex.release.R.id.volumeOff, "field 'volumeOff' and method 'onVolumeOff'");
    target.volumeOff = Utils.castView(view, com.dorredor.android.sydarex.release.R.id.volumeOff, "field 'volumeOff'", ImageView.class);
    volumeOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_game, "field 'btnExit' and method 'onExitButtonClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit_game, "field 'btnExit'", Button.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_game_no_left, "field 'btnExitNoLeft' and method 'onExitButtonNoLeftClicked'");
    target.btnExitNoLeft = Utils.castView(view, R.id.btn_exit_game_no_left, "field 'btnExitNoLeft'", Button.class);
    exitNoLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitButtonNoLeftClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the method still clears the
    // activity's fields.
    GameFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameEndNoOfferCaughtMessageTextView = null;
    target.mainMessageTextView = null;
    target.subMessageTextView = null;
    target.remainingPlayCountTextView = null;
    target.mPlayAgainButton = null;
    target.tvTimeLeft = null;
    target.tvOffers = null;
    target.volumeOn = null;
    target.volumeOff = null;
    target.btnExit = null;
    target.btnExitNoLeft = null;

    // Removing listeners drops the anonymous classes that capture the activity, so the views no
    // longer reference it.
    playAgainView.setOnClickListener(null);
    playAgainView = null;
    volumeOnView.setOnClickListener(null);
    volumeOnView = null;
    volumeOffView.setOnClickListener(null);
    volumeOffView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    exitNoLeftView.setOnClickListener(null);
    exitNoLeftView = null;
  }
}
