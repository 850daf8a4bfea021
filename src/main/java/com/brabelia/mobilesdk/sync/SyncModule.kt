package com.brabelia.mobilesdk.sync

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider

/** The sync module: the requests to the survey server. */
interface SyncModule : BrabeliaSDK.Module {
    val request: ApiRequestProvider
}
