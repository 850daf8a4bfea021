package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.RoomResponseModel
import java.util.Date

@Dao
interface RoomRespondentDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(respondent: RoomResponseModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(respondent: RoomResponseModel)

    @Delete
    fun delete(respondent: RoomResponseModel)

    /**
     * Ignores is_deleted, so soft-deleted responses are returned too.
     */
    @Query("SELECT * FROM responses WHERE guid = :guid")
    fun get(guid: String): RoomResponseModel?

    @Query("SELECT * FROM responses WHERE guid = :guid AND is_deleted = :deleted")
    fun get(guid: String, deleted: Boolean): RoomResponseModel?

    @Query("SELECT * FROM responses WHERE is_deleted = :deleted")
    fun getAll(deleted: Boolean): List<RoomResponseModel>

    @Query("SELECT * FROM responses WHERE (upload_status = :pendingStatus OR upload_status = :errorStatus) " +
            "AND is_deleted = :deleted AND (retry_count < :maxRetryCount OR retry_count IS NULL) " +
            "AND next_upload_time > :nextUploadTimeFilter")
    /**
     * Uses the same selection as journey rules: pending or error status, retry_count below the
     * limit or unset, and next_upload_time after the filter.
     */
    fun getPending(deleted: Boolean, pendingStatus: Int, errorStatus: Int, maxRetryCount: Int, nextUploadTimeFilter: Date): List<RoomResponseModel>

    @Query("SELECT * FROM responses WHERE upload_status = :uploadStatus " +
            "AND is_deleted = 0 AND upload_in_progress = 1 " +
            "AND (last_upload_time < :lastUploadTimeFilter)")
    /**
     * Finds responses stuck in progress: not deleted, upload_in_progress set, and last uploaded
     * before the filter. A NULL last_upload_time never matches.
     */
    fun getResetInProgressEligible(uploadStatus: Int, lastUploadTimeFilter: Date): List<RoomResponseModel>
}
