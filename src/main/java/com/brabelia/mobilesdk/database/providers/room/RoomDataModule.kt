/*
 * Builds one DbProvider from the core module's storage paths and registers a Room-backed store for
 * each of the ten DataModule interfaces in its service locator. The getters read those
 * registrations back. initialize is what fills both the registry and the provider field.
 */
package com.brabelia.mobilesdk.database.providers.room

import android.app.Application

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.database.DataModule
import com.brabelia.mobilesdk.database.domain.ActiveJourneyDb
import com.brabelia.mobilesdk.database.domain.JourneyDb
import com.brabelia.mobilesdk.database.domain.PrefDb
import com.brabelia.mobilesdk.database.domain.ProgramDb
import com.brabelia.mobilesdk.database.domain.ProgramPrefDb
import com.brabelia.mobilesdk.database.domain.RespondentDb
import com.brabelia.mobilesdk.database.domain.ResponseDb
import com.brabelia.mobilesdk.database.domain.ScenarioDb
import com.brabelia.mobilesdk.database.domain.ServerDb
import com.brabelia.mobilesdk.database.domain.SurveyDb
import com.brabelia.mobilesdk.database.providers.room.domain.ActiveJourneyStore
import com.brabelia.mobilesdk.database.providers.room.domain.PrefRoomDb
import com.brabelia.mobilesdk.database.providers.room.domain.RoomJourneyDb
import com.brabelia.mobilesdk.database.providers.room.domain.RoomProgramDb
import com.brabelia.mobilesdk.database.providers.room.domain.RoomProgramPrefStore
import com.brabelia.mobilesdk.database.providers.room.domain.RoomRespondentDb
import com.brabelia.mobilesdk.database.providers.room.domain.RoomResponseRepository
import com.brabelia.mobilesdk.database.providers.room.domain.RoomScenarioRepository
import com.brabelia.mobilesdk.database.providers.room.domain.RoomServerDb
import com.brabelia.mobilesdk.database.providers.room.domain.RoomSurveyDb
import com.brabelia.mobilesdk.utils.ServiceLocator
import com.brabelia.mobilesdk.utils.SdkLog

/**
 * Acts both as the service registry, through ServiceLocator, and as the DataModule facade over it.
 */
internal class RoomDataModule : ServiceLocator(), DataModule {

    private var dbProvider: DbProvider? = null

    /**
     * When setup has no core module, the call ends in SdkLog.logger.throwError, since the provider
     * needs that module's path service.
     */
    override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
        val coreModule = setup.coreModule
            ?: SdkLog.logger.throwError("RoomDataModule requires CoreModule")

        // All ten stores receive the same DbProvider, so they share its cache of open databases.
        // The field is set before any store is registered.
        DbProvider(coreModule.path).also {
            dbProvider = it

            register(ServerDb::class.java, RoomServerDb(it))
            register(SurveyDb::class.java, RoomSurveyDb(it))

            register(PrefDb::class.java, PrefRoomDb(it))

            register(RespondentDb::class.java, RoomRespondentDb(it))
            register(ResponseDb::class.java, RoomResponseRepository(it))

            register(ProgramDb::class.java, RoomProgramDb(it))
            register(ProgramPrefDb::class.java, RoomProgramPrefStore(it))

            register(ScenarioDb::class.java, RoomScenarioRepository(it))

            register(JourneyDb::class.java, RoomJourneyDb((it)))
            register(ActiveJourneyDb::class.java, ActiveJourneyStore(it))
        }
    }

    /**
     * Each getter looks up the instance registered under its interface class in initialize.
     */
    override fun getServer() = get(ServerDb::class.java)

    override fun getSurvey() = get(SurveyDb::class.java)

    override fun getPref() = get(PrefDb::class.java)

    override fun getRespondent() = get(RespondentDb::class.java)

    override fun getResponse() = get(ResponseDb::class.java)

    override fun getProgram() = get(ProgramDb::class.java)

    override fun getProgramPref() = get(ProgramPrefDb::class.java)

    override fun getScenario() = get(ScenarioDb::class.java)

    override fun getJourney() = get(JourneyDb::class.java)

    override fun getActiveJourney() = get(ActiveJourneyDb::class.java)

    /**
     * Returns the provider created by initialize; before that the field is null and the call goes
     * to throwError. A second initialize replaces it with a fresh provider whose cache starts
     * empty.
     */
    internal fun getProvider(): DbProvider {
        return dbProvider ?: SdkLog.logger.throwError("DbContext hasn't been initialized yet.")
    }
}
