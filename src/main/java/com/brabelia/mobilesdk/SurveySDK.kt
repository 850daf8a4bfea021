package com.brabelia.mobilesdk

import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.database.externals.Survey
import com.brabelia.mobilesdk.sync.SyncCore
import com.brabelia.mobilesdk.utils.SdkLog
import com.brabelia.mobilesdk.utils.Throttler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object SurveySDK {
    /**
     * Set through the public setters; passing null clears it.
     */
    internal var scriptBridge: SurveyScriptBridge? = null
    internal var uniqueIdProvider: UniqueIdProvider? = null

    private val dashboardDownloadMutex = Mutex()

    private val tokenTimeTracker = Throttler(1000)

    fun setScriptBridge(bridge: SurveyScriptBridge?) {
        scriptBridge = bridge
    }

    fun setUniqueIdProvider(provider: UniqueIdProvider?) {
        uniqueIdProvider = provider
    }

    internal fun configureSurvey(serverId: String, survey: String) {
        CoreContext
                .CoreContextAccessor.requireInstance()
                .module
                .path
                .createSurveyFolders(serverId, survey)
    }

    /**
     * Get list of survey
     * @throws ScriptException
     */
    @Throws(ScriptException::class)
    fun getSurveyList(): List<Survey> {
        // Any exception from storage is rethrown as ScriptException, keeping the original as
        // cause.
        return try {
            DbContext
                    .DbContextHolder.getInstance()
                    .getSurvey().getSurveyList()
        } catch (e: Exception) {
            throw ScriptException("Failed to get survey list", e)
        }
    }

    /**
     * Get survey from storage
     * @param serverId id of the server where the survey holds
     * @param surveyId id of target survey
     * @throws ScriptException
     */
    @Throws(ScriptException::class)
    fun getSurvey(serverId: String, surveyId: String): Survey? {
        return try {
            DbContext
                    .DbContextHolder.getInstance()
                    .getSurvey()
                    .getSurvey(serverId, surveyId)
        } catch (e: Exception) {
            throw ScriptException("Failed to get survey", e)
        }
    }

    /**
     * Delete survey from storage
     * @param serverId id of the server where the survey holds
     * @param surveyId id of target survey
     * @throws ScriptException
     *
     */
    @Throws(ScriptException::class)
    fun deleteSurvey(serverId: String, surveyId: String) {
        try {
            DbContext
                    .DbContextHolder.getInstance()
                    .getSurvey()
                    .deleteSurvey(serverId, surveyId);
        } catch (e: Exception) {
            throw ScriptException("Failed to delete survey", e)
        }
    }

    /**
     * Run download package procedure of Sync core
     * @param serverId id of the server where the survey holds
     * @param surveyId id of target survey
     */
    @Throws(InterruptedException::class)
    fun downloadSurvey(serverId: String, surveyId: String): SurveyDownloadResult =
            runBlocking {
                // Blocks the calling thread until the async download completes.
                downloadSurveyAsync(serverId, surveyId).await()
            }

    /**
     * Run async download package procedure of Sync core
     * @param serverId id of the server where the survey holds
     * @param surveyId id of target survey
     */
    fun downloadSurveyAsync(serverId: String, surveyId: String): Deferred<SurveyDownloadResult> =
            SyncCore.SyncHolder.current().scope.async {
                // Serializes downloads across all surveys; the throttle check and the record below
                // run under this one lock, so two concurrent calls for the same survey cannot both
                // pass the check.
                dashboardDownloadMutex.withLock {
                    // Throttle key per server and survey, e.g. server "s1" and survey "42" give
                    // "s1-42".
                    val key = "$serverId-$surveyId"
                    // A throttled request returns success with no error, so callers cannot tell it
                    // from a completed download.
                    if (!tokenTimeTracker.tryAcquire(key)) {
                        SdkLog.logger.logDebug("Survey[$surveyId] is skipped by queue")
                        return@async SurveyDownloadResult(true, null)
                    }

                    val packageId: Int
                    try {
                        // Survey paths must be initialized before the package download uses them;
                        // a failure here returns early and skips the download.
                        configureSurvey(serverId, surveyId)

                        // -1 when no survey is stored yet, for example on the first download.
                        packageId =
                                DbContext.DbContextHolder.getInstance().getSurvey().getSurvey(serverId, surveyId)?.packageVersion
                                        ?: -1

                    } catch (e: Exception) {
                        SdkLog.logger.logError("Failed to initialize survey paths", e)
                        return@async SurveyDownloadResult(false, e)
                    }

                    try {

                        SyncCore.SyncHolder.current().configurer
                                .downloadPackage(
                                        serverId,
                                        surveyId,
                                        packageId
                                )

                    } catch (e: Exception) {
                        SdkLog.logger.logError("Failed to download survey package", e)
                        return@async SurveyDownloadResult(false, e)
                    }

                    SdkLog.logger.logDebug("Survey[$surveyId] is successfully downloaded")
                    // Recorded only after a successful download, so a failed attempt leaves the
                    // key free for an immediate retry.
                    tokenTimeTracker.recordAccess(key)

                    return@async SurveyDownloadResult(true, null)
                }

            }
}
