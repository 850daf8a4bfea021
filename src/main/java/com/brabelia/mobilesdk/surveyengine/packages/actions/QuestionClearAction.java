/*
 * QuestionClearAction points at a question by the string from JSON key qid; a missing key leaves
 * the id null.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class QuestionClearAction extends SurveyItem {

    @SerializedName("qid") private String questionId;

    public final String getQuestionId() {
        return questionId;
    }
}
