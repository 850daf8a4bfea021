/*
 * Shows a full-screen translucent dialog confirming a redeemed dollar amount, and hands user
 * actions to a RedeemSuccessPresenter that calls back into it as both Display and Router. The
 * amount travels from newInstance through the fragment arguments to presenter.onIntentReceived in
 * onViewCreated, and the presenter answers through showRedeemedDollarAmount. The presenter is
 * injected in onCreateView, so it is ready before onViewCreated first uses it. The close button
 * and the back key both report to presenter.onCloseClicked, which can lead to navigateBackToHome.
 */
package com.dorredor.android.sydarex.presentation.redeem

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.di.component.DaggerActivityComponent
import com.dorredor.android.sydarex.di.module.ActivityModule
import com.dorredor.android.sydarex.presentation.custom.HapticExtraBoldTextView
import com.dorredor.android.sydarex.ui.home.MainActivity

import javax.inject.Inject

class RedeemSuccessDialogFragment : DialogFragment(), RedeemSuccessPresenter.Display,
    RedeemSuccessPresenter.Router {

    companion object {
        const val TAG = "RedeemSuccessDialogFragment"

        private const val EXTRA_DOLLAR_AMOUNT = "EXTRA_DOLLAR_AMOUNT"

        /**
         * Storing the amount in the arguments bundle lets it survive fragment recreation;
         * onViewCreated reads it back under the same key.
         */
        fun newInstance(dollarAmount: Long) =
            RedeemSuccessDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(
                        EXTRA_DOLLAR_AMOUNT,
                        dollarAmount
                    )
                }
            }
    }

    @Inject
    lateinit var presenter: RedeemSuccessPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // Keeps this fragment instance, and with it the injected presenter, across configuration
        // changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_redeem_success, container)
        // Builds a fresh component to fill the presenter. presenter.inject then registers this
        // fragment as its Display and Router, and that must happen before onViewCreated calls any
        // presenter method.
        DaggerActivityComponent
            .builder()
            .activityModule(ActivityModule())
            .applicationComponent(SydarexApp.getInstance()?.component)
            .build()
            .inject(this)
        presenter.inject(this, this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                presenter.onCloseClicked()
            }
            // Returning false leaves the key event unconsumed, so the dialog's own back handling
            // still runs after the presenter is told.
            false
        })

        view!!.findViewById<Button>(R.id.closeButton).setOnClickListener {
            presenter.onCloseClicked()
        }

        val bundle = arguments!!
        // getLong yields 0 if the key is absent, for example when the fragment was built without
        // newInstance.
        presenter.onIntentReceived(bundle.getLong(EXTRA_DOLLAR_AMOUNT))
    }

    override fun showRedeemedDollarAmount(dollars: Long) {
        view!!.findViewById<HapticExtraBoldTextView>(R.id.dollarAmount).apply {
            // The dollar value fills the placeholder in the format string resource.
            text = getString(R.string.sydarex_dollars_loaded_on_card_message, dollars)
        }
    }

    override fun navigateBackToHome(showReview: Boolean) {
        // dismissing the current dialog
        dismiss()
        // open Home and leave with a slide-down animation
        startActivity(MainActivity.makeIntent(requireActivity(), showRate = showReview))
        // An enter animation of 0 means MainActivity appears without animation while this screen
        // leaves with exit_slide_down. The call must follow startActivity to apply to that
        // transition.
        requireActivity().overridePendingTransition(0, R.anim.exit_slide_down)
    }
}
