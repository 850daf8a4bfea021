/*
 * Reads the bundled variable JSON asset once, at construction, and decodes it into the VersionInfo
 * exposed as info.
 */
package com.brabelia.mobilesdk.core

import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.core.infos.VersionInfo

class ConfigHolder(fileService: FileService) {
    val info: VersionInfo

    init {
        val configJson = fileService.readVariableJson()
        info = ExtModuleFactory.jsonDecoder(configJson).fromJson(VersionInfo::class.java)
    }
}
