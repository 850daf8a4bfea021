/*
 * Gson reads the JSON key ActivationDelayedNotification into this one property of the response.
 */
package com.dorredor.android.sydarex.datalayer.viewcontent.model

import com.google.gson.annotations.SerializedName

data class NotificationViewContentResponse(
    @SerializedName("ActivationDelayedNotification")
    val activationDelayedNotification: ActivationDelayedNotification,
)
