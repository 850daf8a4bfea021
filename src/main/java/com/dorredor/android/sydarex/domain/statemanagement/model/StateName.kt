package com.dorredor.android.sydarex.domain.statemanagement.model

/**
 * Names each stored state flag; value holds its lowercase hyphenated key, except INVALID, whose
 * value is capitalised unlike the others.
 */
enum class StateName(val value: String) {
    AUTOSWEEP_ON_BOARDING_TILE("autosweep-onboarding-tile"),
    SURVEY_ONBOARDING_TILE("survey-onboarding-tile"),
    PUREPROFILE_SURVEY_DETAIL_TILE("pureprofile-survey-detail-tile"),
    PEANUT_LABS_DETAIL_TILE("peanutlabs-survey-detail-tile"),
    FUELDOCKET_PRODUCT_NOTIFICATION("fueldocket-product-notification"),
    FUELDOCKET_SPLASH_NOTIFICATION("fueldocket-splash-notification"),
    DFD_INFO_TILE("dfd-info-tile"),
    INVALID("Invalid-tile")
}
