/*
 * Declares the badge contract: publishing, resetting and observing a badge count, marking offers
 * as seen, counting unseen boosters, and storing a booster trigger time.
 */
package com.dorredor.android.sydarex.domain.badge

import io.reactivex.Observable

import java.util.Calendar

interface BadgeRepository {

    fun publishBadgeCount()

    fun resetBadgeCount()

    fun getCurrentBadgeCount(): Observable<Int>

    fun markAllAvailableOffersAsSeen()

    fun getUnseenBoosterCount(): Observable<Int>

    fun setBoosterLastTriggeredTime(calendar: Calendar)

    fun getBoosterLastTriggeredTime(): Long
}
