package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.RoomPrefModel

@Dao
interface RoomPrefDao {
    /**
     * Changes an existing preference row only; it never inserts a new name.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun replace(pref: RoomPrefModel)

    @Query("SELECT value FROM preferences WHERE name = :key")
    fun get(key: String): String
}
