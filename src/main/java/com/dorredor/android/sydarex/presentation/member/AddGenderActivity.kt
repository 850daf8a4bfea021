/*
 * A modal screen where the member picks a gender from a dropdown and submits it. It acts as both
 * Display and Router for AddGenderPresenter. onCreate hands this activity to the presenter, then
 * forwards button clicks, back presses and toolbar home taps to it. The presenter calls back into
 * the display and navigation methods here.
 */
package com.dorredor.android.sydarex.presentation.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.ElevateTokenScopeUtil
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_gender.*

class AddGenderActivity : BaseActivity(), AddGenderPresenter.Display, AddGenderPresenter.Router {

    @Inject
    override lateinit var presenter: AddGenderPresenter

    // After every change to the field's text, marks the field as selected; the other two callbacks
    // do nothing.
    private val textChangeListener = object : TextWatcher {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(text: Editable?) {
            genderEditText.isSelected = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_gender)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(null)
        // Injection must run before presenter.inject, because presenter is lateinit and reading it
        // earlier throws.
        getActivityComponent().inject(this)
        presenter.inject(this, this)

        modal.setPrimaryButtonOnClickListener {
            // Sends the shown text, not a position; the presenter matches it against each Gender's
            // value.
            presenter.onAddGenderButtonClicked(genderEditText.text.toString())
        }
        separator.visibility = View.INVISIBLE
        buttonSection.elevation = 0f
        modalScrollView.setBackgroundColor(getColor(R.color.white))
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so the watcher is attached only while the screen is
        // resumed and is not added twice.
        genderEditText.addTextChangedListener(textChangeListener)
    }

    override fun onPause() {
        genderEditText.removeTextChangedListener(textChangeListener)
        super.onPause()
    }

    // Overrides the default back handling, so closing goes through the presenter instead of
    // finishing directly.
    override fun onBackPressed(){
        presenter.onCloseButtonClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onCloseButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setupGenderSelection(selection: List<String>) {
        genderEditText.setAdapter(ArrayAdapter(this, R.layout.view_gender_selection, selection))
        // TYPE_NULL turns off keyboard text entry, so the value comes from the dropdown list,
        // which the click listener opens through the presenter.
        genderEditText.inputType = InputType.TYPE_NULL
        genderEditText.setOnClickListener { presenter.onGenderSelectorClicked() }
    }

    override fun showGenders() {
        genderEditText.showDropDown()
    }

    override fun showLoading() = modal.showLoading()
    override fun hideLoading() = modal.hideLoading()

    // Maps each ErrorType to its message and shows it under the input layout; hideError clears it
    // again.
    override fun showError(errorType: AddGenderPresenter.ErrorType) = genderInputLayout.run {
        error = getString(
            when(errorType) {
                AddGenderPresenter.ErrorType.MissingField -> R.string.error_all_mandatory_fields
                AddGenderPresenter.ErrorType.Generic -> R.string.generic_error_message
            }
        )
    }

    override fun hideError() {
        genderInputLayout.error = null
    }


    override fun navigateToTokenStepUp() {
        // Runs the token step-up and reports back to the presenter, which saves the gender on
        // success or shows the generic error on failure.
        ElevateTokenScopeUtil(this).execute(presenter::onStepUpSuccess, presenter::onStepUpError)
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    companion object {
        fun makeIntent(context: Context): Intent {
            return Intent(context, AddGenderActivity::class.java)
        }
    }
}
