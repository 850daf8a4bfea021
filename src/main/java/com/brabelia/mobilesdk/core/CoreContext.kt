/*
 * Keeps one process-wide CoreContext in a companion field. Each service property forwards to the
 * CoreModule it wraps, so callers reach services through the context instead of holding the
 * module.
 */
package com.brabelia.mobilesdk.core

import com.brabelia.mobilesdk.utils.SdkLog

class CoreContext constructor(val module: CoreModule) {
    companion object {
        private var instance: CoreContext? = null

        fun getInstance(): CoreContext? = instance
        fun setInstance(newInstance: CoreContext?) {
            instance = newInstance
        }
    }

    val device: DeviceInfo
        get() = module.device

    val file: FileService
        get() = module.file

    val packages: PackageService
        get() = module.packages

    val path: StoragePaths
        get() = module.path

    object CoreContextAccessor {
        /**
         * Returns the stored instance. If configure has not run yet, or setInstance(null) cleared
         * it, the call goes to SdkLog.logger.throwError instead.
         */
        fun requireInstance(): CoreContext =
            CoreContext.getInstance()
                ?: run {
                    SdkLog.logger.throwError("CoreContext is not configured. Please configure.")
                }

        fun configure(module: CoreModule) {
            setInstance(CoreContext(module))
        }
    }
}
