/*
 * Binds GamePlayActivity's annotated views and click handlers for ButterKnife. The constructor
 * finds each view in a root view, stores it in the activity's fields and attaches debouncing click
 * listeners for the two volume icons and the Start button. The one-argument form uses the window's
 * decor view as root. The clicked views are kept so that unbind can remove their listeners along
 * with clearing the fields; unbind works once.
 */
package com.dorredor.android.sydarex.gamification.view.activity.gameplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.gamification.render.opengl.GameGLSurfaceView;

public class GamePlayActivity_ViewBinding implements Unbinder {
  private GamePlayActivity target;

  private View volumeOnView;

  private View volumeOffView;

  private View startButtonView;

  public GamePlayActivity_ViewBinding(GamePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GamePlayActivity_ViewBinding(final GamePlayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.game_view_gl, "field 'glSurfaceView'", GameGLSurfaceView.class);
    target.offerCountTV = Utils.findRequiredViewAsType(source, com.dorredor.android.sydarex.release.R.id.tv_offers, "field 'offerCountTV'", TextView.class);
    target.timeLeftTV = Utils.findRequiredViewAsType(source, com.dorredor.android.sydarex.release.R.id.tv_time_left, "field 'timeLeftTV'", TextView.class);
    target.helpContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_game_help, "field 'helpContainerLayout'", ConstraintLayout.class);
    target.hudLayout = Utils.findRequiredViewAsType(source, R.id.hud_layout, "field 'hudLayout'", ConstraintLayout.class);
    // One lookup serves both the field and the click listener, with the text naming both for the
    // error message.
    view = Utils.findRequiredView(source, com.dorredor.android.sydarex.release.R.id.volumeOn, "field 'volumeOn' and method 'onVolumeOn'");
    target.volumeOn = Utils.castView(view, com.dorredor.android.sydarex.release.R.id.volumeOn, "field 'volumeOn'", ImageView.class);
    volumeOnView = view;
    // The debouncing listener keeps a fast double tap from running onVolumeOn twice.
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
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartButtonClicked'");
    // The Start button has no field, so this reference exists only to clear its listener in
    // unbind.
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GamePlayActivity target = this.target;
    // target is nulled right after, so a second unbind fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glSurfaceView = null;
    target.offerCountTV = null;
    target.timeLeftTV = null;
    target.helpContainerLayout = null;
    target.hudLayout = null;
    target.volumeOn = null;
    target.volumeOff = null;

    volumeOnView.setOnClickListener(null);
    volumeOnView = null;
    volumeOffView.setOnClickListener(null);
    volumeOffView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
