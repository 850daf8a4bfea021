package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.surveyengine.PageKind
import com.brabelia.mobilesdk.surveyengine.packages.question.NavigationQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionBase
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionContent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 *
 * PageItemDeserializer is implementation of GSON JsonDeserializer, sole purpose of which
 * is to deserialize correct Item classes from the accepted JSON, chosen by the item's type code.
 *
 */
class PageItemDeserializer : JsonDeserializer<QuestionBase> {

  override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?)
      : QuestionBase {
    val itemObject = element?.asJsonObject

    // A missing "t" or an unknown code throws NullPointerException.
    val pageKindType = PageKind.fromCode(itemObject!!["t"].asInt)!!
    val parseProxy: Class<out QuestionBase>?
    when (pageKindType) {
      PageKind.SYSTEM -> parseProxy = QuestionContent::class.java
      else -> parseProxy = NavigationQuestion::class.java
    }

    return context!!.deserialize(element, parseProxy)
  }
}
