/*
 * Gson model of a call-to-action in the offers response: type, label and a URL that can be
 * reassigned after parsing.
 */
package com.dorredor.android.sydarex.data.network.model.offers.get_offers.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CallToAction(
    @SerializedName("Type")
    val type: String?,
    @SerializedName("Label")
    val label: String?,
    @SerializedName("URL")
    var url: String?
) : Serializable
