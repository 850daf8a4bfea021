/*
 * Captures the app version, OS release, device model and app label once, from the Application, at
 * construction. A companion helper reads a version field from the configured core context.
 */
package com.brabelia.mobilesdk.core

import android.app.Application
import android.os.Build

class DeviceInfo(application: Application) {
    companion object {
        fun getConfigValue(): String = CoreContext.CoreContextAccessor.requireInstance().module.config.info.secondaryVersion
    }
    val versionName: String
    val osVersion: String
    val deviceModel: String
    val appName: String

    init {
        val context = application.applicationContext
        versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        osVersion = Build.VERSION.RELEASE
        deviceModel = Build.MODEL
        appName = context.applicationInfo.let {
            // A labelRes of 0 means no string resource is set, so the plain nonLocalizedLabel is
            // used instead.
            if (it.labelRes == 0)
                it.nonLocalizedLabel.toString()
            else
                context.getString(it.labelRes)
        }
    }
}
