/*
 * Shared constants: distinct notification ids, so each kind replaces only its own notification,
 * plus storage names, a broadcast key and an API base path.
 */
package com.dorredor.android.sydarex.utils

object AppConstants {
    const val NOTIFICATION_BOOSTER_ID: Int = 2
    const val NOTIFICATION_DEEP_LINK_ID: Int = 3
    const val NOTIFICATION_BADGE_ID: Int = 1

    const val BADGE_BROADCAST_ID = "badge_count_broadcast_receiver"

    const val DB_NAME: String = "sydarex.db"
    const val PREF_NAME: String = "sydarex_pref"
    @Deprecated("")
    val MEMBER_NUMBER: String = "MEMBER_NUMBER"

    const val APP_BFF_URL_BASE_V1 = "digital/flybuysappbff/v1"
}
