package com.dorredor.android.sydarex.datalayer.velocity.model

data class VelocityTermsAndConditions(
    val title: String
)
