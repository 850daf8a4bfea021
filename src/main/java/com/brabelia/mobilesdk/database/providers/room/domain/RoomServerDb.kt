/*
 * Reads and writes server entries through the server DAO that withCoreDatabase hands to each
 * block, turning every stored row into a Server value. Lookups go either by serverId or by the
 * exact host, clientId and clientSecret triple, and give null when no row matches. createOrUpdate
 * uses the name as its key: it overwrites a matching row in place or inserts a new one.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.domain.ServerDb
import com.brabelia.mobilesdk.database.externals.Server
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.RoomServerModel
import java.util.UUID

internal class RoomServerDb(provider: DbProvider) : CoreTransactionRunner(provider),
    ServerDb {
    override fun getServerList(): List<Server> {
        return withCoreDatabase {
            it.getServerDao().get()
                .map { m -> Server(m.serverId, m.name, m.host, m.clientId, m.clientSecret) }
        }
    }

    override fun getServer(serverId: String): Server? {
        return withCoreDatabase {
            it.getServerDao()
                .get(serverId)
                ?.run { Server(this.serverId, name, host, clientId, clientSecret) }
        }
    }

    override fun getServer(host: String, clientId: String, clientSecret: String): Server? {
        return withCoreDatabase {
            it.getServerDao()
                .getBySecret(host, clientId, clientSecret)
                ?.run { Server(serverId, name, this.host, this.clientId, this.clientSecret) }
        }
    }

    override fun createOrUpdate(
        name: String,
        host: String,
        clientId: String,
        clientSecret: String
    ): Server {
        return withCoreDatabase {
            val dao = it.getServerDao()
            // Matching is by name only, so a second call with the same name but a different host
            // replaces that host and keeps the old serverId rather than adding a row.
            val s = dao.getByName(name)
            if (s != null) {
                s.name = name
                s.host = host
                s.clientId = clientId
                s.clientSecret = clientSecret
                dao.update(s)
                Server(s.serverId, s.name, s.host, s.clientId, s.clientSecret)
            } else {
                // A new row's id is a random UUID string, so callers learn it only from the
                // returned Server.
                val m = RoomServerModel(UUID.randomUUID().toString(), name, host, clientId, clientSecret)
                dao.insert(m)
                Server(m.serverId, m.name, m.host, m.clientId, m.clientSecret)
            }
        }
    }
}
