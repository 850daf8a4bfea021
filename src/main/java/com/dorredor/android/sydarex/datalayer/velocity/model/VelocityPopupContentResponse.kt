package com.dorredor.android.sydarex.datalayer.velocity.model

/**
 * Without SerializedName, each JSON key must equal its property name exactly.
 */
data class VelocityPopupContentResponse(
    val title: String,
    val body: String
)
