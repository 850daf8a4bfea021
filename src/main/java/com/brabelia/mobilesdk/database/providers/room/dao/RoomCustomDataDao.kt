/*
 * Key-value storage over the customData table: replace inserts or overwrites a row on conflict,
 * and reads return all rows or one value by key.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Insert
import com.brabelia.mobilesdk.database.providers.room.model.CustomDataEntity

@Dao
interface RoomCustomDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replace(pref: CustomDataEntity)

    @Query("SELECT * FROM customData")
    fun getAll(): List<CustomDataEntity>

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT value FROM customData WHERE `key` = :key")
    fun get(key: String): String?
}
