/*
 * Sets and clears the image and label fields of an InstructionViewHolder for ButterKnife. It looks
 * each up by id under the given row view and throws if one is missing or of the wrong type.
 */
package com.dorredor.android.sydarex.ui.gamification.instructions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorredor.android.sydarex.R;

public class InstructionViewHolder_ViewBinding implements Unbinder {
  private InstructionViewHolder target;

  public InstructionViewHolder_ViewBinding(InstructionViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.instruction_icon, "field 'image'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.instruction_text, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    InstructionViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.label = null;
  }
}
