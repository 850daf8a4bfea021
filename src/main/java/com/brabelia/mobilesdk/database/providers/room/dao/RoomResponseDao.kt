package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brabelia.mobilesdk.database.providers.room.model.RoomAttributeModel
import com.brabelia.mobilesdk.database.providers.room.model.RoomKeyValueModel
import com.brabelia.mobilesdk.database.providers.room.model.RoomSettingModel

@Dao
interface RoomResponseDao {
    /**
     * All three inserts abort on a duplicate key rather than overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertResponse(response: RoomAttributeModel)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertResponseControl(response: RoomSettingModel)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertRespondentValue(responseValue: RoomKeyValueModel)

    /**
     * No filter, so this returns every row in the table.
     */
    @Query("SELECT * FROM responses_attribute_values")
    fun getResponse(): List<RoomAttributeModel>

    @Query("SELECT * FROM responses_controls")
    fun getResponseControl(): List<RoomSettingModel>

    @Query("SELECT * FROM responses_general_values")
    fun getRespondentValue(): List<RoomKeyValueModel>

    /**
     * Each list element is bound as its own parameter. An empty list deletes nothing, and very
     * long lists can exceed SQLite's bound-variable limit.
     */
    @Query("DELETE FROM responses_attribute_values WHERE question_id IN (:dataSource)")
    fun deleteResponses(dataSource: List<String>)

    @Query("DELETE FROM responses_controls WHERE question_id IN (:dataSource)")
    fun deleteResponseControls(dataSource: List<String>)

    @Query("DELETE FROM responses_general_values WHERE key IN (:dataSource)")
    fun deleteRespondentValue(dataSource: List<String>)
}
