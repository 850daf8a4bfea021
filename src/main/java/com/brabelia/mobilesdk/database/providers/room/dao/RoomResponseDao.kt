/*
 * Storage for the responses, responseControls and respondentValues tables, each with an insert
 * that throws on conflict, a read of all rows, and a bulk delete by a list of keys.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brabelia.mobilesdk.database.providers.room.model.Response
import com.brabelia.mobilesdk.database.providers.room.model.RoomKeyValueModel
import com.brabelia.mobilesdk.database.providers.room.model.ResponseControl

@Dao
interface RoomResponseDao {
    /**
     * ABORT makes a conflicting row throw here, so the row already stored is never overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertResponse(response: Response)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertResponseControl(response: ResponseControl)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertRespondentValue(responseValue: RoomKeyValueModel)

    @Query("SELECT * FROM responses")
    fun getResponse(): List<Response>

    @Query("SELECT * FROM responseControls")
    fun getResponseControl(): List<ResponseControl>

    @Query("SELECT * FROM respondentValues")
    fun getRespondentValue(): List<RoomKeyValueModel>

    /**
     * Deletes every row whose key is in the list; an empty list deletes nothing.
     */
    @Query("DELETE FROM responses WHERE `key` IN (:dataSource)")
    fun deleteResponses(dataSource: List<String>)

    @Query("DELETE FROM responseControls WHERE `key` IN (:dataSource)")
    fun deleteResponseControls(dataSource: List<String>)

    @Query("DELETE FROM respondentValues WHERE `key` IN (:dataSource)")
    fun deleteRespondentValue(dataSource: List<String>)
}
