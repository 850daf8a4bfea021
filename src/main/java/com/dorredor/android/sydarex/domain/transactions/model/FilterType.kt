/*
 * Lists the transaction filters with their display names and maps a display name back to a filter.
 */
package com.dorredor.android.sydarex.domain.transactions.model

enum class FilterType(val displayName: String) {

    ALL("All"),
    STANDARD("Standard"),
    BONUS("Bonus"),
    REDEEMED("Redeemed"),
    MAX("sydarex max");

    companion object {

        /**
         * Case is ignored, so "SYDAREX MAX" gives MAX; any unmatched name falls back to ALL.
         */
        fun mapTo(displayName: String): FilterType {
            return values().firstOrNull { it.displayName.equals(displayName, ignoreCase = true) } ?: ALL
        }
    }
}
