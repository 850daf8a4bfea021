/*
 * Stand-in for Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which no registry
 * here serves: only the members the app calls; it sends nothing anywhere.
 */
package com.adobe.marketing.mobile;

public class Identity {
    public static final Class<?> EXTENSION = Identity.class;

    /** No visitor service answers here, so the callback is never called. */
    public static void getExperienceCloudId(AdobeCallback<String> callback) {
    }

    public static void syncIdentifier(String type, String identifier, VisitorID.AuthenticationState state) {
    }
}
