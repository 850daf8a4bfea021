/*
 * Callbacks a survey run uses to report how it ended (quit, finished or failed, each with the
 * respondent's stored values) or that a question page is ready to show.
 */
package com.brabelia.mobilesdk.surveyengine

import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.NavigationQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionContent
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode

interface EngineLifeCycleListener {
    fun onSurveyQuit(values: Map<String, String>)
    fun onSurveyFinished(systemPageItem: QuestionContent, values: Map<String, String>)
    fun onSurveyErrored(systemPageItem: QuestionContent, values: Map<String, String>, sessionError: Exception)
    /**
     * SurveyController passes the page manager's missingIds as visibleQuestionIds and its status
     * as navigationType.
     */
    fun onSurveyPageReady(questionPageItem: NavigationQuestion, visibleQuestionIds: List<String>, questionItem: Map<String, QuestionNode>, navigationType: NavigationType,  questionErrors: Map<String, List<ValidationError2>>)
}
