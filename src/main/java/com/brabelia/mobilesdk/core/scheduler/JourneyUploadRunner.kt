/*
 * Uploads pending journey-log rows for every trigger server id when the scheduler calls onRun and
 * a network is available. Each row is marked in progress, uploaded through the sync worker, then
 * marked successful; any exception marks it as errored instead. Uploads are launched on
 * GlobalScope, so onRun returns without waiting for them, and the lifecycle hooks do nothing.
 */
package com.brabelia.mobilesdk.core.scheduler

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.sync.SyncCore
import com.brabelia.mobilesdk.trigger.TriggerContext
import com.brabelia.mobilesdk.utils.NetworkUtils
import com.brabelia.mobilesdk.utils.SdkLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class JourneyUploadRunner : TaskRunner {

    /**
     * Both the log call and the error mark are wrapped, so a failing database write here cannot
     * escape the upload coroutine.
     */
    private fun reportUploadError(surveyId: String, guid: String, e: Exception) {
        try {
            SdkLog.logger.logError("Journey Log failed to upload", e)

            DbContext.DbContextHolder.getInstance().getJourney().setUpdateError(surveyId, guid)
        } catch (e2: Exception) {
            SdkLog.logger.logError("Journey Log error handling has failed", e2)
        }
    }

    override fun onRun() {
        if (!NetworkUtils.isNetworkAvailable(BrabeliaSDK.androidContext)) {
            SdkLog.logger.logInfo("Journey Log upload is skipped. Connection is not available.")
            return
        }

        val triggerList = TriggerContext.TriggerContextHelper.current.trigger.getServerIds()

        // upload journey log table
        triggerList.forEach { currentSurveyId ->
            val journeyLogList = DbContext.DbContextHolder.getInstance().getJourney().getPendingJourney(currentSurveyId)
            for (journeyLog in journeyLogList) {
                // Each row gets its own coroutine, and the returned Deferred is not kept, so
                // nothing awaits the result.
                GlobalScope.async {
                    val guid = journeyLog.guid
                    try {
                        DbContext.DbContextHolder.getInstance().getJourney().setUpdateProgress(currentSurveyId, guid)

                        // setUpdateSuccess runs only if this call returns without throwing; on
                        // failure the row stays in progress until reportUploadError marks it.
                        SyncCore.SyncHolder.current().worker.uploadJourneyLog(currentSurveyId, journeyLog)

                        DbContext.DbContextHolder.getInstance().getJourney().setUpdateSuccess(currentSurveyId, guid)

                        SdkLog.logger.logInfo("Journey Log successfully uploaded. HubId:${journeyLog.hubId} CustomTable: ${journeyLog.customTableName}")
                    } catch (e: Exception) {
                        reportUploadError(currentSurveyId, guid, e)
                    }
                }
            }
        }
    }

    override fun onAppStart() {
    }

    override fun onAppMoveForeground() {
    }

    override fun onAppMoveBackground() {
    }
}
