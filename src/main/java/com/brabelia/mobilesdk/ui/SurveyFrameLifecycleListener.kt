/*
 * Callbacks a SurveyFrame client implements; EngineManager calls them with the page it has just
 * built, and quit passes no page.
 */
package com.brabelia.mobilesdk.ui

interface SurveyFrameLifecycleListener {

    fun onSurveyPageReady(page: SurveyPage)
    fun onSurveyFinished(page: SurveyPage, values: Map<String,String>)
    fun onSurveyErrored(page: SurveyPage, values: Map<String,String>, exception: Exception)
    fun onSurveyQuit(values: Map<String,String>)
}
