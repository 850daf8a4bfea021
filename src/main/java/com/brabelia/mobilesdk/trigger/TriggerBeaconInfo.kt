package com.brabelia.mobilesdk.trigger

/** The beacon that TriggerSDK.notifyBeaconEnter/Exit hand to the scripts as "beaconInfo". */
class TriggerBeaconInfo(val uuid: String, val major: Int, val minor: Int)
