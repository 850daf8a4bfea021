/*
 * Storage contract for active journeys, scoped by server id, with a journey guid naming entries
 * for cleanup and a per-server list of deleted guids.
 */
package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.ActiveJourney

interface ActiveJourneyDb {
    fun createOrUpdate(serverId: String, journey: ActiveJourney, active: Boolean)

    fun cleanupActiveJourney(serverId: String, guid: String)

    fun getDeletedList(serverId: String): List<String>

    fun getActive(serverId: String): List<ActiveJourney>
}
