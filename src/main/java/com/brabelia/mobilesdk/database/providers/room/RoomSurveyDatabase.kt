/*
 * Declares the per-survey Room database with a single respondent table and one DAO getter, using
 * TimestampConverter for field types Room cannot store directly.
 */
package com.brabelia.mobilesdk.database.providers.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brabelia.mobilesdk.database.providers.room.model.*

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao

@Database(
    entities = [Respondent::class],
    version = 1,
    exportSchema = false
)
@androidx.room.TypeConverters(TimestampConverter::class)
abstract class RoomSurveyDatabase : RoomDatabase() {

    abstract fun getRespondentDao(): RoomRespondentDao
}
