/*
 * Room access to the activeJourney table, with rows looked up by guid and split by their active
 * column into active rows and the guids of inactive ones.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brabelia.mobilesdk.database.providers.room.model.RoomActiveJourneyModel

@Dao
interface RoomActiveJourneyDao {
    /**
     * ABORT makes inserting a conflicting row throw instead of overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(journey: RoomActiveJourneyModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun replace(pref: RoomActiveJourneyModel)

    @Query("SELECT * FROM activeJourney WHERE `guid` = :guid")
    fun get(guid: String): RoomActiveJourneyModel?

    @Query("SELECT * FROM activeJourney WHERE `active` = 1")
    fun getActive():  List<RoomActiveJourneyModel>

    @Query("SELECT guid FROM activeJourney WHERE `active` = 0")
    fun getInactive(): List<String>

    @Delete
    fun delete(journey: RoomActiveJourneyModel)

}
