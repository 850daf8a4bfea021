/*
 * Drives one survey run for a client. `load` starts the engine through the nested EngineManager,
 * `start` asks it for the first page, and `next`, `back` and `quit` forward either the current
 * page's changed answers or a quit request. Each action goes through `canPerform`, which checks
 * the loaded and started flags, the manager's ended flag and the current page's navigation mode
 * before it runs the request. The engine reports back through EngineManager's listener callbacks,
 * which replace the shared page, set ended on finish, error or quit, and pass the event on to the
 * client's listener. The calls must come in this order: `load`, then `start`, then `next`, `back`
 * or `quit`.
 */
package com.brabelia.mobilesdk.ui

import com.brabelia.mobilesdk.surveyengine.EngineLifeCycleListener
import com.brabelia.mobilesdk.surveyengine.QuestionPageData
import com.brabelia.mobilesdk.surveyengine.SurveyController
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.NavigationType
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.NavigationQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionContent
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.utils.SdkLog

class SurveyFrame {
    /**
     * Set only after EngineManager.load returns; an exception from load leaves it false, so start
     * is refused with NOT_LOADED.
     */
    private var loaded: Boolean = false
    private var started: Boolean = false

    private val engineManager: EngineManager = EngineManager()

    internal val engineContext: SurveySession
        get() = engineManager.engineRunner.engine

    /**
     * Check the action before execution
     * @param actionType action to be checked
     * @param block action to be run if allowed
     * @return result with success flag and the error message, empty if the action was allowed
     */
    private fun canPerform(actionType: SurveyFrameAction, block: () -> Unit): SurveyFrameActionResult {
        // The first matching check wins, e.g. start on an ended frame that was never loaded
        // reports ENDED rather than NOT_LOADED; any other action passes unchecked.
        val errorMessage = when(actionType) {
            SurveyFrameAction.START -> {
                when {
                    engineManager.ended -> ErrorMessage.ENDED
                    !loaded -> ErrorMessage.NOT_LOADED
                    started -> ErrorMessage.ALREADY_STARTED
                    else -> null
                }
            }
            SurveyFrameAction.QUIT -> {
                when {
                    !started -> ErrorMessage.NOT_STARTED
                    engineManager.ended -> ErrorMessage.ENDED
                    else -> null
                }
            }
            SurveyFrameAction.NEXT -> {
                when {
                    !started -> ErrorMessage.NOT_STARTED
                    engineManager.ended -> ErrorMessage.ENDED
                    // Next needs a current page whose navigation is FWD or BI_DIR; a null page, or
                    // a system page built with NONE, gives NEXT_FAILED.
                    page?.showForward == true -> null
                    else -> ErrorMessage.NEXT_FAILED
                }
            }
            SurveyFrameAction.BACK -> {
                when {
                    !started -> ErrorMessage.NOT_STARTED
                    engineManager.ended -> ErrorMessage.ENDED
                    // Back needs BI_DIR, so on a FWD page next passes but back returns
                    // BACK_FAILED.
                    page?.showBackward == true -> null
                    else -> ErrorMessage.BACK_FAILED
                }
            }
            else -> null
        }
        // A refused action sends nothing to the engine, and on success the returned message is the
        // empty string.
        if (errorMessage == null)
            block()
        return SurveyFrameActionResult(errorMessage == null, errorMessage?.message ?: "")
    }

    private fun getChangeList(): List<QuestionPageData> {
        // With no page the list is empty, so navigation still sends an empty change list.
        return page?.changedData?.values?.toList() ?: mutableListOf()

    }
    /**
     * Sends a back navigation request to the engine.
     * Returns the result of the check
     */
    fun back(): SurveyFrameActionResult {
        return canPerform(SurveyFrameAction.BACK) {
            engineManager.engineRunner.applyChanges(getChangeList())
        }
    }

    val page: SurveyPage?
        get() = engineManager.page

    var surveyFrameLifeCycleListener: SurveyFrameLifecycleListener?
        get() = engineManager.surveyFrameLifeCycleListener
        set(value) {
            engineManager.surveyFrameLifeCycleListener = value
        }

    fun load(config: SurveyFrameConfig) {
        engineManager.load(config)
        loaded = true
    }

    /**
     * Sends a forward navigation request to the engine.
     * Returns the result of the check
     */
    fun next(): SurveyFrameActionResult {
        return canPerform(SurveyFrameAction.NEXT) {
            engineManager.engineRunner.submitChanges(getChangeList())
        }
    }

    /**
     * Sends survey quit request to the engine.
     * Returns the result of the check
     */
    fun quit(upload: Boolean): SurveyFrameActionResult {
        return canPerform(SurveyFrameAction.QUIT) {
            engineManager.engineRunner.quit(upload)
        }
    }

    fun start(): SurveyFrameActionResult {
        return canPerform(SurveyFrameAction.START) {
            // Set before the engine runs, so start cannot pass twice, and from here on the started
            // checks of next, back and quit pass.
            started = true
            val engineRunner = engineManager.engineRunner
            engineRunner.run(engineRunner.engine.resultCode, true, mutableListOf())
        }
    }

    /**
     * Receives engine events, keeps the latest page and the ended flag that SurveyFrame's checks
     * read, and relays each event to the client listener when one is set.
     */
    class EngineManager : EngineLifeCycleListener {
        val engineRunner: SurveyController = SurveyController()
        var page: SurveyPage? = null
        var ended: Boolean = false
        var surveyFrameLifeCycleListener: SurveyFrameLifecycleListener? = null

        override fun onSurveyErrored(systemPageItem: QuestionContent, values: Map<String, String>, e: Exception) {
            // Finish and error pages use the system-page constructor, so all their navigation
            // flags are false.
            page = SurveyPage(engineRunner.engine, systemPageItem)
            ended = true
            surveyFrameLifeCycleListener?.onSurveyErrored(page!!, values, e)
        }

        override fun onSurveyFinished(systemPageItem: QuestionContent, values: Map<String, String>) {
            page = SurveyPage(engineRunner.engine, systemPageItem)
            ended = true
            surveyFrameLifeCycleListener?.onSurveyFinished(page!!, values)        }

        override fun onSurveyPageReady(
            questionPageItem: NavigationQuestion,
            visibleQuestionIds: List<String>,
            questionItem: Map<String, QuestionNode>,
            navigationType: NavigationType,
            questionErrors: Map<String, List<ValidationError2>>
        ) {
            // Only a new question page leaves ended unchanged.
            page = SurveyPage(engineRunner.engine, questionPageItem, visibleQuestionIds, questionItem, navigationType, questionErrors)
            surveyFrameLifeCycleListener?.onSurveyPageReady(page!!)
        }

        override fun onSurveyQuit(values: Map<String, String>) {
            // Quit leaves no page, so getChangeList becomes empty.
            page = null
            ended = true
            surveyFrameLifeCycleListener?.onSurveyQuit(values)
        }

        fun load(config: SurveyFrameConfig) {
            try {
                engineRunner.start(config.serverId, config.surveyId, config.languageId, config.respondentGuid, config.respondentValues, config.customData)
                engineRunner.setEventListener(this)
            } catch (e: Exception) {
                // Logs and rethrows, so the caller still gets the original exception.
                SdkLog.logger.logError("SurveyFrame initialization failed", e)
                throw e
            }
        }
    }
}
