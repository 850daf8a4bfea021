/*
 * Hosts the fuel onboarding modal. It builds the list adapter, gets its presenter injected, and
 * wires the modal's close, primary and secondary buttons to presenter calls. It then serves as
 * both the presenter's Display and its Router. Display calls map onto the modal, the text views
 * and the adapter. Router calls either close the modal or move on to the toggle-complete screen.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.startSlideInActivity
import com.dorredor.android.sydarex.presentation.fuel.adapter.FuelOnboardingAdapter
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOnboardingTile

import kotlinx.android.synthetic.main.activity_fuel_onboarding.*

import javax.inject.Inject

class FuelOnboardingActivity : BaseActivity(), FuelOnboardingPresenter.Display, FuelOnboardingPresenter.Router {

    @Inject
    override lateinit var presenter: FuelOnboardingPresenter

    private lateinit var adapter: FuelOnboardingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_onboarding)

        adapter = FuelOnboardingAdapter()

        // The adapter is attached before any data arrives, so the list starts empty until
        // updateOnboardingList fills it.
        onboardingRecycler.adapter = adapter

        // Injection must come before presenter.inject and before the click listeners are set,
        // since both use the lateinit presenter.
        activityComponent.inject(this)
        presenter.inject(this, this)

        modal.setCloseOnClickListener { presenter.onCloseButtonClicked() }
        modal.setPrimaryButtonOnClickListener { presenter.onConfirmButtonClicked() }
        modal.setSecondaryButtonOnClickListener { presenter.onMaybeLaterClicked() }
    }
    /**
     * super is not called, so a back press does not close the activity by itself. The activity
     * closes only if the presenter routes to navigateBack.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun showLoading() {
        modal.showLoading()
    }

    override fun hideLoading() {
        modal.hideLoading()
    }

    /**
     * text is a string resource id and is resolved here, not a literal label.
     */
    override fun setPrimaryButtonText(text: Int) {
        modal.primaryButtonLabel = getString(text)
    }

    override fun hideMaybeLaterButton() {
        modal.hideSecondaryButton()
    }

    override fun showPrimaryTitle(title: String) {
        modal.title = title
    }

    override fun showPrimaryDescription(description: String) {
        primaryOnboardingDescription.text = description
    }

    override fun showOnboardingStepsTitle(title: String) {
        onboardingStepsTitle.text = title
    }

    override fun updateOnboardingList(fuelOnboardingTiles: List<FuelOnboardingTile>) {
        adapter.updateItems(fuelOnboardingTiles)
    }

    override fun updateValueProposition(superline: String, mainline: String, subline: String) {
        valuePropositionUpperLine.text = superline
        valuePropositionMediumLine.text = mainline
        valuePropositionLowerLine.text = subline
    }

    /**
     * Both arguments are string resource ids and are resolved before the alert is shown.
     */
    override fun showChangePreferenceError(title: Int, message: Int) {
        showAlert(getString(title), getString(message))
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    /**
     * Calling finish after starting the next screen removes onboarding from the back stack, so
     * going back from the complete screen does not return here.
     */
    override fun navigateToFuelToggleComplete() {
        startSlideInActivity(FuelToggleCompleteActivity.makeIntent(this))
        finish()
    }

    companion object {
        fun makeIntent(context: Context): Intent =
            Intent(context, FuelOnboardingActivity::class.java)
    }
}
