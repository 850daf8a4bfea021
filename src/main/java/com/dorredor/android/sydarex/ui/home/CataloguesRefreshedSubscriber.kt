/*
 * Turns the presenter's catalogue handler into a function value: every Resource wrapping a
 * catalogue list goes unchanged to onCataloguesRefreshed, including its state.
 */
package com.dorredor.android.sydarex.ui.home

import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.domain.common.model.Resource

private class CataloguesRefreshedSubscriber(
    private val receiver: HomePresenter
) : (Resource<List<Catalogue>>) -> Unit {
    override fun invoke(resource: Resource<List<Catalogue>>) {
        receiver.onCataloguesRefreshed(resource)
    }
}
