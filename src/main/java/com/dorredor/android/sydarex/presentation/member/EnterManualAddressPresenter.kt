/*
 * Presenter for a form where the user types an Australian address by hand, driving a Display for
 * field errors and focus and a Router for leaving the screen. inject must run before any other
 * call, because display and router are lateinit. Each field is checked when the user leaves it,
 * and the result is stored in errorFlagMap, which the tap handlers later pass to showFocus.
 * onUpdateClicked checks every field again and, only if none fails, builds an Address and hands it
 * to the router. The selected state is kept between calls so postcode checks can use it.
 */
package com.dorredor.android.sydarex.presentation.member

import androidx.annotation.StringRes
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_MANUAL_ADDRESS_AUS_STATE_SELECTED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_MANUAL_ADDRESS_POST_CODE_SELECTED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_MANUAL_ADDRESS_STREET_NAME_SELECTED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_MANUAL_ADDRESS_STREET_NUMBER_SELECTED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_MANUAL_ADDRESS_SUBURB_SELECTED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_MANUAL_ADDRESS_UNIT_NUMBER_SELECTED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_CLOSE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_ENTER_MANUAL_ADDRESS
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_ENTER_MANUAL_ADDRESS_STATE
import com.dorredor.android.sydarex.domain.analytics.model.SETTINGS_ENTER_MANUAL_ADDRESS_STATE
import com.dorredor.android.sydarex.domain.common.isAllNull
import com.dorredor.android.sydarex.domain.common.nullIfBlank
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AustralianState
import com.dorredor.android.sydarex.domain.member.usecase.ValidatePostcodeUseCase
import com.dorredor.android.sydarex.domain.member.usecase.ValidateStreetNameUseCase
import com.dorredor.android.sydarex.domain.member.usecase.ValidateStreetNumberUseCase
import com.dorredor.android.sydarex.domain.member.usecase.ValidateSuburbUseCase
import com.dorredor.android.sydarex.domain.member.usecase.ValidateUnitNumberUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.member.AddressSearchPresenter.AddressSearchType
import javax.inject.Inject

/**
 * The five validation use cases each turn a raw field string (the postcode one also takes the
 * state) into a string resource id for the error, or null when the value passes.
 */
class EnterManualAddressPresenter @Inject constructor(
    private val validateUnitNumberUseCase: ValidateUnitNumberUseCase,
    private val validateStreetNumberUseCase: ValidateStreetNumberUseCase,
    private val validateStreetNameUseCase: ValidateStreetNameUseCase,
    private val validateSuburbUseCase: ValidateSuburbUseCase,
    private val validatePostcodeUseCase: ValidatePostcodeUseCase,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {
    /**
     * Reading display or router before inject throws UninitializedPropertyAccessException, so
     * onIntentReceived and all tap handlers depend on inject having run first.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Set only inside validateState, which runs only from onUpdateClicked. A postcode tap-away
     * before the first update therefore validates with a null state, and later ones use the last
     * non-blank state submitted.
     */
    private var state: AustralianState? = null
    /**
     * The default from withDefault applies only to getValue; the [] lookups below use get, so a
     * field not yet validated yields null rather than false, which is why showFocus accepts
     * Boolean?.
     */
    private val errorFlagMap: MutableMap<AddressFields, Boolean?> =
        mutableMapOf<AddressFields, Boolean?>().withDefault { false }

    /**
     * Stays Registration until onIntentReceived replaces it; onBackClicked forwards it so the
     * router knows which flow the screen came from.
     */
    private var addressSearchType: AddressSearchType = AddressSearchType.Registration

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * Tracks the generic manual-address state on every post-create, separate from the
     * flow-specific state tracked in onIntentReceived.
     */
    override fun onPostCreate() {
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_ENTER_MANUAL_ADDRESS)
    }

    /**
     * Registration and ReplaceCardPostalAddress both get the postal-address title, but only
     * Registration also tracks an analytics state. UpdateAddress gets the residential title. Any
     * other type leaves both the title and analytics untouched.
     */
    fun onIntentReceived(addressSearchType: AddressSearchType) {
        this.addressSearchType = addressSearchType
        when (addressSearchType) {
            AddressSearchType.Registration -> {
                analyticsRepository.trackState(REGISTRATION_ONBOARDING_ENTER_MANUAL_ADDRESS_STATE)
                with(display) { setTitleText(R.string.add_postal_address) }
            }
            AddressSearchType.UpdateAddress -> {
                analyticsRepository.trackState(SETTINGS_ENTER_MANUAL_ADDRESS_STATE)
                with(display) { setTitleText(R.string.add_residential_address) }
            }
            AddressSearchType.ReplaceCardPostalAddress -> {
                with(display) { setTitleText(R.string.add_postal_address) }
            }
            else -> {
                //Nothing to track
            }
        }
    }

    /**
     * Each tap handler follows the same pattern: it logs the field's selection action and then
     * focuses the field, passing its last validation result so the display can style the focused
     * field as erroneous or not.
     */
    fun onUnitNumberTapped() {
        analyticsRepository.trackAction(REGISTRATION_MANUAL_ADDRESS_UNIT_NUMBER_SELECTED_ACTION)

        with(display) {
            showFocus(
                AddressFields.UnitNumber,
                errorFlagMap[AddressFields.UnitNumber]
            )
        }
    }

    fun onStreetNumberTapped() {
        analyticsRepository.trackAction(REGISTRATION_MANUAL_ADDRESS_STREET_NUMBER_SELECTED_ACTION)

        with(display) {
            showFocus(
                AddressFields.StreetNumber,
                errorFlagMap[AddressFields.StreetNumber]
            )
        }
    }

    fun onStreetNameTapped() {
        analyticsRepository.trackAction(REGISTRATION_MANUAL_ADDRESS_STREET_NAME_SELECTED_ACTION)

        with(display) {
            showFocus(
                AddressFields.StreetName,
                errorFlagMap[AddressFields.StreetName]
            )
        }
    }

    fun onSuburbTapped() {
        analyticsRepository.trackAction(REGISTRATION_MANUAL_ADDRESS_SUBURB_SELECTED_ACTION)

        with(display) {
            showFocus(
                AddressFields.Suburb,
                errorFlagMap[AddressFields.Suburb]
            )
        }
    }

    /**
     * State has no tap-away validator, so its flag changes only when onUpdateClicked runs
     * validateState.
     */
    fun onStateSelectionTapped() {
        analyticsRepository.trackAction(REGISTRATION_MANUAL_ADDRESS_AUS_STATE_SELECTED_ACTION)

        with(display) { showFocus(AddressFields.State, errorFlagMap[AddressFields.State]) }
    }

    fun onPostcodeTapped() {
        analyticsRepository.trackAction(REGISTRATION_MANUAL_ADDRESS_POST_CODE_SELECTED_ACTION)

        with(display) {
            showFocus(
                AddressFields.Postcode,
                errorFlagMap[AddressFields.Postcode]
            )
        }
    }

    /**
     * Returns the validator's result unchanged. The also block only records it in errorFlagMap and
     * shows or clears the field error, which lets onUpdateClicked reuse these functions as plain
     * checks.
     */
    fun onUnitNumberTapAway(unitNumber: String) = validateUnitNumber(unitNumber)
    private fun validateUnitNumber(unitNumber: String): Int? {
        return validateUnitNumberUseCase.validate(unitNumber)
            .also { unitNumberError ->
                if (unitNumberError == null) {
                    errorFlagMap[AddressFields.UnitNumber] = false
                    with(display) { clearUnitNumberErrors() }
                } else {
                    errorFlagMap[AddressFields.UnitNumber] = true
                    with(display) { showUnitNumberError(unitNumberError) }
                }
            }
    }

    /**
     * Same pattern as the unit number: a null result clears the flag and the error, and an id sets
     * both.
     */
    fun onStreetNumberTapAway(streetNumber: String) = validateStreetNumber(streetNumber)
    private fun validateStreetNumber(streetNumber: String): Int? {
        return validateStreetNumberUseCase.validate(streetNumber)
            .also { streetNumberError ->
                if (streetNumberError == null) {
                    errorFlagMap[AddressFields.StreetNumber] = false
                    with(display) { clearStreetNumberErrors() }
                } else {
                    errorFlagMap[AddressFields.StreetNumber] = true
                    with(display) { showStreetNumberError(streetNumberError) }
                }
            }
    }

    /**
     * Same pattern, applied to the street name.
     */
    fun onStreetNameTapAway(streetName: String) = validateStreetName(streetName)
    private fun validateStreetName(streetName: String): Int? {
        return validateStreetNameUseCase.validate(streetName)
            .also { streetNameError ->
                if (streetNameError == null) {
                    errorFlagMap[AddressFields.StreetName] = false
                    with(display) { clearStreetNameErrors() }
                } else {
                    errorFlagMap[AddressFields.StreetName] = true
                    with(display) { showStreetNameError(streetNameError) }
                }
            }
    }

    /**
     * Same pattern, applied to the suburb.
     */
    fun onSuburbTapAway(suburb: String) = validateSuburb(suburb)
    private fun validateSuburb(suburb: String): Int? {
        return validateSuburbUseCase.validate(suburb)
            .also { suburbError ->
                if (suburbError == null) {
                    errorFlagMap[AddressFields.Suburb] = false
                    with(display) { clearSuburbErrors() }
                } else {
                    errorFlagMap[AddressFields.Suburb] = true
                    with(display) { showSuburbError(suburbError) }
                }
            }
    }

    /**
     * Checked locally instead of through a use case: a blank string counts as missing and reuses
     * the all-mandatory-fields message.
     */
    private fun validateState(state: String): Int? {
        var stateError: Int? = null
        if (state.isBlank()) {
            stateError = R.string.error_all_mandatory_fields
            errorFlagMap[AddressFields.State] = true
            with(display) { showStateError(R.string.error_all_mandatory_fields) }
        } else {
            errorFlagMap[AddressFields.State] = false
            // valueOf needs the exact enum constant name and throws IllegalArgumentException for
            // anything else, so the display must supply constant names, not labels.
            this.state = AustralianState.valueOf(state)
            with(display) { clearStateErrors() }
        }
        return stateError
    }

    fun onPostcodeTapAway(postcode: String) = validatePostcode(postcode)
    private fun validatePostcode(postcode: String): Int? {
        // Postcode validity is checked against the currently stored state, which may be null.
        return validatePostcodeUseCase.validate(postcode, state)
            .also { postcodeError ->
                if (postcodeError == null) {
                    errorFlagMap[AddressFields.Postcode] = false
                    with(display) { clearPostcodeErrors() }
                } else {
                    errorFlagMap[AddressFields.Postcode] = true
                    with(display) { showPostcodeError(postcodeError) }
                }
            }
    }

    fun onUpdateClicked(
        unitNumber: String,
        streetNumber: String,
        streetName: String,
        suburb: String,
        state: String,
        postcode: String
    ) {
        // Hiding the keyboard comes first, so error messages are not left behind it.
        with(display) {
            hideKeyboard()
        }
        // All six validators run before isAllNull is called, because they are its arguments. Every
        // failing field therefore shows its error at once. validateState is listed before
        // validatePostcode, so the postcode is checked against the state submitted now rather than
        // an older one.
        if (
            isAllNull(
                validateUnitNumber(unitNumber),
                validateStreetNumber(streetNumber),
                validateStreetName(streetName),
                validateSuburb(suburb),
                validateState(state),
                validatePostcode(postcode)
            )
        ) {
            // Reached only when every check returned null. The unit number is trimmed and then
            // passed through nullIfBlank so an empty unit is dropped from the address line. Street
            // number and name are trimmed here, and suburb and postcode are trimmed inside
            // mapToDomainAddress.
            val address = mapToDomainAddress(
                unitNumber.trim().nullIfBlank(),
                streetNumber.trim(),
                streetName.trim(),
                suburb,
                state,
                postcode
            )
            // Nothing navigates when validation fails; the user stays on the form with the errors
            // already shown.
            with(router) { navigateBackWithAddress(address) }
        }
    }

    /**
     * The state string is converted with valueOf a second time here. This cannot throw because
     * validateState already accepted the same string.
     */
    private fun mapToDomainAddress(
        formattedUnitNumber: String?,
        formattedStreetNumber: String,
        formattedStreetName: String,
        suburb: String,
        state: String,
        postcode: String
    ) =
        Address(
            formattedUnitNumber,
            formattedStreetNumber,
            formattedStreetName,
            suburb.trim(),
            AustralianState.valueOf(state),
            postcode.trim(),
            mapAddressLine(
                formattedUnitNumber,
                formattedStreetNumber,
                formattedStreetName
            )
        )

    /**
     * With unit "3", number "12" and name "Main St" this yields "3/12 Main St". With a null unit
     * it yields "12 Main St".
     */
    private fun mapAddressLine(unitNumber: String?, streetNumber: String, streetName: String) =
        "${unitNumber?.let { "$it/$streetNumber" } ?: streetNumber} $streetName"

    /**
     * Back tracks the onboarding close action whatever the flow, then hands control to the router.
     */
    fun onBackClicked() {
        analyticsRepository.trackAction(REGISTRATION_ONBOARDING_CLOSE_ACTION)
        with(router) { navigateBack(addressSearchType) }
    }

    /**
     * Of these four, this presenter calls only navigateBackWithAddress and navigateBack.
     */
    interface Router {
        fun navigateBackWithAddress(address: Address)
        fun navigateToPersonalDetails()
        fun navigateToHome()
        fun navigateBack(addressSearchType: AddressSearchType)
    }

    /**
     * Each error method takes a string resource id, and the ids shown here come from the
     * validators or validateState. Each show method has a matching clear method that the
     * validators call when a field passes.
     */
    interface Display {
        fun showError(@StringRes error: Int)
        fun showUnitNumberError(@StringRes error: Int)
        fun showStreetNumberError(@StringRes error: Int)
        fun showStreetNameError(@StringRes error: Int)
        fun showSuburbError(@StringRes error: Int)
        fun showStateError(@StringRes error: Int)
        fun showPostcodeError(@StringRes error: Int)
        fun clearUnitNumberErrors()
        fun clearStreetNumberErrors()
        fun clearStreetNameErrors()
        fun clearSuburbErrors()
        fun clearStateErrors()
        fun clearPostcodeErrors()
        fun showFocus(field: AddressFields, isError: Boolean?)
        fun setTitleText(@StringRes title: Int)
        fun hideKeyboard()
    }
}
