/*
 * Holds a catalogue list that starts empty and can be replaced wholesale.
 */
package com.dorredor.android.sydarex.datalayer.catalogue

import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue

data class CatalogueDataStore(
    var catalogueList: List<Catalogue> = emptyList()
)
