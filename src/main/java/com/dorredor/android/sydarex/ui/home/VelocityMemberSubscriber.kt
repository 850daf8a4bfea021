/*
 * Function value that passes any completion value to HomePresenter.onGetVelocityMemberCompleted,
 * unchanged.
 */
package com.dorredor.android.sydarex.ui.home

private class VelocityMemberSubscriber(
    private val receiver: HomePresenter
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        receiver.onGetVelocityMemberCompleted(value)
    }
}
