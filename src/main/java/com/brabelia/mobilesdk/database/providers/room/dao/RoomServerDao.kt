/*
 * Room access to the servers table: update inserts and replaces a conflicting row, insert throws
 * on conflict, and lookups go by serverId, by name, or by host plus client credentials.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brabelia.mobilesdk.database.providers.room.model.RoomServerModel

@Dao
interface RoomServerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(server: RoomServerModel)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(server: RoomServerModel)

    /**
     * Removes every server row.
     */
    @Query("DELETE FROM servers")
    fun _deleteAll()

    /**
     * LIMIT 1 returns at most one row, and null when nothing matches.
     */
    @Query("SELECT * FROM servers WHERE serverId = :serverId LIMIT 1")
    fun get(serverId: String): RoomServerModel?

    @Query("SELECT * FROM servers")
    fun get(): List<RoomServerModel>

    @Query("SELECT * FROM servers WHERE name = :name LIMIT 1")
    fun getByName(name: String): RoomServerModel?

    @Query("SELECT * FROM servers WHERE host = :host AND clientId = :clientId AND clientSecret = :clientSecret LIMIT 1")
    fun getBySecret(host: String, clientId: String, clientSecret: String): RoomServerModel?
}
