/*
 * Shows a bottom sheet dialog whose image, title, body text and button label come from the
 * argument keys in the companion object. The style is set in onCreate, the window animation in
 * onActivityCreated, the view is inflated and filled in onCreateView, and its height is adjusted
 * in onViewCreated. The primary button only dismisses the sheet.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.utils.setBottomSheetModalHeight
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class InformationModalBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here rather than in a
        // later callback.
        setStyle(STYLE_NORMAL, R.style.InformationModalBottomSheetDialogTheme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog's window exists only at this point, so the animation style is applied here.
        val wlp = (requireDialog() as BottomSheetDialog).window?.attributes
        wlp?.windowAnimations = R.style.DialogAnimation
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, ignoring the supplied inflater and container.
        val view = View.inflate(context, R.layout.fragment_information_modal_bottomsheet, null)
        setUp(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomSheetModalHeight(view, dialog)
    }

    private fun setUp(view: View) {
        arguments?.let {
            // A missing flag reads as false, so the image is hidden unless the caller asks for it.
            if (it.getBoolean(IS_SYDAREX_IMAGE_VISIBLE))
                view.findViewById<ImageView>(R.id.modalImage).visibility = View.VISIBLE
            else
                view.findViewById<ImageView>(R.id.modalImage).visibility = View.GONE

            val modalTitle = it.getString(TITLE)
            // A null or empty title hides the title view entirely instead of leaving a blank line.
            if (modalTitle.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.modalTitle).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.modalTitle).text = it.getString(TITLE)
                view.findViewById<TextView>(R.id.modalTitle).visibility = View.VISIBLE
            }

            // Without content the text view keeps the visibility the layout gives it.
            it.getString(CONTENT)?.let {
                view.findViewById<TextView>(R.id.mobileContent).text = it
                view.findViewById<TextView>(R.id.mobileContent).visibility = View.VISIBLE
            }

            it.getString(PRIMARY_BUTTON_TEXT)?.let {
                view.findViewById<LoadingButton>(R.id.modalPrimaryButton).text = it
            }
        }
        // Set even when arguments are null, so the button always dismisses the sheet.
        view.findViewById<LoadingButton>(R.id.modalPrimaryButton).setOnClickListener { dismiss() }
    }

    companion object {
        const val TITLE = "title"
        const val CONTENT = "content"
        const val PRIMARY_BUTTON_TEXT = "primary_button_text"
        const val IS_SYDAREX_IMAGE_VISIBLE = "is_sydarex_image_visible"

        /**
         * Returns an instance without arguments; callers set arguments with the keys above before
         * showing it, or no content is filled in.
         */
        fun newInstance(): InformationModalBottomSheetFragment = InformationModalBottomSheetFragment()
    }
}
