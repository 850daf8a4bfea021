package com.brabelia.mobilesdk;

/** Gives the device's unique id that scripts read through GetSDKDeviceInfo.UniqueID. */
public interface UniqueIdProvider {
    String getUniqueId();
}
