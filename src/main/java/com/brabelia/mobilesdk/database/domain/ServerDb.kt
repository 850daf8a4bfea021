/*
 * Defines how servers are read, and how one is created or updated by name, host and credentials.
 */
package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.Server

interface ServerDb {
    fun getServerList(): List<Server>

    /**
     * Gives null when no server has this id.
     */
    fun getServer(serverId: String): Server?

    fun getServer(host: String, clientId: String, clientSecret: String): Server?

    fun createOrUpdate(name: String, host: String, clientId: String, clientSecret: String): Server
}
