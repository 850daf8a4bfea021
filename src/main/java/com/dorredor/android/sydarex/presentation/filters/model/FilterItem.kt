/*
 * Data for one filter row. isChecked is mutable and starts true.
 */
package com.dorredor.android.sydarex.presentation.filters.model

data class FilterItem(val name: String,
                      var isChecked: Boolean = true,
                      val onClicked: (FilterItem) -> Unit)
