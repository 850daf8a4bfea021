/*
 * Singleton error callback; every Throwable it receives is discarded without effect.
 */
package com.dorredor.android.sydarex.ui.home

private object StandardMembersErrorSubscriber : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
