/*
 * Uploads pending respondents for every stored survey, keyed by server id and survey id, when the
 * scheduler calls onRun. Each upload runs in its own GlobalScope coroutine: it marks the
 * respondent in progress, uploads through the sync configurer, then marks success, or error on any
 * exception. A shared counter of running uploads makes a run skip entirely while an earlier batch
 * is unfinished.
 */
package com.brabelia.mobilesdk.core.scheduler

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.sync.SyncCore
import com.brabelia.mobilesdk.utils.NetworkUtils
import com.brabelia.mobilesdk.utils.SdkLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.util.concurrent.atomic.AtomicInteger

internal class RespondentUploadRunner : TaskRunner {

    /**
     * Incremented before each coroutine is launched and decremented in its finally block, so it
     * returns to zero only after every launched upload has ended, whether it succeeded or failed.
     */
    private val runningUploads = AtomicInteger(0)

    private fun reportUploadError(serverId: String, surveyId: String, guid: String, e: Exception) {
        try {
            SdkLog.logger.logError("Respondent failed to upload", e)

            DbContext.DbContextHolder.getInstance().getRespondent().setUpdateError(serverId, surveyId, guid)
        } catch (e2: Exception) {
            SdkLog.logger.logError("Respondent error handling is failed", e2)
        }
    }

    override fun onRun() {
        if (!NetworkUtils.isNetworkAvailable(BrabeliaSDK.androidContext)) {
            SdkLog.logger.logInfo("Respondent upload is skipped. Connection is not available.")
            return
        }

        // Because of this check, the in-progress rows reset below cannot belong to an upload this
        // runner still has running.
        if (runningUploads.get() > 0) {
            SdkLog.logger.logInfo("Respondent upload is skipped. Previous uploads are still running.")
            return
        }

        val surveyList = DbContext.DbContextHolder.getInstance().getSurvey().getSurveyList()
        surveyList.forEach { item ->
            val currentServerId = item.serverId
            val currentSurveyId = item.surveyId

            DbContext.DbContextHolder.getInstance().getRespondent().resetInProgressToUpload(currentServerId, currentSurveyId)

            val respondentList = DbContext.DbContextHolder.getInstance().getRespondent().getPendingRespondents(currentServerId, currentSurveyId)
            for (respondent in respondentList) {
                // Counting before launch rather than inside the coroutine keeps the next onRun
                // from seeing zero while coroutines are queued but not yet started.
                runningUploads.incrementAndGet()
                GlobalScope.async {
                    val guid = respondent.guid
                    try {
                        DbContext.DbContextHolder.getInstance().getRespondent().setUpdateProgress(currentServerId, currentSurveyId, guid)

                        SyncCore.SyncHolder.current().configurer.uploadRespondent(currentServerId, currentSurveyId, guid)

                        DbContext.DbContextHolder.getInstance().getRespondent().setUpdateSuccess(currentServerId, currentSurveyId, guid)

                        SdkLog.logger.logInfo("Respondent successfully uploaded")
                    } catch (e: Exception) {
                        reportUploadError(currentServerId, currentSurveyId, guid, e)
                    } finally {
                        runningUploads.decrementAndGet()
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
