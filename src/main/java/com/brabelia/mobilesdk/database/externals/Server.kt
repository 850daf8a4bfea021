/*
 * Value holder for a server, whose client id and secret are visible only inside this module.
 */
package com.brabelia.mobilesdk.database.externals

class Server(
    val serverId: String,
    val name: String,
    val host: String,
    internal val clientId: String,
    internal val clientSecret: String
)
