/*
 * Binds WelcomeOfferSuccessFragment's annotated fields to views found in the source view. It also
 * routes taps on the done button to onCloseIconClick through a debouncing listener. unbind clears
 * those fields and the click listener, and it can succeed only once.
 */
package com.dorredor.android.sydarex.ui.offers.available;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.android.sydarex.R;

public class WelcomeOfferSuccessFragment_ViewBinding implements Unbinder {
  private WelcomeOfferSuccessFragment target;

  private View view7f0a0136;

  public WelcomeOfferSuccessFragment_ViewBinding(final WelcomeOfferSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.mActivatedOfferDescription = Utils.findRequiredViewAsType(source, R.id.txt_activated_offer_description, "field 'mActivatedOfferDescription'", TextView.class);
    target.mOfferCircularImage = Utils.findRequiredViewAsType(source, R.id.offerCircularImage, "field 'mOfferCircularImage'", ImageView.class);
    target.confettiViewGroup = Utils.findRequiredViewAsType(source, R.id.confettiViewGroup, "field 'confettiViewGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.confetti_done, "method 'onCloseIconClick'");
    // Keeps the button so unbind can detach its listener later.
    view7f0a0136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseIconClick();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeOfferSuccessFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivatedOfferDescription = null;
    target.mOfferCircularImage = null;
    target.confettiViewGroup = null;

    // Removing the listener stops a late tap from calling onCloseIconClick on a fragment whose
    // views are already cleared.
    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
  }
}
