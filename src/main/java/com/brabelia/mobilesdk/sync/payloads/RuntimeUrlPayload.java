/*
 * Holds a single runtime URL string deserialized from the JSON key "dfRuntimeUrl".
 */
package com.brabelia.mobilesdk.sync.payloads;

import com.google.gson.annotations.SerializedName;

public final class RuntimeUrlPayload {
  @SerializedName("dfRuntimeUrl")
  private String dfRuntimeUrl;

  public final String getDfRuntimeUrl() {
    return this.dfRuntimeUrl;
  }
}
