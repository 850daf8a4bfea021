/*
 * Room access to respondents, which carry a soft-delete flag and upload state. Queries fetch by
 * guid, list by deleted flag, select rows due for upload, and find rows in a given status uploaded
 * at or before a cutoff.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.Respondent
import java.util.Date

@Dao
interface RoomRespondentDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(respondent: Respondent)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(respondent: Respondent)

    @Delete
    fun delete(respondent: Respondent)

    /**
     * Ignores the deleted flag, unlike the two-argument overload, so soft-deleted respondents are
     * returned too.
     */
    @Query("SELECT * FROM respondents WHERE guid = :guid")
    fun get(guid: String): Respondent?

    @Query("SELECT * FROM respondents WHERE guid = :guid AND deleted = :deleted")
    fun get(guid: String, deleted: Boolean): Respondent?

    @Query("SELECT * FROM respondents WHERE deleted = :deleted")
    fun getAll(deleted: Boolean): List<Respondent>

    @Query("SELECT * FROM respondents WHERE deleted = :deleted AND (uploadStatus = :pendingStatus " +
            "OR (uploadStatus = :errorStatus AND uploadRetry < :maxRetryCount AND nextUploadTime < :nextUploadTimeFilter)) " +
            "ORDER BY nextUploadTime ASC")
    /**
     * Returns rows with pendingStatus, plus rows with errorStatus that have uploadRetry below
     * maxRetryCount and nextUploadTime before the filter. For example, with maxRetryCount 3, a row
     * already retried 3 times is left out. Results are ordered earliest nextUploadTime first.
     */
    fun getPending(deleted: Boolean, pendingStatus: Int, errorStatus: Int, maxRetryCount: Int, nextUploadTimeFilter: Date): List<Respondent>

    /**
     * Uses <= so that a row whose lastUploadTime equals the cutoff also qualifies.
     */
    @Query("SELECT * FROM respondents WHERE uploadStatus = :uploadStatus AND lastUploadTime <= :lastUploadTimeFilter")
    fun getResetInProgressEligible(uploadStatus: Int, lastUploadTimeFilter: Date): List<Respondent>
}
