/*
 * Gson deserializer that reads a question domain in two passes: first the whole element as
 * QuestionDomain2, then each entry of its "m" array as a domain item chosen by that entry's "t"
 * code. The items are placed in a QuestionDomain built from the first result, which is then given
 * an empty choice list, a cleared declarator id and NORMAL mode.
 */
package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.surveyengine.DataType
import com.brabelia.mobilesdk.surveyengine.DeclaratorType
import com.brabelia.mobilesdk.surveyengine.DomainType
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.BaseDomain
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.DeclaratorDomain
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain2
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.TextDomain
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DeclaratorInfoDeserializer
  : JsonDeserializer<QuestionDomain?> {
  override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?)
      : QuestionDomain {
    val itemObject = element?.asJsonObject

    val questionDomain = context!!.deserialize<QuestionDomain2>(
        element, QuestionDomain2::class.java)

    // "m" must be present and be a JSON array, otherwise this line throws.
    val domainMapping = itemObject!!["m"].asJsonArray

    val domains = ArrayList<BaseDomain>()

    for (element1 in domainMapping) {
      val obj = element1?.asJsonObject
      val declaratorType = DeclaratorType.fromCode(obj!!["t"].asInt)!!
      var parseObj: BaseDomain

      // Group headers are always TextDomain; every other entry becomes DeclaratorDomain only when
      // the overall domain type is COMPOUND, and TextDomain otherwise.
      when (declaratorType) {
        DeclaratorType.GROUP_HEADER -> parseObj = context.deserialize(element1,
            TextDomain::class.java)

        else -> if (questionDomain.type === DomainType.COMPOUND) {
          parseObj = context.deserialize(element1, DeclaratorDomain::class.java)
        } else {
          parseObj = context.deserialize(element1, TextDomain::class.java)
        }
      }

      domains.add(parseObj)
    }

    val finalObject = QuestionDomain(questionDomain)
    finalObject.items = domains

    // This replaces whatever choices the copy carried, so the returned domain never has choices.
    finalObject.choices = ArrayList()

    finalObject.clearDeclaratorId()
    finalObject.mode = DataType.NORMAL

    return finalObject
  }
}
