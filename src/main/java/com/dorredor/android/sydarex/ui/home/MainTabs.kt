package com.dorredor.android.sydarex.ui.home

/**
 * The main screen's bottom-navigation tabs.
 */
enum class MainTabs {
    HOME,
    OFFERS,
    ACTIVITY,
    SETTINGS
}
