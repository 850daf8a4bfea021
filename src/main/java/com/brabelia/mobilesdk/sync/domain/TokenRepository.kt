/*
 * Fetches an authorization header for a server's API, reusing a cached access token per server id
 * until it expires. The whole lookup runs on the IO dispatcher under a mutex, so concurrent
 * callers for any server are serialized and this repository has at most one token request in
 * flight. The first caller after expiry refreshes the cache, and later callers get the stored
 * token.
 */
package com.brabelia.mobilesdk.sync.domain

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.sync.domain.infos.AccessTokenInfo
import com.brabelia.mobilesdk.sync.payloads.ClientCredentials
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.sync.responsemodels.TokenResponse
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class TokenRepository : SyncContextHolder() {

  private val lock = Mutex()
  private val tokenCache = mutableMapOf<String, AccessTokenInfo>()

  private val requestProvider: ApiRequestProvider
    get() = syncContext.module.request

  internal suspend fun fetchToken(serverId: String) = withContext(Dispatchers.IO) {
    lock.withLock {
      val server = DbContext.DbContextHolder.getInstance().getServer().getServer(serverId)
        ?: throw ScriptException("Failed to get server")
      if (server.clientId.isEmpty() || server.clientSecret.isEmpty()) {
        throw ScriptException("Client information is missing.")
      }

      var accessToken = tokenCache[serverId]
      // A token counts as valid only if it is non-empty and has an expiry time still in the
      // future; a missing expiry forces a new request.
      val isTokenValid = accessToken?.accessToken?.isNotEmpty() == true &&
        accessToken.expireAt?.let { Date().time < it.time } == true
      if (isTokenValid) {
        return@withContext accessToken!!.authorizationHeader
      }

      val tokenResponse = requestProvider.getAuthToken(
        serverId = serverId,
        payload = ClientCredentials(server.clientId, server.clientSecret)
      )
      tokenCache[serverId] = AccessTokenInfo(tokenResponse.toJson(TokenResponse::class.java))
      accessToken = tokenCache[serverId]!!
      accessToken.authorizationHeader
    }
  }
}
