/*
 * Lets trigger scripts define step-by-step journeys and track users through them. Scripts chain
 * start, add and build to append a JourneyState to a cache that every instance shares, keyed by
 * program key. Then record feeds each event to in-progress journeys, ends those that complete or
 * drop off, persists the rest to the active-journey table and starts journeys whose first step
 * matches. setup must run first to set the server id and program key and to restore active
 * journeys from the database. send stores a separate record row and restarts the task scheduler.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import com.brabelia.mobilesdk.core.framework.JsonService
import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.core.framework.extmodules.JsonString
import com.brabelia.mobilesdk.core.framework.extmodules.JsonValue
import com.brabelia.mobilesdk.core.scheduler.TaskScheduler
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.database.externals.ActiveJourney
import com.brabelia.mobilesdk.database.externals.Journey
import com.brabelia.mobilesdk.scripting.trigger.TriggerDataConverter
import com.brabelia.mobilesdk.scripting.trigger.journey.JourneyState
import com.brabelia.mobilesdk.trigger.TriggerContext
import com.brabelia.mobilesdk.utils.SdkLog
import com.google.gson.reflect.TypeToken

import java.util.UUID

import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSFunction

internal class RhinoJourneyContextObj : ScriptableObject {
    private lateinit var scope: Scriptable

    private var journeyBuilder = JourneyBuilder()
    /**
     * In-progress journeys keyed by journey name, so only one run per name is tracked at a time.
     */
    private var currentJourneys = mutableMapOf<String, JourneyState>()

    private var programKey = ""
    private var serverId = ""

    private fun notifyJourneyEnd(userId: String, helper: JourneyState) {
        val journey = RhinoJourneyObj()
        journey.setup(userId, helper)

        TriggerContext.TriggerContextHelper.current.module.scriptExecutor.notifyJourneyEnd(
                serverId,
                programKey,
                journey
        )
        updateActiveJourney(helper, false)

        // Reset after notifying because startCheck may put this same state object back into play.
        helper.postEvent = RhinoJourneyEventObj()
        helper.droppedOff = false
    }

    private fun startCheck(journeyEvent: RhinoJourneyEventObj) {
        journeys[programKey]?.let {
            for (expectedJourney in it) {
                // The cached definition object itself is tracked and restarted, so its matched
                // events change with each run.
                if (expectedJourney.startsWith(journeyEvent)) {
                    currentJourneys[expectedJourney.journeyName] = expectedJourney
                    expectedJourney.restart(journeyEvent)
                    this.updateActiveJourney(expectedJourney, true)
                }
            }
        }
    }

    private fun updateActiveJourney(helper: JourneyState, active: Boolean) {
        val activeJourneyDb = DbContext.DbContextHolder.getInstance().getActiveJourney()
        // active is false when a journey ends and true while it starts or advances.
        activeJourneyDb.createOrUpdate(serverId,
                ActiveJourney(
                        helper.uuid,
                        helper.customTableName,
                        helper.journeyName,
                        JsonValue(helper.journeyEventObj).toJson(),
                        JsonValue(helper.events).toJson()
                ),
                active)
    }

    constructor(scope: Any) : super() {
        // Throws ClassCastException if the argument is not a Scriptable.
        this.scope = scope as Scriptable
    }

    constructor() : super()

    /**
     * Requires the scope-taking constructor, since the no-argument one leaves scope unset.
     */
    fun load() {
        parentScope = scope
        prototype = getClassPrototype(scope, className)
    }

    @Suppress("unused")
    fun setup(serverId: String,
              programKey: String) {
        this.serverId = serverId
        this.programKey = programKey

        // Rebuilds in-progress journeys from stored rows by parsing the JSON step names and
        // matched events with Gson. These states are separate objects from the cached definitions.
        val activeJourneys = DbContext.DbContextHolder.getInstance().getActiveJourney().getActive(serverId)
        activeJourneys.forEach {
            currentJourneys[it.journeyName] = JourneyState(it.guid,
                    it.journeyName,
                    it.customTableName,
                    JsonService.gson.fromJson(it.events, TypeToken.getParameterized(List::class.java, String::class.java).type),
                    JsonService.gson.fromJson<MutableList<RhinoJourneyEventObj>>(
                            it.journeyEvents,
                            TypeToken.getParameterized(List::class.java, RhinoJourneyEventObj::class.java).type).toMutableList())

        }
    }

    override fun getClassName(): String {
        return "RhinoJourneyContextObj"
    }

    @JSFunction
    fun start(hubId: Int, journeyName: String, customTableName: String): RhinoJourneyContextObj {
        // Starts a fresh builder, so steps from an earlier unbuilt chain are dropped.
        journeyBuilder = JourneyBuilder().setup(journeyName, customTableName)
        TriggerContext.TriggerContextHelper.current.scriptExecutor.updateHubId(serverId, programKey, hubId)
        return this
    }

    @JSFunction
    fun add(eventName: String): RhinoJourneyContextObj {
        journeyBuilder.add(eventName)

        return this
    }

    @JSFunction
    fun build() {
        val journey = journeyBuilder.build()
        // Creates the list for a program key on the first build and appends after that, so
        // building the same name twice keeps both definitions.
        if (journeys[programKey] != null) {
            journeys[programKey]?.add(journey)
        } else {
            journeys[programKey] = mutableListOf(journey)
        }
    }

    @JSFunction
    fun record(userId: String,
               eventName: String,
               data: Any?) {
        val eventData = TriggerDataConverter.convertToMap(data)

        val journeyEvent = RhinoJourneyEventObj()
        journeyEvent.setup(eventName, eventData)

        val completedJourneys = mutableListOf<String>()

        // completeWith is checked before advance, so an event after the last step ends the journey
        // as its post event rather than as a drop-off.
        for ((key, value) in currentJourneys) {
            if (value.completeWith(journeyEvent)) {
                SdkLog.logger.logDebug("Journey Completed: ${key}. DroppedOff: ${value.droppedOff} PostEvent: ${value.postEvent.getName()}")
                notifyJourneyEnd(userId, value)
                completedJourneys.add(key)
            } else if (value.advance(journeyEvent)) {
                SdkLog.logger.logDebug("Journey Completed: ${key}. DroppedOff: ${value.droppedOff} PostEvent: ${value.postEvent.getName()}")
                notifyJourneyEnd(userId, value)
                completedJourneys.add(key)
            } else {
                this.updateActiveJourney(value, true)
            }
        }

        // Removal happens after the loop because the map cannot change while it is being iterated.
        for (key in completedJourneys) {
            currentJourneys.remove(key)
        }

        // Runs after the removals, so the event that ended a journey can restart it: with steps
        // [A, B] and only A matched, a second A drops the run off and then starts a new one.
        startCheck(journeyEvent)
    }

    @JSFunction
    fun send(customTableName: String,
             record: Any?) {
        val eventData = TriggerDataConverter.convertToMap(record)
        // The hub id stored by start for this server and program key.
        val hubId = TriggerContext.TriggerContextHelper.current.scriptExecutor.getHubId(serverId, programKey)

        val journey = Journey(hubId, UUID.randomUUID().toString(), customTableName, eventData)
        DbContext.DbContextHolder.getInstance().getJourney().insert(serverId, journey)
        TaskScheduler.Initializer.getInstance().restartScheduler()
    }

    internal class JourneyBuilder {
        private val events = mutableListOf<String>()
        private var journeyName = ""
        private var customTableName = ""

        fun add(journeyName: String) {
            events.add(journeyName)
        }

        fun setup(journeyName: String, customTableName: String): JourneyBuilder {
            this.journeyName = journeyName
            this.customTableName = customTableName

            return this
        }

        /**
         * Hands over its own step list rather than a copy, so a later add on this builder also
         * changes the built journey.
         */
        fun build(): JourneyState {
            return JourneyState(
                    UUID.randomUUID().toString(),
                    journeyName,
                    customTableName,
                    events,
                    mutableListOf()
            )
        }
    }

    companion object {
        /**
         * Shared by every instance and keyed by program key; resetCache empties one key's
         * definitions.
         */
        private val journeys = LinkedHashMap<String, MutableList<JourneyState>>()

        fun resetCache(programKey: String) {
            journeys[programKey] = mutableListOf()
        }
    }
}
