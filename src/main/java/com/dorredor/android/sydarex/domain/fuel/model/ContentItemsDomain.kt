/*
 * One content item's text and image; only button may be null.
 */
package com.dorredor.android.sydarex.domain.fuel.model

data class ContentItemsDomain(
    val title: String,
    val mainBody: String,
    val button: String?,
    val imageURL: String
)
