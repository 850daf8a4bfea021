/*
 * Exposes one user journey to Rhino scripts as a JavaScript object: its name, ordered events, the
 * post event that followed them, a drop-off flag, a completion time, and user and row ids. Kotlin
 * code fills it in one step through setup from a JourneyState, while scripts read and overwrite
 * the same private fields through the annotated getters and setters. Call load after the scope
 * constructor so the object gets its parent scope and the class prototype registered in that
 * scope.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import com.brabelia.mobilesdk.core.framework.extmodules.wrapDate
import com.brabelia.mobilesdk.scripting.trigger.journey.JourneyState
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import org.mozilla.javascript.annotations.JSSetter
import java.util.Date
import java.util.UUID

class RhinoJourneyObj : ScriptableObject {
    private var dropOff: Boolean = false
    private var customTableName: String = ""
    private var name: String = ""
    private var events: List<RhinoJourneyEventObj> = emptyList()
    private var postEvent: RhinoJourneyEventObj = RhinoJourneyEventObj()
    private var rowId: String = ""
    private var userId: String = ""
    private var completed: Date = Date()
    /**
     * Only the one-argument constructor sets this, so calling load on an instance built with the
     * no-argument constructor throws the lateinit access error.
     */
    private lateinit var scope: Scriptable

    constructor(scope: Any) : super() {
        this.scope = scope as Scriptable
    }

    constructor() : super()

    //region Getters
    @JSGetter("completed")
    fun getCompleted(): String = completed.wrapDate().toUtcString()

    @JSGetter("customTableName")
    fun getCustomTableName() = customTableName

    @JSGetter("dropOff")
    fun getDropOff() = dropOff

    @JSFunction
    fun getDuration(): Long {
        // An empty event list yields 0 even when a post event is set, because there is no start
        // time.
        if (events.isEmpty()) {
            return 0
        }

        val endTime = postEvent.getTriggered().time
        val startTime = events.first().getTriggered().time
        // Integer division truncates to whole seconds: a first event at 10000 ms and a post event
        // at 12500 ms give 2.
        return (endTime - startTime) / 1000
    }

    fun getEvents() = events

    @JSGetter("events")
    fun getEventsNativeArray(): NativeArray {
        return NativeArray(events.toTypedArray())
    }

    @JSFunction
    fun getLast(): RhinoJourneyEventObj = getEvents().last()

    @JSGetter("name")
    fun getName() = name

    @JSGetter("postEvent")
    fun getPostEvent() = postEvent

    @JSGetter("rowId")
    fun getRowId() = rowId

    @JSFunction
    fun getStart(): RhinoJourneyEventObj = getEvents().first()

    @JSGetter("userId")
    fun getUserId() = userId
    //endregion

    //region Setters
    @JSSetter("completed")
    fun setCompleted(value: Double) {
        // JavaScript numbers arrive as Double milliseconds since the epoch; toLong drops any
        // fraction.
        completed = Date(value.toLong())
    }

    @JSSetter("customTableName")
    fun setCustomTableName(value: String) {
        customTableName = value
    }

    @JSSetter("dropOff")
    fun setDropOff(value: Boolean) {
        dropOff = value
    }

    @JSSetter("events")
    fun setEvents(value: NativeArray) {
        val builtEvents = mutableListOf<RhinoJourneyEventObj>()
        value.forEach { item ->
            run {
                // Entries that are not journey event objects are dropped without error, so the
                // stored list can be shorter than the script's array.
                if (item is RhinoJourneyEventObj) {
                    builtEvents.add(item)
                }
            }
        }

        events = builtEvents
    }

    @JSFunction
    fun isDropOff() = getDropOff()

    @JSSetter("name")
    fun setName(value: String) {
        name = value
    }

    @JSSetter("postEvent")
    fun setPostEvent(value: RhinoJourneyEventObj) {
        postEvent = value
    }

    @JSSetter("rowId")
    fun setRowId(value: String) {
        rowId = value
    }

    @JSSetter("userId")
    fun setUserId(value: String) {
        userId = value
    }
    //endregion

    override fun getClassName() = "RhinoJourneyObj"

    fun load() {
        parentScope = scope
        // The prototype is looked up by the class name "RhinoJourneyObj" in the given scope.
        prototype = getClassPrototype(scope, className)
    }

    fun setup(userId: String, journeyHelper: JourneyState) {
        this.userId = userId
        this.name = journeyHelper.journeyName
        this.customTableName = journeyHelper.customTableName
        this.events = journeyHelper.journeyEventObj
        this.postEvent = journeyHelper.postEvent
        // Each setup call creates a new random row id, even for the same journey.
        this.rowId = UUID.randomUUID().toString()
        this.dropOff = journeyHelper.droppedOff
        // The completion time comes from the post event, the same event getDuration uses as its
        // end.
        this.completed = this.postEvent.getTriggered()
    }
}
