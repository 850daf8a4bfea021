/*
 * Room access to the scenario table: rows are inserted, updated, deleted, and listed either for
 * one programKey or all together.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel

/**
 * only to use inside a transaction!!!!
 */
@Dao
interface RoomScenarioDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(respondent: RoomScenarioModel)

    /**
     * Has the same annotation as update, so both calls change only existing rows.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun replace(pref: RoomScenarioModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(respondent: RoomScenarioModel)

    @Delete
    fun delete(survey: RoomScenarioModel)

    @Query("SELECT * FROM scenario WHERE programKey = :programKey")
    fun getAll(programKey: String): List<RoomScenarioModel>

    @Query("SELECT * FROM scenario")
    fun getAll(): List<RoomScenarioModel>
}
