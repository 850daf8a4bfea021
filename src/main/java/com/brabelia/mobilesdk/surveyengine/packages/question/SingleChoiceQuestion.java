/*
 * Question2 subtype adding a SingleAppearance read from JSON key a, which is null when that key is
 * absent.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question;

import com.brabelia.mobilesdk.ui.SingleAppearance;
import com.google.gson.annotations.SerializedName;

public final class SingleChoiceQuestion extends Question2 {
    @SerializedName("a") private SingleAppearance appearance;

    public final SingleAppearance getAppearance() {
        return appearance;
    }
}
