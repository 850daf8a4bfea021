/*
 * Service-locator-backed TriggerModule: initialize registers a Rhino-based script executor and a
 * TriggerManager, and both properties fetch them from the locator on each access.
 */
package com.brabelia.mobilesdk.trigger

import android.app.Application
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor
import com.brabelia.mobilesdk.scripting.trigger.rhino.TriggerRhinoExecutor
import com.brabelia.mobilesdk.utils.ServiceLocator

internal class TriggerModuleImpl : ServiceLocator(), TriggerModule {
    override val scriptExecutor: TriggerScriptExecutor
        get() {
            return get(TriggerScriptExecutor::class.java)
        }
    override val trigger: TriggerManager
        get() {
            return get(TriggerManager::class.java)
        }

    override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
        register(TriggerScriptExecutor::class.java, TriggerRhinoExecutor())
        // Each initialize call creates a new TriggerManager whose callback and running-program
        // maps start empty.
        register(TriggerManager::class.java, TriggerManager())
    }
}
