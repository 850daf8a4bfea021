/*
 * Enumerates the HTTP status codes the sync layer tells apart, with UNKNOWN holding -1, and builds
 * a lookup map from numeric code to status.
 */
package com.brabelia.mobilesdk.sync.request;

import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public enum HttpStatus {
  OK(200),
  NOT_MODIFIED(304),
  UNAUTHORIZED(401),
  FORBIDDEN(403),
  NOT_FOUND(404),
  SERVER_ERROR(500),
  SERVICE_UNAVAILABLE(503),
  UNKNOWN(-1);

  public static final LinkedHashMap<Integer, HttpStatus> byCode;
  public final int code;

  private HttpStatus(int code) {
    this.code = code;
  }

  public final int getCode() {
    return this.code;
  }

  // Index all statuses by their numeric code.
  static {
    HttpStatus[] statuses = values();
    // mapCapacity sizes the map for the entry count, floored at 16; for the 8 statuses it gives
    // 10, so the capacity is 16.
    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(statuses.length), 16);
    LinkedHashMap<Integer, HttpStatus> map = new LinkedHashMap<>(capacity);
    for (HttpStatus status : statuses) {
      // Codes are distinct, so each put adds one entry, kept in declaration order.
      map.put(status.code, status);
    }
    byCode = map;
  }
}
