/*
 * Base for stores: it fetches the core database from the provider, runs the block in one
 * transaction, and returns the block's value; an exception from the block rolls the transaction
 * back.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase
import java.util.concurrent.Callable

open class CoreTransactionRunner(private val dbProvider: DbProvider) {

    fun <T> withCoreDatabase(block: (RoomCoreDatabase) -> T): T {
        val database = dbProvider.getCoreDatabase()
        return database.runInTransaction(Callable<T> { block(database) })
    }
}
