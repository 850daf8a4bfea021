/*
 * Tracks one journey: its ordered step names, the events matched so far and how it ended. For each
 * recorded event the journey context calls completeWith, then advance, and later restart through
 * startCheck.
 */
package com.brabelia.mobilesdk.scripting.trigger.journey

import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoJourneyEventObj

class JourneyState(val uuid: String,
                            val journeyName: String,
                            val customTableName: String,
                            val events: MutableList<String>,
                            val journeyEventObj: MutableList<RhinoJourneyEventObj>) {
    var droppedOff = false
    var postEvent = RhinoJourneyEventObj()

    fun advance(event: RhinoJourneyEventObj): Boolean {
        // The next expected step is events[journeyEventObj.size]; with steps [A, B] and A matched,
        // event C marks a drop-off and ends the run.
        if (events.getOrNull(journeyEventObj.size) != event.getName()) {
            postEvent = event
            droppedOff = true
            return true
        }

        journeyEventObj.add(event)
        return false
    }

    fun completeWith(event: RhinoJourneyEventObj): Boolean {
        // Once every step is matched, any further event ends the journey as its post event.
        if (journeyEventObj.size == events.size) {
            postEvent = event
            return true
        }
        return false
    }

    fun startsWith(event: RhinoJourneyEventObj): Boolean {
        return events.firstOrNull() == event.getName()
    }

    fun restart(event: RhinoJourneyEventObj) {
        journeyEventObj.clear()
        journeyEventObj.add(event)
        events.firstOrNull()
    }
}
