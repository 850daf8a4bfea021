/*
 * Declares the storage contract the SDK reads its data through: one getter per store, covering
 * servers, preferences, programs and their preferences, scenarios, surveys, respondents,
 * responses, journeys and active journeys. An implementation is passed to
 * DbContextHolder.configure, and DbContext forwards each call to it.
 */
package com.brabelia.mobilesdk.database

import com.brabelia.mobilesdk.BrabeliaSDK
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

interface DataModule: BrabeliaSDK.Module {
    fun getServer(): ServerDb

    fun getPref(): PrefDb

    fun getProgram(): ProgramDb

    fun getProgramPref(): ProgramPrefDb

    fun getScenario(): ScenarioDb

    fun getSurvey(): SurveyDb

    fun getRespondent(): RespondentDb

    fun getResponse(): ResponseDb

    fun getJourney(): JourneyDb

    fun getActiveJourney(): ActiveJourneyDb
}
