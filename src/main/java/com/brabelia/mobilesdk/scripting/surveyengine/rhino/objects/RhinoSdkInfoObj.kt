/*
 * Exposes SDK and host app version strings to Rhino survey scripts through getters. It binds to
 * the shared RhinoExecutor scope and its registered prototype the same way as the device-info
 * object.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects

import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.core.DeviceInfo
import com.brabelia.mobilesdk.scripting.common.ScriptSdkInfo
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.RhinoExecutor

import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

internal class RhinoSdkInfoObj : ScriptableObject() {
    private val sdkInfo: ScriptSdkInfo

    @Suppress("unused")
    override fun getClassName(): String {
        return "GetSDKInfo"
    }

    @Suppress("unused")
    @JSGetter("SDKVersion")
    fun sdkVersion(): String {
        // resolves the device info first, like the other getters
        CoreContext.CoreContextAccessor.requireInstance().module.device
        // The version comes from DeviceInfo's static config value, not from the device resolved
        // above.
        return DeviceInfo.getConfigValue()
    }

    @Suppress("unused")
    @JSGetter("HostAppVersion")
    fun hostAppVersion(): String {
        return CoreContext.CoreContextAccessor.requireInstance().module.device.versionName
    }

    init {
        parentScope = RhinoExecutor.scope
        // Needs "GetSDKInfo" defined in the executor scope beforehand, matching getClassName.
        prototype = getClassPrototype(RhinoExecutor.scope, "GetSDKInfo")
        sdkInfo = ScriptSdkInfo()
    }
}
