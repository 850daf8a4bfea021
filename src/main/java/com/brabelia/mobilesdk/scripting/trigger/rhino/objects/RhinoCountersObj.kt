/*
 * Carries four completion counts (current hour, day, week and total) to trigger scripts as
 * read-only properties; the values are set only through the constructor.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

internal class RhinoCountersObj : ScriptableObject {
    private var hour: Double = 0.toDouble()
    private var day: Double = 0.toDouble()
    private var week: Double = 0.toDouble()
    private var total: Double = 0.toDouble()

    /**
     * The no-argument constructor leaves every count at zero and lets Rhino define the class.
     */
    constructor() : super()

    constructor(hour: Double,
                day: Double,
                week: Double,
                total: Double) : super() {
        this.hour = hour
        this.day = day
        this.week = week
        this.total = total
    }

    @Suppress("unused")
    fun load(scope: Scriptable) {
        parentScope = scope
        prototype = getClassPrototype(scope, className)
    }

    override fun getClassName(): String {
        return "RhinoCountersObj"
    }

    @Suppress("unused")
    @JSGetter("completesCurrentHour")
    fun getHourTotal(): Double {
        return hour
    }

    @Suppress("unused")
    @JSGetter("completesCurrentDay")
    fun getDayTotal(): Double {
        return day
    }

    @Suppress("unused")
    @JSGetter("completesCurrentWeek")
    fun getWeekTotal(): Double {
        return week
    }

    @Suppress("unused")
    @JSGetter("completesTotal")
    fun getTotal(): Double {
        return total
    }
}
