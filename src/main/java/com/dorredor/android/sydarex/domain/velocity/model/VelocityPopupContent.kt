package com.dorredor.android.sydarex.domain.velocity.model

data class VelocityPopupContent(
    val title: String,
    val body: String
)
