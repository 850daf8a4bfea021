package com.dorredor.android.sydarex.data.analytics

/** How the game was opened: by shaking the phone or by tapping its tile. */
enum class GameLaunchType {
    SHAKE,
    CLICK
}
