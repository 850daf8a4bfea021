/*
 * Non-final survey item holding an int state id from JSON key id, so subclasses such as
 * DefaultStateAction inherit it.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public class StateAction extends SurveyItem {
    @SerializedName("id") private int stateId;

    public final int getStateId() {
        return stateId;
    }
}
