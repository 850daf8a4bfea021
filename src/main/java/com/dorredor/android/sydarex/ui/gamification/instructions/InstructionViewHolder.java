/*
 * Holds the icon and text views for one row of the instructions list. ButterKnife binds them from
 * the row view passed to the constructor.
 */
package com.dorredor.android.sydarex.ui.gamification.instructions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorredor.android.sydarex.R;

class InstructionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.instruction_icon)
    public ImageView image;

    @BindView(R.id.instruction_text)
    public TextView label;

    public InstructionViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
