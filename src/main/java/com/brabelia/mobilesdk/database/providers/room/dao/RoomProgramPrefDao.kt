/*
 * Room access to per-program preference rows, found by the pair of programKey and key or listed
 * for one programKey.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.RoomProgramPrefModel

@Dao
interface RoomProgramPrefDao {

    /**
     * ABORT throws on a conflicting row. Replace is an update, so it changes only rows that
     * already exist.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(respondent: RoomProgramPrefModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun replace(pref: RoomProgramPrefModel)

    @Delete
    fun delete(programPref: RoomProgramPrefModel)

    /**
     * Returns null when the pair has no row.
     */
    @Query("SELECT * FROM programPref WHERE `key` = :key AND programKey = :programKey")
    fun get(programKey: String, key: String): RoomProgramPrefModel?

    @Query("SELECT * FROM programPref WHERE programKey = :programKey")
    fun getAll(programKey: String): List<RoomProgramPrefModel>
}
