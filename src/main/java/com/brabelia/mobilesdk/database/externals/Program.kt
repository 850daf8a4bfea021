/*
 * Value holder for a stored program, whose programUrl is visible only inside this module.
 */
package com.brabelia.mobilesdk.database.externals

class Program(
    val serverId: String,
    val programKey: String,
    val started: Boolean,
    val publishedVersion: Long,
    internal val programUrl: ProgramUrl
)
