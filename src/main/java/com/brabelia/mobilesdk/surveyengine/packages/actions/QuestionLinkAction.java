/*
 * QuestionLinkAction refers to a question through the qid string from the JSON, which is null if
 * that key is missing.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class QuestionLinkAction extends SurveyItem {

    @SerializedName("qid") private String questionId;

    public final String getQuestionId() {
        return questionId;
    }

}
