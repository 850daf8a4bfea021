/*
 * Screen for editing the user's mobile number, serving as both display and router for an injected
 * presenter. Text edits, the modal's close and primary buttons, the why button, back press and the
 * toolbar home item are all forwarded to presenter callbacks. The presenter responds through the
 * overridden methods: it reformats the field, shows errors or loading, locks or unlocks input, and
 * navigates. setMobileNumberInformation must run before showMobileNumberInformation, because the
 * latter reads the lateinit fragment it creates.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.ElevateTokenScopeUtil
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.common.SimpleTextWatcher
import com.dorredor.android.sydarex.presentation.custom.InformationModalBottomSheetFragment
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.dismissKeyboard
import com.dorredor.android.sydarex.presentation.extensions.showSnackBar
import com.dorredor.android.sydarex.presentation.extensions.startModalActivity
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_mobile_number.*

class EditMobileNumberActivity : BaseActivity(),
    EditMobileNumberPresenter.Display,
    EditMobileNumberPresenter.Router {

    @Inject
    override lateinit var presenter: EditMobileNumberPresenter
    // Created only in setMobileNumberInformation; reading it before that throws
    // UninitializedPropertyAccessException.
    private lateinit var informationModalBottomSheetFragment: InformationModalBottomSheetFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the lateinit presenter, so it must run before presenter.inject or any listener
        // that calls the presenter.
        activityComponent.inject(this)
        presenter.inject(this, this)

        setContentView(R.layout.activity_edit_mobile_number)
        setSupportActionBar(toolbar)
        supportActionBar?.title = null

        mobileNumberEditText.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(
                updatedText: CharSequence,
                updateStartIndex: Int,
                previousTextLength: Int,
                numberOfCharactersChanged: Int
            ) {
                // Fires for programmatic setText as well, so text written by updateMobileNumber is
                // passed back to the presenter.
                presenter.onMobileNumberChanged(mobileNumber = updatedText.toString())
            }
        })

        modal.setCloseOnClickListener {
            presenter.onBackClicked()
        }

        modal.setPrimaryButtonOnClickListener {
            dismissKeyboard()
            // Reads the field's current text at click time rather than a value cached from the
            // watcher.
            presenter.onSendVerificationCodeClicked(
                mobileNumber = mobileNumberEditText.text.toString()
            )
        }

        whyButton.setOnClickListener {
            presenter.onWhyClicked()
        }

        separator.visibility = View.INVISIBLE
        buttonSection.elevation = 0f
        modalScrollView.setBackgroundColor(getColor(R.color.white))
    }

    // Skips super, so the screen closes only when the presenter calls navigateBack.
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onBackClicked()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun updateMobileNumber(formattedMobileNumber: String) {
        mobileNumberEditText.setText(formattedMobileNumber)
        // setText leaves the cursor at the start; this moves it to the end, e.g. to index 8 for an
        // 8-character number.
        mobileNumberEditText.setSelection(formattedMobileNumber.length)
    }

    override fun showError(type: EditMobileNumberPresenter.ErrorType) {
        val stringRes = when (type) {
            EditMobileNumberPresenter.ErrorType.InvalidNumber -> R.string.mobile_number_error
            EditMobileNumberPresenter.ErrorType.UpdateFailed -> R.string.generic_error
        }
        // Errors appear as a snackbar anchored to the modal, not on the input layout.
        showSnackBar(getString(stringRes), modal, 0)
    }

    override fun clearErrors() {
        // Only clears the layout's inline error; a snackbar from showError is not dismissed here.
        mobileNumberLayout.error = null
    }

    override fun showLoading() {
        modal.showLoading()
    }

    override fun hideLoading() {
        modal.hideLoading()
    }

    override fun enableMobileNumberInput() {
        // Setting focusable-in-touch-mode also makes the view focusable, undoing
        // disableMobileNumberInput.
        mobileNumberEditText.isFocusableInTouchMode = true
    }

    override fun disableMobileNumberInput() {
        // Clearing focusable also clears focusable-in-touch-mode, so the field cannot take focus
        // from a tap.
        mobileNumberEditText.isFocusable = false
    }

    override fun setMobileNumberInformation() {
        informationModalBottomSheetFragment =
            InformationModalBottomSheetFragment.newInstance()

        val bundle = Bundle().apply {
            // These argument keys are read by the bottom sheet fragment to configure its content.
            putBoolean("is_sydarex_image_visible", false)
            putString(
                "title",
                getString(R.string.mobile_number_information_title)
            )
            putString(
                "content",
                getString(R.string.mobile_number_information_content)
            )
            putString(
                "primary_button_text",
                getString(R.string.great_got_it)
            )
        }

        informationModalBottomSheetFragment.arguments = bundle
    }

    override fun showMobileNumberInformation() {
        // Showing a fragment that is already added throws IllegalStateException, so repeated taps
        // are ignored while it is open.
        if (!informationModalBottomSheetFragment.isAdded) {
            informationModalBottomSheetFragment.show(
                supportFragmentManager,
                "Why Need Mobile Number BottomSheet Fragment"
            )
        }
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    override fun navigateToStepUp() {
        // The outcome returns to the presenter through the two method references, one for success
        // and one for error.
        ElevateTokenScopeUtil(this).execute(
            presenter::onStepUpSuccess,
            presenter::onStepUpError
        )
    }

    override fun navigateToVerifyMobileNumber(mobileNumber: String) {
        startSlideInActivity(
            VerifyMobileNumberActivity.makeIntent(
                context = this,
                mobileNumber = mobileNumber
            )
        )
    }

    override fun navigateToMobileNumberInformation() {
        startModalActivity(MobileNumberInformationActivity.makeIntent(this))
    }

    companion object {
        /**
         * Carries no extras; the screen starts with an empty field until the presenter updates it.
         */
        fun makeIntent(context: Context): Intent {
            return Intent(context, EditMobileNumberActivity::class.java)
        }
    }
}
