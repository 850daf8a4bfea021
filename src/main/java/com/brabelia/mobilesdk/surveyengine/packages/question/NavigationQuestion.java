/*
 * Question holding a navigation type code, a title made of TextItem parts, a return state id and a
 * list of strings, all set by Gson from the keys nav, title, retId and q.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NavigationQuestion extends QuestionBase {
    /**
     * The int fields default to 0, and the lists to null, whenever their keys are missing from the
     * JSON.
     */
    @SerializedName("nav") private int navigationType;
    @SerializedName("title") private List<TextItem> title;
    @SerializedName("retId") private int returnStateId;
    @SerializedName("q") private List<String> questions;

    public final int getNavigationType() {
        return navigationType;
    }

    public final List<String> getQuestions() {
        return questions;
    }

    public final int getReturnStateId() {
        return returnStateId;
    }

    public final List<TextItem> getTitle() {
        return title;
    }

    /**
     * Gson uses a class's no-arg constructor even when it is not public, so it can build this
     * object here and then set the fields from the JSON.
     */
    protected NavigationQuestion() {
        super(null);
    }

}
