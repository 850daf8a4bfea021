/*
 * Ties each survey provider constant to its detail-tile identifier string, kept in value.
 */
package com.dorredor.android.sydarex.domain.surveys.model

enum class SurveyIdentifier (val value: String){
    PEANUTLABS(value = "peanutlabs-survey-detail-tile"),
    PUREPROFILE(value = "pureprofile-survey-detail-tile")
}
