/*
 * Holds an onboarding tile's info and the observers told when the tile or its buttons are clicked.
 */
package com.dorredor.android.sydarex.presentation.offers.model

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.datalayer.fuel.model.DFDInfoTile
import io.reactivex.Observer

/**
 * viewType defaults to the same layout as DFDOnboardingViewHolder.LAYOUT.
 */
data class DFDOnboardingTile(
	override val viewType: Int = R.layout.dfd_onboarding_tile,
	val dfdInfoTile: DFDInfoTile,
	val tileClicked: Observer<Unit>,
	val primaryButtonClicked: Observer<Unit>,
	val secondaryButtonClicked: Observer<Unit>
) : Tile(viewType)
