/*
 * QuestionIdAction holds a single question id decoded from JSON key qid; like the other qid
 * actions, it stays null when the key is absent.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class QuestionIdAction extends SurveyItem {

    @SerializedName("qid") private String questionId;

    /**
     * @return The questionId
     */
    public final String getQuestionId() {
        return questionId;
    }

}
