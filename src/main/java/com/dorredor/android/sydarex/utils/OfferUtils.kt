package com.dorredor.android.sydarex.utils

import android.content.Context
import com.dorredor.android.sydarex.R

/**
 * Static methods related to generating strings representing different offer states.
 */
object OfferUtils {

    /**
     * Gets the string representing the badge to update its content description to.
     *
     * @param badgeCount: The number to be displayed in the badge.
     * @param hasNewOffer: Whether there is a new offer available
     * @return: The string the badge will be updated to
     */
    fun generateOfferBadgeContentDescription(context: Context, badgeCount: Int, hasNewOffer: Boolean): String {
        // Only exactly 1 uses the singular strings. Zero, negative and larger counts use the
        // plural strings with the count filled in, so 3 gives "offers available" with 3.
        return when (badgeCount) {
            1 -> if (hasNewOffer) {
                context.getString(R.string.offer_section_accessibility_new_offer_available)
            } else {
                context.getString(R.string.offer_section_accessibility_offer_available)
            }
            else -> if (hasNewOffer) {
                context.getString(R.string.offer_section_accessibility_new_offers_available, badgeCount)
            } else {
                context.getString(R.string.offer_section_accessibility_offers_available, badgeCount)
            }
        }
    }
}
