package com.brabelia.mobilesdk

/**
 * Registered through BrabeliaSDK.setAccessTokenProvider and asked for a token by server id.
 */
interface AccessTokenProvider {
  fun getAccessToken(serverId: String): String
}
