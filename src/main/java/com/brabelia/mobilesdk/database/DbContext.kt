/*
 * Keeps one process-wide DataModule behind a DbContext and forwards each store getter to it.
 * DbContextHolder.configure wraps a module in a new DbContext and stores it in the companion's
 * instance field, replacing any earlier one. DbContextHolder.getInstance then returns that
 * context, so configure must run before any store is read.
 */
package com.brabelia.mobilesdk.database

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
import com.brabelia.mobilesdk.utils.SdkLog

class DbContext(val module: DataModule) {
    /**
     * The getters cache nothing: each call asks the module again and returns whatever it gives at
     * that moment.
     */
    fun getServer(): ServerDb {
        return module.getServer()
    }

    fun getPref(): PrefDb {
        return module.getPref()
    }

    fun getProgram(): ProgramDb {
        return module.getProgram()
    }

    fun getProgramPref(): ProgramPrefDb {
        return module.getProgramPref()
    }

    fun getScenario(): ScenarioDb {
        return module.getScenario()
    }

    fun getSurvey(): SurveyDb {
        return module.getSurvey()
    }

    fun getRespondent(): RespondentDb {
        return module.getRespondent()
    }

    fun getResponse(): ResponseDb {
        return module.getResponse()
    }

    fun getJourney(): JourneyDb {
        return module.getJourney()
    }

    fun getActiveJourney(): ActiveJourneyDb {
        return module.getActiveJourney()
    }

    companion object {
        private var instance: DbContext? = null

        /**
         * Returns null until setInstance has run. Callers that need a context use
         * DbContextHolder.getInstance.
         */
        fun getInstance(): DbContext? = instance

        fun setInstance(context: DbContext) {
            instance = context
        }
    }

    object DbContextHolder {
        fun getInstance(): DbContext {
            return DbContext.getInstance() ?: run {
                SdkLog.logger.throwError("DbContext is not configured. Please configure.")
                // Whether or not throwError returns, this throw gives the run block type Nothing,
                // so the elvis result is a non-null DbContext.
                throw NullPointerException()
            }
        }

        fun configure(module: DataModule) {
            DbContext.setInstance(DbContext(module))
        }
    }
}
