package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * A class to represent a journey in the local database.<br>
 * Primary key - [guid] and [serverId].
 *
 * @param guid Journey identifier
 * @param serverId ServerId
 * @param hubId HubId
 * @param customTable Journey customTable
 * @param value Journey value
 * @param uploadStatus Journey upload status
 * @param lastUploadTime Last upload time of journey
 * @param nextUploadTime Retry upload time of journey
 * @param uploadRetry Number of times uploading journey
 * @param deleted deleted flag
 * */
@Entity(tableName = "journey", primaryKeys = ["guid"])
data class RoomJourneyModel(
    @ColumnInfo(name = "guid") val guid: String,
    @ColumnInfo(name = "serverId") val serverId: String,
    @ColumnInfo(name = "hubId") val hubId: Long,
    @ColumnInfo(name = "customTable") val customTable: String,
    @ColumnInfo(name = "value") val value: String,
    @ColumnInfo(name = "uploadStatus") var uploadStatus: Int,
    @ColumnInfo(name = "lastUploadTime") var lastUploadTime: Date,
    @ColumnInfo(name = "nextUploadTime") var nextUploadTime: Date,
    @ColumnInfo(name = "uploadRetry") var uploadRetry: Int,
    @get:JvmName("isDeleted") @ColumnInfo(name = "deleted") var deleted: Boolean
) {
    /**
     * Marks entity as deleted
     * */
    fun markDeleted() {
        // Only flips the flag on this object; the stored row is neither removed nor changed until
        // the entity is written back through Room. Since deleted is a data class property, marking
        // also changes equals and hashCode.
        deleted = true
    }
}
