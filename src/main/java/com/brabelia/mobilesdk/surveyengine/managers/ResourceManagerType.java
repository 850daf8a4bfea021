/*
 * Enumerates the kinds of resource manager; only one constant is defined here.
 */
package com.brabelia.mobilesdk.surveyengine.managers;

public enum ResourceManagerType {
    RESOURCE_MANAGER
}
