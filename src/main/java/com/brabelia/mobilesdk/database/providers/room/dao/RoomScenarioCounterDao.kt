/*
 * Room access to counter rows per scenarioId and surveyId pair: one pair can be fetched, or every
 * survey's counter for one scenario listed.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Insert
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioCounterModel

@Dao
interface RoomScenarioCounterDao {
    /**
     * Stores the counter, replacing the one with the same scenario and survey.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replace(pref: RoomScenarioCounterModel)

    /**
     * Returns null when this pair has no counter yet.
     */
    @Query("SELECT * FROM scenarioCounter WHERE scenarioId = :scenarioId AND surveyId = :surveyId")
    fun get(scenarioId: Long, surveyId: String): RoomScenarioCounterModel?

    @Query("SELECT * FROM scenarioCounter WHERE scenarioId = :scenarioId")
    fun get(scenarioId: Long): List<RoomScenarioCounterModel>

    /**
     * Removes the row that matches the given model.
     */
    @Delete
    fun delete(counter: RoomScenarioCounterModel)
}
