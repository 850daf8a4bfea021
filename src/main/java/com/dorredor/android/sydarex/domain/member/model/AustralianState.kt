/*
 * The eight state and territory codes that Address.state accepts.
 */
package com.dorredor.android.sydarex.domain.member.model

@Suppress("unused")
enum class AustralianState { ACT, NSW, NT, QLD, SA, TAS, VIC, WA }
