/*
 * Reports a survey's load error, normal finish or close-button quit, each with server and project
 * ids.
 */
package com.brabelia.mobilesdk.web

interface SurveyWebViewFragmentCallback {
    fun onWebViewSurveyError(serverId: String, projectId: String, exception: Exception)
    fun onWebViewSurveyFinished(serverId: String, projectId: String)
    fun onWebViewSurveyQuit(serverId: String, projectId: String)
}
