/*
 * Contract for sharing a redeem-points tile navigation target as a subject that callers both read
 * and push into.
 */
package com.dorredor.android.sydarex.ui.home

import com.dorredor.android.sydarex.presentation.redeem.RedeemPointsTile
import io.reactivex.subjects.BehaviorSubject

interface RedeemPointsStateFetching {
    val navigateToItem: BehaviorSubject<RedeemPointsTile>
}
