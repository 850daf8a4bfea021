/*
 * Binds a list of instructions to RecyclerView rows. onCreateViewHolder inflates the item layout
 * into an InstructionViewHolder, and onBindViewHolder fills in the row's image, the image's spoken
 * description and its label from the Instruction at that position, each given as a resource id.
 */
package com.dorredor.android.sydarex.ui.gamification.instructions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorredor.android.sydarex.R;

import java.util.List;

/**
 * Shows the game instructions, one InstructionViewHolder row each, in the given order.
 */
class InstructionsAdapter extends RecyclerView.Adapter<InstructionViewHolder> {

    private final List<Instruction> instructions;

    InstructionsAdapter(List<Instruction> instructions) {
        this.instructions = instructions;
    }

    @NonNull
    @Override
    public InstructionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_instruction, parent, false);
        return new InstructionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InstructionViewHolder holder, int position) {
        Instruction instruction = instructions.get(position);
        holder.image.setImageResource(instruction.getIconRes());
        // setContentDescription takes text, not a resource id, so the id is resolved through the
        // row's context.
        holder.image.setContentDescription(holder.itemView.getContext().getString(instruction.getContentDescRes()));
        holder.label.setText(instruction.getLabelRes());
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }
}
