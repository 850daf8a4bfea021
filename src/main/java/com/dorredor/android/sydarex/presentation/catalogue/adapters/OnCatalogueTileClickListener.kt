/*
 * The tile view holder calls this with the tapped catalogue item.
 */
package com.dorredor.android.sydarex.presentation.catalogue.adapters

import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue

interface OnCatalogueTileClickListener {

    fun onItemClick(item: Catalogue)
}
