/*
 * Value holder that pairs a numeric scenario id with its script text.
 */
package com.brabelia.mobilesdk.database.externals

class Scenario(
    val scenarioId: Long,
    val script: String
)
