/*
 * Defines the transaction history analytics: a name-only tab value and two builders that set the
 * matching picker event to "1" and put the chosen points type or month in a dimension.
 */
package com.dorredor.android.sydarex.domain.analytics.model

fun getTransactionPointsPickerAnalyticData(selectedPointsType: String) = AnalyticData(
    "fbapp:transaction history:points picker",
    mapOf(
        "fbapp.event.setPointsPicker" to "1",
        "fbapp.dim.pointsPicker" to selectedPointsType
    )
)

fun getTransactionMonthPickedAnalyticData(monthPicked: String) = AnalyticData(
    "fbapp:transaction history:date picker",
    mapOf("fbapp.event.setDatePicker" to "1", "fbapp.dim.datePicker" to monthPicked)
)

val SHOW_TRANSACTION_HISTORY_TAB_ACTION = AnalyticData("fbapp:transaction history")
