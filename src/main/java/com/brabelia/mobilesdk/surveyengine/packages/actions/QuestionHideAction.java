/*
 * QuestionHideAction identifies its question by the qid string from the JSON, which stays null
 * when missing.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class QuestionHideAction extends SurveyItem {

    @SerializedName("qid") private String questionId;

    public final String getQuestionId() {
        return questionId;
    }
}
