package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A class to represent a scenario in the local database.<br>
 * Primary key - [programKey] and [scenarioId].
 *
 * @param programKey Program identifier
 * @param scenarioId Scenario identifier
 * @param script Scenario script
 * */
@Entity(tableName = "scenario", primaryKeys = ["programKey", "scenarioId"])
data class RoomScenarioModel(
    @ColumnInfo(name = "programKey") val programKey: String,
    @ColumnInfo(name = "scenarioId") val scenarioId: Long,
    @ColumnInfo(name = "script") val script: String
)
