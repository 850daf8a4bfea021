/*
 * Hosts the edit-name modal and serves as both the Display and the Router of EditNamePresenter.
 * onCreate wires the views and the presenter; clicks, back presses and the toolbar home button go
 * to the presenter, and the presenter calls back to fill the fields, show or clear errors, toggle
 * loading or navigate. A token step-up runs through ElevateTokenScopeUtil and reports its result
 * to the presenter.
 */
package com.dorredor.android.sydarex.presentation.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.ElevateTokenScopeUtil
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.custom.InformationModal
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

class EditNameActivity : BaseActivity(), EditNamePresenter.Display, EditNamePresenter.Router {

    companion object {

        fun makeIntent(context: Context): Intent {
            return Intent(context, EditNameActivity::class.java)
        }
    }

    @Inject
    override lateinit var presenter: EditNamePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_name)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = null

        // Component injection has to come first, because it sets the lateinit presenter that the
        // next line uses.
        activityComponent.inject(this)

        presenter.inject(this, this)

        // The primary button sends only the surname text; the first-name field is filled through
        // setFirstName but never read back here.
        findViewById<InformationModal>(R.id.modal).setCloseOnClickListener { presenter.onBackClicked() }
        findViewById<InformationModal>(R.id.modal).setPrimaryButtonOnClickListener {
            presenter.onUpdateClicked(findViewById<TextInputEditText>(R.id.surnameEditText).text.toString())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            presenter.onBackClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setFirstName(value: String) {
        findViewById<TextInputEditText>(R.id.firstNameEditText).setText(value)
    }

    override fun setSurname(value: String) {
        findViewById<TextInputEditText>(R.id.surnameEditText).setText(value)
    }

    override fun showLoading() {
        findViewById<LoadingButton>(R.id.modalPrimaryButton).showLoading()
    }

    override fun hideLoading() {
        findViewById<LoadingButton>(R.id.modalPrimaryButton).hideLoading()
    }

    override fun showError(type: EditNamePresenter.ErrorType) {
        // This when is used as a value and has no else, so a new ErrorType value fails to compile
        // until it gets a message here.
        val messageRes = when (type) {
            EditNamePresenter.ErrorType.MissingData -> R.string.error_all_mandatory_fields
            EditNamePresenter.ErrorType.InvalidCharacters -> R.string.surname_format_error
            EditNamePresenter.ErrorType.MaxLengthExceeded -> R.string.surname_length_error
            EditNamePresenter.ErrorType.UpdateFailed -> R
                .string.generic_error_message
        }

        // Every error type, including UpdateFailed, is shown on the surname layout. The scroll
        // then moves down by the scroll view's own height so that the field and its error come
        // into view.
        findViewById<TextInputLayout>(R.id.surnameLayout).error = getString(messageRes)
        findViewById<NestedScrollView>(R.id.modalScrollView)
            .scrollTo(0, findViewById<NestedScrollView>(R.id.modalScrollView).height)
    }

    override fun clearErrors() {
        findViewById<TextInputLayout>(R.id.surnameLayout).error = null
    }

    override fun navigateToTokenStepUp() {
        // The presenter is copied into a local value, so the two callbacks work on that instance.
        val presenter = presenter
        ElevateTokenScopeUtil(this)
                .execute({ presenter.onTokenStepUpSuccess() }, { presenter.onTokenStepUpError() })
    }

    /**
     * Back presses go to the presenter instead of the default handling, and the presenter closes
     * the modal through navigateBack.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun navigateBack() {
        closeModalActivity()
    }
}
