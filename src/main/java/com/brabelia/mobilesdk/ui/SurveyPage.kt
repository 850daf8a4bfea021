/*
 * Builds the client-facing view of one engine page. The system-page constructor serves finish and
 * error screens: it has no questions, its navigation is NONE, and it takes its title and body from
 * built-in resource texts keyed by the page id, falling back to the page item's own text. The
 * question-page constructor turns each visible engine node into a UI question in display order and
 * gives input questions one DataStore shared across the page. SurveyFrame reads that store's
 * modifiedByCode map through changedData to send with navigation. The show flags, derived from the
 * navigation type, decide whether SurveyFrame allows next and back.
 */
package com.brabelia.mobilesdk.ui

import com.brabelia.mobilesdk.exts.concatTextTokens
import com.brabelia.mobilesdk.surveyengine.NavigationType
import com.brabelia.mobilesdk.surveyengine.NodeType
import com.brabelia.mobilesdk.surveyengine.QuestionPageData
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.managers.ValidationError2
import com.brabelia.mobilesdk.surveyengine.packages.question.NavigationQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionBase
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionContent
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionPresentation
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.ui.questions.InfoQuestion
import com.brabelia.mobilesdk.ui.questions.MultiQuestion
import com.brabelia.mobilesdk.ui.questions.NotSupportedQuestion
import com.brabelia.mobilesdk.ui.questions.NumericQuestion
import com.brabelia.mobilesdk.ui.questions.Question
import com.brabelia.mobilesdk.ui.questions.QuestionText
import com.brabelia.mobilesdk.ui.questions.SingleQuestion
import com.brabelia.mobilesdk.ui.questions.TextQuestion

/**
 * Provides survey page to the SDK client
 * @property title question title which could be displayed on UI
 * @property forwardText text for forward navigation button
 * @property backwardText text for backward navigation button
 * @property okText text for start-end screen navigation button
 * @property questions question items
 * @property text end screen text of the survey
 */
class SurveyPage {
    /**
     * One store per page, handed to every input question the page creates; its modifiedByCode map
     * is what changedData exposes.
     */
    private val surveyPageDataStore: DataStore
    private val questionItems: Map<String, QuestionNode>
    private val navigationType: NavigationType
    private val questionErrors: Map<String, List<ValidationError2>>
    private val pageItem: QuestionBase

    /**
     * SurveyFrame turns this map's values into the change list it sends on next and back.
     */
    internal val changedData: Map<String, QuestionPageData>
        get() = surveyPageDataStore.modifiedByCode

    val questions: List<Question>
    /**
     * Stays null on question pages; only the system-page constructor sets it.
     */
    var text: QuestionText? = null
    /**
     * A var because the system-page constructor assigns a placeholder first and setSystemResources
     * then replaces it.
     */
    var title: QuestionText
    val forwardText: String
    val backwardText: String
    val okText: String

    /**
     * Used for finish and error screens; NONE navigation makes showForward, showBackward and
     * showOk all false.
     */
    constructor(engineContext: SurveySession, systemPageItem: QuestionContent) {
        surveyPageDataStore = DataStore()
        questionItems = emptyMap()
        navigationType = NavigationType.NONE
        questionErrors = emptyMap()
        pageItem = systemPageItem
        questions = emptyList()

        // The property must be assigned in the constructor itself; setSystemResources always
        // overwrites this placeholder.
        title = QuestionText("", true)

        // Button labels are looked up the same way for both kinds of page.
        forwardText = engineContext.renderManager.getResourceText("WI_NEXT")
        backwardText = engineContext.renderManager.getResourceText("WI_BACK")
        okText = engineContext.renderManager.getResourceText("WI_OK")
        setSystemResources(engineContext, systemPageItem)
    }

    constructor(
        engineContext: SurveySession,
        questionPageItem: NavigationQuestion,
        visibleQuestionIds: List<String>,
        questionItems: Map<String, QuestionNode>,
        navigationType: NavigationType,
        questionErrors: Map<String, List<ValidationError2>>
    ) {
        surveyPageDataStore = DataStore()
        this.questionItems = questionItems
        this.navigationType = navigationType
        this.questionErrors = questionErrors
        pageItem = questionPageItem

        // The title is the page item's title tokens joined for the session's current channel.
        title = QuestionText(questionPageItem.title.concatTextTokens(engineContext.scriptManager, engineContext.currentChannel), false)

        forwardText = engineContext.renderManager.getResourceText("WI_NEXT")
        backwardText = engineContext.renderManager.getResourceText("WI_BACK")
        okText = engineContext.renderManager.getResourceText("WI_OK")

        val questionList = mutableListOf<Question>()
        // Iterates in visibleQuestionIds order, so the list keeps the engine's display order; ids
        // with no node are skipped, e.g. ids a, b, c with no node for b give two questions.
        for (questionId in visibleQuestionIds) {
            val questionItem = questionItems[questionId]
            if (questionItem != null) {
                // Presentation nodes are checked first and get no data store or errors; other
                // Question2 nodes go through createQuestion with their own validation errors, or
                // an empty list when none are listed.
                val question = if (questionItem is QuestionPresentation) {
                    InfoQuestion(engineContext, questionItem)
                } else if (questionItem is Question2) {
                    createQuestion(engineContext, surveyPageDataStore, questionItem, questionErrors[questionId] ?: mutableListOf())
                } else {
                    // Nodes of any other type become NotSupportedQuestion, so they still keep
                    // their place in the list.
                    NotSupportedQuestion(questionItem)
                }
                questionList.add(question)
            }
        }
        // Copied to a read-only list, so the exposed questions can't be changed through the
        // builder list.
        questions = questionList.toList()
    }

    /**
     * Picks the UI class from nodeType: OPEN_TEXT, NUMERIC, SINGLE and MULTI questions share the
     * page store and get their errors, while any other type falls back to NotSupportedQuestion.
     */
    private fun createQuestion(
        engineContext: SurveySession,
        surveyPageDataStore: DataStore,
        questionItem: Question2,
        questionErrors: List<ValidationError2>
    ): Question {
        return when (questionItem.nodeType) {
            NodeType.OPEN_TEXT -> TextQuestion(engineContext, surveyPageDataStore, questionItem, questionErrors)
            NodeType.NUMERIC -> NumericQuestion(engineContext, surveyPageDataStore, questionItem, questionErrors)
            NodeType.SINGLE -> SingleQuestion(engineContext, surveyPageDataStore, questionItem, questionErrors)
            NodeType.MULTI -> MultiQuestion(engineContext, surveyPageDataStore, questionItem, questionErrors)
            else -> NotSupportedQuestion(questionItem)
        }
    }

    private fun setSystemResources(engineContext: SurveySession, systemPageItem: QuestionContent) {
        // Lowercased so the id match ignores case, e.g. INTERNAL_FINISHED selects the finished
        // texts.
        val pageType = systemPageItem.questionId.lowercase()
        var titleText = ""
        var bodyText = ""

        // Each known system id maps to a pair of title and body resource keys; an unknown id
        // leaves both texts empty for the fallbacks below.
        when (pageType) {
            "internal_survey_closed" -> {
                titleText = engineContext.renderManager.getResourceText("WI_TERMINATED_TITLE")
                bodyText = engineContext.renderManager.getResourceText("WI_TERMINATED_TEXT")
            }
            "internal_respondent_rejected" -> {
                titleText = engineContext.renderManager.getResourceText("WI_REJECTED_TITLE")
                bodyText = engineContext.renderManager.getResourceText("WI_REJECTED_TEXT")
            }
            "internal_internal_error" -> {
                titleText = engineContext.renderManager.getResourceText("WI_INT_ERROR_TITLE")
                bodyText = engineContext.renderManager.getResourceText("WI_INT_ERROR_TEXT")
            }
            "internal_finished" -> {
                titleText = engineContext.renderManager.getResourceText("WI_FINISHED_TITLE")
                bodyText = engineContext.renderManager.getResourceText("WI_FINISHED_TEXT")
            }
            "internal_empty" -> {
                titleText = engineContext.renderManager.getResourceText("WI_PREVIEW_EMPTY_TITLE")
                bodyText = engineContext.renderManager.getResourceText("WI_PREVIEW_EMPTY_TEXT")
            }
            "internal_in_service" -> {
                titleText = engineContext.renderManager.getResourceText("WI_IN_SERVICE_TITLE")
                bodyText = engineContext.renderManager.getResourceText("WI_IN_SERVICE_TEXT")
            }
            "internal_request_has_expired" -> {
                titleText = engineContext.renderManager.getResourceText("WI_REQUEST_EXPIRED_TITLE")
                bodyText = engineContext.renderManager.getResourceText("WI_REQUEST_EXPIRED_TEXT")
            }
        }
        // An empty resource text or an unknown id falls back to the page item's own title for the
        // current channel.
        if (titleText.isEmpty())
            titleText = systemPageItem.title.concatTextTokens(engineContext.scriptManager, engineContext.currentChannel)
        // If that is still empty, the join is retried with the language of the first title entry;
        // an empty title list leaves the text empty.
        if (titleText.isEmpty()) {
            systemPageItem.title.firstOrNull()?.let { titleItem ->
                titleText = systemPageItem.title.concatTextTokens(engineContext.scriptManager, titleItem.lang)
            }
        }
        // The body text goes through the same two fallbacks over the item's text entries.
        if (bodyText.isEmpty())
            bodyText = systemPageItem.text.concatTextTokens(engineContext.scriptManager, engineContext.currentChannel)
        if (bodyText.isEmpty()) {
            systemPageItem.text.firstOrNull()?.let { textItem ->
                bodyText = systemPageItem.text.concatTextTokens(engineContext.scriptManager, textItem.lang)
            }
        }
        // Both are always set here, so a system page has a non-null text even when every source
        // was empty.
        title = QuestionText(titleText, true)
        text = QuestionText(bodyText, true)
    }

    /// Available if NavigationType.BI_DIR
    val showBackward: Boolean
        get() = navigationType == NavigationType.BI_DIR

    /// Available if NavigationType.BI_DIR or NavigationType.FWD
    val showForward: Boolean
        get() = navigationType == NavigationType.BI_DIR || navigationType == NavigationType.FWD

    /// Available if NavigationType.OK
    val showOk: Boolean
        get() = navigationType == NavigationType.OK
}
