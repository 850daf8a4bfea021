/*
 * Wraps a list of domain Catalogue objects held in a mutable ArrayList.
 */
package com.dorredor.android.sydarex.datalayer.catalogue.model

import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue

data class CatalogueResponse(
    val catalogues: ArrayList<Catalogue>
)
