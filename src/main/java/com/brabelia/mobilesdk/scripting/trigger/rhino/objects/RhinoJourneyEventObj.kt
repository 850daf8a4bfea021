/*
 * Represents one journey event for trigger scripts: its name, data value, trigger time and
 * optional previous time, most of which JavaScript can read and write. JourneyState matches events
 * only by name, and sincePreviousEvent reports the gap between the two times.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import java.util.Date

import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import org.mozilla.javascript.annotations.JSSetter

class RhinoJourneyEventObj : ScriptableObject {
    private var previousTriggered: Date? = null
    private lateinit var scope: Scriptable
    private var name: String = ""
    private var data: Any = Any()
    /**
     * Defaults to the moment the object is created.
     */
    private var triggered: Date = Date()

    /**
     * Rhino needs the no-argument constructor to define the class, while load needs the
     * scope-taking one.
     */
    constructor() : super()

    constructor(scope: Any) : super() {
        this.scope = scope as Scriptable
    }

    fun load() {
        parentScope = scope
        prototype = getClassPrototype(scope, className)
    }

    @Suppress("unused")
    fun setup(name: String, data: Any) {
        this.name = name
        this.data = data
    }

    override fun getClassName(): String {
        return "RhinoJourneyEventObj"
    }

    @Suppress("unused")
    @JSGetter("name")
    fun getName(): String {
        return name
    }

    @Suppress("unused")
    @JSSetter("name")
    fun setName(value: String) {
        name = value
    }

    @Suppress("unused")
    @JSGetter("data")
    fun getData(): Any {
        return data
    }

    @Suppress("unused")
    @JSSetter("data")
    fun setData(value: Any) {
        data = value
    }

    @Suppress("unused")
    @JSGetter("triggered")
    fun getTriggered(): Date {
        return triggered
    }

    @Suppress("unused")
    @JSSetter("triggered")
    fun setTriggered(value: Double) {
        // JavaScript numbers arrive as doubles, and the epoch milliseconds are truncated to a
        // long.
        triggered = Date(value.toLong())
    }

    @Suppress("unused")
    @JSFunction
    fun sincePreviousEvent(): Long {
        // With no previous time set, the gap is 0.
        if (previousTriggered == null) {
            return 0L
        }
        // The result is whole seconds with the remainder dropped: triggered at 10500 ms and
        // previous at 4000 ms gives 6500 / 1000 = 6.
        return (triggered.time - previousTriggered!!.time) / 1000
    }

    @Suppress("unused")
    @JSGetter("previous")
    fun getPrevious(): Date? {
        return previousTriggered
    }

    @Suppress("unused")
    @JSSetter("previous")
    fun setPrevious(value: Double) {
        previousTriggered = Date(value.toLong())
    }
}
