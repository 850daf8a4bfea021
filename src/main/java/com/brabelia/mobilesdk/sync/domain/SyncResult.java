package com.brabelia.mobilesdk.sync.domain;

import com.brabelia.mobilesdk.sync.request.ApiResponse;

public final class SyncResult {
  public final ApiResponse response;

  // The argument is not used; the result carries no response.
  public SyncResult(int ignored) {
    this(null);
  }

  public final ApiResponse getResponse() {
    return this.response;
  }

  public SyncResult(ApiResponse response) {
    this.response = response;
  }

  /**
   * Runs through the int constructor, so a no-arg result has a null response.
   */
  public SyncResult() {
    this(0);
  }
}
