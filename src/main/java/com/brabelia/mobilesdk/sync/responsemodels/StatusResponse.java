/*
 * Holds a single status string deserialized from the JSON key "status".
 */
package com.brabelia.mobilesdk.sync.responsemodels;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
  @SerializedName("status")
  private String status;

  public final String getStatus() {
    return this.status;
  }
}
