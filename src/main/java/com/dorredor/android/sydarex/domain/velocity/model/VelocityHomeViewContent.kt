/*
 * Holds sixteen plain strings as one immutable record; the link URL is a String with no parsing or
 * checks.
 */
package com.dorredor.android.sydarex.domain.velocity.model

/**
 * Singular title variants sit beside their plural forms; this class picks neither.
 */
data class VelocityHomeViewContent(
    val title1: String,
    val title2: String,
    val title3: String,
    val title4: String,
    val title4Singular: String,
    val velocityLinkText: String,
    val velocityLinkUrl: String,
    val autoTransferSwitchedOnHeader: String,
    val autoTransferSwitchedOnTitle: String,
    val autoTransferSwitchedOnBody: String,
    val autoTransferSwitchedOnButton: String,
    val autoTransferNextHeader: String,
    val autoTransferNextTitle: String,
    val autoTransferNextTitleSingular: String,
    val autoTransferNextBody: String,
    val autoTransferNextButton: String
)
