/*
 * Value holder for a journey: hub id, guid, custom table name and a map of records.
 */
package com.brabelia.mobilesdk.database.externals

class Journey(
    val hubId: Long,
    val guid: String,
    val customTableName: String,
    val records: Map<String, String>
)
