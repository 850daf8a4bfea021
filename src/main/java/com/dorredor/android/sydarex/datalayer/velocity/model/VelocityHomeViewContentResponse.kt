/*
 * Text for the home view: titles, a link label with its URL, and two auto-transfer sections, each
 * with header, title, body and button.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class VelocityHomeViewContentResponse(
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
