/*
 * QuestionFocusAction carries one question id, read by Gson from key qid and left null if that key
 * is absent.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class QuestionFocusAction extends SurveyItem {

    @SerializedName("qid") private String questionId;

    public final String getQuestionId() {
        return questionId;
    }

}
