/*
 * Survey item carrying two alternative items, one under trueJmpAc and one under falseJmpAc, plus a
 * fragment id from fid, all decoded by Gson.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class ConditionalJumpAction extends SurveyItem {

    /**
     * Both branches are declared as the base SurveyItem, so their getType() value is what tells
     * each branch's kind.
     */
    @SerializedName("trueJmpAc") private SurveyItem trueJumpAction;
    @SerializedName("falseJmpAc") private SurveyItem falseJumpAction;
    @SerializedName("fid") private int fragmentId;


    public final SurveyItem getFalseJumpAction() {
        return falseJumpAction;
    }

    public final int getFragmentId() {
        return fragmentId;
    }


    public final SurveyItem getTrueJumpAction() {
        return trueJumpAction;
    }

}
