/*
 * Holds offer and section navigation targets as BehaviorSubjects that start with a default value,
 * so late subscribers still receive the latest one.
 */
package com.dorredor.android.sydarex.ui.newoffers

import io.reactivex.subjects.BehaviorSubject

class OfferStateFetcher : OfferStateFetching {
    override val navigateToOffer: BehaviorSubject<String> =
        BehaviorSubject.createDefault("")
    override val navigateToSection: BehaviorSubject<String> =
        BehaviorSubject.createDefault("")
}
