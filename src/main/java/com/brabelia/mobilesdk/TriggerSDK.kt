/*
 * Public entry point for managing trigger programs: downloading programs and counters through the
 * current sync worker, deleting stored programs with their scenarios and prefs, reading and
 * writing program prefs, and forwarding app, beacon and scenario events to the current trigger
 * context. Program downloads run on the sync scope and pass through one shared mutex and a per-key
 * throttler, so only one download runs at a time. The database-facing methods wrap any failure in
 * a ScriptException. Event methods go straight to the current trigger without local state.
 */
package com.brabelia.mobilesdk

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.database.externals.Program
import com.brabelia.mobilesdk.sync.SyncCore
import com.brabelia.mobilesdk.trigger.ProgramCallback
import com.brabelia.mobilesdk.trigger.TriggerBeaconInfo
import com.brabelia.mobilesdk.trigger.TriggerContext
import com.brabelia.mobilesdk.trigger.TriggerManager
import com.brabelia.mobilesdk.utils.SdkLog
import com.brabelia.mobilesdk.utils.Throttler

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Suppress("MemberVisibilityCanBePrivate")
object TriggerSDK {
    var testMode = false
    /**
     * Held for the whole of each program download, including the sync call itself, so downloads of
     * different keys also run one after another.
     */
    private val programDownloadMutex = Mutex()
    /**
     * Keyed by "serverId-programKey" and constructed with 500; it decides whether a repeated
     * download of the same key is skipped.
     */
    private val tokenTimeTracker = Throttler(500)

    /**
     * Set or cleared through setScriptBridge; null when no bridge has been given.
     */
    internal var scriptBridge: ProgramScriptBridge? = null

    /**
     * Download program with given surveyId and wait for the result.
     * Requests for the same serverId-programKey combination (e.g. '68-0') are throttled and then skipped.
     */
    @Throws(InterruptedException::class)
    fun download(serverId: String, surveyId: String) = runBlocking { return@runBlocking downloadAsync(serverId, surveyId).await() }

    /**
     * The Deferred never completes exceptionally from a sync failure; errors are caught and
     * returned inside ProgramDownloadResult.
     */
    fun downloadAsync(serverId: String, programKey: String): Deferred<ProgramDownloadResult> = SyncCore.SyncHolder.current().scope.async {
        return@async programDownloadMutex.withLock {
            // For server "68" and program "0" the key is "68-0", so the same program key on
            // another server is throttled separately.
            val entryKey = "$serverId-$programKey"
            if (!tokenTimeTracker.tryAcquire(entryKey)) {
                SdkLog.logger.logInfo("Program[$programKey] is skipped by queue")
                // A skipped request still reports success with no error, so callers cannot tell it
                // apart from a real download by the result alone.
                return@withLock ProgramDownloadResult(true, null)
            }

            try {
                SyncCore.SyncHolder.current().worker.syncProgram(serverId, programKey)
                SdkLog.logger.logInfo("Program[$programKey] is successfully downloaded")

                // The access is recorded only after syncProgram returns, so a failed download does
                // not record it here.
                tokenTimeTracker.recordAccess(entryKey)
                ProgramDownloadResult(true, null)
            } catch (e: Exception) {
                SdkLog.logger.logError("Failed to download trigger program", e)
                ProgramDownloadResult(false, e)
            }
        }
    }

    /**
     * Unlike downloadAsync, this neither takes the mutex nor consults the throttler, so counter
     * downloads can overlap with each other and with program downloads.
     */
    fun downloadCountersAsync(serverId: String, programKey: String): Deferred<ProgramDownloadResult> {
        return SyncCore.SyncHolder.current().scope.async {
            try {
                SyncCore.SyncHolder.current().worker.downloadCounters(serverId, programKey)
                SdkLog.logger.logInfo("Counters for Program[$programKey] is successfully downloaded")

                ProgramDownloadResult(true, null)
            } catch (e: Exception) {
                SdkLog.logger.logError("Failed to download counters", e)
                ProgramDownloadResult(false, e)
            }
        }
    }

    /**
     * Delete the downloaded program by [serverId] and [programKey]
     * @param deleteCustomData If TRUE the program prefs will be removed as well
     */
    @Throws(ScriptException::class)
    fun deleteProgram(serverId: String, programKey: String, deleteCustomData: Boolean) {
        // Callbacks are unregistered and the program stopped before any rows are removed, so
        // nothing keeps running against data being deleted.
        try {
            TriggerContext.TriggerContextHelper.current.trigger.unregisterCallback(serverId, programKey)
            TriggerContext.TriggerContextHelper.current.trigger.stopProgram(serverId, programKey)

            if (deleteCustomData) {
                // Prefs are removed only on request, so a later download of the same key can reuse
                // the values that were kept.
                DbContext.DbContextHolder.getInstance().getProgramPref().deletePrefs(serverId, programKey)
            }

            // Scenarios are deleted before the program row itself.
            DbContext.DbContextHolder.getInstance().getScenario().deleteScenarios(serverId, programKey)
            DbContext.DbContextHolder.getInstance().getProgram().deleteProgram(serverId, programKey)
        } catch (e: Exception) {
            // Any failure from the steps above is wrapped here; steps that already ran are not
            // undone.
            throw ScriptException("Failed to delete program", e)
        }
    }

    /**
     * Delete all downloaded programs for each server via [deleteProgram]
     * @param deleteCustomData If TRUE the program prefs will be removed as well
     */
    @Throws(ScriptException::class)
    fun deleteAll(deleteCustomData: Boolean) {
        try {
            // Deletes each program of each stored server in turn; a failure stops the loop and
            // leaves the programs already deleted removed.
            val servers = DbContext.DbContextHolder.getInstance().getServer().getServerList()
            for (s in servers) {
                val programs = DbContext.DbContextHolder.getInstance().getProgram().getPrograms(s.serverId)
                for (p in programs) {
                    deleteProgram(s.serverId, p.programKey, deleteCustomData)
                }
            }
        } catch (e: Exception) {
            // A ScriptException from deleteProgram is wrapped again, so the original cause sits
            // one level deeper.
            throw ScriptException("Failed to delete all programs", e)
        }
    }

    /**
     * Get all [Program]s for [serverId]
     * @return Return all programs for [serverId]
     */
    @Throws(ScriptException::class)
    fun getPrograms(serverId: String): List<Program> {
        try {
            return DbContext.DbContextHolder.getInstance().getProgram().getPrograms(serverId)
        } catch (e: Exception) {
            throw ScriptException("Failed to get programs", e)
        }
    }

    /**
     * Get the number of stored scenarios of the trigger program for [serverId]-[programKey]
     * @return Count of scenarios
     */
    @Throws(ScriptException::class)
    fun getActiveScenarioCount(serverId: String, programKey: String): Int {
        try {
            val scenarios = DbContext.DbContextHolder.getInstance().getScenario().getScenarios(serverId, programKey)
            // Counts the stored scenarios for the key, whatever their state; zero when none are
            // stored.
            return scenarios.size
        } catch (e: Exception) {
            throw ScriptException("Failed to get scenario count", e)
        }
    }

    /**
     * Set the value of a program pref.
     */
    @Throws(ScriptException::class)
    fun setProgramVariable(serverId: String, programKey: String, key: String, value: String?) {
        try {
            // A null value is passed through to createOrUpdate unchanged.
            DbContext.DbContextHolder.getInstance().getProgramPref().createOrUpdate(serverId, programKey, key, value)
        } catch (e: Exception) {
            throw ScriptException("Failed to set pref: $key", e)
        }
    }

    /**
     * Get the value of a program pref.
     */
    @Throws(ScriptException::class)
    fun getProgramVariable(serverId: String, programKey: String, key: String): String? {
        try {
            // The default passed is null, so a missing pref also returns null.
            return DbContext.DbContextHolder.getInstance().getProgramPref().getPref(serverId, programKey, key, null)
        } catch (e: Exception) {
            throw ScriptException("Failed to get pref: $key", e)
        }
    }

    fun setScriptBridge(bridge: ProgramScriptBridge?) {
        scriptBridge = bridge
    }

    fun setCallback(serverId: String, programKey: String, callback: ProgramCallback) {
        TriggerContext.TriggerContextHelper.current.trigger.registerCallback(serverId, programKey, callback)
    }

    fun removeCallback(serverId: String, programKey: String) {
        TriggerContext.TriggerContextHelper.current.trigger.unregisterCallback(serverId, programKey)
    }

    fun notifyEvent(event: String, data: Map<String, String> = emptyMap()) {
        TriggerContext.TriggerContextHelper.current.trigger.broadcastEvent(event, data)
    }

    fun notifyEvent(serverId: String, programKey: String, event: String, data: Map<String, String> = emptyMap()) {
        // Sends the event to one program only, passing an empty map as the extra data argument.
        TriggerContext.TriggerContextHelper.current.trigger.notifyScenarioEvent(serverId, programKey, event, data, emptyMap())
    }

    fun addJourneyLog(data: Map<String, String>) {
        // This overload sends the data through broadcastAppFeedback on the current trigger rather
        // than through TriggerManager.
        TriggerContext.TriggerContextHelper.current.trigger.broadcastAppFeedback(data)
    }

    fun notifyAppFeedback(data: Map<String, String> = emptyMap()) {
        // Reserved event names starting with "__" let these helpers share the broadcastEvent path
        // used by notifyEvent.
        TriggerContext.TriggerContextHelper.current.trigger.broadcastEvent("__onAppFeedback", data)
    }

    fun notifyAppForeground(data: Map<String, String> = emptyMap()) {
        TriggerContext.TriggerContextHelper.current.trigger.broadcastEvent("__onAppForeground", data)
    }

    fun addJourneyLog(serverId: String, programKey: String, data: Map<String, String>) {
        // Goes to TriggerManager directly instead of the current trigger context.
        TriggerManager.addJourneyLog(serverId, programKey, data)
    }

    fun notifyBeaconEnter(triggerBeaconInfo: TriggerBeaconInfo, data: Map<String, String> = emptyMap()) {
        // The beacon object is passed in a separate map under "beaconInfo", next to the plain
        // string data.
        TriggerContext.TriggerContextHelper.current.trigger.broadcastEventWithData("__onBeaconEnter", data, mapOf("beaconInfo" to triggerBeaconInfo))
    }

    fun notifyBeaconExit(triggerBeaconInfo: TriggerBeaconInfo, data: Map<String, String> = emptyMap()) {
        TriggerContext.TriggerContextHelper.current.trigger.broadcastEventWithData("__onBeaconExit", data, mapOf("beaconInfo" to triggerBeaconInfo))
    }
}
