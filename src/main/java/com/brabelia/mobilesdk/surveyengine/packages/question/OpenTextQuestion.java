/*
 * Question2 subtype with an OpenTextAppearance from key a and two long input box values, read from
 * the keys row and width.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question;

import com.brabelia.mobilesdk.ui.OpenTextAppearance;
import com.google.gson.annotations.SerializedName;

public final class OpenTextQuestion extends Question2 {
    /**
     * Both longs default to 0 when their keys are missing from the JSON.
     */
    @SerializedName("row") private long inputBoxRow;
    @SerializedName("width") private long inputBoxWidth;
    @SerializedName("a") private OpenTextAppearance appearance;

    public final OpenTextAppearance getAppearance() {
        return appearance;
    }
}
