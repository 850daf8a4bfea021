/*
 * Holds a program URL and its numeric version, read from the JSON keys "programUrl" and
 * "programVersion".
 */
package com.brabelia.mobilesdk.sync.payloads;

import com.google.gson.annotations.SerializedName;

public final class ProgramPayload {
  @SerializedName("programUrl")
  private String programUrl;
  /**
   * This is a long, so an absent key reads as 0.
   */
  @SerializedName("programVersion")
  private long programVersion;

  public final String getProgramUrl() {
    return this.programUrl;
  }

  public final long getProgramVersion() {
    return this.programVersion;
  }
}
