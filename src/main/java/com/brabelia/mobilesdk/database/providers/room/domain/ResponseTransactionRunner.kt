/*
 * Runs a block in one transaction on the response database that the provider picks by serverId,
 * surveyId and guid, and returns the block's result; an exception rolls the transaction back.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase
import java.util.concurrent.Callable

open class ResponseTransactionRunner(private val dbProvider: DbProvider) {
    fun <T> withResponseDatabase(serverId: String, surveyId: String, guid: String, block: (RoomResponseDatabase) -> T): T {
        val database = dbProvider.getResponseDatabase(serverId, surveyId, guid)
        return database.runInTransaction(Callable<T> { block(database) })
    }
}
