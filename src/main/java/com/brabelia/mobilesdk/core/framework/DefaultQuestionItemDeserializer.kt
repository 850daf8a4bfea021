/*
 * Gson deserializer that maps the integer "t" node-type code to a Question2 subclass and hands the
 * element back to the context to fill it. Codes without a branch become QuestionBlock.
 */
package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.surveyengine.NodeType
import com.brabelia.mobilesdk.surveyengine.packages.question.MultiChoiceQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.NumericQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.OpenTextQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionBlock
import com.brabelia.mobilesdk.surveyengine.packages.question.SingleChoiceQuestion
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DefaultQuestionItemDeserializer : JsonDeserializer<Question2> {
  override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?)
      : Question2 {
    val itemObject = element?.asJsonObject

    // A null element, a missing "t", or a code with no NodeType throws a NullPointerException.
    val questionType = NodeType.fromCode(itemObject!!["t"].asInt)!!

    var parseProxy: Class<out Question2?>?
    // branches are keyed by the ordinal position of the node type
    when (questionType.ordinal) {
      4 -> parseProxy = NumericQuestion::class.java
      1 -> parseProxy = SingleChoiceQuestion::class.java
      2 -> parseProxy = MultiChoiceQuestion::class.java
      5 -> parseProxy = OpenTextQuestion::class.java
      else -> parseProxy = QuestionBlock::class.java
    }
    return context!!.deserialize(element, parseProxy)
  }
}
