/*
 * Jump destination given by a section id and a state index, read by Gson from keys secId and sIdx;
 * both default to 0 when absent.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class JumpTarget extends SurveyItem {
    @SerializedName("sIdx") private int stateIndex;
    @SerializedName("secId") private int sectionId;


    public final int getSectionId() {
        return sectionId;
    }


    public final int getStateIndex() {
        return stateIndex;
    }
}
