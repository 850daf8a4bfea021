/*
 * QuestionShowAction carries the id of one question from key qid; Gson leaves it null when that
 * key is absent.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class QuestionShowAction extends SurveyItem {

    @SerializedName("qid") private String questionId;
    public final String getQuestionId() {
        return questionId;
    }

}
