package com.dorredor.android.sydarex.presentation.common

/**
 * Automatic decides by isSydarexUrl; the other two force one path.
 */
enum class UriLaunchType {
    Automatic,
    LaunchExternal,
    LaunchInternal
}
