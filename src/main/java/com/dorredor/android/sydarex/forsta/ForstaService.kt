/*
 * Bridges the survey SDK's trigger and frame callbacks to Rx streams that the app observes. At
 * construction it installs a random-ID provider and, once the startup status supplies a program
 * key, registers itself as the trigger callback. When the SDK starts a survey, it builds a
 * SurveyFrame with itself as the lifecycle listener and emits a start event. Page, finish and
 * error callbacks then feed the other subjects. The frame reference is cleared on finish or quit,
 * and navigation and start emissions depend on it.
 */
package com.dorredor.android.sydarex.forsta

import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.domain.startup.StartupRepository
import com.brabelia.mobilesdk.BrabeliaServer
import com.brabelia.mobilesdk.SurveySDK
import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.mobilesdk.UniqueIdProvider
import com.brabelia.mobilesdk.trigger.ProgramCallback
import com.brabelia.mobilesdk.trigger.TriggerInfo
import com.brabelia.mobilesdk.ui.SurveyFrame
import com.brabelia.mobilesdk.ui.SurveyFrameActionResult
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.ui.SurveyFrameLifecycleListener
import com.brabelia.mobilesdk.ui.SurveyPage
import com.brabelia.mobilesdk.ui.questions.SingleQuestion
import com.brabelia.mobilesdk.ui.questions.TextQuestion
import com.brabelia.mobilesdk.web.SurveyWebViewFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.UUID
import java.util.concurrent.TimeUnit

class ForstaService(private val startupRepository: StartupRepository) : ProgramCallback,
                                                                        SurveyFrameLifecycleListener, ForstaRepository {
  /**
   * Null before any survey starts and after finish or quit; while it is null, next, previous and
   * quit return null.
   */
  private var surveyFrame: SurveyFrame? = null
  /**
   * A var because it is replaced after an error. It replays the latest page to new subscribers and
   * is the page the answer setters edit.
   */
  private var onSurveyPageReadySubject: BehaviorSubject<SurveyPage> = BehaviorSubject.create()
  private val onSurveyStartSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
  /**
   * Only subscribers present when a survey finishes receive its final page.
   */
  private val onSurveyFinishedSubject: PublishSubject<SurveyPage> = PublishSubject.create()

  override fun next(): SurveyFrameActionResult? = surveyFrame?.next()
  override fun previous(): SurveyFrameActionResult? = surveyFrame?.back()
  override fun quit(upload: Boolean) = surveyFrame?.quit(upload)

  override fun onScenarioError(triggerInfo: TriggerInfo, exception: Exception?) {}

  /**
   * A load exception is handed to onScenarioError, which does nothing with it.
   */
  override fun onScenarioLoad(triggerInfo: TriggerInfo, exception: Exception?) {
    exception?.let {
      onScenarioError(triggerInfo, it)
      return
    }
  }

  override fun onSurveyDownloadCompleted(
    triggerInfo: TriggerInfo,
    surveyId: String,
    exception: Exception?
  ) {
  }

  /**
   * The frame is assigned before the start event is emitted, so startSurvey's filter passes unless
   * the survey ends during the debounce.
   */
  override fun onSurveyStart(config: SurveyFrameConfig) {
    surveyFrame = SurveyFrame().apply {
      surveyFrameLifeCycleListener = this@ForstaService
      load(config)
      start()
    }
    onSurveyStartSubject.onNext(Unit)
  }

  override fun onSurveyErrored(
    page: SurveyPage,
    values: Map<String, String>,
    exception: Exception
  ) {
    // The open survey's subscribers receive the error; later surveys get a fresh subject.
    onSurveyPageReadySubject.onError(exception)
    onSurveyPageReadySubject = BehaviorSubject.create()
  }

  /**
   * The final page is emitted before the frame is dropped.
   */
  override fun onSurveyFinished(page: SurveyPage, values: Map<String, String>) {
    onSurveyFinishedSubject.onNext(page)
    surveyFrame = null
  }

  override fun onSurveyPageReady(page: SurveyPage) =
    onSurveyPageReadySubject.onNext(page)

  override fun onSurveyQuit(values: Map<String, String>) {
    surveyFrame = null
  }

  override fun onWebSurveyStart(fragment: SurveyWebViewFragment) {}

  override fun onAppFeedback(triggerInfo: TriggerInfo, data: Map<String, String>) {}

  /**
   * Emits on the main thread only after start events have paused for 4 seconds, so quick repeated
   * starts give one emission. The emission is dropped if the frame was cleared meanwhile.
   */
  override fun startSurvey() = onSurveyStartSubject
    .debounce(4, TimeUnit.SECONDS)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .filter { surveyFrame != null }

  override fun finishSurvey(): Observable<SurveyPage> = onSurveyFinishedSubject.threadSafely()

  override fun getSurveyPage(): Observable<SurveyPage> = onSurveyPageReadySubject.threadSafely()

  /**
   * Selects answers[option] on the first question of the latest page, but only when it is a
   * SingleQuestion; for example, option 1 picks the second answer. If no page has arrived yet,
   * nothing happens.
   */
  override fun setSingleAnswer(option: Int) {
    onSurveyPageReadySubject.value?.let { page ->
      page.questions.first().apply {
        (this as? SingleQuestion)?.let { question -> question.select(question.answers[option]) }
      }
    }
  }

  /**
   * Sets the text of the latest page's first question when it is a TextQuestion; if no page has
   * arrived yet, nothing happens.
   */
  override fun setTextualAnswer(answer: String) {
    onSurveyPageReadySubject.value?.let { page ->
      page.questions.first().apply {
        (this as? TextQuestion)?.apply {
          value = answer
        }
      }
    }
  }

  init {
    // Each getUniqueId call returns a new random UUID.
    SurveySDK.setUniqueIdProvider(object : UniqueIdProvider {
      override fun getUniqueId(): String = UUID.randomUUID().toString()
    })
    // Registers this service on the Australia server only when the startup status has a program
    // key; otherwise nothing is registered.
    startupRepository.getStartupStatus().doOnSuccess { startupStatus ->
      startupStatus.forstaProgramKey?.let { programKey ->
        TriggerSDK.setCallback(BrabeliaServer.AUSTRALIA.serverId, programKey, this)
      }
    }.subscribe()
  }
}
