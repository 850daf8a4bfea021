/*
 * Lets the user type an Australian address by hand in six labelled input fields, and passes every
 * user event to EnterManualAddressPresenter, acting as both its Display and its Router. onCreate
 * wires the fields and listeners, then passes the search type from the launching Intent to the
 * presenter. Focus changes go to per-field presenter calls, and the add button sends all six raw
 * strings for checking. The presenter answers through the Display methods, which show or clear
 * field errors and focus. It also uses the Router methods, which either return the finished
 * Address as the activity result or move to another screen.
 */
package com.dorredor.android.sydarex.presentation.member

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AustralianState
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.common.SimpleTextWatcher
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.dismissKeyboard
import com.dorredor.android.sydarex.presentation.extensions.showSnackBar
import com.dorredor.android.sydarex.presentation.extensions.startActivityFromModal
import com.dorredor.android.sydarex.presentation.member.AddressSearchPresenter.AddressSearchType
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.utils.SydarexInputField
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_enter_manual_address.*

import javax.inject.Inject

/**
 * Key under which makeIntent stores the search type and onCreate reads it back, so both sides must
 * use this same constant.
 */
private const val ADDRESS_SEARCH_TYPE = "address_search_type"

class EnterManualAddressActivity : BaseActivity(), EnterManualAddressPresenter.Display,
    EnterManualAddressPresenter.Router {

    // Initialisation

    companion object {
        /**
         * Builds the launch Intent with the search type attached; onCreate casts that extra to a
         * non-null type, so an Intent without it makes onCreate throw.
         */
        fun makeIntent(
            context: Context,
            addressSearchType: AddressSearchType,
        ): Intent =
            Intent(context, EnterManualAddressActivity::class.java).apply {
                putExtra(ADDRESS_SEARCH_TYPE, addressSearchType)
            }
    }

    /**
     * Set by activityComponent.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: EnterManualAddressPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view references used below resolve against this layout, so it must be set
        // before any field is touched.
        setContentView(R.layout.activity_enter_manual_address)
        activityComponent.inject(this)
        // Gives the presenter this activity in both roles before any listener is attached, so no
        // callback can reach a presenter without its view.
        presenter.inject(this as EnterManualAddressPresenter.Display,
            this as EnterManualAddressPresenter.Router)
        setSupportActionBar(toolbar)
        // Clears the default title; setTitleText writes into toolbarTextView instead.
        supportActionBar?.title = null
        unitNumberField.setLabel(R.string.unit_number_hint)
        unitNumberField.setInputType(InputType.TYPE_CLASS_PHONE)
        // Length caps are five characters for unit and street numbers, 20 for street name and
        // suburb, and four for the postcode.
        unitNumberField.setMaxLength(5)
        streetNumberField.setLabel(R.string.street_number_hint)
        streetNumberField.setInputType(InputType.TYPE_CLASS_PHONE)
        streetNumberField.setMaxLength(5)
        streetNameField.setLabel(R.string.street_name_hint)
        streetNameField.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        streetNameField.setMaxLength(20)
        suburbField.setLabel(R.string.suburb_hint)
        suburbField.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        suburbField.setMaxLength(20)
        stateField.setLabel(R.string.state_hint)
        // TYPE_NULL is the input type that requests no soft keyboard, since the state is chosen
        // from the drop-down list set up below.
        stateField.setInputType(InputType.TYPE_NULL)
        postcodeField.setLabel(R.string.postcode_hint)
        postcodeField.setInputType(InputType.TYPE_CLASS_NUMBER)
        postcodeField.setMaxLength(4)
        // Each typed field tells the presenter when it gains focus and, when focus leaves, passes
        // the listener's argument on for that field's check.
        unitNumberField.setFocusListener(
            hasFocusListener = { presenter.onUnitNumberTapped() },
            lostFocusListener = { presenter.onUnitNumberTapAway(it) }
        )
        streetNumberField.setFocusListener(
            hasFocusListener = { presenter.onStreetNumberTapped() },
            lostFocusListener = { presenter.onStreetNumberTapAway(it) }
        )
        streetNameField.setFocusListener(
            hasFocusListener = { presenter.onStreetNameTapped() },
            lostFocusListener = { presenter.onStreetNameTapAway(it) }
        )
        suburbField.setFocusListener(
            hasFocusListener = { presenter.onSuburbTapped() },
            lostFocusListener = { presenter.onSuburbTapAway(it) }
        )
        postcodeField.setFocusListener(
            hasFocusListener = { presenter.onPostcodeTapped() },
            lostFocusListener = { presenter.onPostcodeTapAway(it) }
        )
        stateField.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_list_item_1, AustralianState.values())
        )
        // Any tap on the inner state view first notifies the presenter, then opens the list of
        // states.
        stateField.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).setOnClickListener {
            presenter.onStateSelectionTapped()
            stateField.showDropDown()
        }
        // Only accept text that names one of the Australian states
        stateField.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable) {
                try {
                    // valueOf matches a constant's name exactly and case-sensitively, and throws
                    // IllegalArgumentException otherwise, so any other text, a partial entry
                    // included, is wiped.
                    AustralianState.valueOf(editable.toString())
                } catch (exception: IllegalArgumentException) {
                    editable.clear()
                }
            }
        })
        // Reads the raw text of each field's inner edit view and leaves all validation to the
        // presenter; untouched fields arrive as empty strings.
        addAddressButton.setOnClickListener {
            presenter.onUpdateClicked(
                unitNumber = unitNumberField.findViewById<EditText>(R.id.customEditText).text.toString(),
                streetNumber = streetNumberField.findViewById<EditText>(R.id.customEditText).text.toString(),
                streetName = streetNameField.findViewById<EditText>(R.id.customEditText).text.toString(),
                suburb = suburbField.findViewById<EditText>(R.id.customEditText).text.toString(),
                state = stateField.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).text.toString(),
                postcode = postcodeField.findViewById<EditText>(R.id.customEditText).text.toString()
            )
        }
        // Runs last, after every listener is in place; a missing extra makes the non-null cast
        // throw here.
        presenter.onIntentReceived(addressSearchType = intent.getSerializableExtra(
            ADDRESS_SEARCH_TYPE
        ) as AddressSearchType)
    }

    // Navigation

    override fun onBackPressed() {
        // super is not called, so the back key never closes the screen by itself; the presenter
        // picks the route through a Router method.
        presenter.onBackClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow takes the same presenter path as the system back key.
            android.R.id.home -> {
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Display

    override fun showUnitNumberError(error: Int) = unitNumberField.showError(error)

    override fun showStreetNumberError(error: Int) = streetNumberField.showError(error)

    override fun showStreetNameError(error: Int) = streetNameField.showError(error)

    override fun showSuburbError(error: Int) = suburbField.showError(error)

    override fun showStateError(error: Int) = stateField.showError(error)

    override fun showPostcodeError(error: Int) = postcodeField.showError(error)

    override fun showError(error: Int) {
        // Errors not tied to one field appear in a long snackbar anchored to the root layout.
        showSnackBar(getString(error), manualAddressRoot, Snackbar.LENGTH_LONG)
    }

    override fun clearUnitNumberErrors() = unitNumberField.clearError()

    override fun clearStreetNumberErrors() = streetNumberField.clearError()

    override fun clearStreetNameErrors() = streetNameField.clearError()

    override fun clearSuburbErrors() = suburbField.clearError()

    override fun clearStateErrors() = stateField.clearError()

    override fun clearPostcodeErrors() = postcodeField.clearError()

    override fun hideKeyboard() {
        dismissKeyboard()
    }

    override fun navigateBack(addressSearchType: AddressSearchType) {
        startActivity(AddressSearchActivity.makeIntent(this, addressSearchType))
        // Zero resources turn off the transition animation, and finish removes this screen so
        // going back from the search screen does not return here.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun navigateToPersonalDetails() =
        startActivityFromModal(PersonalDetailsActivity.makeIntent(this))

    override fun navigateToHome() {
        // Finishing keeps this screen out of the back stack behind the home screen.
        startActivity(MainActivity.makeIntent(this))
        finish()
    }

    override fun navigateBackWithAddress(address: Address) {
        // The address travels back under this key with RESULT_OK, set before closing so the
        // launching screen receives it in its result.
        setResult(Activity.RESULT_OK, Intent().putExtra("c9b63501-68ac-47e0-a1cb-c35f7103b0f2", address))
        closeModalActivity()
    }

    override fun setTitleText(title: Int) {
        toolbarTextView.text = getString(title)
    }

    override fun showFocus(field: AddressFields, isError: Boolean?) {
        val view: SydarexInputField = when (field) {
            AddressFields.UnitNumber -> unitNumberField
            AddressFields.StreetNumber -> streetNumberField
            AddressFields.StreetName -> streetNameField
            AddressFields.Suburb -> suburbField
            AddressFields.State -> stateField
            AddressFields.Postcode -> postcodeField
        }
        // Only an explicit true shows the error state, with no message; false and null both fall
        // through to showFocus.
        if (isError == true) view.showError(null)
        else view.showFocus()
    }
}
