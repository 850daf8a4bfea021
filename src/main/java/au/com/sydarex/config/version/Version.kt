/*
 * Holds an app version name, its numeric code and an OS version string.
 */
package au.com.sydarex.config.version

data class Version(val version: String, val versionCode: Int, val osVersion: String)
