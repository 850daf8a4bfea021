/*
 * Gson model holding the welcome tile's background and font colour strings.
 */
package com.dorredor.android.sydarex.datalayer.startup.model

import com.google.gson.annotations.SerializedName

data class Colours (
    @SerializedName("welcome_tile_background")
    val welcomeTileBackground : String,
    @SerializedName("welcome_tile_font")
    val welcomeTileFont : String
)
