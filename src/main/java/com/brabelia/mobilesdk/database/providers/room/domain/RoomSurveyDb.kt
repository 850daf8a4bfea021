/*
 * Keeps survey package entries keyed by serverId and surveyId, with a deleted flag used as a soft
 * delete. Writes turn the package's languages into a JSON string, and toSurvey parses that string
 * back into a list through SurveyLanguageListType. The list and single lookups pass an explicit
 * deleted filter, and getSurvey only returns rows that are not flagged. Removal takes two steps in
 * order: deleteSurvey sets the flag, and cleanupSurvey then deletes the row only if it is already
 * flagged.
 */
package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.database.domain.SurveyDb
import com.brabelia.mobilesdk.database.externals.Survey
import com.brabelia.mobilesdk.database.externals.SurveyLanguage
import com.brabelia.mobilesdk.database.providers.room.DbProvider
import com.brabelia.mobilesdk.database.providers.room.model.RoomSurveyModel
import com.brabelia.mobilesdk.surveyengine.packages.PackageInfo

internal class RoomSurveyDb(provider: DbProvider) : CoreTransactionRunner(provider),
    SurveyDb {
    override fun getSurveyList(): List<Survey> = withCoreDatabase { db ->
        db.getSurveyDao()
            .get(deleted = false)
            .map { toSurvey(it) }
    }

    override fun getDeletedSurveyList(): List<Survey> = withCoreDatabase { db ->
        db.getSurveyDao()
            .get(deleted = true)
            .map { toSurvey(it) }
    }

    override fun getSurvey(serverId: String, surveyId: String): Survey? = withCoreDatabase { db ->
        db.getSurveyDao()
            .get(serverId, surveyId, deleted = false)
            ?.run { toSurvey(this) }
    }

    override fun createOrUpdate(
        serverId: String,
        surveyId: String,
        packageVersion: Int,
        configs: PackageInfo,
        deleted: Boolean
    ) = withCoreDatabase { db ->
        val dao = db.getSurveyDao()
        // The JSON is built once before the lookup, so the update and insert branches store the
        // same string.
        val languages = ExtModuleFactory.forObject(configs.toSurveyLanguages()).toJson()
        val s = dao.get(serverId, surveyId)

        if (s != null) {
            s.packageVersion = packageVersion
            s.name = configs.name
            s.description = configs.description
            s.companyId = configs.companyId
            s.languages = languages
            // The caller's flag replaces the stored one, so an update with deleted=false brings a
            // found, soft-deleted survey back into getSurveyList.
            s.deleted = deleted
            dao.update(s)
        } else {
            val m = RoomSurveyModel(
                serverId,
                surveyId,
                configs.name,
                configs.description,
                configs.companyId,
                packageVersion,
                languages
            )
            // The model's constructor takes no deleted argument, so the flag is set before the
            // insert.
            m.deleted = deleted
            dao.insert(m)
        }

        // Unit makes Unit the lambda's result instead of the if/else value.
        Unit
    }

    override fun deleteSurvey(serverId: String, surveyId: String) =
        withCoreDatabase { db ->
            val dao = db.getSurveyDao()
            val s = dao.get(serverId, surveyId)

            if (s != null) {
                s.deleted = true
                dao.update(s)
            }

            // Unit is returned whether or not a row was found, so a missing survey is silently
            // ignored.
            Unit
        }

    override fun cleanupSurvey(serverId: String, surveyId: String) =
        withCoreDatabase { db ->
            val dao = db.getSurveyDao()
            // The lookup asks only for flagged rows, so an active survey is never removed here.
            val s = dao.get(serverId, surveyId, deleted = true)

            if (s != null) {
                dao.delete(s)
            }

            Unit
        }

    private fun toSurvey(m: RoomSurveyModel): Survey {
        // The type token keeps the generic ArrayList<SurveyLanguage> type at runtime, which
        // erasure would otherwise drop, so the parser can build SurveyLanguage elements.
        val languageType = SurveyLanguageListType().type
        val languages = ExtModuleFactory.forString(m.languages)
            .fromJson2<MutableList<SurveyLanguage>>(languageType)

        return Survey(
            m.serverId,
            m.surveyId,
            m.name,
            m.description,
            m.companyId,
            m.packageVersion,
            languages,
            m.deleted
        )
    }
}
