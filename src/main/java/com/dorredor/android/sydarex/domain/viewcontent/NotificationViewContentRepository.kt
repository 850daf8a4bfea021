/*
 * Declares how notification view content is refreshed, optionally forced, and how the
 * activation-delayed notification content is read as an Rx single.
 */
package com.dorredor.android.sydarex.domain.viewcontent

import com.dorredor.android.sydarex.datalayer.viewcontent.model.ActivationDelayedNotification

import io.reactivex.Completable
import io.reactivex.Single

interface NotificationViewContentRepository {
  fun refreshNotificationViewContent(
    isForceRefresh: Boolean = false
  ): Completable

  fun getActivationDelayedViewContent(): Single<ActivationDelayedNotification>
}
