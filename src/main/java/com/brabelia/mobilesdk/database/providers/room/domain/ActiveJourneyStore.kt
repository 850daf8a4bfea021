/*
 * Keeps each server's active-journey records in that server's trigger database, with every call
 * running in one transaction. createOrUpdate merges the completed events and active flag into an
 * existing row, or inserts a complete new row. Cleanup deletes a row by guid. The reads return the
 * guids of inactive rows, or active rows mapped back to ActiveJourney.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.domain.ActiveJourneyDb
import com.brabelia.mobilesdk.database.externals.ActiveJourney
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.RoomActiveJourneyModel

class ActiveJourneyStore(provider: DbProvider): TriggerTransactionRunner(provider), ActiveJourneyDb {

    override fun createOrUpdate(serverId: String, journey: ActiveJourney, active: Boolean) =
            withTriggerDatabase(serverId) {
        val dao = it.getActiveJourneyDao()
        // The lookup and the write share one transaction, so they commit or roll back together.
        val existingEntry = dao.get(journey.guid)
        if (existingEntry != null) {
            // Only completedEvents and active change; the name, custom table and event names keep
            // the values from the first insert.
            existingEntry.apply {
                completedEvents = journey.journeyEvents
                this.active = active
            }
            dao.replace(existingEntry)
        } else {
            // The dao's insert aborts on conflict, so an exception here rolls back the whole
            // transaction.
            dao.insert(RoomActiveJourneyModel(
                    serverId = serverId,
                    guid = journey.guid,
                    journeyName = journey.journeyName,
                    customTable = journey.customTableName,
                    completedEvents = journey.journeyEvents,
                    eventNames = journey.events,
                    active = active
            ))
        }
    }

    override fun cleanupActiveJourney(serverId: String, guid: String) {
        withTriggerDatabase(serverId) {
            val dao = it.getActiveJourneyDao()
            val entry = dao.get(guid)
            // An unknown guid is a no-op.
            if (entry != null) {
                dao.delete(entry)
            }
        }
    }

    override fun getDeletedList(serverId: String): List<String> = withTriggerDatabase(serverId) {
        it.getActiveJourneyDao().getInactive()
    }

    /**
     * The result carries no serverId, and the active flag is dropped.
     */
    override fun getActive(serverId: String): List<ActiveJourney> = withTriggerDatabase(serverId) {
        it.getActiveJourneyDao().getActive().map {
            ActiveJourney(guid = it.guid,
            customTableName = it.customTable,
            journeyName = it.journeyName,
            journeyEvents = it.completedEvents,
            events = it.eventNames)
        }
    }
}
