/*
 * Room entity for rows of the surveys table, where each row is identified by the pair of serverId
 * and surveyId rather than by either id alone.
 */
package com.brabelia.mobilesdk.database.providers.room.model

import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "surveys", primaryKeys = ["serverId", "surveyId"])
data class RoomSurveyModel(
    val serverId: String,
    val surveyId: String,
    var name: String,
    var description: String,
    var companyId: Int,
    var languages: String,
    var packageVersion: Int,
    var deleted: Boolean
) {
    @Ignore
    constructor(
        serverId: String,
        surveyId: String,
        name: String,
        description: String,
        companyId: Int,
        packageVersion: Int,
        languages: String
    ) : this(serverId, surveyId, name, description, companyId, languages, packageVersion, false)
}
