package com.brabelia.mobilesdk.database.externals

/** Completes counted for a scenario's survey: this hour, day and week, and in total. */
class ScenarioCounter(
    val currentHourCount: Long,
    val currentDayCount: Long,
    val currentWeekCount: Long,
    val totalCount: Long
)
