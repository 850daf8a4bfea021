/*
 * Attaches a question node to one declarator, binds that declarator to this node's id after
 * deserialization, and builds loop-qualified keys.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question

import com.brabelia.mobilesdk.core.framework.JsonPostProcessable
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.surveyengine.managers.LoopManager
import com.google.gson.annotations.SerializedName

class QuestionReference: QuestionNode(), JsonPostProcessable {
    @SerializedName("decl")
    lateinit var declarator: QuestionDomain

    /**
     * Builds "id,counter", using counter 0 when the loop manager has none, and appends ",index"
     * only when an index exists. For example, id q1 with counter 3 and index 2 gives "q1,3,2".
     */
    fun getQualifiedKey(loopContextManager: LoopManager): String {
        //return question + loopcounter + loopindex (optional)
        //if no loop counter then assume to be zero
        val loopCounter = loopContextManager.getLoopCounter(this.id)?.toInt() ?: 0
        val loopIndex = loopContextManager.getLoopIndex(this.id)

        var qualifiedKey = "$id,$loopCounter"
        if (loopIndex !== null) qualifiedKey += ",$loopIndex"

        return qualifiedKey
    }

    /**
     * Returns true when bit 0x2000 of maxCount is set: 0x2005 gives true and 5 gives false.
     */
    fun hasDeclaratorFlag(): Boolean {
        return (declarator.maxCount and 0x2000) != 0
    }

    override fun onJsonPostProcess() {
        declarator.applyItem(this, id)
    }
}
