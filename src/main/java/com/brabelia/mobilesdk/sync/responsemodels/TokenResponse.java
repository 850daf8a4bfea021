/*
 * Deserialized token reply: the access token, its token type and an expiry value, each read from
 * its JSON key.
 */
package com.brabelia.mobilesdk.sync.responsemodels;

import com.google.gson.annotations.SerializedName;

public final class TokenResponse {
  @SerializedName("accessToken")
  private String accessToken;
  /**
   * An absent key reads as 0.
   */
  @SerializedName("expiresIn")
  private int expiresIn;
  @SerializedName("tokenType")
  private String tokenType;

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final int getExpiresIn() {
    return this.expiresIn;
  }

  public final String getTokenType() {
    return this.tokenType;
  }
}
