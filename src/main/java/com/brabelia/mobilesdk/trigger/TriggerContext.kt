/*
 * Holds one process-wide TriggerContext built around a TriggerModule and exposes that module's
 * script executor and trigger manager.
 */
package com.brabelia.mobilesdk.trigger

import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor
import com.brabelia.mobilesdk.utils.SdkLog

internal class TriggerContext constructor (
        val module: TriggerModule
){
    /**
     * Both getters read the module on every access instead of caching its objects.
     */
    val scriptExecutor: TriggerScriptExecutor
        get() = module.scriptExecutor
    val trigger: TriggerManager
        get() = module.trigger

    internal object TriggerContextHelper {
        fun install(module: TriggerModule) {
            // A later install replaces the earlier context.
            instance = TriggerContext(module)
        }
        val current: TriggerContext
            get() {
                if (instance == null) {
                    SdkLog.logger.throwError("TriggerContext is not configured. Please configure.")
                }

                // If throwError returns instead of throwing, the !! still fails with a
                // NullPointerException.
                return instance!!
            }
    }

    companion object {
        private var instance: TriggerContext? = null

    }
}
