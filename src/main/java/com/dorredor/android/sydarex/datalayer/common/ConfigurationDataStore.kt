/*
 * Keeps app configuration in shared preferences: link URLs, feature toggles, onboarding status
 * flags, welcome tile colours and one program key, all behind Kotlin properties. Every read and
 * write goes through the injected SharedPreferencesDataStore, so there is no in-memory cache and a
 * set is seen by the next get. String getters fall back to built-in defaults from two companion
 * maps when nothing is stored. Boolean getters pass a default to retrieveBoolean instead. Setting
 * a property stores the value under its key, and that value is returned from then on instead of
 * the built-in default.
 */
package com.dorredor.android.sydarex.datalayer.common

import javax.inject.Inject

/**
 * Built by constructor injection. The single SharedPreferencesDataStore it receives is the only
 * storage this class touches, so two instances built over the same store see each other's writes.
 */
class ConfigurationDataStore @Inject constructor(
    private val sharedPreferencesDataStore: SharedPreferencesDataStore
) {

    /**
     * Each URL property follows the same pattern. The getter asks the store for the key and uses
     * FALLBACK_URIS only when the store returns null. The setter writes the given string under the
     * same key. For example, after setting "x", reads return "x". Before any set, reads return the
     * map's entry for this key. A stored empty string is not null, so it is returned as-is and the
     * fallback is not used.
     */
    var termsAndConditionsUrl
        get() = getSharedPreferenceOrFallbackUrls(
            TERMS_AND_CONDITIONS_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                TERMS_AND_CONDITIONS_URL_KEY,
                value
            )
        }

    var sydarexDollarsTermsAndConditionsUrl
        get() = getSharedPreferenceOrFallbackUrls(
            SYDAREX_DOLLARS_TERMS_CONDTIONS_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                SYDAREX_DOLLARS_TERMS_CONDTIONS_URL_KEY,
                value
            )
        }

    var privacyPolicyUrl
        get() = getSharedPreferenceOrFallbackUrls(
            PRIVACY_POLICY_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                PRIVACY_POLICY_URL_KEY,
                value
            )
        }

    /**
     * Unlike the other entries, its fallback is a tel: URI rather than a web page, so callers must
     * not assume an http scheme for this value.
     */
    var serviceDeskNumberUri
        get() = getSharedPreferenceOrFallbackUrls(
            SERVICE_DESK_NUMBER_URI_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                SERVICE_DESK_NUMBER_URI_KEY,
                value
            )
        }

    var faqUrl
        get() = getSharedPreferenceOrFallbackUrls(
            FAQ_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                FAQ_URL_KEY,
                value
            )
        }

    var addMemberUrl
        get() = getSharedPreferenceOrFallbackUrls(
            ADD_MEMBER_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                ADD_MEMBER_URL_KEY,
                value
            )
        }

    var termsOfUseUrl
        get() = getSharedPreferenceOrFallbackUrls(
            TERMS_OF_USE_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                TERMS_OF_USE_URL_KEY,
                value
            )
        }

    var manageEmailPreferencesUrl
        get() = getSharedPreferenceOrFallbackUrls(
            MANAGE_EMAIL_PREFERENCES_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                MANAGE_EMAIL_PREFERENCES_URL_KEY,
                value
            )
        }

    var partnerEmailSharingUrl
        get() = getSharedPreferenceOrFallbackUrls(
            PARTNER_EMAIL_SHARING_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                PARTNER_EMAIL_SHARING_URL_KEY,
                value
            )
        }

    var targetedDigitalAdsUrl
        get() = getSharedPreferenceOrFallbackUrls(
            TARGETED_DIGITAL_ADS_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                TARGETED_DIGITAL_ADS_URL_KEY,
                value
            )
        }

    var signInUrl
        get() = getSharedPreferenceOrFallbackUrls(
            SIGN_IN_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                SIGN_IN_URL_KEY,
                value
            )
        }

    var rewardsUrl
        get() = getSharedPreferenceOrFallbackUrls(
            REWARDS_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                REWARDS_URL_KEY,
                value
            )
        }

    var sydarexTravelUrl
        get() = getSharedPreferenceOrFallbackUrls(
            SYDAREX_TRAVEL_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                SYDAREX_TRAVEL_URL_KEY,
                value
            )
        }

    var giftCardsUrl
        get() = getSharedPreferenceOrFallbackUrls(
            GIFT_CARDS_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                GIFT_CARDS_URL_KEY,
                value
            )
        }

    /**
     * The two image properties hold URLs of pictures rather than pages, and they resolve through
     * the same FALLBACK_URIS lookup as the links.
     */
    var appSigninImageUrl
        get() = getSharedPreferenceOrFallbackUrls(
            APPSIGNIN_IMAGE_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                APPSIGNIN_IMAGE_URL_KEY,
                value
            )
        }

    var welcomeTileImageUrl
        get() = getSharedPreferenceOrFallbackUrls(
            WELCOME_TILE_IMAGE_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                WELCOME_TILE_IMAGE_URL_KEY,
                value
            )
        }

    var gameTncUrl
        get() = getSharedPreferenceOrFallbackUrls(
            GAME_TNC_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                GAME_TNC_URL_KEY,
                value
            )
        }

    /**
     * This is the last URL-backed property. All eighteen keys read through
     * getSharedPreferenceOrFallbackUrls have an entry in FALLBACK_URIS, so none of these getters
     * can hit a missing map key.
     */
    var velocityPointsUrl
        get() = getSharedPreferenceOrFallbackUrls(
            VELOCITY_POINTS_URL_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                VELOCITY_POINTS_URL_KEY,
                value
            )
        }

    /**
     * Boolean toggles pass a default to retrieveBoolean instead of using a map. Every toggle here
     * passes DEFAULT_TOGGLE_FALLBACK (false) except isGameEnabled, so a feature stays off until
     * something sets it to true.
     */
    var isCloseAccountEnabled
        get() = sharedPreferencesDataStore.retrieveBoolean(
            CLOSE_ACCOUNT_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                CLOSE_ACCOUNT_KEY,
                value
            )
        }

    var isGiftCardsEnabled
        get() = sharedPreferencesDataStore.retrieveBoolean(
            GIFT_CARDS_TOGGLE_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                GIFT_CARDS_TOGGLE_KEY,
                value
            )
        }

    var isDollarOffPreferenceEnabled
        get() = sharedPreferencesDataStore.retrieveBoolean(
            DOLLAR_OFF_PREFERENCE_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                DOLLAR_OFF_PREFERENCE_KEY,
                value
            )
        }

    var isSydarexMaxEnabled
        get() = sharedPreferencesDataStore.retrieveBoolean(
            MAX_TOGGLE_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                MAX_TOGGLE_KEY,
                value
            )
        }

    var isFuelOfferEnabled
        get() = sharedPreferencesDataStore.retrieveBoolean(
            FUEL_OFFER_TOGGLE_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                FUEL_OFFER_TOGGLE_KEY,
                value
            )
        }

    var isResponsysEventsEnabled
        get() = sharedPreferencesDataStore.retrieveBoolean(
            RESPONSYS_EVENT_TOGGLE_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                RESPONSYS_EVENT_TOGGLE_KEY,
                value
            )
        }

    /**
     * This is the only boolean that passes DEFAULT_TOGGLE_ENABLED (true), so the game reads as on
     * until it is explicitly set to false.
     */
    var isGameEnabled
        get() = sharedPreferencesDataStore.retrieveBoolean(
            GAME_TOGGLE_KEY,
            DEFAULT_TOGGLE_ENABLED
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                GAME_TOGGLE_KEY,
                value
            )
        }

    var isDigitalFuelDocketsEnabled
        get() = sharedPreferencesDataStore.retrieveBoolean(
            DIGITAL_FUEL_DOCKET_TOGGLE_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                DIGITAL_FUEL_DOCKET_TOGGLE_KEY,
                value
            )
        }

    /**
     * This flag and the next two are the onboarding status flags. clearOnboardingExperienceDetails
     * writes false to all three of them.
     */
    var isGetDownloadDigitalDataStatus
        get() = sharedPreferencesDataStore.retrieveBoolean(
            DIGITAL_DATA_STATUS_APP_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                DIGITAL_DATA_STATUS_APP_KEY,
                value
            )
        }

    var isGetScanDigitalDataStatus
        get() = sharedPreferencesDataStore.retrieveBoolean(
            DIGITAL_DATA_STATUS_SCAN_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                DIGITAL_DATA_STATUS_SCAN_KEY,
                value
            )
        }

    var isGetNotificationsDigitalDataStatus
        get() = sharedPreferencesDataStore.retrieveBoolean(
            DIGITAL_DATA_STATUS_NOTIFICATIONS_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                DIGITAL_DATA_STATUS_NOTIFICATIONS_KEY,
                value
            )
        }

    /**
     * Not touched by clearOnboardingExperienceDetails, so this flag keeps its stored value across
     * an onboarding reset.
     */
    var isAppReviewDone
        get() = sharedPreferencesDataStore.retrieveBoolean(
            APP_REVIEW_STATUS_KEY,
            DEFAULT_TOGGLE_FALLBACK
        )
        set(value) {
            sharedPreferencesDataStore.setBoolean(
                APP_REVIEW_STATUS_KEY,
                value
            )
        }

    /**
     * Colour properties work like the URL ones but fall back through FALLBACK_COLOURS. Each stored
     * value is returned unchanged, so any format check is left to the caller.
     */
    var welcomeTileBackgroundColour
        get() = getSharedPreferenceOrFallbackColours(
            WELCOME_TILE_BACKGROUND_COLOUR_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                WELCOME_TILE_BACKGROUND_COLOUR_KEY,
                value
            )
        }

    var welcomeTileFontColour
        get() = getSharedPreferenceOrFallbackColours(
            WELCOME_TILE_FONT_COLOUR_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                WELCOME_TILE_FONT_COLOUR_KEY,
                value
            )
        }

    /**
     * Unlike the other string properties, this one has no fallback. The getter returns whatever
     * retrieveString gives, including null when nothing is stored, so the property takes the
     * nullable type of that call.
     */
    var forstaProgramKey
        get() = sharedPreferencesDataStore.retrieveString(
            FORSTA_PROGRAM_KEY
        )
        set(value) {
            sharedPreferencesDataStore.setString(
                FORSTA_PROGRAM_KEY,
                value
            )
        }

    /**
     * Gives the stored string for key when one exists, otherwise the built-in default. getValue
     * throws NoSuchElementException for a key missing from the map, so any key passed here must
     * have a FALLBACK_URIS entry. Once a value has been stored, the lookup is never reached.
     */
    private fun getSharedPreferenceOrFallbackUrls(key: String): String {
        return sharedPreferencesDataStore.retrieveString(key)
            ?: FALLBACK_URIS.getValue(key)
    }

    /**
     * Same lookup as for URLs, against FALLBACK_COLOURS. Only the two welcome tile colour keys are
     * passed here, and both have entries.
     */
    private fun getSharedPreferenceOrFallbackColours(key: String): String {
        return sharedPreferencesDataStore.retrieveString(key)
            ?: FALLBACK_COLOURS.getValue(key)
    }

    /**
     * Resets the three onboarding status flags by writing false, the same value their getters
     * report when nothing is stored, so later reads behave as on a fresh install. It calls the
     * setters, which write straight through to the store.
     */
    fun clearOnboardingExperienceDetails() {
        isGetDownloadDigitalDataStatus = false
        isGetScanDigitalDataStatus = false
        isGetNotificationsDigitalDataStatus = false
    }

    /**
     * The key strings are opaque preference names. Changing one leaves any value stored under the
     * old string unreachable, so the matching property silently returns to its fallback or
     * default.
     */
    private companion object {
        @Deprecated("")
        const val TERMS_AND_CONDITIONS_URL_KEY = "1f9ed3bd-54fd-4f2b-9d9d-112ab15477b8"

        @Deprecated("")
        const val SYDAREX_DOLLARS_TERMS_CONDTIONS_URL_KEY =
            "4fb307ca-8f8b-4c80-97ed-2f86f9128c3c"

        @Deprecated("")
        const val PRIVACY_POLICY_URL_KEY = "1efc86e4-b993-4aed-9e55-a1327aee72b4"

        @Deprecated("")
        const val SERVICE_DESK_NUMBER_URI_KEY = "2c4f43a1-ca95-4bdd-aec0-c6f412d22cc9"

        @Deprecated("")
        const val FAQ_URL_KEY = "91f1c29b-8172-4876-9781-991eadf57f21"

        @Deprecated("")
        const val ADD_MEMBER_URL_KEY = "512e580b-4449-41a4-8bda-3c652ebc101a"

        @Deprecated("")
        const val TERMS_OF_USE_URL_KEY = "377e5ec4-85b1-41f0-af8f-728bdc069373"

        @Deprecated("")
        const val MANAGE_EMAIL_PREFERENCES_URL_KEY = "d22fd017-7551-4dda-8982-6dc63becb122"

        @Deprecated("")
        const val PARTNER_EMAIL_SHARING_URL_KEY = "dde1ee1b-1b9c-4361-8a62-5567349e38af"

        @Deprecated("")
        const val TARGETED_DIGITAL_ADS_URL_KEY = "17de3bc1-fe5f-4921-9b5e-a4e5e85a2cf0"

        @Deprecated("")
        const val SIGN_IN_URL_KEY = "192c5374-cc19-4252-b337-61d739b523a5"

        @Deprecated("")
        const val REWARDS_URL_KEY = "34954b29-524b-4dea-9532-57ca0875084e"

        @Deprecated("")
        const val SYDAREX_TRAVEL_URL_KEY = "10eb6bf1-f04a-4c1b-8c3d-3b59f21959f3"

        @Deprecated("")
        const val GIFT_CARDS_URL_KEY = "cfc391b5-656d-4f70-afd0-350af968cef4"

        @Deprecated("")
        const val APPSIGNIN_IMAGE_URL_KEY = "08f18566-96c9-4e5d-be66-27a40a2f7ed8"

        @Deprecated("")
        const val WELCOME_TILE_IMAGE_URL_KEY = "9abd2b95-3be9-46b0-9a6b-f6ebcca1cfda"

        @Deprecated("")
        const val GAME_TNC_URL_KEY = "fcd66777-b79e-47eb-9f87-11c33b774031"

        @Deprecated("")
        const val VELOCITY_POINTS_URL_KEY = "17de1fc1-47eb-b79e-9b5e-6dc63beab122"

        @Deprecated("")
        const val GIFT_CARDS_TOGGLE_KEY = "c7b20374-97bf-4329-89ca-7f98b29918f3"

        @Deprecated("")
        const val DOLLAR_OFF_PREFERENCE_KEY = "d5ad1513-4c38-4d95-bbfd-46f53dcf62b2"

        @Deprecated("")
        const val MAX_TOGGLE_KEY = "21c4cd98-051e-4ac3-a0eb-c8eaf2db532c"

        @Deprecated("")
        const val FUEL_OFFER_TOGGLE_KEY = "88a4d720-5883-4341-b9b0-cff9b59e2f2d"

        @Deprecated("")
        const val GAME_TOGGLE_KEY = "576641b2-2005-11eb-adc1-0242ac120002"

        @Deprecated("")
        const val CLOSE_ACCOUNT_KEY = "66ddfa0b-8c23-43f8-9087-0dd73a1bed38"

        @Deprecated("")
        const val DIGITAL_FUEL_DOCKET_TOGGLE_KEY = "ff936bab-c50c-4431-91b5-af0559aea4d6"

        @Deprecated("")
        const val RESPONSYS_EVENT_TOGGLE_KEY = "r9A6d3P4-S8d1-7f1C-Y406-O09oM169I0tg"

        /**
         * Used only by isGameEnabled.
         */
        @Deprecated("")
        const val DEFAULT_TOGGLE_ENABLED = true

        @Deprecated("")
        const val DIGITAL_DATA_STATUS_APP_KEY = "8237815c-d06c-45e1-8b1e-3c8b1d9e34d2"

        /**
         * Default used by every boolean property except isGameEnabled.
         */
        @Deprecated("")
        const val DEFAULT_TOGGLE_FALLBACK = false

        @Deprecated("")
        const val DIGITAL_DATA_STATUS_SCAN_KEY = "8236743c-d06c-45f1-8b1e-4j5j1d0q34j7"

        /**
         * Continues onto the next line. The whole string is the key.
         */
        @Deprecated("")
        const val DIGITAL_DATA_STATUS_NOTIFICATIONS_KEY =
            "17df1fc1-fdd1-fd13-12fd-6dckj1jab122"

        @Deprecated("")
        const val APP_REVIEW_STATUS_KEY = "0248f442-9505-4228-811d-5c04dc932e9d"

        @Deprecated("")
        const val WELCOME_TILE_BACKGROUND_COLOUR_KEY = "7dfb287c-4bca-4209-99b3-40d8b230f3f9"

        @Deprecated("")
        const val WELCOME_TILE_FONT_COLOUR_KEY = "4b76df48-7089-4571-8b94-f8c94a2dfca7"

        /**
         * Built-in default for every URL property. Each key passed to
         * getSharedPreferenceOrFallbackUrls needs an entry here, or a read before the first set
         * throws from getValue. A new URL property must be added here as well.
         */
        @Deprecated("")
        val FALLBACK_URIS = mapOf(
            TERMS_AND_CONDITIONS_URL_KEY to
                "https://experience.loyalty.example/terms-and-conditions",
            SYDAREX_DOLLARS_TERMS_CONDTIONS_URL_KEY to
                "https://experience.loyalty.example/dollars-terms-and-conditions",
            PRIVACY_POLICY_URL_KEY to
                "https://experience.loyalty.example/policies/privacy-policy/",
            SERVICE_DESK_NUMBER_URI_KEY to "tel:130000",
            FAQ_URL_KEY to
                "https://experience.loyalty.example/help/",
            ADD_MEMBER_URL_KEY to
                "https://experience.loyalty.example/my/details?invite=true",
            TERMS_OF_USE_URL_KEY to
                "https://www.loyalty.example/web/static/misc/app-cached-2ydb78/terms-of-use.html",
            MANAGE_EMAIL_PREFERENCES_URL_KEY to
                "https://experience.loyalty.example/my/account/communication-preferences",
            PARTNER_EMAIL_SHARING_URL_KEY to
                "https://experience.loyalty.example/my/manage/partner-communication",
            TARGETED_DIGITAL_ADS_URL_KEY to
                "https://experience.loyalty.example/my/manage/digital-ads-preference",
            SIGN_IN_URL_KEY to "https://www.loyalty.example/sign-in#/",
            REWARDS_URL_KEY to
                "https://experience.loyalty.example/rewards/store/all",
            SYDAREX_TRAVEL_URL_KEY to
                "https://www.loyalty-travel.example",
            GIFT_CARDS_URL_KEY to
                "https://experience.loyalty.example/rewards/giftcards",
            APPSIGNIN_IMAGE_URL_KEY to "https://register.loyalty.example/cdn/app_offer/imgs/appsignin_hero.png",
            WELCOME_TILE_IMAGE_URL_KEY to "https://register.loyalty.example/cdn/app_offer/imgs/appinfopage_hero.png",
            GAME_TNC_URL_KEY to
                "https://experience.loyalty.example/shakenshop",
            VELOCITY_POINTS_URL_KEY to
                "https://experience.loyalty.example/partners/velocity-frequent-flyer"
        )

        /**
         * Default welcome tile colours as hex strings of the form "#rrggbb": a white background
         * and a dark font.
         */
        @Deprecated("")
        val FALLBACK_COLOURS = mapOf(
            WELCOME_TILE_BACKGROUND_COLOUR_KEY to "#ffffff",
            WELCOME_TILE_FONT_COLOUR_KEY to "#263038"
        )

        /**
         * Has no entry in either fallback map, which matches forstaProgramKey returning the raw
         * stored value.
         */
        @Deprecated("")
        const val FORSTA_PROGRAM_KEY = "5a76kf51-4d2d-8175-8c14-3c8b1d9d14d2"
    }
}
