/*
 * Decides whether to ask for notification permission again. It allows this only after more than 30
 * whole days since the stored initial date, and only while the stored skip count is below 3.
 */
package com.dorredor.android.sydarex.domain.home.usecase

import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RequestNotificationPermissionUseCase @Inject constructor(
    private val preferenceRepository: PreferenceRepository
) {

    fun execute(): Boolean {
        val timeToWaitFinished = isTimeGreaterThanMinDays(
            Date(System.currentTimeMillis()),
            Date(preferenceRepository.getRequestNotificationPermissionsInitialDate())
        )
        return timeToWaitFinished
                && preferenceRepository.getNotificationPermissionsSkipCount() < MAX_SKIP_LIMIT
    }

    fun isTimeGreaterThanMinDays(
        currentDate: Date,
        initialDate: Date,
        minDays: Int = MIN_DAYS_TO_RE_TRIGGER_PERMISSIONS_REQUEST
    ): Boolean {
        val diff = currentDate.time - initialDate.time
        // The conversion truncates to whole days: 30 days 23 hours gives 30 and fails, while 31
        // days passes. An initial date in the future gives a negative count and fails.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) > minDays
    }

    private companion object {
        const val MIN_DAYS_TO_RE_TRIGGER_PERMISSIONS_REQUEST = 30
        const val MAX_SKIP_LIMIT = 3
    }
}
