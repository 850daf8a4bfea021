package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A class to represent a server in the local database.<br>
 * Primary key - [serverId].
 *
 * @param serverId Primary key
 * @param name Server name
 * @param host Server host
 * @param clientId Client id
 * @param clientSecret Client secret
 * */
@Entity(tableName = "servers")
data class RoomServerModel(
    @PrimaryKey @ColumnInfo(name = "serverId") val serverId: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "host") var host: String,
    @ColumnInfo(name = "clientId") var clientId: String,
    @ColumnInfo(name = "clientSecret") var clientSecret: String
)
