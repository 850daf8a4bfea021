/*
 * Subtype of the sealed notification-details response carrying only a seen flag.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

data class ProductNotificationAlreadySeen(val hasBeenSeen: Boolean) : ProductNotificationDetailsResponse()
