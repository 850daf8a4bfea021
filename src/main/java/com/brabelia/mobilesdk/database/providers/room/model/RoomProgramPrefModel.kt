package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A class to represent a program preference in the local database.<br>
 * Primary key - [programKey] and [key].
 *
 * @param programKey Program identifier
 * @param key Preference key
 * @param value Data value
 * */
@Entity(tableName = "programPref", primaryKeys = ["programKey", "key"])
data class RoomProgramPrefModel(
    @ColumnInfo(name = "programKey") val programKey: String,
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value") val value: String?
)
