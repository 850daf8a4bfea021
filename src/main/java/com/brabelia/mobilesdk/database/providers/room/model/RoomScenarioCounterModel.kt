package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A class to represent a scenario counter in the local database.<br>
 * Primary key - [scenarioId].
 *
 * @param scenarioId Unique identifier, database table key
 * @param value Value of counter
 * */
@Entity(tableName = "scenarioCounter", primaryKeys = ["scenarioId", "surveyId"])
data class RoomScenarioCounterModel(
    @ColumnInfo(name = "scenarioId") val scenarioId: Long,
    @ColumnInfo(name = "surveyId") val value: String,
    @ColumnInfo(name = "currentHourCount") val currentHourCount: Long,
    @ColumnInfo(name = "currentDayCount") val currentDayCount: Long,
    @ColumnInfo(name = "currentWeekCount") val currentWeekCount: Long,
    @ColumnInfo(name = "totalCount") val totalCount: Long
)
