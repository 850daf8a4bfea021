/*
 * Describes a question read from JSON: data type, constraints, loop qualifiers, mask id, and
 * declarators keyed by id. After deserialization, onJsonPostProcess binds each declarator to this
 * question and registers it with the engine's question manager. Lookups lowercase the requested
 * id, so a declarator is found only if its key is stored in lowercase.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.core.framework.JsonPostProcessable
import com.brabelia.mobilesdk.core.framework.JsonService
import com.brabelia.mobilesdk.surveyengine.ConstraintType
import com.brabelia.mobilesdk.surveyengine.DataType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.constraints.Constraint
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.google.gson.annotations.SerializedName

open class Question2 : QuestionNode(), JsonPostProcessable {
    @SerializedName("dt")
    lateinit var dataType: DataType

    @SerializedName("const")
    lateinit var constraints: MutableList<Constraint>

    @SerializedName("decl")
    lateinit var declarators: MutableMap<String, QuestionDomain>

    @SerializedName("lq")
    lateinit var loopQualifiers: MutableList<String>

    @SerializedName("maskId")
    var questionMaskId: Int = 0

    @SerializedName("cleanOnMasking")
    var cleanOnMasking: Boolean = false

    /**
     * hasDeclarator lowercases the id itself, so "Q1" and "q1" both find the key "q1"; when
     * nothing matches, this throws ScriptException.
     */
    fun getDeclarator(id: String): QuestionDomain {
        val normalizedId = id.toLowerCase()

        if (!hasDeclarator(id)) {
            throw ScriptException("Cannot find declarator: $normalizedId")
        }

        return declarators[normalizedId]!!
    }

    fun hasDeclarator(id: String): Boolean {
        return declarators.contains(id.toLowerCase())
    }

    /**
     * Looks up the declarator whose key is this question's own id in lowercase, and throws if
     * there is none.
     */
    val rootDeclarator: QuestionDomain get() {
        val normalizedId = id.toLowerCase()
        if (!hasDeclarator(id)) {
            throw ScriptException("Cannot find root declarator: $normalizedId")
        }

        return declarators[normalizedId]!!
    }

    /**
     * Returns a new list that keeps the original order; the list is empty when no constraint has
     * the given type.
     */
    fun findConstraints(type: ConstraintType): ArrayList<Constraint> {
        val items: ArrayList<Constraint> = ArrayList()
        constraints.forEach {
            if (it.type == type) {
                items.add(it)
            }
        }
        return items
    }

    /**
     * Each declarator is first bound through applyItem with its key and then stored by that key in
     * the question manager. If JsonService.engineContext is null, the call fails with a
     * NullPointerException.
     */
    override fun onJsonPostProcess() {
        for ((key, value) in declarators) {
            value.applyItem(this, key)

            val engine = JsonService.engineContext!!
            engine.questionManager.putDeclarator(value, key)
        }
    }

    /**
     * Mask id 0 returns false without running a script. Any other id calls runcode_<id>__(), for
     * example runcode_7__(), and returns the negated Boolean result.
     */
    fun isVisible(engineContext: SurveySession): Boolean {
       //0 means no mask
        if (questionMaskId == 0) {
            return false
        } else {
            return !(engineContext.scriptManager.scriptExecutor.runResult(Boolean::class.java, "runcode_${questionMaskId}__()")!!)
        }
    }

}
