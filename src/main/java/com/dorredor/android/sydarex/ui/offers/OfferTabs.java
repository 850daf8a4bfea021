package com.dorredor.android.sydarex.ui.offers;

/**
 * Offer Tab's types
 */
public enum OfferTabs {
    /**
     * Constant order fixes ordinal values, so reordering changes any ordinal-based lookup.
     */
    AVAILABLE, // Yet to Activate offer tab
    ACTIVATED, // Activated offers' tab
    MAYBE_LATER,
    FILTER // Filtered offers tab
}
