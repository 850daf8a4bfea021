package com.dorredor.android.sydarex.data.network.model.offers.get_offers.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * An offer image; type is the backend's image type text, e.g. "Game Image".
 */
data class Image(
    @SerializedName("Type")
    val type: String,
    @SerializedName("URL")
    val url: String
) : Serializable {

    enum class ImageType(private val text: String) {
        OFFER_IMAGE("Offer Image"),
        VALUE_PROPOSITION_IMAGE("Value Proposition Image"),
        LICENSE_IMAGE("License Image");

        override fun toString() = text
    }
}
