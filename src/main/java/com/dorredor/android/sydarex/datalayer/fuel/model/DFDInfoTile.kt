/*
 * Holds four display strings for an info tile, each defaulting to empty.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

data class DFDInfoTile(
    val title: String = "",
    val mainBody: String = "",
    val buttonPrimary: String = "",
    val buttonDismiss: String = ""
)
