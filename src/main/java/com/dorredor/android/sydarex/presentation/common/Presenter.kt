/*
 * Lifecycle hooks a presenter may override; all of them default to doing nothing.
 */
package com.dorredor.android.sydarex.presentation.common

interface Presenter {
    fun triggerForstaEvent() {}

    fun onPostCreate() {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}
}
