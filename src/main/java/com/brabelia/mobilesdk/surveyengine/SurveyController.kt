/*
 * Drives one survey run and reports each result to an EngineLifeCycleListener. Construction takes
 * the SurveySession from EngineContext, so EngineContext must be configured first. Each run writes
 * the page values into the response manager, runs the state machine from a result code and
 * dispatches the resulting page. A failure is kept in error, which blocks later runs. One recovery
 * state is tried before an error page is reported.
 */
package com.brabelia.mobilesdk.surveyengine

import com.brabelia.mobilesdk.TextConcat
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.core.scheduler.TaskScheduler
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionContent
import com.brabelia.mobilesdk.surveyengine.packages.question.TextItem
import com.brabelia.mobilesdk.surveyengine.packages.question.TextToken
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.surveyengine.runner.StateRunner
import com.brabelia.mobilesdk.utils.SdkLog

class SurveyController {
    val engine: SurveySession = EngineContext.EngineContextHolder.get().createSurveyEngine()
    private var listener: EngineLifeCycleListener? = null
    /**
     * Set by the first failure in run and cleared only by start; while set, run returns at once
     * and dispatchPage reports it on the error system page.
     */
    private var error: Exception? = null

    public fun setEventListener(listener: EngineLifeCycleListener) {
        this.listener = listener
    }

    public fun quit(updatePending: Boolean) {
        try {
            val responses = persistRespondent(updatePending)
            listener?.onSurveyQuit(responses)
        } catch (e: Exception) {
            reportErrors(buildErrorPage(), listOf(e), false)
        }
    }

    /**
     * error is cleared first so runs work again after a failed attempt; a missing survey record
     * throws before the session is touched.
     */
    public fun start(serverId: String, surveyId: String, channel: Int?, respondentKey: String?, respondentValues: Map<String, String>, customData: Map<String, String>) {
        error = null
        val survey = DbContext.DbContextHolder.getInstance().getSurvey().getSurvey(serverId, surveyId)
                ?: throw ScriptException("Survey Package is not available: Server=$serverId, SurveyId=$surveyId. Survey Package may not have been downloaded or it may be corrupted.")

        val packageVersion = survey.packageVersion
        engine.start(serverId, surveyId, packageVersion,  channel, respondentKey, respondentValues, customData)
    }

    /*
     * Applies the page changes and runs the survey on, marking the respondent
     * as pending update.
     */
    public fun submitChanges(items: List<QuestionPageData>) {
        this.run(engine.pageManager.resultCode, true, items)
    }

    /*
     * Applies the page changes and runs the survey on without marking the
     * respondent as pending update.
     */
    public fun applyChanges(items: List<QuestionPageData>) {
        this.run(engine.pageManager.resultCode, false, items)
    }

    fun run(resultCode: Int, updatePending: Boolean, items: List<QuestionPageData>) {
        if (error != null) {
            SdkLog.logger.logVerbose("Survey has been errored")
            return
        }

        if (engine.finished) {
            SdkLog.logger.logVerbose("Survey already finished")
            return
        }

        // Stored on the session before any value is written or state run, so it holds for the
        // whole step.
        engine.updatePending = updatePending

        try {
            for (item in items) {
                engine.responseManager.setValue(item.declarator, item.updatedValue)
            }

            val state = RunnerState(resultCode)

            StateRunner(engine).runState(state)

            dispatchPage()
        } catch (e: Exception) {
            // Stored before recovery so that, if the recovery state reaches the error system page,
            // dispatchPage reports this exception there.
            error = e
            try {
                val state = RunnerState(CommandCodes.codeAt(6))

                StateRunner(engine).runState(state)

                dispatchPage()
            } catch (e1: Exception) {
                // Both exceptions go to reportErrors, which wraps them in one ScriptException
                // whose message ends in " / system page error".
                reportErrors(buildErrorPage(), mutableListOf(e, e1), true)
            }
        }
    }

    private fun dispatchPage() {
        val page = engine.pageManager
        val systemPage = page.messagePage
        val questionPage = page.questionPage

        // A system page wins over a question page; with neither, the listener hears nothing.
        when {
            systemPage != null -> {
                // The id is lowercased before matching, and a system page whose id matches neither
                // code is ignored.
                when (systemPage.questionId.toLowerCase()) {
                    StatusCodes.codeAt(1) -> {
                        val responses = persistRespondent(true)
                        listener?.onSurveyFinished(systemPage, responses)
                    }
                    StatusCodes.codeAt(2) -> {
                        // With no stored error, the empty list makes reportErrors build an
                        // "Unknown exception" ScriptException.
                        val e = error
                        if (e != null) {
                            reportErrors(systemPage, listOf(e), false)
                        } else {
                            reportErrors(systemPage, mutableListOf(), false)
                        }
                    }
                }
            }
            questionPage != null -> {
                listener?.onSurveyPageReady(questionPage, page.missingIds, page.itemsById, page.status, engine.historyManager.errorsByQuestion)
            }
        }
    }

    /**
     * true marks the respondent update-pending and asks the scheduler to run; false deletes the
     * respondent.
     */
    private fun persistRespondent(updatePending: Boolean): Map<String, String> {
        val serverId = engine.serverId
        val surveyId = engine.surveyId
        val respondentId = engine.respondentManager.respondent.guid

        if (updatePending) {
            DbContext.DbContextHolder.getInstance().getRespondent().setUpdatePending(serverId, surveyId, respondentId)

            TaskScheduler.Initializer.getInstance().scheduleRun()
        } else {
            DbContext.DbContextHolder.getInstance().getRespondent().deleteRespondent(serverId, surveyId, respondentId)
        }

        // filterValues drops null values, which lets the unchecked cast to a map of non-null
        // strings hold.
        @Suppress("UNCHECKED_CAST")
        return DbContext.DbContextHolder.getInstance().getResponse().getRespondentValue(serverId, surveyId, respondentId).filterValues { it != null } as Map<String, String>
    }

    /**
     * Chooses one exception to report. An empty list gives ScriptException("Survey failed to run.
     * Unknown exception"), two or more are wrapped in one ScriptException, and a single one is
     * passed on unchanged. For example, quit's one exception reaches the listener as it is.
     */
    private fun reportErrors(systemPage: QuestionContent, list: List<Exception>, systemError: Boolean) {
        var message = "Survey failed to run"
        if (systemError) {
            message = TextConcat.concat(message, " / system page error")
        }

        val failure = when {
            list.isEmpty() -> ScriptException(TextConcat.concat(message, ". Unknown exception"))
            list.size > 1 -> ScriptException(message, list)
            else -> list.first()
        }

        var responses: Map<String, String> = emptyMap()
        // The respondent is always saved as update-pending here; if that fails, the listener still
        // gets the error with an empty value map.
        try {
            responses = persistRespondent(true)
        } catch (ex: Exception) {
            SdkLog.logger.logError("Failed to set delete flag for error respondent", ex)
        }

        listener?.onSurveyErrored(systemPage, responses, failure)

        SdkLog.logger.logError(message, failure)
    }

    /**
     * Uses the error title and text resources in the current channel, with the same status code
     * that dispatchPage treats as the error page.
     */
    private fun buildErrorPage(): QuestionContent {
        val systemTitle = TextItem(engine.currentChannel, listOf(TextToken(engine.renderManager.getResourceText("WI_INT_ERROR_TITLE"), TextTokenType.STRING)))
        val systemText = TextItem(engine.currentChannel, listOf(TextToken(engine.renderManager.getResourceText("WI_INT_ERROR_TEXT"), TextTokenType.STRING)))

        return QuestionContent(PageKind.SYSTEM, StatusCodes.codeAt(2), listOf(systemTitle), listOf(systemText))
    }
}
