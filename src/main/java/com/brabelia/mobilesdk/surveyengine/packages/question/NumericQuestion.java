/*
 * Question2 subtype adding a NumericAppearance from JSON key a, which is null when that key is
 * absent.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question;

import com.brabelia.mobilesdk.ui.NumericAppearance;
import com.google.gson.annotations.SerializedName;

public final class NumericQuestion extends Question2 {
    @SerializedName("a") private NumericAppearance appearance;

    public final NumericAppearance getAppearance() {
        return appearance;
    }
}
