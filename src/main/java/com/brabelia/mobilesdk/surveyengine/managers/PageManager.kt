/*
 * Turns a page item into the state a caller reads after navigation: which questions appear, which
 * are hidden, the result code and the navigation status. resolvePage clears every field first and
 * sets ready last, so a call that throws leaves ready false. Message pages and navigation pages
 * are the only accepted items. Navigation pages check visibility through the session's question
 * manager and derive their status from a location id saved through responseControlManager.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.ActionParam
import com.brabelia.mobilesdk.surveyengine.CommandCodes
import com.brabelia.mobilesdk.surveyengine.NavigationType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.EmptyQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.NavigationQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionBase
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionContent
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionPresentation
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.surveyengine.runner.stacks.StateStack

class PageManager: ContextManager() {
    var ready: Boolean = false
    var resultCode = CommandCodes.code(8)
    var missingIds: MutableList<String> = mutableListOf()
    var itemsById = linkedMapOf<String, QuestionNode>()
    var messagePage: QuestionContent? = null
    var questionPage: NavigationQuestion? = null
    var status: NavigationType = NavigationType.NONE

    override fun setEngineContext(engineContext: SurveySession) {
        super.setEngineContext(engineContext)

        resultCode = -999
        missingIds = mutableListOf()
        messagePage = null
        questionPage = null
        itemsById = linkedMapOf()
        status = NavigationType.NONE
        ready = false
    }

    fun resolvePage(stateContext: RunnerState, pageItem: QuestionBase) {
        resultCode = -999
        missingIds = mutableListOf()
        messagePage = null
        questionPage = null
        itemsById = linkedMapOf()
        status = NavigationType.NONE
        ready = false

        if (pageItem is QuestionContent) {
            messagePage = pageItem
            resultCode = CommandCodes.code(CommandCodes.MSGBOX)
            missingIds = mutableListOf(messagePage!!.questionId)
            status = NavigationType.OK
            ready = true
        } else if (pageItem is NavigationQuestion) {
            // Question2 and QuestionPresentation count as missing only when they are not visible,
            // EmptyQuestion always counts, and other types never do. Every question is still added
            // to itemsById under its id.
            for (i in pageItem.questions) {
                val question = engineContext.questionManager.getQuestion(i)
                if (question is Question2) {
                    if (!question.isVisible(engineContext)) {
                        missingIds.add(question.id)
                    }
                } else if (question is QuestionPresentation) {
                    if (!question.isVisible(engineContext)) {
                        missingIds.add(question.id)
                    }
                } else if (question is EmptyQuestion) {
                    missingIds.add(question.id)
                }
                itemsById[question.id] = question
            }
            questionPage = pageItem

            resultCode = pageItem.returnStateId
            // Joins the result code, loop path and call-stack text. For example, 12, "a" and "s"
            // give "12:a:s", so the same page reached in another loop or call context gets a
            // different id.
            val pageLocationId = resultCode.toString() + ":" +
                    engineContext.resumeManager.getLoopPath() + ":" +
                    StateStack.toFullString(engineContext.callBlockStateStack)
            // Throws NullPointerException if the page's navigation type value maps to no
            // NavigationType.
            var currentStatus = NavigationType.fromValue(pageItem.navigationType)!!
            val previousLocationId = engineContext.responseControlManager.lastPageLocationId() ?: ""

            // The checks run in order and the first match wins. Only the isDone branch saves the
            // location id, so a later call that builds the same id, such as "12:a:s" again, is
            // forced to FWD by the equality check.
            if (currentStatus === NavigationType.OK) {
                // status kept as is
            } else if (stateContext.isDone) {
                engineContext.responseControlManager.saveLastPageLocationId(pageLocationId)
                currentStatus = NavigationType.FWD
            } else if (previousLocationId == pageLocationId) {
                currentStatus = NavigationType.FWD
            } else if (engineContext.pendingItemsStack.topDirective() === ActionParam.NO_BACK_BUTTON) {
                currentStatus = NavigationType.FWD
            }

            status = currentStatus
            ready = true
        } else {
            // Reached with every field already reset, so ready stays false.
            throw ScriptException("Not supported page item: " + pageItem.type)
        }
    }

}
