/*
 * Contract for the engine that loads trigger scripts and routes SDK events into them, addressed by
 * server id and program key, with a scenario id for each loaded script. Journey objects call back
 * into it to store hub ids, read them when sending records and report ended journeys.
 */
package com.brabelia.mobilesdk.scripting.trigger

import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoJourneyObj

interface TriggerScriptExecutor {
    fun loadScript(
            script: String,
            serverId: String,
            programKey: String,
            scenarioId: Long
    )

    fun unloadScript(
            serverId: String,
            programKey: String,
            scenarioId: Long
    )

    /**
     * Called by the journey context's start with the script-supplied hub id; this takes an Int
     * while getHubId returns a Long.
     */
    fun updateHubId(
            serverId: String,
            programKey: String,
            hubId: Int
    )

    fun getHubId(
            serverId: String,
            programKey: String
    ): Long

    fun resetJourney(
            serverId: String,
            programKey: String
    )

    fun triggerOnStartEvent(
            serverId: String,
            programKey: String,
            scenarioId: Long
    )

    fun notifyCfr(
            eventId: String,
            serverId: String,
            programKey: String,
            scenarioId: Long,
            surveyId: String,
            status: String?,
            error: Exception?,
            data: Map<String, String?>
    )

    fun notifyEvent(
            serverId: String,
            programKey: String,
            scenarioId: Long,
            event: String,
            data: Map<String, String?>,
            customObj: Map<String, Any?>
    )

    /**
     * Receives a journey that completed or dropped off, built from its JourneyState by the journey
     * context.
     */
    fun notifyJourneyEnd(
            serverId: String,
            programKey: String,
            journey: RhinoJourneyObj
    )

    fun addJourneyLog(
            serverId: String,
            programKey: String,
            data: Map<String, String?>
    )
}
