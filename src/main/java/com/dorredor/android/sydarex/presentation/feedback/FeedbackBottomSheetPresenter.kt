/*
 * Drives a feedback survey bottom sheet. After onPostCreate subscribes to the repository's survey
 * page and survey finish streams, it renders each page's questions onto the Display and passes
 * answers, forward clicks and closes back to the repository. inject must run before any stream
 * emits or any user event arrives, because display and router are lateinit and reading them
 * uninitialised throws.
 */
package com.dorredor.android.sydarex.presentation.feedback

import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.forsta.ForstaRepository
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.brabelia.mobilesdk.ui.SurveyPage
import com.brabelia.mobilesdk.ui.questions.DefaultQuestion

import javax.inject.Inject

import timber.log.Timber

class FeedbackBottomSheetPresenter @Inject constructor(
    private val forstaRepository: ForstaRepository
) : Presenter {
    interface Display {
        fun setupView(feedbackQuestionType: FeedbackQuestionType)
        fun primaryButtonText(text: String)
        fun setTitle(title: String)
        fun showSelectionError(error: String)
        fun hideSelectionError()
        fun showSurveyError()
        fun showSnackbar(message: String)
    }

    interface Router {
        fun close()
    }

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Both subscribers send failures to onSurveyErrored, so a failed page load and a failed finish
     * show the same survey error.
     */
    private val getSurveyPageSubscriber = ObservableSubscriber(
        ::onSurveyPageReady,
        ::onSurveyErrored
    )

    private val surveyFinishedSubscriber = ObservableSubscriber(
        ::onSurveyFinished,
        ::onSurveyErrored
    )

    override fun onPostCreate() {
        getSurveyPageSubscriber.subscribe(forstaRepository.getSurveyPage())
        surveyFinishedSubscriber.subscribe(forstaRepository.finishSurvey())
    }

    override fun onResume() {
        getSurveyPageSubscriber.resubscribe()
        surveyFinishedSubscriber.resubscribe()
    }

    override fun onPause() {
        getSurveyPageSubscriber.clear()
        surveyFinishedSubscriber.clear()
    }

    override fun onDestroy() {
        getSurveyPageSubscriber.dispose()
        surveyFinishedSubscriber.dispose()
    }

    /**
     * Closes the sheet first, then shows a snackbar only when the finish page's text and its value
     * are both non-null.
     */
    private fun onSurveyFinished(surveyPage: SurveyPage) {
        router.close()

        surveyPage.text?.get()?.let { display.showSnackbar(it) }
    }

    private fun onSurveyPageReady(surveyPage: SurveyPage) {
        // On a page with several questions, each later question overwrites the title and button
        // text set by earlier ones; the cast throws ClassCastException for any question that is
        // not a DefaultQuestion.
        surveyPage.questions.forEach { question ->
            question as DefaultQuestion

            display.setTitle(question.text.get())
            display.primaryButtonText(surveyPage.forwardText)
            question.errors.forEach {
                display.showSelectionError(it.message)
            }

            // A null mapping, such as a radio single question with 3 answers, leaves the view
            // unset.
            question.toFeedbackQuestionType()?.apply {
                display.setupView(this)
            }
        }
    }

    private fun onSurveyErrored(throwable: Throwable) {
        Timber.e(throwable)
        display.showSurveyError()
    }

    override fun triggerForstaEvent() {
        super.triggerForstaEvent()
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * Clears any earlier selection error before recording the chosen option.
     */
    fun onAnswerSelected(option: Int) {
        display.hideSelectionError()
        forstaRepository.setSingleAnswer(option)
    }

    fun onTextualAnswerChanged(answer: String) {
        forstaRepository.setTextualAnswer(answer)
    }

    fun onPrimaryButtonClicked() {
        forstaRepository.next()
    }

    /**
     * Quits the survey in the repository before closing the sheet.
     */
    fun onCloseButtonClicked() {
        forstaRepository.quit(true)
        router.close()
    }
}
