/*
 * Shows a bottom sheet listing the display names of the FilterType array passed under
 * TransactionHistoryFragment.POINT_TYPE_LIST. The tapped row's position indexes back into that
 * same array, so the listener receives the FilterType itself rather than a position. The sheet
 * then dismisses itself, and the host only needs to register a PointTypePickerInterface before it
 * is shown.
 */
package com.dorredor.android.sydarex.presentation.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.transactions.model.FilterType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_pointstype_picker_bottomsheet.view.*

class PointsFilterPickerBottomSheetFragment : BottomSheetDialogFragment() {

    private var pointTypePickerInterface: PointTypePickerInterface? = null

    // Filled in setUp from the arguments and kept for the click listener, which turns row
    // positions back into FilterType values.
    private lateinit var pointsFilterType: Array<FilterType>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(
            context,
            R.layout.fragment_pointstype_picker_bottomsheet,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    private fun setUp() {
        // Requires the POINT_TYPE_LIST argument: a missing value comes back as null, and the cast
        // to a non-null array then throws.
        pointsFilterType =
            arguments?.getSerializable(TransactionHistoryFragment.POINT_TYPE_LIST) as Array<FilterType>
        // map keeps the array order, so row 2 shows the displayName of pointsFilterType[2], and a
        // tap there delivers that same element.
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.view_point_type,
            R.id.point_type_text,
            pointsFilterType.map { it.displayName }
        )
        requireView().pointTypeList.adapter = adapter
        requireView().pointTypeList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                pointTypePickerInterface?.onPointTypeSelected(pointsFilterType[position])
                dismiss()
            }
    }

    fun setFilterByPointPickerInterface(pointTypePickerInterface: PointTypePickerInterface) {
        this.pointTypePickerInterface = pointTypePickerInterface
    }

    interface PointTypePickerInterface {
        fun onPointTypeSelected(filterType: FilterType)
    }
}
