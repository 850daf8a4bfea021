/*
 * Shows a page. The page manager resolves the action's page for the current runner state, and the
 * runner's paused flag is set; the section-jump runner checks that flag and skips jumps while it
 * is set. When the page manager reports missing ids, the first one goes to the response control
 * manager.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction

import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem
import com.brabelia.mobilesdk.surveyengine.packages.actions.PageAction
import com.brabelia.mobilesdk.surveyengine.runner.RunnerState
import com.brabelia.mobilesdk.utils.SdkLog

internal class DisplayActionRunner : AbstractStateActionRunner<SurveyItem>() {
    override fun execute(engineContext: SurveySession, stateContext: RunnerState, info: SurveyItem) {
        info as PageAction

        engineContext.pageManager.resolvePage(stateContext, info.page)

        SdkLog.logger.logVerbose("DisplayAction ( page=${engineContext.pageManager.itemsById.keys} ): INORDER")

        stateContext.isPaused = true
        // The any() check guards first(), which would throw NoSuchElementException on an empty
        // collection.
        if (engineContext.pageManager.missingIds.any()) {
            val page = engineContext.pageManager.missingIds.first()
            engineContext.responseControlManager.setFirstQuestionOnLastPageDisplayed(page)
        }
    }
}
