/*
 * Singleton completion callback with no receiver; invoking it does nothing at all.
 */
package com.dorredor.android.sydarex.ui.home

private object RefreshTabSubscriber : () -> Unit {
    override fun invoke() = Unit
}
