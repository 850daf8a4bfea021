package com.brabelia.mobilesdk.scripting.common

/** The device information object that the script objects hold; its getters read CoreContext directly. */
class ScriptDeviceInfo
