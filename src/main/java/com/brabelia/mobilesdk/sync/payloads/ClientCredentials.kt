/*
 * Gson body holding a client id and secret under keys clientId and clientSecret.
 */
package com.brabelia.mobilesdk.sync.payloads

import com.google.gson.annotations.SerializedName

@Suppress("Unused")
class ClientCredentials(
    @SerializedName("clientId") private val clientId: String,
    @SerializedName("clientSecret") private val clientSecret: String
)
