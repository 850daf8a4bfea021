/*
 * Holds the list of survey items that make up a state's actions.
 */
package com.brabelia.mobilesdk.surveyengine.packages

import com.google.gson.annotations.SerializedName

data class StateInfo(
    @SerializedName("ac") var actions: List<SurveyItem>
)
