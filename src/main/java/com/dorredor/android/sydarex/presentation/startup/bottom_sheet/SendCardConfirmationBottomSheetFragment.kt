/*
 * Shows the physical card order confirmation as a bottom sheet. It supplies its header and
 * subheading from string resources and leaves the layout, the OK button and dismissal to the
 * shared base fragment.
 */
package com.dorredor.android.sydarex.presentation.startup.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.di.component.DaggerActivityComponent
import com.dorredor.android.sydarex.di.module.ActivityModule

class SendCardConfirmationBottomSheetFragment: SydarexBottomSheetDialogFragment() {
    override val headerText: String
        get() = getString(R.string.physical_card_order_confirmation_dialog_title)
    override val subheadingText: String
        get() = getString(R.string.physical_card_order_confirmation_dialog_description)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to happen before super.onCreateView, because the base class uses the
        // injected bottomSheetPresenter there.
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule())
            .applicationComponent(SydarexApp.getInstance()?.component)
            .build()
            .inject(this)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * Returns the base type, so callers can observe onDismissCompletable without knowing the
         * subclass.
         */
        fun newInstance(): SydarexBottomSheetDialogFragment {
            return SendCardConfirmationBottomSheetFragment()
        }
    }
}
