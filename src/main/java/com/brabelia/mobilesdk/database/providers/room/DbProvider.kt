/*
 * Opens and caches the SDK's four kinds of Room database: one shared core database, one survey
 * database per server and survey, one response database per response guid, and one trigger
 * database per server. Each public getter builds a cache key and a file path from StoragePaths. It
 * returns the cached instance when the key is present, and otherwise goes through getDatabase to a
 * companion builder and stores the result. All four kinds share one map, so a key used by one kind
 * must not be reused by another.
 */
package com.brabelia.mobilesdk.database.providers.room

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.core.ModuleNames
import com.brabelia.mobilesdk.core.StoragePaths
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.database.externals.ProgramUrl

import kotlin.reflect.KClass

class DbProvider constructor(
        private val pathService: StoragePaths
) {
    // Opened databases, cached by module name, survey key, response guid or server id
    private val databases = mutableMapOf<String, RoomDatabase>()

    /**
     * Keyed by ModuleNames.getModuleName(1), so every call after the first returns the same
     * instance. The path comes from the shared database Uri, and the !! throws
     * NullPointerException when that Uri has no path.
     */
    fun getCoreDatabase(): RoomCoreDatabase {
        val moduleName = ModuleNames.getModuleName(1)
        val dbPath = pathService.sharedDatabaseUri.path!!

        // The cast assumes the entry under this key is a RoomCoreDatabase; an instance of another
        // kind stored under the same key makes it throw ClassCastException.
        return if (databases.containsKey(moduleName)) {
            databases[moduleName] as RoomCoreDatabase
        } else {
            getDatabase(RoomCoreDatabase::class, dbPath).also {
                databases[moduleName] = it
            } as RoomCoreDatabase
        }
    }

    /**
     * The key joins the two ids with an underscore: serverId "s1" and surveyId "42" give "s1_42".
     * The path comes from getSurveyDatabaseUri.
     */
    fun getSurveyDatabase(serverId: String, surveyId: String): RoomSurveyDatabase {
        val moduleName = "${serverId}_$surveyId"
        val dbPath = pathService.getSurveyDatabaseUri(serverId, surveyId).path!!

        return if (databases.containsKey(moduleName)) {
            databases[moduleName] as RoomSurveyDatabase
        } else {
            getDatabase(RoomSurveyDatabase::class, dbPath).also {
                databases[moduleName] = it
            } as RoomSurveyDatabase
        }
    }

    /**
     * Keyed by guid alone. serverId and surveyId only choose the file path, so a later call with
     * the same guid but other ids returns the instance opened at the first path.
     */
    fun getResponseDatabase(serverId: String, surveyId: String, guid: String): RoomResponseDatabase {
        val moduleName = guid
        val dbPath = pathService.getResponseDatabaseUri(serverId, surveyId, guid).path!!

        return if (databases.containsKey(moduleName)) {
            databases[moduleName] as RoomResponseDatabase
        } else {
            getDatabase(RoomResponseDatabase::class, dbPath).also {
                databases[moduleName] = it
            } as RoomResponseDatabase
        }
    }

    /**
     * Keyed by the bare serverId, so each server gets one trigger database. A serverId equal to a
     * response guid would hit that entry and fail the cast.
     */
    fun getTriggerDatabase(serverId: String): RoomTriggerDatabase {
        val moduleName = serverId
        val dbPath = pathService.getServerDatabaseUri(serverId).path!!

        return if (databases.containsKey(moduleName)) {
            databases[moduleName] as RoomTriggerDatabase
        } else {
            getDatabase(RoomTriggerDatabase::class, dbPath).also {
                databases[moduleName] = it
            } as RoomTriggerDatabase
        }
    }

    /**
     * Picks a builder by comparing the KClass against the four database classes. Every caller here
     * passes one of them, and the ScriptException branch covers any other class. The return type
     * is plain RoomDatabase, so callers store the result and then cast it back.
     */
    private inline fun <reified T : RoomDatabase> getDatabase(clazz: KClass<T>, path: String): RoomDatabase {
        return when (clazz) {
            RoomCoreDatabase::class -> createCoreDatabase(path)
            RoomSurveyDatabase::class -> createSurveyDatabase(path)
            RoomResponseDatabase::class -> createResponseDatabase(path)
            RoomTriggerDatabase::class -> createTriggerDatabase(path)
            else -> throw ScriptException("Database type does not exist")
        }
    }

    companion object {

        /**
         * Locks on the database class, so builds of the same kind run one at a time.
         * allowMainThreadQueries lets DAO calls run on the main thread without Room rejecting
         * them. build does not open the file; migrations run on first access.
         */
        private fun createCoreDatabase(path: String) = synchronized(RoomCoreDatabase::class) {
            Room.databaseBuilder(BrabeliaSDK.androidContext, RoomCoreDatabase::class.java, path)
                .allowMainThreadQueries()
                .addMigrations(object : Migration(1, 2) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                    }
                })
                .build()
        }

        private fun createSurveyDatabase(path: String) = synchronized(RoomSurveyDatabase::class) {
            Room.databaseBuilder(BrabeliaSDK.androidContext, RoomSurveyDatabase::class.java, path)
                .allowMainThreadQueries()
                .addMigrations(object : Migration(1, 2) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                    }
                })
                .build()
        }

        private fun createResponseDatabase(path: String) = synchronized(RoomResponseDatabase::class) {
            Room.databaseBuilder(BrabeliaSDK.androidContext, RoomResponseDatabase::class.java, path)
                .allowMainThreadQueries()
                .addMigrations(object : Migration(1, 2) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                    }
                })
                .build()
        }

        /**
         * The trigger database is at version 4, so Room applies the chain in order from the file's
         * stored version. For example, a version 2 file runs the 2-to-3 step and then the 3-to-4
         * step. A gap in the chain makes Room fail on open.
         */
        private fun createTriggerDatabase(path: String) = synchronized(RoomTriggerDatabase::class) {
            Room.databaseBuilder(BrabeliaSDK.androidContext, RoomTriggerDatabase::class.java, path)
                .allowMainThreadQueries()
                .addMigrations(object : Migration(1, 2) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // SQLite only allows adding a NOT NULL column when it has a non-null
                        // default, so each counter starts at 0 for existing rows.
                        database.execSQL("ALTER TABLE scenarioCounter ADD COLUMN currentHourCount INTEGER default 0 NOT NULL")
                        database.execSQL("ALTER TABLE scenarioCounter ADD COLUMN currentDayCount INTEGER default 0 NOT NULL")
                        database.execSQL("ALTER TABLE scenarioCounter ADD COLUMN currentWeekCount INTEGER default 0 NOT NULL")
                    }
                })
                .addMigrations(object : Migration(2, 3) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // Existing program rows get as default the JSON of a ProgramUrl built from
                        // two empty strings. It is serialized through ExtModuleFactory when the
                        // migration runs and inlined between single quotes.
                        database.execSQL("ALTER TABLE programs ADD COLUMN programUrls VARCHAR (255) default '${ExtModuleFactory.forObject(ProgramUrl("", "")).toJson()}' NOT NULL")
                    }
                })
                .addMigrations(object : Migration(3, 4) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // Columns, types and primary key must match the journey entity, because
                        // Room checks the migrated schema on open and throws when they differ. IF
                        // NOT EXISTS keeps a rerun from failing on an existing table.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `journey` (\n" +
                                "guid TEXT NOT NULL, \n" +
                                "serverId TEXT NOT NULL, \n" +
                                "hubId INTEGER NOT NULL, \n" +
                                "customTable TEXT NOT NULL, \n" +
                                "value TEXT NOT NULL, \n" +
                                "uploadStatus INTEGER NOT NULL, \n" +
                                "lastUploadTime INTEGER NOT NULL, \n" +
                                "nextUploadTime INTEGER NOT NULL, \n" +
                                "uploadRetry INTEGER NOT NULL, \n" +
                                "deleted INTEGER NOT NULL, \n" +
                                "PRIMARY KEY(guid))")
                        // The same rule holds here: these columns must line up with the active
                        // journey entity declared in RoomTriggerDatabase.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `activeJourney` (\n" +
                                "guid TEXT NOT NULL, \n" +
                                "serverId TEXT NOT NULL, \n" +
                                "customTable TEXT NOT NULL, \n" +
                                "journeyName TEXT NOT NULL, \n" +
                                "completedEvents TEXT NOT NULL, \n" +
                                "eventNames TEXT NOT NULL, \n" +
                                "active INTEGER NOT NULL, \n" +
                                "PRIMARY KEY(guid))")
                    }
                })
                .build()
        }
    }
}
