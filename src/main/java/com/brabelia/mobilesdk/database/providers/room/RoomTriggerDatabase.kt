package com.brabelia.mobilesdk.database.providers.room

import androidx.room.Database
import androidx.room.RoomDatabase

import com.brabelia.mobilesdk.database.providers.room.dao.RoomActiveJourneyDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomJourneyDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao

/**
 * One database file per server id. DbProvider's 1→2, 2→3 and 3→4 migrations must bring older files
 * to this version; changing these entities or the version needs a matching Migration there, or
 * Room fails to open older files.
 */
@Database(
    entities = [
        DbTupleScenario::class,
        DbTupleScenarioCounter::class,
        DbTupleProgram::class,
        DbTupleProgramPref::class,
        DbTupleJourney::class,
        DbTupleActiveJourney::class
    ],
    version = 4,
    exportSchema = false
)
internal abstract class RoomTriggerDatabase : RoomDatabase() {

    abstract fun getScenarioDao(): RoomScenarioDao

    abstract fun getScenarioCounterDao(): RoomScenarioCounterDao

    abstract fun getProgramDao(): RoomProgramDao

    abstract fun getProgramPrefDao(): RoomProgramPrefDao

    abstract fun getJourneyDao(): RoomJourneyDao

    abstract fun getActiveJourneyDao(): RoomActiveJourneyDao
}
