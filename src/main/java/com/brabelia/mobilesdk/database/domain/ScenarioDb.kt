/*
 * Storage contract for each program's scenario scripts, keyed by server id, program key and
 * numeric scenario id, together with their counters.
 */
package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.Scenario
import com.brabelia.mobilesdk.database.externals.ScenarioCounter

interface ScenarioDb {
    fun getScenarios(serverId: String, programKey: String): List<Scenario>

    fun deleteScenarios(serverId: String, programKey: String)

    fun createOrUpdate(serverId: String, programKey: String, scenarioId: Long, script: String)

    /**
     * Counters are keyed by server id, scenario id and survey id, and hold hour, day, week and
     * total counts. getCounters always returns a non-null ScenarioCounter.
     */
    fun createOrUpdateCounter(serverId: String, scenarioId: Long, surveyId: String,
                              currentHourCount: Long, currentDayCount: Long, currentWeekCount: Long, totalCount: Long)

    fun getCounters(serverId: String, scenarioId: Long, surveyId: String): ScenarioCounter
}
