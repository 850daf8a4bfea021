/*
 * Purges soft-deleted rows through the shared DbContext instance in a fixed order: respondents
 * first, then deleted surveys, then each server's deleted journeys and active journeys.
 */
package com.brabelia.mobilesdk.core.managers

import com.brabelia.mobilesdk.database.DbContext

/**
 * Removes what was deleted softly: uploaded respondents, deleted surveys, uploaded journeys and
 * finished active journeys. Runs at app start (TaskScheduler.notifyAppStart).
 */
internal object CleanupManager {
    fun cleanupDeletedData() {
        val db = DbContext.DbContextHolder.getInstance()
        // Live and deleted surveys are joined so that respondents of deleted surveys are also
        // purged, and this happens before their surveys are cleaned up below.
        for (survey in db.getSurvey().getSurveyList() + db.getSurvey().getDeletedSurveyList()) {
            for (respondent in db.getRespondent().getDeletedRespondents(survey.serverId, survey.surveyId)) {
                db.getRespondent().cleanupRespondent(survey.serverId, survey.surveyId, respondent.guid)
            }
        }
        for (survey in db.getSurvey().getDeletedSurveyList()) {
            db.getSurvey().cleanupSurvey(survey.serverId, survey.surveyId)
        }
        // Journeys are keyed by server, so every stored server is visited and its own deleted ids
        // are cleaned.
        for (server in db.getServer().getServerList()) {
            db.getJourney().getDeletedList(server.serverId).forEach { db.getJourney().cleanupJourney(server.serverId, it) }
            db.getActiveJourney().getDeletedList(server.serverId).forEach { db.getActiveJourney().cleanupActiveJourney(server.serverId, it) }
        }
    }
}
