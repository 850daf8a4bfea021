/*
 * Gson deserializer that reads the integer "t" field, picks the concrete Constraint subclass from
 * it, and hands the same element back to the context to fill that class's fields. Codes without
 * their own branch become BasicConstraint.
 */
package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.BasicConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.CountConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.DecimalConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.FragmentConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.NumericRangeConstraint
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.WidthConstraint
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ConstraintInfoDeserializer : JsonDeserializer<Constraint> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Constraint {
        val itemObject = element?.asJsonObject
        // A null element, a missing "t", or a code with no ConstraintType fails here with a
        // NullPointerException.
        val constraintType = ConstraintType.fromCode(itemObject!!["t"].asInt)!!
        var parseProxy: Class<*>?
        // branches are keyed by the ordinal position of the constraint type
        when (constraintType.ordinal) {
            5 -> parseProxy = NumericRangeConstraint::class.java
            3 -> parseProxy = CountConstraint::class.java
            1 -> parseProxy = FragmentConstraint::class.java
            4 -> parseProxy = DecimalConstraint::class.java
            6 -> return context!!.deserialize(element, WidthConstraint::class.java)
            else -> return context!!.deserialize(element, BasicConstraint::class.java)
        }
        return context!!.deserialize(element, parseProxy)
    }
}
