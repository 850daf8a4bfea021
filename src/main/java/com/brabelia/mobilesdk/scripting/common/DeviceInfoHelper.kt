package com.brabelia.mobilesdk.scripting.common

/** The device information helper that the trigger script object holds; its getters read CoreContext directly. */
class DeviceInfoHelper
