/*
 * Survey item wrapping one page, a QuestionBase decoded from JSON key p; the page is null when
 * that key is absent.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionBase;
import com.google.gson.annotations.SerializedName;

public final class PageAction extends SurveyItem {
    @SerializedName("p") private QuestionBase page;

    public final QuestionBase getPage() {
        return page;
    }
}
