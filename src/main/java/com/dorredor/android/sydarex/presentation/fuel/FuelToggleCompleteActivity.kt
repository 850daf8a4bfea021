/*
 * Shows the modal confirmation screen that follows a fuel preference change, acting as both
 * Display and Router for FuelToggleCompletePresenter. Close, back and confirm actions are handed
 * to the presenter, which calls back into showContent, showPrimaryButton and navigateBack.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import kotlinx.android.synthetic.main.activity_fuel_toggle_complete.*
import javax.inject.Inject

class FuelToggleCompleteActivity : BaseActivity(),
    FuelToggleCompletePresenter.Display,
    FuelToggleCompletePresenter.Router {

    @Inject
    override lateinit var presenter: FuelToggleCompletePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_toggle_complete)
        // The component must fill presenter before presenter.inject uses it, and setContentView
        // must come first so the synthetic view lookups below can find their views.
        activityComponent.inject(this)
        presenter.inject(this, this)

        modal.hideButtonSection()
        modal.hideModalImage()
        modal.setCloseOnClickListener { presenter.onBackClicked() }

        confirmButton.setOnClickListener { presenter.onConfirmClicked() }
    }

    /**
     * super is not called, so a system back press reaches only the presenter, which decides
     * whether to close.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    override fun showContent(titleMessage: String, descriptionMessage: String) {
        titleLabel.text = titleMessage
        content.text = descriptionMessage
    }

    override fun showPrimaryButton(text: String) {
        confirmButton.text = text
    }

    companion object {
        fun makeIntent(context: Context): Intent {
            return Intent(context, FuelToggleCompleteActivity::class.java)
        }
    }
}
