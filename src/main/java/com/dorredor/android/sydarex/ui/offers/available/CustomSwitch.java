/*
 * Turns the first two Button children of a ViewGroup into a two-way toggle. A click on either
 * button selects it, clears the other, stores its index and notifies the listener. setSelected
 * changes the selection from code without notifying anyone. setCheckedIndex changes only the
 * stored index and leaves the buttons' selected state as it was.
 */
package com.dorredor.android.sydarex.ui.offers.available;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public class CustomSwitch {
    private final List<OnSelectedChangeListener> listeners = new ArrayList<>();
    private final CustomSwitch mCustomSwitch = this;
    public final Button[] buttons = new Button[2];
    /**
     * Starts at 0 even though no button is marked selected until a click or a call to setSelected.
     */
    private int checkedIndex;

    public CustomSwitch(View view) {

        // Keeps the first two Buttons in child order. If the view is not a ViewGroup, the cast
        // throws. With fewer than two Buttons, the setOnClickListener calls below throw
        // NullPointerException.
        for (int i = 0, j = 0; i < ((ViewGroup) view).getChildCount() && j < 2; i++) {
            View v = ((ViewGroup) view).getChildAt(i);
            if (v instanceof Button) {
                this.buttons[j++] = (Button) v;
            }
        }

        View.OnClickListener listener = v -> {
            // Any click that is not on buttons[0] is handled as a click on the second button.
            if (v == buttons[0]) {
                buttons[0].setSelected(true);
                buttons[1].setSelected(false);
                checkedIndex = 0;
            } else {
                buttons[0].setSelected(false);
                buttons[1].setSelected(true);
                checkedIndex = 1;
            }
            for (OnSelectedChangeListener onChangeListener : listeners) {
                onChangeListener.OnSelectedChange(mCustomSwitch);
            }
        };
        this.buttons[0].setOnClickListener(listener);
        this.buttons[1].setOnClickListener(listener);
    }

    public void setOnChangeListener(OnSelectedChangeListener listener) {
        // Replaces the listener rather than adding one, so only the most recently set listener is
        // notified.
        this.listeners.clear();
        this.listeners.add(listener);
    }

    /**
     * idx must be 0 or 1, and 1 - idx picks the other button. For example, idx 1 selects
     * buttons[1] and clears buttons[0]. No listener is called.
     */
    public void setSelected(int idx) {
        this.buttons[idx].setSelected(true);
        this.buttons[1 - idx].setSelected(false);
        this.checkedIndex = idx;
    }

    public int getCheckedIndex() {
        return this.checkedIndex;
    }

    public void setCheckedIndex(int i) {
        this.checkedIndex = i;
    }

    public interface OnSelectedChangeListener extends EventListener {
        void OnSelectedChange(CustomSwitch item);
    }
}
