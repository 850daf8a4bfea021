/*
 * One splash page's text, image URL, and last/next page button titles.
 */
package com.dorredor.android.sydarex.domain.fuel.model

data class FuelDocketSplashViewContent(
    val title: String,
    val description: String,
    val lastPageButtonTitle: String,
    val nextPageButtonTitle: String,
    val imageURL: String
)
