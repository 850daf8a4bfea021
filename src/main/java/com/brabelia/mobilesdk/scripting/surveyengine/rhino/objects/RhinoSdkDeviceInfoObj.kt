/*
 * Exposes device details to Rhino survey scripts as a read-only host object whose getters read the
 * current core context on every access instead of caching values. It is attached to the shared
 * RhinoExecutor scope and takes the prototype registered there under its class name, so that class
 * must be defined in the scope for the getters to resolve.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects

import com.brabelia.mobilesdk.SurveySDK
import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.scripting.common.ScriptDeviceInfo
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.RhinoExecutor

import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

internal class RhinoSdkDeviceInfoObj : ScriptableObject() {
    private val deviceInfo: ScriptDeviceInfo

    @Suppress("unused")
    override fun getClassName(): String {
        // Must match the name passed to getClassPrototype in init.
        return "GetSDKDeviceInfo"
    }

    @Suppress("unused")
    @JSGetter("Model")
    fun model(): String {
        return CoreContext.CoreContextAccessor.requireInstance().module.device.deviceModel
    }

    @Suppress("unused")
    @JSGetter("OS")
    fun os(): String {
        return CoreContext.CoreContextAccessor.requireInstance().module.device.osVersion
    }

    @Suppress("unused")
    @JSGetter("Platform")
    fun platform(): String {
        // resolves the device info first, like the other getters
        CoreContext.CoreContextAccessor.requireInstance().module.device
        return "Android"
    }

    @Suppress("unused")
    @JSGetter("UniqueID")
    fun uniqueId(): String {
        // resolves the device info first, like the other getters
        CoreContext.CoreContextAccessor.requireInstance().module.device
        // Falls back to an empty string when no provider is set or it has no id.
        return SurveySDK.uniqueIdProvider?.uniqueId ?: ""
    }

    init {
        parentScope = RhinoExecutor.scope
        prototype = getClassPrototype(RhinoExecutor.scope, "GetSDKDeviceInfo")
        deviceInfo = ScriptDeviceInfo()
    }
}
