/*
 * Provides the default script-facing behaviour for a question answer, which subclasses refine by
 * overriding the functions their question type supports; every function left alone throws
 * UnsupportedFunctionException naming the script function. The answer is read once from the
 * session's response manager into a cache, which numeric parsing, hasValue and subclass display
 * text all read, and which setValue clears after storing a new answer. Loop context is shared
 * through the session's resume manager: pushLoop and popLoop change its loop stack and then
 * refresh its loop values.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs

import java.util.Date
import com.brabelia.mobilesdk.core.exceptions.InvalidArgumentsException
import com.brabelia.mobilesdk.core.exceptions.InvalidValueException
import com.brabelia.mobilesdk.core.exceptions.UnsupportedFunctionException
import com.brabelia.mobilesdk.exts.concatTextTokens
import com.brabelia.mobilesdk.surveyengine.DataType
import com.brabelia.mobilesdk.surveyengine.ExprFlag
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.utils.ValueConverter

/**
 * Base QuestionExpression class containing the default implementations of entire set of
 * functions/properties, required for parent-children hierarchy of question exprobjs.
 */
open class QuestionExpression(
    var engineContext: SurveySession,
    val questionItem: QuestionNode,
    val declarator: QuestionDomain,
    val loopQualifyArgs: List<String>
) {
    /**
     * The initial empty string is never returned, since valueCached starts false and forces a load
     * on the first read.
     */
    private var storedValue: String? = ""
    private var valueCached = false

    /**
     * Loads the answer for this declarator and loop qualifiers at most once until setValue resets
     * the flag; a null result is cached too, so it is not fetched again.
     */
    open val cachedValue: String?
        get() {
            if (!valueCached) {
                storedValue = engineContext.responseManager.getValue(String::class.java, declarator, loopQualifyArgs)
                valueCached = true
            }
            return storedValue
        }

    // region Expression's system functions
    /**
     * @return Dependencies text
     */
    fun formatStart(): String {
        val scriptManager = engineContext.scriptManager
        return declarator.dependencies.concatTextTokens(scriptManager, engineContext.currentChannel)
    }

    /**
     * @return Preconditions text
     */
    fun formatEnd(): String {
        val scriptManager = engineContext.scriptManager
        return declarator.preconditions.concatTextTokens(scriptManager, engineContext.currentChannel)
    }

    /**
     * @return Postconditions text
     */
    fun formatCount(): String {
        val scriptManager = engineContext.scriptManager
        return declarator.postconditions.concatTextTokens(scriptManager, engineContext.currentChannel)
    }

    /**
     * Push this question's loop context to the loop stack.
     */
    fun pushLoop() {
        // Pushes this question's choices together with its loop qualifiers, then asks the resume
        // manager to update loop values now that the stack has changed.
        val loopManager = engineContext.resumeManager
        loopManager.loopState.push(declarator.choices, loopQualifyArgs)
        loopManager.updateLoopValues()
    }

    /**
     * Each default below throws UnsupportedFunctionException with the function's script name, so a
     * script calling a function that this question type lacks fails with that name.
     */
    @Throws(UnsupportedFunctionException::class)
    open fun categoriesLabels(): List<String> = throw UnsupportedFunctionException(this, "categoriesLabels")

    @Throws(UnsupportedFunctionException::class)
    open fun domainValues(): List<String> = throw UnsupportedFunctionException(this, "domainValues")

    @Throws(UnsupportedFunctionException::class)
    open fun domainLabels(): List<String> = throw UnsupportedFunctionException(this, "domainLabels")
    // endregion

    // region Common to all Question functions
    /**
     * @return Whether this expression supports the given type
     */
    open fun supportsType(arg: ExprFlag): Boolean = false

    open fun typeName(): String = "INVALID"

    @Throws(InvalidValueException::class, UnsupportedFunctionException::class)
    open fun <T> setValue(type: Class<T>, value: T?): String? {
        // Recoded answers cannot be set from scripts; the check runs before any conversion or
        // storage, so nothing is written.
        if (declarator.mode == DataType.RECODED) {
            throw UnsupportedFunctionException(this, "set")
        }

        // toText conversions
        val text = ValueConverter.toText(value)
        // Only Question2 items pass through valueManager.validateValue, and its result is what
        // gets stored and returned; other item types store the converted text as is.
        val q2 = (questionItem as? Question2)
        val answer = if (q2 != null) {
            engineContext.valueManager.validateValue(q2, declarator, text, loopQualifyArgs)
        } else {
            text
        }

        engineContext.responseManager.setValue(declarator, loopQualifyArgs, answer)
        // The stored answer changed, so it is read again on next access
        valueCached = false
        return answer
    }

    @Throws(UnsupportedFunctionException::class)
    open fun item(code: String): QuestionExpression? = throw UnsupportedFunctionException(this, "item")

    /**
     * The reported name is "inc", the script-side name, not the Kotlin method name.
     */
    @Throws(UnsupportedFunctionException::class)
    open fun includes(value: String): Boolean = throw UnsupportedFunctionException(this, "inc")

    @Throws(UnsupportedFunctionException::class)
    open fun all(stringArgs: ArrayList<String>): Boolean = throw UnsupportedFunctionException(this, "all")

    @Throws(InvalidValueException::class, UnsupportedFunctionException::class)
    open fun setList(stringList: ArrayList<String>) {
        // setList reports "set", the same name setValue uses for recoded questions.
        throw UnsupportedFunctionException(this, "set")
    }

    /**
     * Unlike most defaults, union, diff, isect, dateString, toDate, day, month, year, isNearBy,
     * latitude and longitude are not open, so no subclass can override them and they always throw.
     */
    fun union(): String {
        throw UnsupportedFunctionException(this, "union")
    }

    /**
     * size is a property, so even reading it from a script throws unless a subclass overrides it.
     */
    open val size: Int get() = throw UnsupportedFunctionException(this, "size")

    fun diff(): String {
        throw UnsupportedFunctionException(this, "diff")
    }

    fun isect(): String {
        throw UnsupportedFunctionException(this, "isect")
    }
    // endregion

    // region Open
    @Throws(UnsupportedFunctionException::class)
    open fun value(): String? = throw UnsupportedFunctionException(this, "value")

    /**
     * @return User-friendly data representation
     */
    open fun toString2(): String? = throw UnsupportedFunctionException(this, "toString")

    fun dateString(): String {
        throw UnsupportedFunctionException(this, "dateString")
    }

    fun toDate(): Date {
        throw UnsupportedFunctionException(this, "toDate")
    }

    fun day(): Int {
        throw UnsupportedFunctionException(this, "day")
    }

    fun month(): Int {
        throw UnsupportedFunctionException(this, "month")
    }

    fun year(): Int {
        throw UnsupportedFunctionException(this, "year")
    }

    @Throws(UnsupportedFunctionException::class)
    open fun anyString(stringArgs: ArrayList<String>): Boolean = throw UnsupportedFunctionException(this, "anyString")

    @Throws(UnsupportedFunctionException::class)
    open fun noneString(stringArgs: ArrayList<String>): Boolean = throw UnsupportedFunctionException(this, "noneString")

    fun isNearBy(): Boolean {
        throw UnsupportedFunctionException(this, "isNearBy")
    }

    @Throws(UnsupportedFunctionException::class)
    open fun between(start: Double, end: Double): Boolean = throw UnsupportedFunctionException(this, "between")

    @Throws(InvalidArgumentsException::class, UnsupportedFunctionException::class)
    fun toDecimal(): Double {
        // parseNumber yields NaN for a null, empty or non-numeric answer, so NaN here means there
        // is no usable number.
        val numberValue = parseNumber()
        if (numberValue.isNaN()) {
            throw InvalidArgumentsException(this,
                "toDecimal function cannot be called on not answered question or question with not numeric answer")
        }
        return numberValue
    }

    @Throws(InvalidArgumentsException::class, UnsupportedFunctionException::class)
    fun toInt(): Int {
        val numberValue = parseNumber()
        if (numberValue.isNaN()) {
            throw InvalidArgumentsException(this,
                "toInt function cannot be called on not answered question or question with not numeric answer")
        }
        // Double.toInt truncates toward zero and clamps to the Int range, so "3.9" gives 3, "-3.9"
        // gives -3 and "1e12" gives Int.MAX_VALUE.
        return numberValue.toInt()
    }

    fun latitude(): Double {
        throw UnsupportedFunctionException(this, "latitude")
    }

    fun longitude(): Double {
        throw UnsupportedFunctionException(this, "longitude")
    }
    // endregion

    // region RECORDED and MC questions
    fun popLoop() {
        val loopManager = engineContext.resumeManager
        val loopStack = loopManager.loopState
        // Pops ids and qualifiers separately, removing the top entry from each, then refreshes
        // loop values just as pushLoop does after pushing.
        loopStack.ids.pop()
        loopStack.qualifiers.pop()
        loopManager.updateLoopValues()
    }

    @Throws(UnsupportedFunctionException::class)
    open fun valueLabel(): String? = throw UnsupportedFunctionException(this, "valueLabel")

    @Throws(UnsupportedFunctionException::class)
    open fun valueLabelAt(channel: Int): String? = throw UnsupportedFunctionException(this, "valueLabel")

    @Throws(UnsupportedFunctionException::class)
    open fun noneDouble(doubleArgs: ArrayList<Number>): Boolean = throw UnsupportedFunctionException(this, "noneDouble")

    @Throws(UnsupportedFunctionException::class)
    open fun anyDouble(doubleArgs: ArrayList<Number>): Boolean = throw UnsupportedFunctionException(this, "anyDouble")

    @Throws(UnsupportedFunctionException::class)
    open fun categories(): List<String> = throw UnsupportedFunctionException(this, "categories")
    // endregion

    // region Recorded questions
    @Throws(UnsupportedFunctionException::class)
    open fun values(): List<QuestionExpression> = throw UnsupportedFunctionException(this, "values")

    open val hasValue: Boolean
        get() = !cachedValue.isNullOrEmpty()

    @Throws(UnsupportedFunctionException::class)
    open fun members(): List<String> = throw UnsupportedFunctionException(this, "members")
    // endregion

    @Throws(UnsupportedFunctionException::class)
    open fun parseNumber(): Double {
        val strVal = cachedValue
        return when {
            strVal != null && strVal.toDoubleOrNull() != null -> strVal.toDouble()
            else -> Double.NaN
        }
    }
}
