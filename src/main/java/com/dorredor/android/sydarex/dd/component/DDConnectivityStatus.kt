package com.dorredor.android.sydarex.dd.component

import android.content.Context
import android.net.ConnectivityManager

object DDConnectivityStatus {
    /**
     * True when the device has an active network connection.
     */
    @JvmStatic
    fun isConnectedToInternet(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
