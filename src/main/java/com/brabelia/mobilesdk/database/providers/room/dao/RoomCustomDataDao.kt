package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.CustomDataEntity

@Dao
interface RoomCustomDataDao {
    /**
     * Updates an existing key only; an absent key is never added.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun replace(pref: CustomDataEntity)

    @Query("SELECT * FROM custom_data")
    fun getAll(): List<CustomDataEntity>

    /**
     * Reads just the value column for the given key.
     */
    @Query("SELECT value FROM custom_data WHERE key = :key")
    fun get(key: String): String
}
