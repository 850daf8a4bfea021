/*
 * Callback interface a host registers for one server id and program key pair; TriggerManager calls
 * it when surveys start, downloads finish, scenarios load or fail, and app feedback arrives.
 */
package com.brabelia.mobilesdk.trigger

import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.web.SurveyWebViewFragment

interface ProgramCallback {
    fun onSurveyStart(config: SurveyFrameConfig)
    fun onWebSurveyStart(fragment: SurveyWebViewFragment)
    fun onSurveyDownloadCompleted(triggerInfo: TriggerInfo, surveyId: String, exception: Exception?)
    /**
     * Called once per scenario while a program starts, with exception null when that scenario's
     * script loaded without throwing.
     */
    fun onScenarioLoad(triggerInfo: TriggerInfo, exception: Exception?)
    fun onScenarioError(triggerInfo: TriggerInfo, exception: Exception?)
    fun onAppFeedback(triggerInfo: TriggerInfo, data: Map<String, String>)
}
