/*
 * onTextChanged drives both behaviours. Each edit that lengthens the text starts the pulse when
 * animateText is set. Each edit that leaves the text exactly at the PIN length hands the whole
 * text to the listener. The PIN length is taken from the first LengthFilter in getFilters.
 */
package com.dorredor.android.sydarex.ui.custom;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorredor.android.sydarex.R;

/**
 * A PIN field: once as many digits are entered as android:maxLength allows (4 when none is set),
 * the listener receives the PIN. With animateText on, each digit typed pulses the field.
 */
public class DDPinEntryEditText extends AppCompatEditText {

    private static final int DEFAULT_PIN_LENGTH = 4;

    /**
     * Receives the whole PIN once its last digit is entered.
     */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    private boolean animateText;

    private OnPinEnteredListener onPinEnteredListener;

    public DDPinEntryEditText(Context context) {
        super(context);
    }

    public DDPinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DDPinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getAnimateText() {
        return animateText;
    }

    public void setAnimateText(boolean animateText) {
        this.animateText = animateText;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        onPinEnteredListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Comparing lengths keeps deletions and same-length replacements from pulsing. A
        // three-character paste pulses once.
        if (animateText && lengthAfter > lengthBefore) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse));
        }
        // This fires on every change that ends at the PIN length, not only the first. Replacing a
        // character in a full PIN reports it again. Nothing fires while no listener is set.
        if (onPinEnteredListener != null && text.length() == getPinLength()) {
            onPinEnteredListener.onPinEntered(text);
        }
    }

    private int getPinLength() {
        // The first LengthFilter wins. For example, android:maxLength="6" gives 6, while no length
        // filter gives 4.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_PIN_LENGTH;
    }
}
