/*
 * Singleton error callback that ignores every Throwable it is given and returns Unit.
 */
package com.dorredor.android.sydarex.ui.home

private object RefreshTabErrorSubscriber : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
