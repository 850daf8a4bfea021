/*
 * Holds the redeem-points tile to navigate to in a BehaviorSubject that starts at
 * RedeemPointsTile.Nothing, so new subscribers always get a current value at once.
 */
package com.dorredor.android.sydarex.ui.home

import com.dorredor.android.sydarex.presentation.redeem.RedeemPointsTile
import io.reactivex.subjects.BehaviorSubject

class RedeemPointsStateFetcher : RedeemPointsStateFetching {

    override val navigateToItem: BehaviorSubject<RedeemPointsTile> =
        BehaviorSubject.createDefault(RedeemPointsTile.Nothing)
}
