/*
 * Declares control of a survey from the survey SDK: stepping back, forward or quitting the open
 * survey frame, streams that announce survey start, page readiness and finish, and setters that
 * answer the current page's first question.
 */
package com.dorredor.android.sydarex.forsta

import com.brabelia.mobilesdk.ui.SurveyFrameActionResult
import com.brabelia.mobilesdk.ui.SurveyPage

import io.reactivex.Observable

interface ForstaRepository {
  fun next(): SurveyFrameActionResult?
  fun previous(): SurveyFrameActionResult?
  fun quit(upload: Boolean = true): SurveyFrameActionResult?
  fun startSurvey(): Observable<Unit>
  fun finishSurvey(): Observable<SurveyPage>
  fun getSurveyPage(): Observable<SurveyPage>
  fun setTextualAnswer(answer: String)
  fun setSingleAnswer(option: Int)
}
