/*
 * Implements CoreModule on top of a ServiceLocator. Each property getter looks up its service by
 * class, so no property is usable until initialize has registered the services.
 */
package com.brabelia.mobilesdk.core

import android.app.Application

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.utils.ServiceLocator

internal class CoreModuleImpl() :
    ServiceLocator(),
    CoreModule {
    override val device: DeviceInfo
        get() = get(clazz = DeviceInfo::class.java)

    override val path: StoragePaths
        get() = get(clazz = StoragePaths::class.java)

    override val packages: PackageService
        get() = get(clazz = PackageService::class.java)

    override val file: FileService
        get() = get(clazz = FileService::class.java)

    override val config: ConfigHolder
        get() = get(clazz = ConfigHolder::class.java)

    /**
     * Registration order matters here. PackageService and ConfigHolder fetch FileService and
     * StoragePaths from the locator, so those two must be registered first. ConfigHolder also
     * reads and decodes the variable asset immediately, so an asset read failure surfaces during
     * initialize.
     */
    override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
        register(clazz = FileService::class.java, instance = FileService(application = application))
        register(clazz = StoragePaths::class.java, instance = StoragePaths(application = application, customRootUri = setup.rootPath))
        register(clazz = DeviceInfo::class.java, instance = DeviceInfo(application = application))

        register(
            clazz = PackageService::class.java,
            instance = PackageService(fileService = get(clazz = FileService::class.java), pathService = get(clazz = StoragePaths::class.java))
        )

        register(
            clazz = ConfigHolder::class.java,
            instance = ConfigHolder(fileService = get(clazz = FileService::class.java))
        )
    }
}
