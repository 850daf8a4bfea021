/*
 * Supplies the sync module's API request provider from a service locator. initialize registers the
 * default implementation, so it must run before request is read, and request looks the provider up
 * again on each access.
 */
package com.brabelia.mobilesdk.sync

import android.app.Application
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.sync.request.defaults.DefaultApiRequestProvider
import com.brabelia.mobilesdk.utils.ServiceLocator

internal class SyncModuleImpl : ServiceLocator(), SyncModule {

  override val request: ApiRequestProvider
    get() = get(ApiRequestProvider::class.java)

  override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
    register(ApiRequestProvider::class.java, DefaultApiRequestProvider())
  }
}
