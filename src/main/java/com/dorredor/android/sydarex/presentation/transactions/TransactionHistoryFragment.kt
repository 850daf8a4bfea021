/*
 * Hosts the transaction history screen and serves as both Display and Router for
 * TransactionHistoryPresenter. Swipe refreshes, selector taps, sticky header changes and button
 * clicks go to the presenter, which calls back to show or hide the list, empty state, summary and
 * buttons. The two filter bottom sheets are built only when the presenter supplies options through
 * setFilterOptions and setMonthPickerItems. Choices made in those sheets return through the picker
 * interfaces and are passed to the presenter. The presenter is injected in onCreateView, before
 * onViewCreated calls onPostCreate.
 */
package com.dorredor.android.sydarex.presentation.transactions

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.transactions.model.FilterType
import com.dorredor.android.sydarex.presentation.extensions.launchUri
import com.dorredor.android.sydarex.presentation.extensions.showAlert
import com.dorredor.android.sydarex.presentation.transactions.adapter.TransactionHistoryAdapter
import com.dorredor.android.sydarex.presentation.transactions.model.TransactionItem
import com.dorredor.android.sydarex.ui.base.DDBaseFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_transaction_history.*

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class TransactionHistoryFragment : DDBaseFragment(),
    TransactionHistoryPresenter.Display,
    TransactionHistoryPresenter.Router,
    MonthPickerBottomSheetFragment.MonthPickerInterface,
    PointsFilterPickerBottomSheetFragment.PointTypePickerInterface {

    @Inject
    lateinit var presenter: TransactionHistoryPresenter
    private lateinit var adapter: TransactionHistoryAdapter
    /**
     * Created in setFilterOptions; openPointTypePicker must not run before that call, or the
     * lateinit access throws.
     */
    private lateinit var pointTypePickerBottomSheetFragment: PointsFilterPickerBottomSheetFragment
    /**
     * Created in setMonthPickerItems; the same ordering rule holds for openMonthPicker.
     */
    private lateinit var monthPickerBottomSheetFragment: MonthPickerBottomSheetFragment

    companion object {
        /**
         * Passed as the offset from the top edge in scrollToIndex.
         */
        private const val SCROLL_OFFSET = -10

        /**
         * Argument keys that the two bottom-sheet fragments read to find their option lists.
         */
        const val MONTH_LIST = "month_list"
        const val POINT_TYPE_LIST = "point_type_list"

        fun newInstance(): com.dorredor.android.sydarex.presentation.transactions.TransactionHistoryFragment {
            return com.dorredor.android.sydarex.presentation.transactions.TransactionHistoryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_transaction_history,
            container,
            false
        )
        // Injection happens here because onViewCreated, which runs next, wires listeners to the
        // presenter and calls onPostCreate.
        activityComponent.inject(this)
        presenter.inject(this, this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeLayout.setOnRefreshListener { presenter.onSwipeToRefresh() }
        noTransactionsSwipeLayout.setOnRefreshListener { presenter.onSwipeToRefresh() }
        transactionList.setDivider(null)
        transactionList.dividerHeight = 0
        // Each sticky header change reports the item position tied to the new header to the
        // presenter.
        transactionList.setOnStickyHeaderChangedListener { listView: StickyListHeadersListView, headerView: View, itemPosition: Int, headerId: Long ->
            presenter.onDayHeaderChanged(itemPosition)
        }
        adapter = TransactionHistoryAdapter(requireContext())
        transactionList.adapter = adapter
        monthSelector.setOnClickListener { presenter.onMonthSelectorClicked() }
        pointTypeSelector.setOnClickListener { presenter.onPointTypeSelectorClicked() }
        noTransactionsButton.setOnClickListener { presenter.onFilterAllButtonClicked() }
        maxInformationButton.setOnClickListener { presenter.onMaxInformationButtonClicked() }
        // Called last, so the adapter and every listener exist before the presenter starts pushing
        // state to the view.
        presenter.onPostCreate()
    }

    // Views are set up in onViewCreated
    override fun setUp(view: View) {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This hint can arrive before the view is created, and the presenter is only told once a
        // view exists.
        if (view != null) {
            presenter.onScreenVisibilityChanged(isVisibleToUser)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun setFilterOptions(options: Array<FilterType>) {
        // Each call replaces the previous sheet with a new one holding the given options; a sheet
        // that is already showing keeps its old list.
        pointTypePickerBottomSheetFragment =
            PointsFilterPickerBottomSheetFragment()
        val bundle = Bundle()
        bundle.putSerializable(POINT_TYPE_LIST, options)
        pointTypePickerBottomSheetFragment.arguments = bundle
        pointTypePickerBottomSheetFragment.setFilterByPointPickerInterface(this)
    }

    override fun hideLoadingState() {
        // Either swipe layout can start a refresh, so both spinners are stopped.
        swipeLayout.isRefreshing = false
        noTransactionsSwipeLayout.isRefreshing = false
    }

    override fun hideFilterToolbar() {
        filterLayout.visibility = View.GONE
    }

    override fun showTransactions(transactionItems: List<TransactionItem>) {
        // Showing results also restores the filter bar that hideFilterToolbar may have hidden.
        swipeLayout.visibility = View.VISIBLE
        filterLayout.visibility = View.VISIBLE
        adapter.refreshItems(transactionItems)
    }

    override fun hideTransactionList() {
        swipeLayout.visibility = View.GONE
    }

    override fun showEmptyState(title: Int, subtitle: Int, filterType: String?) {
        noTransactionsSwipeLayout.visibility = View.VISIBLE
        noTransactionsTitle.text = getString(title)
        noTransactionsSubtitle.text = getString(
            subtitle,
            filterType
        )
    }

    override fun hideEmptyState() {
        noTransactionsSwipeLayout.visibility = View.GONE
    }

    override fun showFilterAllButton() {
        noTransactionsButton.visibility = View.VISIBLE
    }

    override fun hideFilterAllButton() {
        noTransactionsButton.visibility = View.GONE
    }

    override fun showMaxInformationButton() {
        maxInformationButton.visibility = View.VISIBLE
    }

    override fun hideMaxInformationButton() {
        maxInformationButton.visibility = View.GONE
    }

    override fun showMaxSummary(month: String, points: String) {
        maxSummaryLayout.visibility = View.VISIBLE
        maxSummaryLabel.text = getString(R.string.max_summary_label, month)
        maxSummaryPoints.text = points
    }

    override fun hideMaxSummary() {
        maxSummaryLayout.visibility = View.GONE
    }

    override fun scrollToIndex(index: Int) {
        transactionList.smoothScrollToPositionFromTop(index, SCROLL_OFFSET)
    }

    override fun setMonthPickerItems(months: List<String?>) {
        monthPickerBottomSheetFragment = MonthPickerBottomSheetFragment()
        val bundle = Bundle()
        // putStringArrayList needs an ArrayList, so the incoming list is copied into one.
        bundle.putStringArrayList(MONTH_LIST, ArrayList(months))
        monthPickerBottomSheetFragment.arguments = bundle
        monthPickerBottomSheetFragment.setMonthPickerInterface(this)
    }

    override fun setPointTypeSelectorText(filterType: String) {
        pointTypeSelector.text =
            getString(R.string.points_colon, filterType)
    }

    override fun showError(error: String?) {
        // A null error falls back to the generic error message.
        activity?.showAlert(
            title = getString(R.string.generic_error_title),
            message = error ?: getString(
                R.string.generic_error_message
            )
        )
    }

    override fun setMonthSelectorText(month: String?) {
        // A null or empty month hides the selector entirely; for example, "March" shows the
        // selector with the jump_to string formatted around it.
        if (month.isNullOrEmpty()) {
            monthSelector.visibility = View.GONE
        } else {
            monthSelector.visibility = View.VISIBLE
            monthSelector.text = getString(R.string.jump_to, month)
        }
    }

    /**
     * The position is the row index within the months list last passed to setMonthPickerItems.
     */
    override fun onMonthSelected(position: Int) {
        presenter.onMonthSelected(position)
    }

    override fun onPointTypeSelected(filterType: FilterType) {
        presenter.onFilterSelected(filterType)
    }

    override fun openMonthPicker() {
        // isAdded skips show while this sheet instance is already attached, so repeated taps do
        // not add it a second time.
        if (!monthPickerBottomSheetFragment.isAdded) {
            monthPickerBottomSheetFragment.show(requireActivity().supportFragmentManager, "Month Filter BottomSheet Fragment")
        }
    }

    override fun openPointTypePicker() {
        if (!pointTypePickerBottomSheetFragment.isAdded) {
            pointTypePickerBottomSheetFragment.show(requireActivity().supportFragmentManager, "Point Type Filter BottomSheet Fragment")
        }
    }

    override fun navigateToUri(uri: Uri) {
        // Opening the link is delegated to the launchUri extension on the host activity.
        requireActivity().launchUri(uri)
    }
}
