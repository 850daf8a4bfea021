/*
 * Room access to the journey table, whose rows carry a deleted flag and upload bookkeeping
 * (status, retry count, next upload time) used to pick rows for upload.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.RoomJourneyModel
import java.util.Date

 /**
 * only to use inside a transaction!!!!
 */
@Dao
interface RoomJourneyDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(journey: RoomJourneyModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(journey: RoomJourneyModel)

    @Delete
    fun delete(respondent: RoomJourneyModel)

    @Query("SELECT * FROM journey")
    fun get(): List<RoomJourneyModel>

    @Query("SELECT * FROM journey WHERE guid = :guid AND deleted = :deleted")
    fun get(guid: String, deleted: Boolean): RoomJourneyModel?

    @Query("SELECT * FROM journey WHERE deleted = :deleted AND (uploadStatus = :pendingStatus " +
            "OR (uploadStatus = :errorStatus AND uploadRetry < :maxRetryCount AND nextUploadTime < :nextUploadTimeFilter)) " +
            "ORDER BY nextUploadTime ASC")
    /**
     * A row matches when its status equals pendingStatus, or when it equals errorStatus with
     * uploadRetry below maxRetryCount and nextUploadTime before the filter. For example,
     * maxRetryCount 3 keeps error rows with 0, 1 or 2 retries. Rows come back ordered by
     * nextUploadTime, earliest first.
     */
    fun getPending(deleted: Boolean, pendingStatus: Int, errorStatus: Int, maxRetryCount: Int, nextUploadTimeFilter: Date): List<RoomJourneyModel>

    @Query("SELECT * FROM journey WHERE deleted = 1")
    fun getDeleted(): List<RoomJourneyModel>
}
