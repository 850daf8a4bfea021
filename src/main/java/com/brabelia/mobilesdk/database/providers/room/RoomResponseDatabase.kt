/*
 * Declares the per-response Room database holding responses, response controls, key-value pairs
 * and custom data. Room implements the two abstract DAO properties, and DbProvider opens one file
 * per response guid.
 */
package com.brabelia.mobilesdk.database.providers.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brabelia.mobilesdk.database.providers.room.model.*

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao

@Database(
    entities = [Response::class, ResponseControl::class, RoomKeyValueModel::class, CustomDataEntity::class],
    version = 1,
    exportSchema = false
)
abstract class RoomResponseDatabase : RoomDatabase() {

    abstract val responseDao: RoomResponseDao

    abstract val customDataDao: RoomCustomDataDao
}
