/*
 * Value holder for an active journey row, in which all five fields are non-null strings.
 */
package com.brabelia.mobilesdk.database.externals

class ActiveJourney(
    val guid: String,
    val customTableName: String,
    val journeyName: String,
    val journeyEvents: String,
    val events: String
)
