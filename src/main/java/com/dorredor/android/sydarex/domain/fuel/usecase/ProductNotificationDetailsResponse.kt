/*
 * Sealed root that both the seen-flag and content responses extend, allowing exhaustive when
 * checks.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

sealed class ProductNotificationDetailsResponse
