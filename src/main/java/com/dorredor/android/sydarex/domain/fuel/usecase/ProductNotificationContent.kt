/*
 * Response subtype carrying title, body, image URL and a nullable button title.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

data class ProductNotificationContent(
    val title: String,
    val body: String,
    val buttonTitle: String?,
    val imageUrl: String
) : ProductNotificationDetailsResponse()
