/*
 * QuestionSkipAction names its question with the string read from JSON key qid, which is null when
 * missing.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class QuestionSkipAction extends SurveyItem {

    @SerializedName("qid") private String questionId;
    public final String getQuestionId() {
        return questionId;
    }

}
