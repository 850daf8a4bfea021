/*
 * Deserialized configuration: two URLs, a published version number and a list of scenarios, each
 * scenario parsed into a ScenarioResponse.
 */
package com.brabelia.mobilesdk.sync.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConfigResponse {
  @SerializedName("cfrUrl")
  private String cfrUrl;
  @SerializedName("countersUrl")
  private String countersUrl;
  @SerializedName("publishedVersion")
  private long publishedVersion;
  /**
   * This is null when the key is absent, and the getter hands out the list itself.
   */
  @SerializedName("scenarios")
  private List<ScenarioResponse> scenarios;

  public final String getCfrUrl() {
    return this.cfrUrl;
  }

  public final String getCountersUrl() {
    return this.countersUrl;
  }

  public final long getPublishedVersion() {
    return this.publishedVersion;
  }

  public final List<ScenarioResponse> getScenarios() {
    return this.scenarios;
  }
}
