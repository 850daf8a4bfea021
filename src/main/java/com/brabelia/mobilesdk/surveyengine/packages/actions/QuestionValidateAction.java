/*
 * QuestionValidateAction points at one question by the qid string from the JSON; a missing key
 * leaves it null.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class QuestionValidateAction extends SurveyItem {

    @SerializedName("qid") private String questionId;

    public final String getQuestionId() {
        return questionId;
    }
}
