/*
 * Shows a transaction history tab. It subscribes to a transaction stream from a use case, sorts
 * the transactions newest first, and sends the list, the empty state, the month picker entries and
 * the filter options to a Display. A Router handles navigation. `inject` must run before the
 * lifecycle callbacks because `display` and `router` are lateinit. Errors from a swipe refresh are
 * stored and shown only while the screen is visible. The month picker and day header callbacks
 * index into `transactions` and `monthStrings`, which are rebuilt each time the stream emits.
 */
package com.dorredor.android.sydarex.presentation.transactions

import android.net.Uri
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.SHOW_TRANSACTION_HISTORY_TAB_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.getTransactionMonthPickedAnalyticData
import com.dorredor.android.sydarex.domain.analytics.model.getTransactionPointsPickerAnalyticData
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.mapNonNullSingleSignOnUrl
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.domain.exception.DomainError
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository
import com.dorredor.android.sydarex.domain.transactions.model.FilterType
import com.dorredor.android.sydarex.domain.transactions.model.Transaction
import com.dorredor.android.sydarex.domain.transactions.usecase.GetFilteredTransactionHistoryUseCase
import com.dorredor.android.sydarex.domain.transactions.usecase.RefreshTransactionTabUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.transactions.mapper.getMonthPickerDisplayDate
import com.dorredor.android.sydarex.presentation.transactions.mapper.mapDomainTransactionsToItems
import com.dorredor.android.sydarex.presentation.transactions.model.TransactionItem
import javax.inject.Inject

class TransactionHistoryPresenter @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val refreshTransactionTabUseCase: RefreshTransactionTabUseCase,
    private val getFilteredTransactionHistoryUseCase: GetFilteredTransactionHistoryUseCase,
    private val config: Configuration,
    private val ssoRepository: SingleSignOnRepository
) : Presenter {

    private lateinit var display: Display
    /**
     * Pending error message: null means nothing to show; an empty string means a failure without a
     * usable message, which reaches `showError` as null.
     */
    private var error: String? = null
    private var selectedFilter: FilterType = FilterType.ALL
    private var isScreenVisible = false
    /**
     * Kept sorted newest first; the positions used by `onMonthSelected` and `onDayHeaderChanged`
     * refer to this list.
     */
    private var transactions = listOf<Transaction>()
    /**
     * Distinct month labels in the same newest-first order; a month picker position indexes into
     * this list.
     */
    private var monthStrings = listOf<String>()
    private lateinit var router: Router

    /**
     * Kept as fields so that onResume, onPause and onDestroy can resubscribe, dispose and clear
     * them.
     */
    private val getTransactionHistorySubscriber = ObservableSubscriber(this::onTransactionHistoryRefreshed)
    /**
     * Its success callback does nothing; new data reaches the screen only through the history
     * subscriber.
     */
    private val fetchTransactionHistorySubscriber = CompletableSubscriber({}, this::onTransactionHistoryRefreshFailure)

    private companion object {

        const val EMPTY = ""
        const val FIRST_TRANSACTION = 0
    }

    /**
     * Must be called before onPostCreate or any other callback that uses `display` or `router`;
     * otherwise the lateinit access throws.
     */
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        getTransactionHistorySubscriber.subscribe(getFilteredTransactionHistoryUseCase.getTransactions())
        setupPointsFilterPicker()
    }

    override fun onResume() {
        getTransactionHistorySubscriber.resubscribe()
        fetchTransactionHistorySubscriber.resubscribe()
        analyticsRepository.trackState(SHOW_TRANSACTION_HISTORY_TAB_ACTION)
    }

    override fun onPause() {
        getTransactionHistorySubscriber.dispose()
        fetchTransactionHistorySubscriber.dispose()
    }

    override fun onDestroy() {
        getTransactionHistorySubscriber.clear()
        fetchTransactionHistorySubscriber.clear()
    }

    /**
     * The empty state is shown only when nothing has loaded yet, so a failed refresh leaves an
     * existing list on screen.
     */
    internal fun onTransactionHistoryRefreshFailure(e: Throwable) {
        if (transactions.isEmpty()) {
            showEmptyState()
        }
        // A DomainError with a non-empty message keeps that message; any other failure stores
        // EMPTY.
        error = when (e) {
            is DomainError -> e.message.takeUnless { it.isNullOrEmpty() } ?: EMPTY
            else -> EMPTY
        }
        showErrorIfScreenIsShowing()
    }

    internal fun onTransactionHistoryRefreshed(transactions: List<Transaction>) {
        // `error` is cleared after a successful emission so that an older failure is not shown
        // later.
        this.transactions = transactions.sortedByDescending { it.transactionDate }
        error = null
        setupMonthsFilterPickers(this.transactions)
        if (transactions.isNotEmpty()) {
            display.hideEmptyState()
            display.showTransactions(mapDomainTransactionsToItems(this.transactions))
        } else {
            showEmptyState()
        }
    }

    /**
     * Making the tab visible flushes any error that arrived while it was hidden.
     */
    fun onScreenVisibilityChanged(isVisibleToUser: Boolean) {
        this.isScreenVisible = isVisibleToUser
        showErrorIfScreenIsShowing()
    }

    fun onSwipeToRefresh() {
        val completable = refreshTransactionTabUseCase.refresh()
            .doAfterTerminate { display.hideLoadingState() }
        fetchTransactionHistorySubscriber.subscribe(completable)
    }

    fun onMonthSelectorClicked() = router.openMonthPicker()

    fun onPointTypeSelectorClicked() = router.openPointTypePicker()

    fun onFilterAllButtonClicked() = onFilterSelected(FilterType.ALL)

    fun onMaxInformationButtonClicked() {
        val maxInformationUrl = config.sydarexMaxInformationUrl.mapNonNullSingleSignOnUrl(ssoRepository.cachedSSOToken)
        router.navigateToUri(maxInformationUrl.toAndroidUri())
    }

    /**
     * An empty `monthStrings` returns early; otherwise `position` must be a valid index into it.
     */
    fun onMonthSelected(position: Int) {
        if (monthStrings.isEmpty()) {
            return
        }
        val month = monthStrings[position]
        display.setMonthSelectorText(month)
        // `indexOfFirst` gives -1 when no transaction has that label, and the clamp turns it into
        // 0. For example, "Mar" at sorted positions 4 to 7 scrolls to 4, and a missing label
        // scrolls to the top.
        var index = transactions.indexOfFirst { it.getMonthPickerDisplayDate() == month }
        index = index.coerceAtLeast(0)
        display.scrollToIndex(index)
        analyticsRepository.trackAction(getTransactionMonthPickedAnalyticData(month))
    }

    /**
     * A position past the end gives null, and a transaction without a month label leaves the
     * selector text unchanged.
     */
    fun onDayHeaderChanged(position: Int) {
        val date = transactions.getOrNull(position)
        date?.let {
            val month = it.getMonthPickerDisplayDate()
            if (month != null) {
                display.setMonthSelectorText(month)
            }
        }
    }

    /**
     * Updates the selector text and jumps to the top before passing the filter to the repository.
     * The shown list changes only when the stream emits again.
     */
    fun onFilterSelected(filterType: FilterType) {
        selectedFilter = filterType
        display.setPointTypeSelectorText(filterType.displayName)
        display.scrollToIndex(FIRST_TRANSACTION)
        transactionRepository.applyFilter(selectedFilter)
        analyticsRepository.trackAction(getTransactionPointsPickerAnalyticData(selectedFilter.displayName))
    }

    private fun showErrorIfScreenIsShowing() {
        // The error is shown at most once, because it is set back to null after display; an EMPTY
        // error is passed on as null.
        if (isScreenVisible && error != null) {
            display.showError(error.takeUnless { it.isNullOrEmpty() })
            error = null
        }
    }

    /**
     * MAX is offered only when `isSydarexMaxEnabled` is set; every other FilterType is always
     * included.
     */
    private fun getPointsTypeOptions(): Array<FilterType> {
        return FilterType.values()
            .filter { it != FilterType.MAX || config.isSydarexMaxEnabled }
            .toTypedArray()
    }

    /**
     * ALL hides the filter toolbar and both buttons. MAX shows the info button and the "All"
     * button. Any other filter shows the "All" button and hides the info button.
     */
    private fun showEmptyState() {
        display.hideTransactionList()
        when (selectedFilter) {
            FilterType.ALL -> {
                display.showEmptyState(R.string.there_is_no_recent_activity, getEmptyStateSubtitle())
                display.hideFilterToolbar()
                display.hideFilterAllButton()
                display.hideMaxInformationButton()
            }
            FilterType.MAX -> {
                display.showMaxInformationButton()
                display.showEmptyState(R.string.no_transactions_title, getEmptyStateSubtitle(), selectedFilter.displayName)
                display.showFilterAllButton()
            }
            else -> {
                display.showEmptyState(
                    title = R.string.no_transactions_title,
                    subtitle = getEmptyStateSubtitle(),
                    filterType = selectedFilter.displayName
                )
                display.showFilterAllButton()
                display.hideMaxInformationButton()
            }
        }
    }

    /**
     * REDEEMED has its own subtitle, and all other non-ALL filters share the generic one.
     */
    private fun getEmptyStateSubtitle(): Int = when (selectedFilter) {
        FilterType.ALL -> R.string.your_spend_and_points_activity_will_appear_here
        FilterType.REDEEMED -> R.string.no_redemptions_subtitle
        else -> R.string.no_transactions_subtitle
    }

    private fun setupMonthsFilterPickers(transactions: List<Transaction>) {
        // After sorting, the first transaction is the newest, so the selector starts on the latest
        // month. An empty list sets the text to EMPTY.
        display.setMonthSelectorText(transactions.firstOrNull()?.getMonthPickerDisplayDate() ?: EMPTY)
        // `distinct` keeps the first occurrence of each label, so ["Mar","Mar","Feb"] becomes
        // ["Mar","Feb"] and keeps the newest-first order.
        monthStrings = transactions.map { it.getMonthPickerDisplayDate() }.distinct()
        display.setMonthPickerItems(monthStrings)
    }

    private fun setupPointsFilterPicker() {
        display.setPointTypeSelectorText(selectedFilter.displayName)
        display.setFilterOptions(getPointsTypeOptions())
    }

    /**
     * View callbacks the presenter drives; `showEmptyState` takes string resource ids for its
     * title and subtitle.
     */
    interface Display {

        fun setMonthPickerItems(months: List<String?>)

        fun setFilterOptions(options: Array<FilterType>)

        fun setPointTypeSelectorText(filterType: String)

        fun setMonthSelectorText(month: String?)

        fun showTransactions(transactionItems: List<TransactionItem>)

        fun showEmptyState(title: Int, subtitle: Int, filterType: String? = null)

        fun scrollToIndex(index: Int)

        fun hideLoadingState()

        fun showError(error: String?)

        fun hideTransactionList()

        fun showFilterAllButton()

        fun hideFilterAllButton()

        fun showMaxInformationButton()

        fun hideMaxInformationButton()

        fun hideEmptyState()

        fun hideMaxSummary()

        fun showMaxSummary(month: String, points: String)

        fun hideFilterToolbar()
    }

    /**
     * Navigation targets for the pickers and for opening an external Uri.
     */
    interface Router {
        fun openMonthPicker()

        fun openPointTypePicker()

        fun navigateToUri(uri: Uri)
    }
}
