/*
 * Activity that shows a fuel onboarding modal and serves as both the display and the router for
 * its presenter. onCreate sets up the list adapter, injects dependencies, hands itself to the
 * presenter and wires the modal's three buttons to presenter callbacks. The presenter then pushes
 * in text, list tiles, loading states and errors. Navigation either closes the modal or shows a
 * bottom sheet whose button press finishes the activity. Injection has to happen before any code
 * touches the presenter.
 */
package com.dorredor.android.sydarex.presentation.fuel.v2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.common.BaseActivity
import com.dorredor.android.sydarex.presentation.extensions.buildLoadingIndicator
import com.dorredor.android.sydarex.presentation.extensions.closeModalActivity
import com.dorredor.android.sydarex.presentation.extensions.getActivityComponent
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompleteBottomSheetFragment
import com.dorredor.android.sydarex.presentation.fuel.adapter.FuelOnboardingAdapter
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_fuel_onboarding_v2.*

class FuelOnboardingActivityV2 : BaseActivity(), FuelOnboardingPresenterV2.Display, FuelOnboardingPresenterV2.Router {

    private lateinit var adapter: FuelOnboardingAdapter

    @Inject
    override lateinit var presenter: FuelOnboardingPresenterV2

    private lateinit var loadingIndicator: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_onboarding_v2)

        adapter = FuelOnboardingAdapter()

        val recyclerView: RecyclerView = findViewById(R.id.onboardingRecycler)
        recyclerView.adapter = adapter

        // This must run before presenter.inject and before any click can reach the presenter. The
        // presenter is lateinit, so reading it earlier throws
        // UninitializedPropertyAccessException.
        getActivityComponent().inject(this)

        // The same instance is passed twice: once as the Display that receives view updates and
        // once as the Router that performs navigation.
        presenter.inject(this, this)

        modal.setCloseOnClickListener { presenter.onCloseButtonClicked() }
        modal.setPrimaryButtonOnClickListener { presenter.onConfirmButtonClicked() }
        modal.setSecondaryButtonOnClickListener { presenter.onMaybeLaterClicked() }

        // The buttons and image stay hidden until the presenter calls showPageContent. Until then
        // the user cannot confirm or dismiss through the buttons, only through close or back.
        modal.hideButtonSection()
        modal.hideModalImage()
        // The dialog is built last in onCreate. Calling showFullPageLoading or hideFullPageLoading
        // before this point would throw, because the field is lateinit.
        loadingIndicator = buildLoadingIndicator()
    }

    // super is not called, so the presenter alone decides what back does, for example by calling
    // navigateBack.
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    // Blocks the whole screen with a separate dialog, unlike showLoading, which uses the modal's
    // own loading state.
    override fun showFullPageLoading() {
        loadingIndicator.show()
    }

    override fun hideFullPageLoading() {
        loadingIndicator.dismiss()
    }

    override fun showLoading() {
        modal.showLoading()
    }

    override fun hideLoading() {
        modal.hideLoading()
    }

    override fun showPageContent() {
        mainLayout.visibility = View.VISIBLE
        modal.showButtonSection()
        modal.showModalImage()
    }

    override fun setPrimaryButtonText(text: String) {
        modal.primaryButtonLabel = text
    }

    override fun setSecondaryButtonText(text: String) {
        modal.secondaryButtonLabel = text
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

    override fun showFooterDescription(footerDescription: String) {
        onboardingFooterText.text = footerDescription
    }

    override fun showDocketInstruction(heading: String, instructionTitle: String, instructionDescription: String) {
        docketInstructionHeading.text = heading
        docketInstructionTitle.text = instructionTitle
        docketInstructionContent.text = instructionDescription
    }

    override fun updateOnboardingList(onboardingItems: List<Tile>) {
        adapter.updateItems(onboardingItems)
    }

    // Both parameters are string resource ids and are resolved here, so the presenter never
    // handles text for these errors.
    override fun showChangePreferenceError(title: Int, message: Int) {
        showAlert(getString(title), getString(message))
    }

    override fun showGenericError() {
        showAlert(getString(R.string.generic_error_title), getString(R.string.generic_error_message))
    }

    override fun navigateBack() {
        closeModalActivity()
    }

    override fun navigateToFuelToggleComplete() {
        // A new subject is created on each call and given to the bottom sheet, which emits Unit on
        // it when its button is pressed.
        val onButtonClickedSubject = PublishSubject.create<Unit>()
        val bottomSheetFragment = FuelToggleCompleteBottomSheetFragment.newInstance(
                this,
                onButtonClickedSubject
        )

        if (!bottomSheetFragment.isAdded) {
            bottomSheetFragment.show(
                    supportFragmentManager,
                    "Why Need Mobile Number BottomSheet Fragment"
            )
        }

        // Close this screen once the bottom sheet reports its button press
        onButtonClickedSubject.subscribe {
            finish()
        }
    }

    companion object {
        /**
         * Builds an explicit Intent for this activity; callers choose how to start it.
         */
        fun makeIntent(context: Context) = Intent(context, FuelOnboardingActivityV2::class.java)
    }
}
