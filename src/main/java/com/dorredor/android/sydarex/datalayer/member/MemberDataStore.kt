/*
 * Keeps the member's profile and balance values in a SharedPreferencesDataStore, one key per
 * property, with no copy held in memory, so each read goes to storage and each write replaces the
 * stored value. Numbers and decimals are saved as strings and parsed back on read. The bar code
 * uses the encrypted string calls.
 */
package com.dorredor.android.sydarex.datalayer.member

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import java.math.BigDecimal

class MemberDataStore(private val preferences: SharedPreferencesDataStore) {

    var firstName: String?
        get() = preferences.retrieveString(FIRST_NAME_KEY)
        set(value) = preferences.setString(FIRST_NAME_KEY, value)

    var barCode: String?
        get() = preferences.getEncryptedString(BAR_CODE_KEY)
        set(value) = preferences.storeEncryptedString(BAR_CODE_KEY, value)

    /**
     * An absent value gives null, but a stored string that is not a whole number makes toLong
     * throw NumberFormatException instead of returning null.
     */
    var points: Long?
        get() = preferences.retrieveString(POINTS_KEY)?.toLong()
        set(value) = preferences.setString(POINTS_KEY, value?.toString())

    /**
     * The value is saved with BigDecimal.toString and rebuilt with BigDecimal(String), which keeps
     * the scale: 12.50 is saved as "12.50" and reads back as 12.50, not 12.5.
     */
    var redeemableValue: BigDecimal?
        get() = preferences.retrieveString(REDEEMABLE_VALUE_KEY)?.let { BigDecimal(it) }
        set(value) = preferences.setString(REDEEMABLE_VALUE_KEY, value?.toString())

    var isSubscribedToSydarexMax: Boolean
        get() = preferences.retrieveBoolean(IS_SUBSCRIBED_TO_MAX_KEY)
        set(value) = preferences.setBoolean(IS_SUBSCRIBED_TO_MAX_KEY, value)

    var isVelocityAccountLinked: Boolean
        get() = preferences.retrieveBoolean(IS_VELOCITY_ACCOUNT_LINKED_KEY)
        set(value) = preferences.setBoolean(IS_VELOCITY_ACCOUNT_LINKED_KEY, value)

    /**
     * The setter writes the value twice, first under the encrypted key and then as plain text. The
     * getter reads only the plain key, so this class never reads the encrypted copy back.
     */
    var memberCardNumber: String?
        get() = preferences.retrieveString(MEMBER_NUMBER_KEY)
        set(value) {
            preferences.storeEncryptedString(ENCRYPTED_MEMBER_NUMBER_KEY, value)
            preferences.setString(MEMBER_NUMBER_KEY, value)
        }

    var cardHolders: Int?
        get() = preferences.retrieveString(NUMBER_OF_CARD_HOLDERS)?.toInt()
        set(value) = preferences.setString(NUMBER_OF_CARD_HOLDERS, value?.toString())

    var dollarBalance: BigDecimal?
        get() = preferences.retrieveString(DOLLAR_BALANCE)?.let { BigDecimal(it) }
        set(value) = preferences.setString(DOLLAR_BALANCE, value?.toString())

    var isCardReplaceable: Boolean
        get() = preferences.retrieveBoolean(CARD_REPLACEMENT_STATUS_KEY)
        set(value) = preferences.setBoolean(CARD_REPLACEMENT_STATUS_KEY, value)

    /**
     * Changing any of these strings leaves values saved under the old string unread.
     */
    private companion object {
        const val FIRST_NAME_KEY = "32b65e92-a454-490d-8b06-ae4501a6d830"
        const val BAR_CODE_KEY = "eaa3edf9-c74f-46e2-9a16-ddcebae9e9a1"
        const val POINTS_KEY = "a951e627-6588-4805-8d7f-607b97a54c25"
        const val REDEEMABLE_VALUE_KEY = "b0dd5d64-f464-424a-b1f7-c6bc0b2e74bc"
        const val IS_SUBSCRIBED_TO_MAX_KEY = "38af4b74-ec87-4969-a78b-716fc8d05ac3"
        const val IS_VELOCITY_ACCOUNT_LINKED_KEY = "IS_VELOCITY_ACCOUNT_LINKED_KEY"
        const val MEMBER_NUMBER_KEY = "MEMBER_NUMBER"
        const val ENCRYPTED_MEMBER_NUMBER_KEY = "user_member_number"
        const val NUMBER_OF_CARD_HOLDERS = "f7a611ab-7f29-44af-af2b-990a9b98619a"
        const val DOLLAR_BALANCE = "DOLLAR_BALANCE"
        const val CARD_REPLACEMENT_STATUS_KEY = "f2ec4447-b3a8-4ee9-a0f8-b6891d8e8124"
    }
}
