/*
 * Settings storage over the setting table: replace writes a key's value, overwriting on conflict,
 * and get returns that value or null.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Insert
import com.brabelia.mobilesdk.database.providers.room.model.RoomPrefModel

@Dao
interface RoomPrefDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replace(pref: RoomPrefModel)

    @Query("SELECT value FROM setting WHERE `key` = :key")
    fun get(key: String): String?
}
