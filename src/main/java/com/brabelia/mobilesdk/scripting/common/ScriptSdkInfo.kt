package com.brabelia.mobilesdk.scripting.common

/** The SDK information object that the script objects hold; its getters read CoreContext directly. */
class ScriptSdkInfo
