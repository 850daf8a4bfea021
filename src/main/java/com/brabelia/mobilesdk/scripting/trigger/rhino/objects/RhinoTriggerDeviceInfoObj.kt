/*
 * Gives trigger scripts read-only device properties, each read from the core context's device
 * module at the moment the script asks. The platform is always the string "Android", and uniqueID
 * is an empty string when no provider is set or the provider returns null.
 * RhinoTriggerContextObj.getDeviceInfo creates the object and calls load, which attaches the scope
 * and looks up the class prototype registered under this class name.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import com.brabelia.mobilesdk.SurveySDK
import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.scripting.common.DeviceInfoHelper
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.annotations.JSGetter

internal class RhinoTriggerDeviceInfoObj : ScriptableObject() {
    private val deviceInfo = DeviceInfoHelper()

    override fun getClassName() = "RhinoTriggerDeviceInfoObj"

    @JSGetter("model")
    fun model(): String {
        return CoreContext.CoreContextAccessor.requireInstance().module.device.deviceModel
    }

    @JSGetter("os")
    fun os(): String {
        return CoreContext.CoreContextAccessor.requireInstance().module.device.osVersion
    }

    @JSGetter("platform")
    fun platform(): String {
        // The looked-up device is not used; the returned value is fixed.
        CoreContext.CoreContextAccessor.requireInstance().module.device
        return "Android"
    }

    @JSGetter("uniqueID")
    fun uniqueId(): String {
        CoreContext.CoreContextAccessor.requireInstance().module.device
        // Both a missing provider and a null id give an empty string.
        return SurveySDK.uniqueIdProvider?.getUniqueId() ?: ""
    }

    fun load(scope: Scriptable) {
        parentScope = scope
        prototype = getClassPrototype(scope, className)
    }
}
