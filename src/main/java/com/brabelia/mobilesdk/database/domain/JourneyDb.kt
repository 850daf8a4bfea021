package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.Journey

/**
 * Every operation is scoped by serverId, and journeys are addressed by guid. Update state is
 * recorded as progress, success or error.
 */
interface JourneyDb {
    /**
     * Record update status to be progress
     */
    fun setUpdateProgress(serverId: String, guid: String)

    /**
     * Record update status to be success
     */
    fun setUpdateSuccess(serverId: String, guid: String)

    /**
     * Record update status to be error
     */
    fun setUpdateError(serverId: String, guid: String)

    fun cleanupJourney(serverId: String, guid: String)

    fun getDeletedList(serverId: String): List<String>

    fun insert(serverId: String, journey: Journey)

    fun getPendingJourney(serverId: String): List<Journey>
}
