/*
 * Base for survey items decoded by Gson, holding the ActionType read from JSON key t, which is
 * null when that key is missing.
 */
package com.brabelia.mobilesdk.surveyengine.packages;

import com.brabelia.mobilesdk.surveyengine.ActionType;
import com.google.gson.annotations.SerializedName;

public class SurveyItem {
    @SerializedName("t") private ActionType type;

    public final ActionType getType() {
        return type;
    }
}
