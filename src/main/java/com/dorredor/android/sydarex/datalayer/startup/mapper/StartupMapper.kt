/*
 * Turns the app configuration response into a startup status by comparing the current version with
 * the minimum and recommended versions and by filtering server messages by ignored ids and time
 * window. Every version comparison goes through the isOutdated extension, which also backs the
 * feature flag helpers at the end. The functions hold no state; the caller supplies the current
 * time, the last dismissal date and the ignored ids.
 */
package com.dorredor.android.sydarex.datalayer.startup.mapper

import com.dorredor.android.sydarex.datalayer.startup.model.AppConfigurationResponse
import com.dorredor.android.sydarex.datalayer.startup.model.MessageResponse
import com.dorredor.android.sydarex.domain.common.DateTimePattern
import com.dorredor.android.sydarex.domain.common.toCalendar
import com.dorredor.android.sydarex.domain.common.toFormat
import com.dorredor.android.sydarex.domain.startup.model.Message
import com.dorredor.android.sydarex.domain.startup.model.StartupStatus
import com.dorredor.android.sydarex.domain.startup.model.UpdateStatus
import java.util.Calendar

const val START_INDEX = 0
/**
 * isOutdated accepts only versions with exactly this many dot-separated parts; any other count
 * throws NumberFormatException.
 */
const val SEMANTIC_VERSION_GROUPINGS = 3
const val VERSION_DELIMITER = "."

fun mapAppConfigurationToStartupStatus(
    appConfigurationResponse: AppConfigurationResponse,
    currentVersion: String,
    currentTime: Calendar,
    dateLastDismissedAppUpdate: String?,
    ignoredMessageIds: Set<Int>?
): StartupStatus {
    // A missing minimum or recommended version throws NullPointerException here, before any
    // message is mapped.
    val isVersionUpdateForced = currentVersion.isOutdated(appConfigurationResponse.minimumVersion!!)
    val forceUpdateStatus = UpdateStatus(
        isVersionUpdateForced,
        appConfigurationResponse.forceAndroidMessage
    )

    // The recommendation is suppressed when the stored dismissal string equals today's date in the
    // same pattern, so a dismissal lasts only until the calendar date changes.
    val isVersionUpdateRecommended = mapToIsVersionUpdateRecommended(
        currentVersion,
        appConfigurationResponse.recommendedVersion!!,
        currentTime.toFormat(DateTimePattern.CALENDAR_DATE),
        dateLastDismissedAppUpdate
    )
    val recommendedUpdateStatus =
        UpdateStatus(
            isVersionUpdateRecommended,
            appConfigurationResponse.recommendedAndroidMessage
        )

    return StartupStatus(
        forceUpdateStatus,
        recommendedUpdateStatus,
        mapToDomainMessages(appConfigurationResponse.messages, ignoredMessageIds, currentTime),
        appConfigurationResponse.forstaProgramKey
    )
}

fun mapToDomainMessages(
    messageResponses: List<MessageResponse>?,
    ignoredMessageIds: Set<Int>?,
    currentTime: Calendar
): List<Message> =
    messageResponses?.let {
        // Ignored ids are dropped before the time window is checked; a null message list yields an
        // empty list, and a kept message missing id, title, text or image throws
        // NullPointerException.
        val filteredByIgnored = filterIgnoredMessages(it, ignoredMessageIds)
        val filteredByDate = filterMessagesByDate(filteredByIgnored, currentTime)
        filteredByDate.map { messageResponse ->
            Message(
                messageResponse.id!!,
                messageResponse.title!!,
                messageResponse.message!!,
                messageResponse.image!!
            )
        }
    } ?: emptyList()

private fun filterIgnoredMessages(
    messageResponses: List<MessageResponse>,
    ignoredMessageIds: Set<Int>?
): List<MessageResponse> {
    return ignoredMessageIds?.let { ignoredIds ->
        messageResponses.filter {
            !ignoredIds.contains(it.id)
        }
    } ?: messageResponses
}

private fun filterMessagesByDate(
    messageResponses: List<MessageResponse>,
    currentTime: Calendar
): List<MessageResponse> =
    messageResponses.filter {
        // Both bounds are exclusive: with a start of 10:00 and an end of 12:00, a current time of
        // exactly 10:00 fails afterStartTime and the message is dropped.
        noDatesPresent(it.startTime, it.endTime) ||
        withinDateRange(it.startTime, it.endTime, currentTime) ||
        isIndefiniteAndWithinRange(it.startTime, it.endTime, currentTime)
    }

private fun noDatesPresent(startTime: String?, endTime: String?) =
    startTime == null && endTime == null

private fun isIndefiniteAndWithinRange(
    startTime: String?,
    endTime: String?,
    currentTime: Calendar
) =
    when {
        startTime == null && endTime != null -> beforeEndTime(currentTime, endTime)
        endTime == null && startTime != null -> afterStartTime(currentTime, startTime)
        else -> false
    }

private fun withinDateRange(startTime: String?, endTime: String?, currentTime: Calendar) =
    afterStartTime(currentTime, startTime) && beforeEndTime(currentTime, endTime)

/**
 * Calendar.after returns false for a null argument, so a missing start gives false rather than
 * throwing; beforeEndTime behaves the same way for a missing end.
 */
private fun afterStartTime(currentTime: Calendar, startTime: String?) =
    currentTime.after(startTime?.toCalendar(DateTimePattern.ISO_8601_DATE_TIME))

private fun beforeEndTime(currentTime: Calendar, endTime: String?) =
    currentTime.before(endTime?.toCalendar(DateTimePattern.ISO_8601_DATE_TIME))

private fun mapToIsVersionUpdateRecommended(
    currentVersion: String,
    recommendedVersion: String,
    currentDate: String,
    dateLastDismissedAppUpdate: String?
): Boolean =
    currentVersion.isOutdated(recommendedVersion) &&
            !appUpdateWasDismissedToday(currentDate, dateLastDismissedAppUpdate)

private fun appUpdateWasDismissedToday(currentDate: String, dateLastDismissedAppUpdate: String?) =
    dateLastDismissedAppUpdate != null && currentDate == dateLastDismissedAppUpdate

// True when this "major.minor.patch" version is lower than versionToCompare.
private fun String.isOutdated(versionToCompare: String): Boolean {
    // Each part must parse as an integer; for "1.4.2" against "1.10.0" the first parts tie and 4 <
    // 10 returns true, while equal versions fall through to false.
    val currentVersionSem = split(VERSION_DELIMITER).map { it.toInt() }
    val versionToCompareSem = versionToCompare.split(VERSION_DELIMITER).map { it.toInt() }

    if (currentVersionSem.size == SEMANTIC_VERSION_GROUPINGS &&
        versionToCompareSem.size == SEMANTIC_VERSION_GROUPINGS
    ) {
        val semanticVersionRange = IntRange(START_INDEX, SEMANTIC_VERSION_GROUPINGS - 1)
        semanticVersionRange.forEach { index ->
            if (currentVersionSem[index] < versionToCompareSem[index]) return true
            if (currentVersionSem[index] > versionToCompareSem[index]) return false
        }
    } else {
        throw NumberFormatException()
    }
    return false
}

/**
 * The receiver is the feature's minimum app version; null or blank disables the feature, otherwise
 * it is enabled when the app version is at least that minimum.
 */
fun String?.isFeatureEnabled(appVersion: String) =
    !isNullOrBlank() && !appVersion.isOutdated(this)

/**
 * Only null defaults to enabled; a blank string still reaches isFeatureEnabled and yields false.
 */
fun String?.isFeatureEnabledDefaultTrue(appVersion: String) =
    if (this == null) true else isFeatureEnabled(appVersion)
