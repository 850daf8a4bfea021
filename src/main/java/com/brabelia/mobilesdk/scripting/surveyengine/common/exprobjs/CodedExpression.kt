/*
 * Exposes a single-choice answer to scripts: the stored code is read through the inherited
 * cachedValue, and its label is rendered from the TextDomain whose code matches it. valueLabel
 * keeps the rendered label until setValue clears it, while domainLabels and domainValues build the
 * option label and code lists once and reuse them. In run mode 1, text output gives the raw code
 * instead of a label.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs

import com.brabelia.mobilesdk.exts.concatTextTokens
import com.brabelia.mobilesdk.scripting.surveyengine.getScriptById
import com.brabelia.mobilesdk.surveyengine.DeclaratorType
import com.brabelia.mobilesdk.surveyengine.ExprFlag
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.TextDomain

internal class CodedExpression(
        engineContext: SurveySession,
        item: QuestionNode,
        declarator: QuestionDomain,
        loopQualifyArgs: List<String>
) : QuestionExpression(engineContext, item, declarator, loopQualifyArgs) {

    /**
     * Holds the label from valueLabel, and setValue resets it so a new answer is rendered again. A
     * null result is not kept, so a missing label is recomputed on every call.
     */
    private var cachedText: String? = null
    /**
     * Filled by the first domainLabels or domainValues call and reused after that, since nothing
     * in this class resets them.
     */
    private var cachedLabels: ArrayList<String>? = null
    private var cachedCodes: ArrayList<String>? = null

    override fun valueLabel(): String? = (cachedText ?: valueLabelAt(engineContext.currentChannel).also { cachedText = it })

    /**
     * Exact string match against the current code, and false whenever hasValue is false, so an
     * unanswered question includes nothing.
     */
    override fun includes(value: String): Boolean = hasValue && value == cachedValue

    // Run mode 1 yields the raw code instead of its label
    override fun toString2(): String? = if (engineContext.scriptManager.runMode == 1) cachedValue else valueLabel()

    override fun members(): MutableList<String> = if (hasValue && cachedValue != null) mutableListOf(cachedValue!!) else mutableListOf()


    override fun value(): String? = cachedValue

    override fun valueLabelAt(channel: Int): String? {
        val storedCode = engineContext.responseManager.getValue(String::class.java, declarator, loopQualifyArgs)
        if (storedCode != null) {
            // Only the first domain with a matching code is used, and a domain that is not a
            // TextDomain gives a null label.
            val domain = declarator.items.first { it.code == storedCode }
            return if (domain is TextDomain) {
                domain.text.concatTextTokens(engineContext.scriptManager, channel)
            } else {
                null
            }
        }
        // With no stored code, the label comes from getScriptById for the channel outside run mode
        // 1, and is null in run mode 1.
        return if (engineContext.scriptManager.runMode != 1) getScriptById(engineContext, channel) else null
    }

    override fun <T : Any?> setValue(type: Class<T>, value: T?): String? = super.setValue(type, value).also { cachedText = null }

    override fun supportsType(arg: ExprFlag): Boolean = when (arg) {
        ExprFlag.CODED -> true
        else -> false
    }

    override fun anyString(stringArgs: ArrayList<String>): Boolean = stringArgs.any { includes(it) }

    override fun noneString(stringArgs: ArrayList<String>): Boolean = !stringArgs.any { includes(it) }

    /**
     * pushLoop runs before the lookup and popLoop runs in the also block, so the pair stays
     * balanced on both the cached path and the freshly built path.
     */
    override fun domainLabels(): List<String> = pushLoop().run {
        (cachedLabels ?: run {
            val ch = engineContext.currentChannel
            val sm = engineContext.scriptManager
            // Group headers and non-text domains are dropped, so positions here need not match
            // declarator.items.
            ArrayList(declarator.items.filter { it.type != DeclaratorType.GROUP_HEADER }.mapNotNull { dm ->
                when (dm) {
                    is TextDomain -> dm.text.concatTextTokens(sm, ch)
                    else -> null
                }
            })
        }).also {
            popLoop()
            cachedLabels = it
        }
    }

    override fun domainValues(): List<String> = pushLoop().run {
        (cachedCodes ?: run {
            // Uses the same filtering as domainLabels, so when every item is a TextDomain the
            // codes line up index by index with the labels.
            ArrayList<String>(declarator.items.filter { it.type != DeclaratorType.GROUP_HEADER }.mapNotNull { dm -> (dm as? TextDomain)?.code })
        }).also {
            popLoop()
            cachedCodes = it
        }
    }

    override fun typeName(): String = "CODED"

}
