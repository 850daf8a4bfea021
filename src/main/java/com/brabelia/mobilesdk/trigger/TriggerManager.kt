/*
 * Tracks which trigger programs run and which callback each has, and drives scenario scripts
 * through the context's script executor. startProgram and stopProgram update runningPrograms,
 * persist the state, then load or unload every stored scenario. The broadcast methods fan events
 * out to every running program. Callbacks survive stopProgram, so notifications keep reaching them
 * until unregisterCallback. Script failures go to the program's callback, while failures reading
 * the database are logged or reported once.
 */
package com.brabelia.mobilesdk.trigger

import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.utils.SdkLog
import com.brabelia.mobilesdk.web.SurveyWebViewFragment

class TriggerManager {
    /**
     * Only key presence matters: start stores true, stop removes the entry, and the broadcast
     * methods iterate the keys.
     */
    val runningPrograms = mutableMapOf<ProgramIdentifier, Boolean>()
    /**
     * Holds one callback per program, and registering again for the same pair replaces the
     * previous one.
     */
    val callbacks = mutableMapOf<ProgramIdentifier, ProgramCallback>()


    /**
     * Two running programs on server "a" plus one on "b" yield ["a", "b"].
     */
    fun getServerIds() = runningPrograms.keys.map { it.serverId }.distinct()

    /**
     * Starts every stored program of every server; if reading one server's programs fails, that is
     * logged and the remaining servers still start.
     */
    fun restartPrograms() {
        try {
            DbContext.DbContextHolder.getInstance().getServer().getServerList().forEach { server ->
                try {
                    DbContext.DbContextHolder.getInstance().getProgram().getPrograms(server.serverId).forEach { program ->
                        startProgram(server.serverId, program.programKey)
                    }
                } catch (ex: Exception) {
                    SdkLog.logger.logError("Failed to restart trigger program", ex)
                }
            }
        } catch (ex: Exception) {
            SdkLog.logger.logError("Failed to restart trigger problems", ex)
        }
    }

    companion object {
        /**
         * Any error, including an unconfigured context, is logged together with the data as JSON
         * instead of being thrown.
         */
        fun addJourneyLog(serverId: String, programKey: String, data: Map<String, String>) {
            try {
                TriggerContext.TriggerContextHelper.current.scriptExecutor.addJourneyLog(serverId, programKey, data)
            } catch (ex: Exception) {
                SdkLog.logger.logError("Failed to add journey log: ${ExtModuleFactory.forObject(data).toJson()}", ex)
            }
        }

        // region Client Methods
        @JvmStatic
        fun startSurvey(
                serverId: String, programKey: String, scenarioId: Double, projectId: String, customData: LinkedHashMap<String, String>
        ) {
            // Without a registered callback the request is dropped silently.
            val callback = TriggerContext.TriggerContextHelper.current.trigger.callbacks[ProgramIdentifier(serverId, programKey)]
            if (callback != null) {
                val surveyFrameConfig = SurveyFrameConfig(serverId, projectId).apply {
                    this.programKey = programKey
                    // Truncation can make the two values differ: 3.9 gives the config 3 but
                    // customData "3.9", and 3.0 gives 3 and "3.0".
                    this.scenarioId = scenarioId.toLong()

                    // Writes into the caller's map, so the caller sees the added programKey and
                    // scenarioId entries.
                    customData["programKey"] = programKey
                    customData["scenarioId"] = scenarioId.toString()
                    this.customData = customData
                }
                callback.onSurveyStart(surveyFrameConfig)
            }
        }

        //endregion
    }

    /**
     * A state of 1 starts and 2 stops the program; any other value does nothing.
     */
    private fun changeProgramState(state: Int, serverId: String, programKey: String) {
        val key = ProgramIdentifier(serverId, programKey)

        try {
            when (state) {
                1 -> { // Start
                    runningPrograms[ProgramIdentifier(serverId, programKey)] = true
                    DbContext.DbContextHolder.getInstance().getProgram().updateProgram(serverId, programKey, true)
                    // The journey is reset before any scenario script is loaded.
                    TriggerContext.TriggerContextHelper.current.scriptExecutor.resetJourney(serverId, programKey)

                    // Scenarios are read once, and both loops below use this same list.
                    val db = DbContext.DbContextHolder.getInstance().getScenario().getScenarios(serverId, programKey)
                    db.forEach { scenario ->
                        var error: Exception? = null
                        try {
                            TriggerContext.TriggerContextHelper.current.scriptExecutor.loadScript(scenario.script, serverId, programKey, scenario.scenarioId)
                        } catch (ex: Exception) {
                            error = ex
                        }
                        // Called for every scenario, with error null when loadScript returned
                        // normally.
                        callbacks[key]?.onScenarioLoad(TriggerInfo(serverId, programKey), error)
                    }

                    // load ve run olayı farklı foreach içerisinde olacak
                    db.forEach { scenario ->
                        try {
                            // Runs even for scenarios whose script failed to load; failures here
                            // go to onScenarioError, not onScenarioLoad.
                            TriggerContext.TriggerContextHelper.current.scriptExecutor.triggerOnStartEvent(serverId, programKey, scenario.scenarioId)
                        } catch (ex: Exception) {
                            callbacks[key]?.onScenarioError(TriggerInfo(serverId, programKey), ex)
                        }
                    }
                }
                2 -> { // Stop
                    // The callback stays registered after stop.
                    runningPrograms.remove(ProgramIdentifier(serverId, programKey))
                    DbContext.DbContextHolder.getInstance().getProgram().updateProgram(serverId, programKey, false)
                    DbContext.DbContextHolder.getInstance().getScenario().getScenarios(serverId, programKey).forEach { scenario ->
                        try {
                            TriggerContext.TriggerContextHelper.current.scriptExecutor.unloadScript(serverId, programKey, scenario.scenarioId)
                        } catch (ex: Exception) {
                            callbacks[key]?.onScenarioError(TriggerInfo(serverId, programKey), ex)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Reached when database or context access throws; steps already done, such as the
            // runningPrograms change, stay in place.
            callbacks[key]?.onScenarioError(TriggerInfo(serverId, programKey), ex)
        }
    }

    fun unregisterCallback(serverId: String, programKey: String) {
        callbacks.remove(ProgramIdentifier(serverId, programKey))
    }

    fun registerCallback(serverId: String, programKey: String, callback: ProgramCallback) {
        callbacks[ProgramIdentifier(serverId, programKey)] = callback
    }

    fun notifySurveyDownloadCompleted(serverId: String, programKey: String, surveyId: String, ex: Exception?) {
        callbacks[ProgramIdentifier(serverId, programKey)]?.onSurveyDownloadCompleted(TriggerInfo(serverId, programKey), surveyId, ex)
    }

    /**
     * Sends the event to every stored scenario of one program, running or not; a failing scenario
     * is reported to the callback and the remaining scenarios still get the event.
     */
    fun notifyScenarioEvent(serverId: String, programKey: String, event: String, data: Map<String, String>, customObj: Map<String, Any?>) {
        try {
            val key = ProgramIdentifier(serverId, programKey)
            DbContext.DbContextHolder.getInstance().getScenario().getScenarios(serverId, programKey).forEach { scenario ->
                try {
                    TriggerContext.TriggerContextHelper.current.scriptExecutor.notifyEvent(serverId, programKey, scenario.scenarioId, event, data, customObj)
                } catch (ex: Exception) {
                    callbacks[key]?.onScenarioError(TriggerInfo(serverId, programKey), ex)
                }
            }
        } catch (ex: Exception) {
            SdkLog.logger.logError("Failed to notify event: $event", ex)
        }
    }

    /**
     * Does nothing when no callback is registered.
     */
    fun notifyAppFeedback(serverId: String, programKey: String, data: Map<String, String>) {
        callbacks[ProgramIdentifier(serverId, programKey)]?.onAppFeedback(TriggerInfo(serverId, programKey), data)
    }

    fun broadcastEvent(eventName: String, eventData: Map<String, String>) {
        // Only running programs receive the event, each with an empty custom object.
        runningPrograms.forEach {
            val programKey = it.key
            notifyScenarioEvent(programKey.serverId, programKey.programKey, eventName, eventData, emptyMap())
        }
    }

    fun broadcastEventWithData(eventName: String, eventData: Map<String, String>, customObj: Map<String, Any?>) {
        runningPrograms.forEach {
            val programKey = it.key
            notifyScenarioEvent(programKey.serverId, programKey.programKey, eventName, eventData, customObj)
        }
    }

    /**
     * Feedback goes to each running program's journey log, not to onAppFeedback.
     */
    fun broadcastAppFeedback(data: Map<String, String>) {
        runningPrograms.forEach {
            val programKey = it.key
            addJourneyLog(programKey.serverId, programKey.programKey, data)
        }
    }

    fun startProgram(serverId: String, programKey: String) = changeProgramState(1, serverId, programKey)

    fun stopProgram(serverId: String, programKey: String) = changeProgramState(2, serverId, programKey)

    /**
     * Builds the fragment only when a callback exists, and scenarioId stays a Double here, unlike
     * in startSurvey.
     */
    fun startWebSurvey(serverId: String, programKey: String, scenarioId: Double, projectId: String, customData: Map<String, String>) {
        callbacks[ProgramIdentifier(serverId, programKey)]?.let { callback ->
            val fragment = SurveyWebViewFragment.newInstance()
            fragment.setupWebView(
                serverId = serverId, programKey = programKey, scenarioId = scenarioId, projectId = projectId, customData = customData
            )

            callback.onWebSurveyStart(fragment)
        }
    }
}
