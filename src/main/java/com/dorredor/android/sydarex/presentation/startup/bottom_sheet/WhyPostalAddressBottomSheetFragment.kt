/*
 * Explains why a postal address is asked for, as a bottom sheet built on the shared base fragment.
 * Its own presenter records an analytics state when the view is created.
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

import javax.inject.Inject

class WhyPostalAddressBottomSheetFragment: SydarexBottomSheetDialogFragment() {
    @Inject
    lateinit var whyPostalAddressPresenter: WhyPostalAddressBottomSheetPresenter

    override val headerText: String
        get() = getString(R.string.why_do_we_ask_for_your_postal_address)
    override val subheadingText: String
        get() = getString(R.string.reason_for_postal_address)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // One component injects both this presenter and the inherited bottomSheetPresenter, and
        // both are needed before super.onCreateView.
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule())
            .applicationComponent(SydarexApp.getInstance()?.component)
            .build()
            .inject(this)

        // Runs on every onCreateView, so a recreated view records the state again.
        whyPostalAddressPresenter.init()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        fun newInstance(): SydarexBottomSheetDialogFragment {
            return WhyPostalAddressBottomSheetFragment()
        }
    }
}
