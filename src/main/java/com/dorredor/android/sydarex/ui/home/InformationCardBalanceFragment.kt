package com.dorredor.android.sydarex.ui.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.custom.InformationModalBottomSheetFragment

/**
 * The information modal about the Sydarex Dollars on the card. It takes the modal's arguments
 * plus the card's balance, which is shown as the modal's heading.
 */
class InformationCardBalanceFragment : InformationModalBottomSheetFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(BALANCE)?.takeIf { it.isNotEmpty() }?.let { balance ->
            view.findViewById<TextView>(R.id.modalTitle).apply {
                text = balance
                visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val BALANCE = "balance"

        fun newInstance(): InformationCardBalanceFragment = InformationCardBalanceFragment()
    }
}
