package com.dorredor.android.sydarex.ui.gamification.instructions;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One row of the game instructions: an icon, its label and the text read out for the icon.
 */
public class Instruction {

    @DrawableRes
    private final int iconRes;
    @StringRes
    private final int labelRes;
    @StringRes
    private final int contentDescRes;

    public Instruction(@DrawableRes int iconRes, @StringRes int labelRes, @StringRes int contentDescRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.contentDescRes = contentDescRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getContentDescRes() {
        return contentDescRes;
    }
}
