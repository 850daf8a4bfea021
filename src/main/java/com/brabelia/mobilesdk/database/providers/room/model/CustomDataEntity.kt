package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A custom data value of a respondent, kept in its response database. */
@Entity(tableName = "customData")
class CustomDataEntity(
    @PrimaryKey @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value") val value: String?
)
