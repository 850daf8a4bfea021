package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A class to represent a program in the local database.<br>
 * Primary key - [programKey].
 *
 * @param programKey Unique identifier, database table key
 * @param started Program start flag
 * @param publishedVersion Program version
 * @param programUrls Program urls
 * */
@Entity(tableName = "programs")
data class RoomProgramModel(
    @PrimaryKey @ColumnInfo(name = "programKey") val programKey: String,
    @ColumnInfo(name = "started") var started: Boolean,
    @ColumnInfo(name = "publishedVersion") var publishedVersion: Long,
    @ColumnInfo(name = "programUrls") var programUrls: String
)
