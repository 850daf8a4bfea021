/*
 * Keeps an access token, its type and its expiry time as a UTC string, and derives the
 * authorization header and the expiry date from them.
 */
package com.brabelia.mobilesdk.sync.domain.infos

import com.brabelia.mobilesdk.core.framework.extmodules.wrapDate
import com.brabelia.mobilesdk.core.framework.extmodules.wrapString
import com.brabelia.mobilesdk.sync.responsemodels.TokenResponse
import com.google.gson.annotations.SerializedName
import java.util.Date

class AccessTokenInfo {
  @SerializedName("accessToken")
  val accessToken: String

  @SerializedName("expireAtString")
  private val expireAtString: String

  @SerializedName("tokenType")
  private val tokenType: String

  val expireAt: Date
    get() {
      // The non-null assertion throws if the stored string cannot be parsed.
      return expireAtString.wrapString().parseUtc()!!
    }
  val authorizationHeader: String
    get() {
      // For example, type Bearer and token abc give "Bearer abc".
      return "$tokenType $accessToken"
    }

  /**
   * Gives an empty token that expires at its creation time.
   */
  constructor() : this("", Date().wrapDate().toUtcString(), "")

  // The token is treated as expired 15 minutes before the lifetime reported by the server.
  constructor(model: TokenResponse) : this(
    model.accessToken,
    Date().wrapDate().plusMinutes(model.expiresIn / 60 - 15).wrapDate().toUtcString(),
    model.tokenType
  )

  constructor(accessToken: String, expireAtString: String, tokenType: String) {
    this.accessToken = accessToken
    this.expireAtString = expireAtString
    this.tokenType = tokenType
  }
}
