package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A class to represent a data in the local database.<br>
 * Primary key - [key].
 *
 * @param key Unique identifier, database table key
 * @param value Data value
 * */
@Entity(tableName = "responseControls")
class ResponseControl(
    @PrimaryKey @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value") val value: String?
)
