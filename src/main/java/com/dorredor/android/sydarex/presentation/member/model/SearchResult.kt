/*
 * Holds a result's title and its tap action, which does nothing by default.
 */
package com.dorredor.android.sydarex.presentation.member.model

data class SearchResult(val title: String, val onClick: () -> Unit = {})
