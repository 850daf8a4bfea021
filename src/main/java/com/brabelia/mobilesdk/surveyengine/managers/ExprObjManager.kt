/*
 * Creates expression objects that give scripts access to questions and their declarators, and runs
 * generated script methods through the session module's script executor. The concrete expression
 * class is chosen from the type bits of a declarator's maxCount. Both lookups consult
 * exprObjCache, under a key of an id plus loop qualifiers, before building anything. Lookup
 * failures are logged and turned into null. loadScript sets the session before the executor is
 * touched, and runResult evaluates a generated method and returns its String result.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.core.exceptions.InvalidArgumentsException
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor
import com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs.CodedExpression
import com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs.CompoundExpression
import com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs.DichotomyExpression
import com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs.NumericExpression
import com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs.OpenExpression
import com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs.QuestionExpression
import com.brabelia.mobilesdk.surveyengine.Flags
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionReference
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import com.brabelia.mobilesdk.utils.SdkLog

class ExprObjManager : ContextManager() {

    // 2 while runResult evaluates a result, 1 otherwise
    var runMode = 1
        private set

    /**
     * clearCache replaces the whole map, so code holding the old map keeps its old entries.
     */
    var exprObjCache = mutableMapOf<String, QuestionExpression>()

    val scriptExecutor: ScriptExecutor get() = engineContext.module.scriptExecutor

    //region exprobjs
    private fun createExprObj(
        questionItem: QuestionNode,
        declarator: QuestionDomain,
        qualifyArgs: List<String>
    ): QuestionExpression {
        // The masked value must equal one of bit(1) coded, bit(2) dichotomy, bit(3) open, bit(4)
        // numeric or bit(5) compound; any other value, zero included, throws. Each expression gets
        // its own mutable copy of the qualifier list.
        return when (declarator.maxCount and Flags.typeMask) {
            Flags.bit(1) -> CodedExpression(
                engineContext,
                questionItem,
                declarator,
                qualifyArgs.toMutableList()
            )
            Flags.bit(3) -> OpenExpression(
                engineContext,
                questionItem,
                declarator,
                qualifyArgs.toMutableList()
            )
            Flags.bit(4) -> NumericExpression(
                engineContext,
                questionItem,
                declarator,
                qualifyArgs.toMutableList()
            )
            Flags.bit(2) -> DichotomyExpression(
                engineContext,
                questionItem,
                declarator,
                qualifyArgs.toMutableList()
            )
            Flags.bit(5) -> CompoundExpression(
                engineContext,
                questionItem,
                declarator,
                qualifyArgs.toMutableList()
            )
            else -> throw InvalidArgumentsException("Invalid declarator type: Decl=" + declarator.declaratorId + ", Type=" + (declarator.maxCount and Flags.typeMask))
        }
    }

    // Return null and Log part of exist script error
    fun getExprObj(id: String, loopQualifyArgs: List<String>): QuestionExpression? {
        // E.g. id Q5 with loop args 2 and 3 gives the key "Q5%2%3"; with no loop args the key is
        // just the id.
        val regKey = if (loopQualifyArgs.isEmpty()) id else id + "%" + loopQualifyArgs.joinToString("%")

        if (exprObjCache.containsKey(regKey))
            return exprObjCache[regKey]

        try {
            // Explicit loop args win; otherwise, inside an active loop (depth above zero) the
            // qualifier from peekQualifier is used, and outside any loop the list is empty.
            val qualifyArgs =
                if (loopQualifyArgs.isNotEmpty()) loopQualifyArgs else engineContext.resumeManager.loopState.depth().takeIf { it > 0 }
                    ?.run { engineContext.resumeManager.loopState.peekQualifier() } ?: listOf()
            // QuestionReference expressions use its declarator and Question2 ones use its root
            // declarator; any other node type throws and ends up logged.
            return when (val question = engineContext.questionManager.getQuestion(id)) {
                is QuestionReference -> createExprObj(question, question.declarator, qualifyArgs)
                is Question2 -> createExprObj(question, question.rootDeclarator, qualifyArgs)
                else -> throw InvalidArgumentsException("Not support ExprObj: " + id)
            }
        } catch (ex: Exception) {
            // Any exception, including an unknown id or bad type bits, is only logged, so callers
            // see null.
            SdkLog.logger.logError(ex)
        }
        return null
    }

    fun getSubExprObj(questionId: String, declaratorId: String, loopQualifyArgs: List<String>): QuestionExpression? {
        // Keyed by declaratorId rather than questionId, and the loop args are used as given, with
        // no fallback to the current loop state.
        val regKey = if (loopQualifyArgs.isEmpty()) declaratorId else declaratorId + "%" + loopQualifyArgs.joinToString("%")

        if (exprObjCache.containsKey(regKey))
            return exprObjCache[regKey]
        try {
            // A node that is not a Question2, or a declarator it lacks, both reach the throw below
            // and yield null.
            val question = engineContext.questionManager.getQuestion(questionId) as? Question2
            question?.let {
                if (question.hasDeclarator(declaratorId))
                    return createExprObj(question, question.getDeclarator(declaratorId), loopQualifyArgs)
            }
            throw InvalidArgumentsException("Not able to create SubExprObj: Question=" + questionId + ", Decl=" + declaratorId)
        } catch (ex: Exception) {
            SdkLog.logger.logError(ex)
        }
        return null
    }
    //endregion

    fun runCode(code: Int) {
        // Generated script methods are named by code; code 12 calls "runcode_12__()".
        val method = "runcode_${code}__()"
        scriptExecutor.run(method)
    }

    fun loadScript(engineContext: SurveySession, generatorCode: String) {
        // The session is set first because scriptExecutor is read from engineContext.module.
        setEngineContext(engineContext)
        scriptExecutor.load(engineContext, generatorCode)
    }

    fun runResult(code: Int): String {
        // The previous mode is saved and restored in finally, so it comes back even if the script
        // throws, and nested calls restore the outer mode.
        val oldRunMode = this.runMode
        this.runMode = 2
        val method = "runcode_${code}__()"
        try {
            return scriptExecutor.runResult(String::class.java, method)
        } finally {
            this.runMode = oldRunMode
        }
    }

    fun clearCache() {
        exprObjCache = mutableMapOf()
    }
}
