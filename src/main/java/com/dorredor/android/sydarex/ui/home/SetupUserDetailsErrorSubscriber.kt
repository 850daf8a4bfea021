/*
 * Singleton error callback that ignores any Throwable passed in and returns Unit.
 */
package com.dorredor.android.sydarex.ui.home

private object SetupUserDetailsErrorSubscriber : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
