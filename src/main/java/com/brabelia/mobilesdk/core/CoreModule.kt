/*
 * Declares the core services that an SDK module exposes on top of the BrabeliaSDK.Module contract.
 */
package com.brabelia.mobilesdk.core

import com.brabelia.mobilesdk.BrabeliaSDK

interface CoreModule: BrabeliaSDK.Module {
    val device: DeviceInfo
    val packages: PackageService
    val file: FileService
    val path: StoragePaths
    val config: ConfigHolder
}
