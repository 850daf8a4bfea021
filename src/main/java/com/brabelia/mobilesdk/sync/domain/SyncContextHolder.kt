/*
 * Stores a SyncCore given to attach; reading syncContext before attach throws.
 */
package com.brabelia.mobilesdk.sync.domain

import com.brabelia.mobilesdk.sync.SyncCore

open class SyncContextHolder {
  lateinit var syncContext: SyncCore

  fun attach(syncContext: SyncCore) {
    this.syncContext = syncContext
  }
}
