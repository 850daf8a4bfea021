/*
 * Shows a bottom sheet listing the month labels passed in its arguments under
 * TransactionHistoryFragment.MONTH_LIST, one row per label. Tapping a row reports that row's
 * position, not its text, to the registered MonthPickerInterface and then dismisses the sheet. The
 * caller must therefore map the position back onto the month list it supplied.
 */
package com.dorredor.android.sydarex.presentation.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.dorredor.android.sydarex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_monthpicker_bottomsheet.view.*

class MonthPickerBottomSheetFragment : BottomSheetDialogFragment() {

    // Set by the host through setMonthPickerInterface; while it is null, a tap still dismisses the
    // sheet but reports nothing.
    private var monthPickerInterface: MonthPickerInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(context, R.layout.fragment_monthpicker_bottomsheet, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    private fun setUp() {
        // With no arguments or no MONTH_LIST entry, the adapter gets an empty list, so the sheet
        // opens with no rows.
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.view_month,
            R.id.txt_month,
            arguments?.getStringArrayList(TransactionHistoryFragment.MONTH_LIST)?.toList() ?: listOf()
        )
        requireView().monthList.adapter = adapter
        requireView().monthList.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            monthPickerInterface?.onMonthSelected(position)
            dismiss()
        }
    }

    fun setMonthPickerInterface(monthPickerInterface: MonthPickerInterface) {
        this.monthPickerInterface = monthPickerInterface
    }

    interface MonthPickerInterface {
        fun onMonthSelected(position: Int)
    }
}
