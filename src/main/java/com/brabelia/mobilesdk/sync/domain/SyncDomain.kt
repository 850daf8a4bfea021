/*
 * Synchronizes hub programs, scenario scripts, counters and journey logs between remote endpoints
 * and the local database. checkConfig caches a runtime URL per hub in a PrefCache, and
 * fetchProgramPayload later reads that cached URL to request the program loader payload, so
 * checkConfig must run first. saveProgram and syncProgram fetch the program config and store its
 * counter and CFR URLs, while the counter paths parse completes per scenario into the scenario
 * store. Each public method switches to Dispatchers.IO and wraps the raw response in a SyncResult.
 */
package com.brabelia.mobilesdk.sync.domain

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.database.externals.Journey
import com.brabelia.mobilesdk.database.externals.ProgramUrl
import com.brabelia.mobilesdk.sync.payloads.JourneyLogPayload
import com.brabelia.mobilesdk.sync.payloads.ProgramPayload
import com.brabelia.mobilesdk.sync.payloads.RuntimeUrlPayload
import com.brabelia.mobilesdk.sync.responsemodels.CompletesResponse
import com.brabelia.mobilesdk.sync.responsemodels.ConfigResponse
import com.brabelia.mobilesdk.trigger.TriggerContext
import com.brabelia.mobilesdk.utils.PrefCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncDomain : SyncContextHolder() {

    /**
     * A getter rather than a stored value, so every call reads the request provider from the
     * current syncContext module.
     */
    private val requestProvider get() = syncContext.module.request

    /**
     * Holds one runtime URL per hub id, written by checkConfig and read when requesting the
     * program loader and program config.
     */
    private val identity = PrefCache()

    /**
     * Passes the cached runtime URL for the hub, so it depends on checkConfig having saved a value
     * for this hubId.
     */
    private suspend fun fetchProgramPayload(hubId: String, programKey: String): ProgramPayload {
        return requestProvider.getProgramLoader(
            identity.loadPref(hubId),
            programKey
        ).toJson(ProgramPayload::class.java)
    }

    /**
     * Fetches the program config and persists its counter/CFR URLs, keeping any stored published
     * version, so later calls can reuse the stored URLs.
     */
    private suspend fun saveProgram(url: String,
                                    hubId: String,
                                    programKey: String): ConfigResponse {
        return requestProvider.getProgram(
            url,
            identity.loadPref(hubId),
            programKey
        ).toJson(ConfigResponse::class.java).apply {
            // The stored publishedVersion wins over the fetched one. For example, a stored 3 and a
            // fetched 4 keep 3, so a later syncProgram still compares the loader version against
            // 3.
            DbContext.DbContextHolder.getInstance().getProgram().createOrUpdate(
                hubId,
                programKey,
                false,
                DbContext.DbContextHolder.getInstance().getProgram().getProgram(hubId, programKey)?.publishedVersion
                    ?: publishedVersion,
                ProgramUrl(counterUrl = countersUrl, cfrUrl = cfrUrl)
            )
        }
    }

    private suspend fun checkConfig(hubId: String) {
        // Returns without a network call when PrefCache reports the hub's value as fresh, so
        // repeated syncs reuse the cached runtime URL.
        if (identity.isFresh(hubId)) return

        requestProvider.getConfig(hubId).also {
            identity.savePref(hubId, it.toJson(RuntimeUrlPayload::class.java).dfRuntimeUrl)
        }
    }

    suspend fun uploadJourneyLog(url: String, journey: Journey): SyncResult {
        return withContext(Dispatchers.IO) {
            requestProvider.uploadJourneyLog(
                url,
                journey.hubId,
                journey.customTableName,
                JourneyLogPayload(journey.records.keys.toList(), journey.records.values.map { it.toString() })
            ).let {
                SyncResult(it)
            }
        }
    }
    suspend fun checkCfr(hubId: String, programId: String, surveyId: String, contactId: String ): SyncResult {
        return withContext(Dispatchers.IO) {
            // Without a locally stored program there are no URLs to use, so the call fails with
            // ScriptException instead of going to the network.
            val program = DbContext.DbContextHolder.getInstance().getProgram().getProgram(hubId, programId)
                    ?: throw ScriptException("Failed to check Cfr. To check Cfr, program must be downloaded locally first. Please first call download programs.")

            var cfrUrl = program.programUrl.cfrUrl
            // An empty stored URL triggers a config refresh and a program fetch that also persists
            // the URLs, so later calls can use the stored URL directly.
            if (cfrUrl.isEmpty()) {
                checkConfig(hubId)

                cfrUrl = saveProgram(
                    fetchProgramPayload(
                        hubId,
                        programId
                    ).programUrl,
                    hubId,
                    programId
                ).cfrUrl
            }
            return@withContext requestProvider.checkCfr(
                cfrUrl,
                programId,
                surveyId,
                contactId).let { SyncResult(it) }
        }
    }

    suspend fun downloadCounters(hubId: String, programId: String): SyncResult {
        return withContext(Dispatchers.IO) {
            val program = DbContext.DbContextHolder.getInstance().getProgram().getProgram(hubId, programId)
                ?: throw ScriptException("Failed to download counters. To download counters, program must be downloaded locally first. Please first call download programs.")

            var counterUrl = program.programUrl.counterUrl
            // Same fallback as checkCfr, but it takes the counters URL from the freshly saved
            // config.
            if (counterUrl.isEmpty()) {
                checkConfig(hubId)

                counterUrl = saveProgram(
                    fetchProgramPayload(
                        hubId,
                        programId
                    ).programUrl,
                    hubId,
                    programId
                ).countersUrl
            }
            requestProvider.getCounters(
                counterUrl
            ).apply {
                toJson(Array<CompletesResponse>::class.java).forEach {
                    // Entries whose scenarioId is zero or negative are skipped and never reach the
                    // scenario store.
                    if (it.scenarioId > 0) {
                        DbContext.DbContextHolder.getInstance().getScenario().createOrUpdateCounter(
                            hubId,
                            it.scenarioId,
                            it.surveyId,
                            it.completesCurrentHour,
                            it.completesCurrentDay,
                            it.completesCurrentWeek,
                            it.completesTotal
                        )
                    }
                }
            }.let {
                SyncResult(it)
            }
        }
    }

    suspend fun syncProgram(hubId: String, programKey: String): SyncResult {
        return withContext(Dispatchers.IO) {
            checkConfig(hubId)

            val programLoaderPayload = fetchProgramPayload(hubId, programKey)
            // A program that has never been stored counts as version 0, so the first sync replaces
            // scenarios whenever the loader reports a version above 0.
            val currentProgramVer = DbContext.DbContextHolder.getInstance().getProgram().getProgram(
                hubId,
                programKey
            )?.publishedVersion ?: 0

            val apiResponse = requestProvider.getProgram(
                programLoaderPayload.programUrl, identity.loadPref(hubId),
                programKey
            )
            val config = apiResponse.toJson(ConfigResponse::class.java)

            // Unlike saveProgram, this overwrites the stored publishedVersion with the config's
            // value before the version check below, which uses the value read earlier.
            DbContext.DbContextHolder.getInstance().getProgram().createOrUpdate(
                hubId,
                programKey,
                false,
                config.publishedVersion,
                ProgramUrl(counterUrl = config.countersUrl, cfrUrl = config.cfrUrl)
            )

            // Scenarios are only replaced when a newer program version was published
            if (programLoaderPayload.programVersion > currentProgramVer) {

                // Old scenarios are deleted before the new ones are inserted, so scenarios dropped
                // from the config do not linger. For example, with a stored version 3 and a loader
                // version 4 the scenarios are replaced; with a loader version of 3 they are kept.
                DbContext.DbContextHolder.getInstance().getScenario().deleteScenarios(hubId, programKey)

                config.scenarios.forEach {
                    DbContext.DbContextHolder.getInstance().getScenario().createOrUpdate(
                        hubId,
                        programKey,
                        it.id,
                        it.script
                    )
                }

                // The program is started only after its new scenarios are stored, and only when
                // they were replaced.
                TriggerContext.TriggerContextHelper.current.trigger.startProgram(hubId, programKey)
            }

            // Counters are refreshed on every sync whatever the version. This response is not
            // returned, because the result wraps the program config response.
            requestProvider.getCounters(
                config.countersUrl
            ).apply {
                toJson(Array<CompletesResponse>::class.java).forEach {
                    if (it.scenarioId > 0) {
                        DbContext.DbContextHolder.getInstance().getScenario().createOrUpdateCounter(
                            hubId,
                            it.scenarioId,
                            it.surveyId,
                            it.completesCurrentHour,
                            it.completesCurrentDay,
                            it.completesCurrentWeek,
                            it.completesTotal
                        )
                    }
                }
            }

            SyncResult(apiResponse)
        }
    }
}
