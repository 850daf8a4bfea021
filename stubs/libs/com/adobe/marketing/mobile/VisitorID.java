/*
 * Stand-in for Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which no registry
 * here serves: only the members the app calls; it sends nothing anywhere.
 */
package com.adobe.marketing.mobile;

public class VisitorID {
    public enum AuthenticationState { UNKNOWN, AUTHENTICATED, LOGGED_OUT }
}
