/*
 * Survey item holding only a fragment id from JSON key fid, which stays 0 when the key is missing.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class FragmentAction extends SurveyItem {
    @SerializedName("fid") private int fragmentId;

    public final int getFragmentId() {
        return fragmentId;
    }
}
