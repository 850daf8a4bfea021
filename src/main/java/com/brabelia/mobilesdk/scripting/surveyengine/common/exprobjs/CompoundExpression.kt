/*
 * Exposes a multi-choice question to scripts as a set of sub-expressions, one for each non-header
 * DeclaratorDomain, each fetched from the script manager by declarator ids and loop arguments. A
 * code counts as selected when its sub-expression hasValue, and categories, size, hasValue and
 * members are all derived from that, fetching every sub-expression again on each call. loadItem
 * records fetched sub-expressions in itemCache by code, so item can answer later lookups without
 * searching. Reading the single value, setting it, or converting it to a number throws
 * UnsupportedFunctionException, and answers are written through setList instead.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs

import com.brabelia.mobilesdk.core.exceptions.UnsupportedFunctionException
import com.brabelia.mobilesdk.surveyengine.ConstantValues
import com.brabelia.mobilesdk.surveyengine.DeclaratorType
import com.brabelia.mobilesdk.surveyengine.ExprFlag
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.DeclaratorDomain
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain

internal class CompoundExpression(
        engineContext: SurveySession,
        item: QuestionNode,
        declarator: QuestionDomain,
        loopQualifyArgs: List<String>
) : QuestionExpression(engineContext, item, declarator, loopQualifyArgs) {
    private var cachedLabels: ArrayList<String>? = null
    private var cachedCodes: ArrayList<String>? = null
    /**
     * Maps an option code to its last fetched sub-expression. Only non-null results are stored,
     * and each later loadItem overwrites the entry.
     */
    private var itemCache = LinkedHashMap<String, QuestionExpression?>()

    override fun values(): List<QuestionExpression> = pushLoop().run {
        declarator.items.filter { it.type != DeclaratorType.GROUP_HEADER }.mapNotNull { dm -> (dm as? DeclaratorDomain)?.let { loadItem(engineContext, it) } }
    }.also { popLoop() }

    override fun categories(): List<String> = pushLoop().run {
        // Gives the code of each option whose sub-expression hasValue, in declarator order.
        // Options whose sub-expression cannot be fetched are skipped.
        declarator.items.filter { it.type != DeclaratorType.GROUP_HEADER }.mapNotNull { dm -> (dm as? DeclaratorDomain)?.let { loadItem(engineContext, it) }?.let { if (it.hasValue) dm.code else null } }
    }.also { popLoop() }

    override fun categoriesLabels(): List<String> = pushLoop().run {
        declarator.items.filter { it.type != DeclaratorType.GROUP_HEADER }.mapNotNull { dm -> (dm as? DeclaratorDomain)?.let { loadItem(engineContext, it) }?.let { if (it.hasValue) it.formatEnd() else null } }
    }.also { popLoop() }

    fun loadItem(engineContext: SurveySession, domain: DeclaratorDomain): QuestionExpression? {
        return engineContext.scriptManager.getSubExprObj(declarator.declaratorId, domain.declaratorId, loopQualifyArgs).also {
            if (it != null) itemCache[domain.code] = it
        }
    }

    // Joins the selected labels as "a, b AND c"
    override fun toString2(): String {
        val mode = engineContext.scriptManager.runMode
        // Run mode 1 joins the selected codes with a bare comma, for example "1,3".
        return if (mode == 1) categories().joinToString(",") else {
            val labels = categoriesLabels()
            // For labels [a, b, c], i=0 gives "a, ", i=1 gives "a, b AND " and i=2 gives "a, b AND
            // c". For [a, b], the first step already appends " AND ", giving "a AND b", and a
            // single label stays bare.
            labels.foldIndexed("") { i: Int, s: String, t: String ->
                (s + t).let { it + if (i < labels.size - 2) ", " else "" }.let { it + if (i == labels.size - 2) " AND " else "" }
            }.ifEmpty {
                // When no option is selected, the session's no-response text for the current
                // channel is rendered.
                engineContext.renderManager.getNoResponseText(engineContext.currentChannel)
            }
        }
    }

    override fun parseNumber(): Double = throw UnsupportedFunctionException(this, "toNumber")

    override fun <T : Any?> setValue(type: Class<T>, value: T?): String? = throw UnsupportedFunctionException(this, "set")

    override fun supportsType(arg: ExprFlag): Boolean = when (arg) {
        ExprFlag.COMPOUND -> true
        else -> false
    }

    override fun includes(value: String): Boolean = item(value)?.hasValue ?: false

    override fun all(stringArgs: ArrayList<String>): Boolean = stringArgs.all { includes(it) }

    override fun item(code: String): QuestionExpression? {
        // An uncached code is looked up in declarator.items. first throws
        // NoSuchElementException when no domain has that code.
        return if (itemCache.containsKey(code)) {
            (itemCache[code])
        } else {
            (declarator.items.first { it.code == code } as? DeclaratorDomain?)?.let { loadItem(engineContext, it) }
        }
    }

    override fun anyString(stringArgs: ArrayList<String>): Boolean = stringArgs.any { includes(it) }

    /**
     * Any base-class path that reads cachedValue on this type throws.
     */
    override val cachedValue: String?
        get() = throw UnsupportedFunctionException(this, "get")

    override fun noneString(stringArgs: ArrayList<String>): Boolean = !stringArgs.any { includes(it) }

    override fun domainLabels(): List<String> = pushLoop().run {
        (cachedLabels ?: run {
            // Labels come from formatEnd of each sub-expression, so an option whose sub-expression
            // cannot be fetched has no entry here and positions may differ from domainValues.
            ArrayList<String>().also { list ->
                declarator.items.filter { it.type != DeclaratorType.GROUP_HEADER }.mapNotNull { dm -> (dm as? DeclaratorDomain)?.let { loadItem(engineContext, it) } }.map { list.add(it.formatEnd()) }
            }
        }).also {
            popLoop()
            cachedLabels = it
        }
    }

    override fun domainValues(): List<String> = pushLoop().run {
        (cachedCodes ?: run {
            ArrayList<String>().also {
                declarator.items.filter { it.type != DeclaratorType.GROUP_HEADER }.mapNotNull { dm -> dm as? DeclaratorDomain }.map { d ->
                    it.add(d.code)
                }
            }
        }).also {
            popLoop()
            cachedCodes = it
        }
    }

    /**
     * Clears every option first, then marks each listed code with constant 1. Codes outside
     * domainValues are ignored, and a duplicate code just sets the same option again.
     */
    override fun setList(stringList: ArrayList<String>) {
        val domains = domainValues()
        domains.forEach {
            item(it)?.setValue(String::class.java, null)
        }
        stringList.forEach {
            if (domains.contains(it)) {
                item(it)?.setValue(String::class.java, ConstantValues.constant(1))
            }
        }
    }

    override fun typeName(): String = "COMPOUND"

    override fun members(): List<String> = categories()

    /**
     * Counts the selections again on every read, reloading each sub-expression.
     */
    override val size: Int
        get() = categories().size

    override val hasValue: Boolean
        get() = size > 0
}
