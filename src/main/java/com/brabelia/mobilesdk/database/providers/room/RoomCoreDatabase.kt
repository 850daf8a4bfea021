/*
 * Declares the shared core Room database with server, survey and preference tables and one DAO
 * getter for each; Room generates the implementation that DbProvider builds and caches.
 */
package com.brabelia.mobilesdk.database.providers.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brabelia.mobilesdk.database.providers.room.model.*

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao

@Database(
    entities = [RoomServerModel::class, RoomSurveyModel::class, RoomPrefModel::class],
    version = 1,
    exportSchema = false
)
abstract class RoomCoreDatabase : RoomDatabase() {

    abstract fun getPrefDao(): RoomPrefDao

    abstract fun getSurveyDao(): RoomSurveyDao

    abstract fun getServerDao(): RoomServerDao

}
