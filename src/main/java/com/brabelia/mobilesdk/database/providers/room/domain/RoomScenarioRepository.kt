/*
 * Stores scenario scripts and their hit counters in the trigger database chosen by serverId,
 * reaching it through withTriggerDatabase. Scenarios are grouped by program key, and counters are
 * keyed by scenario and survey. Writes use the DAOs' replace. Deleting a program's scenarios also
 * removes their counters, and a counter lookup with no stored row reads as zeros.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.domain.ScenarioDb
import com.brabelia.mobilesdk.database.externals.Scenario
import com.brabelia.mobilesdk.database.externals.ScenarioCounter
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioCounterModel
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel

internal class RoomScenarioRepository(provider: DbProvider)
    : TriggerTransactionRunner(provider), ScenarioDb {

    /**
     * A repeated call goes through replace again, so the stored row is overwritten rather than
     * added a second time.
     */
    override fun createOrUpdate(serverId: String, programKey: String, scenarioId: Long,
                                script: String) = withTriggerDatabase(serverId) { database ->
        database.scenarioDao.replace(RoomScenarioModel(programKey, scenarioId, script))
    }
    /**
     * The caller supplies all four counts; this method stores them as given and does no
     * incrementing.
     */
    override fun createOrUpdateCounter(serverId: String, scenarioId: Long, surveyId: String,
                                       currentHour: Long, currentDay: Long,
                                       currentWeek: Long, total: Long)
            = withTriggerDatabase(serverId) { database ->
        database.scenarioCounterDao.replace(
                RoomScenarioCounterModel(scenarioId, surveyId,
                        currentHour, currentDay, currentWeek, total)
        )
    }
    override fun deleteScenarios(serverId: String, programKey: String)
            = withTriggerDatabase(serverId) { database ->
        val scenarioDao = database.scenarioDao
        // The program's scenarios are loaded first, because their ids are what locate the counters
        // to remove.
        val scenarios = scenarioDao.getAll(programKey)
        val counterDao = database.scenarioCounterDao
        // For each scenario, every counter row under its id is deleted, across all surveys, before
        // the scenario row itself is deleted.
        scenarios.forEach { scenario ->
            counterDao.get(scenario.scenarioId)
                    .forEach { counterDao.delete(it) }
            scenarioDao.delete(scenario)
        }
    }
    override fun getCounters(serverId: String, scenarioId: Long, surveyId: String)
            = withTriggerDatabase(serverId) { database ->
        database.scenarioCounterDao.get(scenarioId, surveyId)
                ?.let { ScenarioCounter(it.currentHourCount, it.currentDayCount,
                        it.currentWeekCount, it.totalCount) }
                ?: ScenarioCounter(0, 0, 0, 0)
    }
    override fun getScenarios(serverId: String, programKey: String)
            = withTriggerDatabase(serverId) { database ->
        database.scenarioDao.getAll(programKey).mapTo(ArrayList<Scenario>()) { scenario ->
            Scenario(scenario.scenarioId, scenario.script)
        }
    }
}
