/*
 * Gson model of one personalisation entry, made of a numeric id, a key parsed into
 * PersonalisationKey and a free-text details string.
 */
package com.dorredor.android.sydarex.data.network.model.offers.get_offers.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Personalisation(
    @SerializedName("Id")
        val id: Int,
    @SerializedName("Key")
        val key: PersonalisationKey?,
    @SerializedName("PersonalisationDetails")
        val personalisationDetails: String?
    ) : Serializable
