/*
 * SDK module contract exposing the trigger script executor and trigger manager that TriggerContext
 * reads.
 */
package com.brabelia.mobilesdk.trigger

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor

interface TriggerModule : BrabeliaSDK.Module {
    val scriptExecutor: TriggerScriptExecutor
    val trigger: TriggerManager
}
