/*
 * Room access to the programs table by programKey; both list queries return only rows whose
 * started flag is 1.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.RoomProgramModel

/**
 * only to use inside a transaction!!!!
 */
@Dao
interface RoomProgramDao {

    /**
     * ABORT makes inserting a conflicting row throw.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(respondent: RoomProgramModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(respondent: RoomProgramModel)

    @Delete
    fun delete(survey: RoomProgramModel)

    /**
     * Ignores started, so a program that has not started is still returned, unlike both getAll
     * overloads.
     */
    @Query("SELECT * FROM programs WHERE programKey = :programKey")
    fun get(programKey: String): RoomProgramModel?

    @Query("SELECT * FROM programs WHERE programKey = :programKey AND started = 1")
    fun getAll(programKey: String): List<RoomProgramModel>

    @Query("SELECT * FROM programs WHERE started = 1")
    fun getAll(): List<RoomProgramModel>
}
