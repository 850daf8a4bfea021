/*
 * Question2 subtype adding a MultiAppearance read from JSON key a, which is null when the key is
 * absent.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question;

import com.brabelia.mobilesdk.ui.MultiAppearance;
import com.google.gson.annotations.SerializedName;

public final class MultiChoiceQuestion extends Question2 {
    @SerializedName("a") private MultiAppearance appearance;

    public final MultiAppearance getAppearance() {
        return appearance;
    }
}
