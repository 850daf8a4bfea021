/*
 * Holds question settings copied from a QuestionDomain2 at construction. applyItem later sets
 * declaratorId, and sets choices and mode only for Question2 nodes. clearDeclaratorId resets just
 * the id.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.domains

import com.brabelia.mobilesdk.surveyengine.DataType
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode

class QuestionDomain(jsonInfo: QuestionDomain2) {
    var declaratorId: String = ""
    var choices: List<String> = mutableListOf()
    var mode: DataType = DataType.NORMAL
    val minCount = jsonInfo.tableId
    val preconditions = jsonInfo.title
    val postconditions = jsonInfo.text
    val dependencies = jsonInfo.instruction
    val maxCount = jsonInfo.specifiers
    var items: List<BaseDomain> = mutableListOf()

    fun applyItem(item: QuestionNode, declaratorId: String) {
        this.declaratorId = declaratorId

        // Other node types leave choices and mode at their previous values.
        if (item is Question2) {
            this.choices = item.loopQualifiers
            this.mode = item.dataType
        }
    }

    fun clearDeclaratorId() {
        declaratorId = ""
    }
}
