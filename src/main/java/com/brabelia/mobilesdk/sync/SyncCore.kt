/*
 * Bundles the sync components with one shared coroutine scope. The constructor creates the
 * transfer, token repository and domain worker and attaches each to this core. SyncHolder keeps a
 * single process-wide instance that configure replaces and current returns.
 */
package com.brabelia.mobilesdk.sync

import com.brabelia.mobilesdk.sync.domain.SyncDomain
import com.brabelia.mobilesdk.sync.domain.SyncTransfer
import com.brabelia.mobilesdk.sync.domain.TokenRepository
import com.brabelia.mobilesdk.utils.SdkLog
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class SyncCore(module: SyncModule) {

  var module: SyncModule = module
    private set

  internal val scope = SyncCoroutineScope()
  internal val configurer = SyncTransfer()
  internal val repository = TokenRepository()
  internal val worker = SyncDomain()

  internal object SyncHolder {

    private var instance: SyncCore? = null

    // Reports an error through the logger when configure has not been called yet; if that call
    // returns, the non-null assertion below still throws.
    fun current(): SyncCore {
      if (instance == null) {
        SdkLog.logger.throwError("CoreContext is not configured. Please configure.")
      }
      return instance!!
    }

    fun configure(module: SyncModule) {
      instance = SyncCore(module)
    }
  }

  init {
    try {
      configurer.attach(this)
      repository.attach(this)
      worker.attach(this)
    } catch (e: Exception) {
      SdkLog.logger.throwError("Failed configure sync. ${e.localizedMessage}")
    }
  }

  class SyncCoroutineScope : CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, and the context
     * runs that work on the IO dispatcher.
     */
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
      get() = job + Dispatchers.IO
  }
}
