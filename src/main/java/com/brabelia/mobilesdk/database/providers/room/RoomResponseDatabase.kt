package com.brabelia.mobilesdk.database.providers.room

import androidx.room.Database
import androidx.room.RoomDatabase

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao

/**
 * One database file per response, cached under the response guid; holds response rows and their
 * custom data.
 */
@Database(
    entities = [DbTupleResponse::class, DbTupleCustomData::class],
    version = 1,
    exportSchema = false
)
internal abstract class RoomResponseDatabase : RoomDatabase() {

    abstract fun getResponseDao(): RoomResponseDao

    abstract fun getCustomDataDao(): RoomCustomDataDao
}
