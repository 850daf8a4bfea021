/*
 * Survey item holding a status string from JSON key s, which is left null when that key is
 * missing.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class StatusAction extends SurveyItem {
    @SerializedName("s") private String status;

    public final String getStatus() {
        return status;
    }
}
