/*
 * Storage contract for survey packages keyed by server id and survey id. It upserts the package
 * version, PackageInfo configs and deleted flag, deletes or cleans up a survey, fetches one
 * (nullable), and lists all or deleted surveys with no server filter.
 */
package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.Survey
import com.brabelia.mobilesdk.surveyengine.packages.PackageInfo

interface SurveyDb {
    fun createOrUpdate(serverId: String, surveyId: String, packageVersion: Int, configs: PackageInfo, deleted: Boolean)

    fun deleteSurvey(serverId: String, surveyId: String)

    fun cleanupSurvey(serverId: String, surveyId: String)

    fun getSurvey(serverId: String, surveyId: String): Survey?

    fun getSurveyList(): List<Survey>

    fun getDeletedSurveyList(): List<Survey>
}
