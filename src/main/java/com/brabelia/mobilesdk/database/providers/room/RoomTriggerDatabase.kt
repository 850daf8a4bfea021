/*
 * Declares the per-server trigger database holding scenarios, their counters, programs, program
 * preferences, journeys and active journeys. Its DAOs are abstract properties or getters that Room
 * implements.
 */
package com.brabelia.mobilesdk.database.providers.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brabelia.mobilesdk.database.providers.room.model.*

import com.brabelia.mobilesdk.database.providers.room.dao.RoomActiveJourneyDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomJourneyDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao

/**
 * Version 4 must equal the end of the migration chain DbProvider registers. The journey and active
 * journey entities must match the tables its 3-to-4 step creates.
 */
@Database(
    entities = [
        RoomScenarioModel::class,
        RoomScenarioCounterModel::class,
        RoomProgramModel::class,
        RoomProgramPrefModel::class,
        RoomJourneyModel::class,
        RoomActiveJourneyModel::class
    ],
    version = 4,
    exportSchema = false
)
/**
 * Room applies TimestampConverter's conversions to any entity field type it cannot store natively.
 */
@androidx.room.TypeConverters(TimestampConverter::class)
abstract class RoomTriggerDatabase : RoomDatabase() {

    abstract val scenarioDao: RoomScenarioDao

    abstract val scenarioCounterDao: RoomScenarioCounterDao

    abstract val programDao: RoomProgramDao

    abstract fun getProgramPrefDao(): RoomProgramPrefDao

    abstract val journeyDao: RoomJourneyDao

    abstract fun getActiveJourneyDao(): RoomActiveJourneyDao
}
