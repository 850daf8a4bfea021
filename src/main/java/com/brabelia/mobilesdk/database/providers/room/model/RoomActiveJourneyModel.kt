package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A class to represent an active journey in the local database.<br>
 * Primary key - [guid] and [serverId].
 *
 * @param guid Journey identifier
 * @param serverId ServerId
 * @param customTable Journey customTable
 * @param journeyName Journey Name
 * @param completedEvents JSON containing completed events object list
 * @param eventNames JSON array containing all events names
 * @param active Active flag
 * */
@Entity(tableName = "activeJourney", primaryKeys = ["guid"])
data class RoomActiveJourneyModel(
    @ColumnInfo(name = "guid") val guid: String,
    @ColumnInfo(name = "serverId") val serverId: String,
    @ColumnInfo(name = "customTable") val customTable: String,
    @ColumnInfo(name = "journeyName") val journeyName: String,
    @ColumnInfo(name = "completedEvents") var completedEvents: String,
    @ColumnInfo(name = "eventNames") val eventNames: String,
    @ColumnInfo(name = "active") var active: Boolean
)
