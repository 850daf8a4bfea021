/*
 * One scenario from the configuration, pairing a numeric id with a script string read from JSON.
 */
package com.brabelia.mobilesdk.sync.responsemodels;

import com.google.gson.annotations.SerializedName;

public final class ScenarioResponse {
  @SerializedName("id")
  private long id;
  @SerializedName("script")
  private String script;

  public final long getId() {
    return this.id;
  }

  public final String getScript() {
    return this.script;
  }
}
