/*
 * Singleton completion callback holding no state; each call does nothing.
 */
package com.dorredor.android.sydarex.ui.home

private object SetupUserDetailsSubscriber : () -> Unit {
    override fun invoke() = Unit
}
