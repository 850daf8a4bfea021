/*
 * Runs a block in one transaction on the trigger database for one serverId and returns its result;
 * an exception from the block rolls the transaction back.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
import java.util.concurrent.Callable

open class TriggerTransactionRunner(private val dbProvider: DbProvider) {

    fun <T> withTriggerDatabase(serverId: String, block: (RoomTriggerDatabase) -> T): T {
        val database = dbProvider.getTriggerDatabase(serverId)
        return database.runInTransaction(Callable<T> { block(database) })
    }
}
