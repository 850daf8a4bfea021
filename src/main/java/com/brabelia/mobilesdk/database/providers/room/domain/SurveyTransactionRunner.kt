/*
 * Runs a block in one transaction on the survey database that the provider picks by serverId and
 * surveyId, and returns the block's result; an exception rolls the transaction back.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
import java.util.concurrent.Callable

open class SurveyTransactionRunner(private val dbProvider: DbProvider) {

    fun <T> withSurveyDatabase(serverId: String, surveyId: String, block: (RoomSurveyDatabase) -> T): T {
        val database = dbProvider.getSurveyDatabase(serverId, surveyId)
        return database.runInTransaction(Callable<T> { block(database) })
    }
}
