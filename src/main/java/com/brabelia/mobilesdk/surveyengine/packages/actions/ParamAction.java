/*
 * Survey item holding one ActionParam from JSON key p; PageAction reads a page from the same key,
 * since each class maps its keys separately.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.ActionParam;
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class ParamAction extends SurveyItem {

    @SerializedName("p") private ActionParam param;

    public final ActionParam getParam() {
        return param;
    }

}
