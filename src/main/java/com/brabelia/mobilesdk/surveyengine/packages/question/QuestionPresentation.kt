/*
 * Holds a question's title, instruction and text lists, plus a mask id. isVisible returns false
 * for mask id 0. For any other id it runs runcode_<id>__() and returns the negated result.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.google.gson.annotations.SerializedName

class QuestionPresentation : QuestionNode() {

    @SerializedName("title")
    lateinit var title: MutableList<TextItem>

    @SerializedName("inst")
    lateinit var instruction: MutableList<TextItem>

    @SerializedName("text")
    lateinit var text: MutableList<TextItem>

    @SerializedName("maskId")
    var questionMaskId: Int = 0

    fun isVisible(engineContext: SurveySession): Boolean {
        //0 means no mask
        if (questionMaskId == 0) {
            return false
        } else {
            return !(engineContext.scriptManager.scriptExecutor.runResult(Boolean::class.java, "runcode_${questionMaskId}__()")!!)
        }
    }

}
