/*
 * A tile carrying one click callback, which defaults to doing nothing.
 */
package com.dorredor.android.sydarex.presentation.offers.model

class SingleActionTile(
    val onClick: (Tile) -> Unit = {},
    viewType: Int,
) : Tile(viewType) {
}
