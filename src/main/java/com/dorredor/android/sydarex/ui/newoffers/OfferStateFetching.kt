/*
 * Contract exposing offer and section navigation targets as subjects that callers both emit into
 * and observe.
 */
package com.dorredor.android.sydarex.ui.newoffers

import io.reactivex.subjects.BehaviorSubject

interface OfferStateFetching {
    val navigateToOffer: BehaviorSubject<String>
    val navigateToSection: BehaviorSubject<String>
}
