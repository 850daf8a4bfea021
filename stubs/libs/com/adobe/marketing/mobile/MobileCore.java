/*
 * Stand-in for Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which no registry
 * here serves: only the members the app calls; it sends nothing anywhere.
 */
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.List;
import java.util.Map;

public class MobileCore {
    public static void setApplication(Application application) {
    }

    public static void configureWithAppID(String appId) {
    }

    public static void setLogLevel(LoggingMode mode) {
    }

    /** Calls back at once: there is nothing to start. */
    public static void registerExtensions(List<Class<?>> extensions, AdobeCallback<Object> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void setAdvertisingIdentifier(String advertisingId) {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }
}
