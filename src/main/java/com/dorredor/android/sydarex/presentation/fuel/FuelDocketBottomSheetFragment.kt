/*
 * Shows a bottom-sheet modal with a title, body text, a button and a remote image, and serves as
 * both Display and Router for FuelDocketBottomSheetPresenter. Content travels in the arguments
 * bundle built by newInstance, is read in onViewCreated and passed to the presenter, which calls
 * back into showContent. The presenter is injected and given this fragment in onCreateView, before
 * onViewCreated calls init. The button only closes the sheet; opening the offer details happens on
 * dismissal.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.di.component.DaggerActivityComponent
import com.dorredor.android.sydarex.di.module.ActivityModule
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.utils.setBottomSheetModalHeight
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import javax.inject.Inject

class FuelDocketBottomSheetFragment : BottomSheetDialogFragment(), FuelDocketBottomSheetPresenter.Display,
    FuelDocketBottomSheetPresenter.Router {

    @Inject
    lateinit var presenter: FuelDocketBottomSheetPresenter

    private val picasso = Picasso.get()

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_BODY = "extra_body"
        private const val EXTRA_BUTTON_TITLE = "extra_button_title"
        private const val EXTRA_IMAGE_URL = "extra_image_url"
        private const val EXTRA_NAVIGATE_TO_OFFER = "navigate_to_details_screen"

        // A null offer means that dismissing the sheet navigates nowhere.
        fun newInstance(title: String, body: String, buttonTitle: String, imageUrl: String, navigateToOffer: Offer?): FuelDocketBottomSheetFragment {
            return FuelDocketBottomSheetFragment().apply {
                arguments = bundleOf(
                    EXTRA_TITLE to title,
                    EXTRA_BODY to body,
                    EXTRA_BUTTON_TITLE to buttonTitle,
                    EXTRA_IMAGE_URL to imageUrl,
                    EXTRA_NAVIGATE_TO_OFFER to navigateToOffer
                )
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that the dialog created later uses this theme.
        setStyle(STYLE_NORMAL, R.style.AlertBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fuel_docket_bottom_sheet_modal, container, false)
        // Builds a new component on each view creation to inject the presenter. presenter.inject
        // must follow, so the presenter has its display and router before init runs in
        // onViewCreated.
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule())
            .applicationComponent(SydarexApp.getInstance()?.component)
            .build()
            .inject(this)

        presenter.inject(this, this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds. The window
        // animation together with setDismissWithAnimation makes the dismissal animate.
        val dialog: BottomSheetDialog = requireDialog() as BottomSheetDialog
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setDismissWithAnimation(true)

        // Missing string arguments fall back to empty strings, and an absent or non-Offer value
        // gives a null offer. If there are no arguments at all, init is never called and no
        // content is shown.
        arguments?.let {
            val title = it.getString(EXTRA_TITLE, "")
            val body = it.getString(EXTRA_BODY, "")
            val buttonTitle = it.getString(EXTRA_BUTTON_TITLE, "")
            val imageURL = it.getString(EXTRA_IMAGE_URL, "")
            val offer = it.getSerializable(EXTRA_NAVIGATE_TO_OFFER) as? Offer
            presenter.init(title, body, buttonTitle, imageURL, offer)
        }

        setBottomSheetModalHeight(view, this.dialog)
    }

    override fun showContent(title: String, bodyText: String, buttonText: String, imageURL: String) {
        picasso.load(imageURL)
            .format()
            .into(requireView().findViewById<ImageView>(R.id.newOfferIcon))
        requireView().findViewById<TextView>(R.id.headerText).text = title
        requireView().findViewById<TextView>(R.id.subHeadingText).text = bodyText
        requireView().findViewById<Button>(R.id.okButton).text = buttonText
        // The button only asks the presenter to close. Navigation happens later, in onDismiss.
        requireView().findViewById<Button>(R.id.okButton).setOnClickListener { presenter.onClose() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal, whether it comes from the button or another route, passes through here,
        // so the presenter can open the supplied offer.
        presenter.onDismiss()
        super.onDismiss(dialog)
    }

    override fun close() {
        dismiss()
    }

    override fun navigateToDetails(offer: Offer) {
        // Starts the details screen from the host activity.
        val intent = FuelDocketDetailsActivity.makeIntent(requireActivity(), offer, 0)
        startActivity(intent)
    }

}
