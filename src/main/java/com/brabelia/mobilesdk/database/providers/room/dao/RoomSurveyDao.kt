/*
 * Room access to surveys addressed by serverId and surveyId; queries can ignore the deleted flag
 * or filter on it.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.RoomSurveyModel

@Dao
interface RoomSurveyDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(survey: RoomSurveyModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(survey: RoomSurveyModel)

    @Delete
    fun delete(survey: RoomSurveyModel)

    /**
     * Ignores deleted, so a soft-deleted survey is still returned; the three-argument overload
     * filters on it.
     */
    @Query("SELECT * FROM surveys WHERE serverId = :serverId AND surveyId = :surveyId")
    fun get(serverId: String, surveyId: String): RoomSurveyModel?

    @Query("SELECT * FROM surveys WHERE serverId = :serverId AND surveyId = :surveyId AND deleted = :deleted")
    fun get(serverId: String, surveyId: String, deleted: Boolean): RoomSurveyModel?

    @Query("SELECT * FROM surveys WHERE deleted = :deleted")
    fun get(deleted: Boolean): List<RoomSurveyModel>
}
