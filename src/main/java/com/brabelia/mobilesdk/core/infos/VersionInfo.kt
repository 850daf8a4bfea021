package com.brabelia.mobilesdk.core.infos

import com.google.gson.annotations.SerializedName

/** The SDK's version data, read from the asset __mobilesdk_variable.json. */
class VersionInfo(@SerializedName("secondaryVersion") val secondaryVersion: String)
