/*
 * Reads and writes string preferences by key through the prefs DAO of the core database. Each call
 * runs its DAO work inside withCoreDatabase, inherited from CoreTransactionRunner.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.domain.PrefDb
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.RoomPrefModel

/** Preferences of the SDK in the shared core database. */
internal class PrefRoomDb(provider: DbProvider) : CoreTransactionRunner(provider), PrefDb {
    /**
     * Whenever the DAO's get yields null, defaultValue is returned instead.
     */
    override fun getPref(key: String, defaultValue: String): String =
        withCoreDatabase { it.getPrefDao().get(key) } ?: defaultValue

    override fun getPref(key: String): String? = withCoreDatabase { it.getPrefDao().get(key) }

    override fun createOrUpdate(key: String, value: String) {
        withCoreDatabase { it.getPrefDao().replace(RoomPrefModel(key, value)) }
    }
}
