/*
 * Gives Rhino trigger scripts a read-only object: hostAppVersion reads the device version name
 * from the core context on each access, and sdkVersion returns DeviceInfo.getConfigValue().
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.core.DeviceInfo
import com.brabelia.mobilesdk.scripting.common.ScriptSdkInfo
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

internal class RhinoTriggerSdkInfoObj: ScriptableObject() {
    private val sdkInfo: ScriptSdkInfo = ScriptSdkInfo()

    override fun getClassName(): String {
        return "RhinoTriggerSdkInfoObj"
    }

    @JSGetter("hostAppVersion")
    fun hostAppVersion(): String {
        return CoreContext.CoreContextAccessor.requireInstance().device.versionName
    }

    @JSGetter("sdkVersion")
    fun sdkVersion(): String {
        return DeviceInfo.getConfigValue()
    }

    fun load(scope: Scriptable) {
        this.parentScope = scope
        // getClassPrototype finds the prototype by the name getClassName returns, so a class of
        // that name must already be defined in this scope.
        this.prototype = getClassPrototype(scope, className)
    }
}
