package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A class to represent a response data in the local database.<br>
 * Primary key - [sid].
 *
 * @param guid Survey identifier
 * @param sid Unique identifier, database table key
 * @param status Survey response status
 * @param uploadStatus Upload status
 * @param lastUploadTime Last upload time of response
 * @param nextUploadTime Retry upload time of response
 * @param uploadRetry Number of times uploading response
 * @param deleted deleted flag
 * */
@Entity(tableName = "respondents")
class Respondent(
    @PrimaryKey @ColumnInfo(name = "guid") val guid: String,
    @ColumnInfo(name = "sid") var sid: String,
    @ColumnInfo(name = "status") var status: String,
    @ColumnInfo(name = "uploadStatus") var uploadStatus: Int,
    @ColumnInfo(name = "lastUploadTime") var lastUploadTime: Date,
    @ColumnInfo(name = "nextUploadTime") var nextUploadTime: Date,
    @ColumnInfo(name = "uploadRetry") var uploadRetry: Int,
    @ColumnInfo(name = "deleted") var deleted: Boolean
) {
    /**
     * Marks entity as deleted
     * */
    fun markDeleted() {
        // Only flips the flag on this object; the row keyed by sid stays stored and unchanged
        // until the entity is written back through Room. This is not a data class, so equality is
        // by identity and unaffected.
        deleted = true
    }
}
