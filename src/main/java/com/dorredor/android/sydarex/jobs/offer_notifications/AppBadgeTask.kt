package com.dorredor.android.sydarex.jobs.offer_notifications

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.domain.badge.BadgeRepository
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface

import javax.inject.Inject

/**
 * A task to set/clear badge count on the appicon based on badge repository value
 */
class AppBadgeTask {



    //injection members
    @Inject
    lateinit var badgeRepository: BadgeRepository
    @Inject
    lateinit var sydarexNotificationManager: SydarexNotificationInterface

    //setup repo using DI
    init {
        // Injection happens here, so apply only works once this has filled the lateinit fields.
        SydarexApp.getInstance()?.component?.inject(this)
    }
    fun apply() {
        val badgeCount = badgeRepository.getCurrentBadgeCount()
        // Every count the source emits is written to the icon badge.
        badgeCount.doOnNext {
            //set the icon badge count
            sydarexNotificationManager.setAppIconBadge(it)
        }.subscribe()
    }

}
